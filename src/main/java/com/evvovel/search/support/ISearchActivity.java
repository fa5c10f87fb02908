package com.evvovel.search.support;

import com.evvovel.search.fragment.glue.SearchGlueState;

/**
 * Implemented by the activity hosting the search wizard. The last step hands it the chosen state
 * and the flow the wizard was started with.
 */
public interface ISearchActivity {
    void endSearch(SearchGlueState searchGlueState, SearchFlow searchFlow);
}
