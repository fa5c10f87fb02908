package com.evvovel.search.support;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.evvovel.search.R;
import com.evvovel.search.fragment.glue.SearchGlue;
import com.evvovel.search.fragment.glue.SearchGlueState;

import java.util.ArrayList;

/**
 * Entry point into the search wizard. The starting state goes into SearchGlue and the fragment's
 * NavController opens the step the flow asks for, with the flow in ARG_SEARCH_FLOW.
 */
public class SearchSupport {
    private static final String ARG_SEARCH_FLOW = "ARG_SEARCH_FLOW";

    /**
     * A new search from scratch: empty state, whole wizard.
     */
    public static void startWith(Fragment fragment) {
        startWith(fragment, SearchFlow.all, new SearchGlueState());
    }

    public static void startWith(Fragment fragment, SearchFlow searchFlow, SearchGlueState searchGlueState) {
        // The wizard adds and removes treatments in the state's own list, so it gets a copy and
        // the caller's list stays as it is.
        SearchGlue.getInstance().setCurrentState(new SearchGlueState(
                searchGlueState.getTreatments() != null ? new ArrayList<>(searchGlueState.getTreatments()) : new ArrayList<>(),
                searchGlueState.getWhen(),
                searchGlueState.getFromTime(),
                searchGlueState.getToTime(),
                searchGlueState.getAlgoliaPlace(),
                searchGlueState.getAvailableAreasCallResult(),
                searchGlueState.getNear()));

        int destination;
        switch (searchFlow) {
            case step2:
                destination = R.id.searchStep2;
                break;
            case step3:
                destination = R.id.searchStep3;
                break;
            default:
                destination = R.id.searchStep1;
                break;
        }

        Bundle args = new Bundle();
        args.putSerializable(ARG_SEARCH_FLOW, searchFlow);
        NavHostFragment.findNavController(fragment).navigate(destination, args);
    }
}
