package com.evvovel.appandroid.data.utils;

import android.os.AsyncTask;

import com.evvovel.booking.net.RESTClient.model.result.AvailableAreasCallResult;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Background search over the area list: keeps entries whose formatted name contains the query,
 * ignoring case, and records where each match sits so the caller can highlight it.
 */
public class SearchLocationTask extends AsyncTask<String, Integer, List<SearchTaskResult<AvailableAreasCallResult>>> {
    private List<AvailableAreasCallResult> list = null;
    private SearchTaskListener<List<SearchTaskResult<AvailableAreasCallResult>>> listener = null;

    public SearchLocationTask(List<AvailableAreasCallResult> list, SearchTaskListener<List<SearchTaskResult<AvailableAreasCallResult>>> listener) {
        this.listener = listener;
        this.list = list;
    }

    /**
     * Override this method to perform a computation on a background thread. The
     * specified parameters are the parameters passed to {@link #execute}
     * by the caller of this task.
     * This method can call {@link #publishProgress} to publish updates
     * on the UI thread.
     *
     * @param strings The parameters of the task.
     * @return A result, defined by the subclass of this task.
     * @see #onPreExecute()
     * @see #onPostExecute
     * @see #publishProgress
     */
    @Override
    protected List<SearchTaskResult<AvailableAreasCallResult>> doInBackground(String... strings) {
        // Only the first argument is read; calling execute() with no arguments throws here.
        String query = strings[0];
        // A null or blank query returns an empty list, not the whole list. Only this check trims;
        // the match itself uses the query as given, spaces included.
        if (query != null && !query.trim().equals("")) {
            // Output keeps the input order. An entry whose formatted name is null makes the filter
            // throw.
            return Observable.fromArray(list.toArray(new AvailableAreasCallResult[list.size()]))
                    .filter(availableAreasCallResult -> availableAreasCallResult.getFormattedName().toLowerCase().indexOf(query.toLowerCase(), 0) != -1)
                    .map(new Function<AvailableAreasCallResult, SearchTaskResult<AvailableAreasCallResult>>() {
                        @Override
                        public SearchTaskResult<AvailableAreasCallResult> apply(AvailableAreasCallResult availableAreasCallResult) throws Exception {
                            // Each search resumes after the previous match, so ranges never
                            // overlap; for example, "aa" in "Aaaa" gives [0,2) and [2,4), not
                            // three ranges.
                            int index = 0;
                            List<Range> ranges = new ArrayList<>();
                            do {
                                index = availableAreasCallResult.getFormattedName().toLowerCase()
                                        .indexOf(query.toLowerCase(), index);
                                if (index != -1) {
                                    // End offset is start plus query length, measured on the
                                    // lowercased name.
                                    ranges.add(new Range(index, index + query.length()));
                                    index+= query.length();
                                }
                            } while (index!= -1);
                            return new SearchTaskResult<>(availableAreasCallResult, ranges);

                        }
                    }).toList().blockingGet();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * <p>Runs on the UI thread after {@link #doInBackground}. The
     * specified result is the value returned by {@link #doInBackground}.</p>
     * <p>
     * <p>This method won't be invoked if the task was cancelled.</p>
     *
     * @param availableAreasCallResults The result of the operation computed by {@link #doInBackground}.
     * @see #onPreExecute
     * @see #doInBackground
     * @see #onCancelled(Object)
     */
    @Override
    protected void onPostExecute(List<SearchTaskResult<AvailableAreasCallResult>> availableAreasCallResults) {
        // With no listener the result is dropped.
        if (listener != null)
            listener.onResult(availableAreasCallResults);
    }
}
