package com.evvovel.search.support;

/**
 * Where the search wizard was entered. With step1, step2 or step3 only that step is shown and the
 * search ends after it; with all the wizard runs through every step.
 */
public enum SearchFlow {
    all,
    step1,
    step2,
    step3
}
