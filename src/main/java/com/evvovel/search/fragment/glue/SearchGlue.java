/*
 * Keeps one process-wide search state behind a single eagerly created instance. getCurrentState
 * replaces a null state with a fresh default, so it never returns null, even after
 * setCurrentState(null).
 */
package com.evvovel.search.fragment.glue;

public class SearchGlue {
    // Singleton
    private static final SearchGlue ourInstance = new SearchGlue();
    public static SearchGlue getInstance() { return ourInstance; }

    // State
    private SearchGlueState currentState;
    public SearchGlueState getCurrentState() { if ( currentState == null ) reset(); return currentState; }
    public void setCurrentState(SearchGlueState currentState) { this.currentState = currentState; }

    public void reset() {
        this.currentState = new SearchGlueState();
    }
}
