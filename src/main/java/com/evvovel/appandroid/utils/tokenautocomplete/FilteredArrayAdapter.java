/*
 * Narrows the adapter's list to the items a subclass accepts for the typed text. Each filter pass
 * starts from the full original list and asks keepObject about every item. The survivors then
 * replace the items shown.
 */
package com.evvovel.appandroid.utils.tokenautocomplete;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * An ArrayAdapter whose filter keeps the objects accepted by {@link #keepObject}
 */
public abstract class FilteredArrayAdapter<T> extends ArrayAdapter<T> {
    private Filter filter;
    private List<T> originalObjects;

    public FilteredArrayAdapter(Context context, int resource, T[] objects) {
        this(context, resource, 0, objects);
    }

    public FilteredArrayAdapter(Context context, int resource, int textViewResourceId, T[] objects) {
        this(context, resource, textViewResourceId, new ArrayList<>(Arrays.asList(objects)));
    }

    public FilteredArrayAdapter(Context context, int resource, List<T> objects) {
        this(context, resource, 0, objects);
    }

    /**
     * The adapter shows a copy of the list, while originalObjects keeps the caller's list, which
     * each filter pass reads again.
     */
    public FilteredArrayAdapter(Context context, int resource, int textViewResourceId, List<T> objects) {
        super(context, resource, textViewResourceId, new ArrayList<T>(objects));
        this.originalObjects = objects;
    }

    public Filter getFilter() {
        // One filter is created on the first request and reused afterwards.
        if (filter == null) {
            filter = new AppFilter();
        }
        return filter;
    }

    /**
     * Subclasses decide for each item whether it matches the typed text, which arrives as a
     * String.
     */
    protected abstract boolean keepObject(T obj, String mask);

    private class AppFilter extends Filter {
        protected FilterResults performFiltering(CharSequence chars) {
            ArrayList<T> list = new ArrayList<>(originalObjects);
            FilterResults result = new FilterResults();
            // Null or empty text keeps every item.
            if (chars != null && chars.length() > 0) {
                String mask = chars.toString();
                ArrayList<T> keepers = new ArrayList<>();
                for (T o : list) {
                    if (keepObject(o, mask)) {
                        keepers.add(o);
                    }
                }
                result.count = keepers.size();
                result.values = keepers;
            } else {
                result.values = list;
                result.count = list.size();
            }
            return result;
        }

        protected void publishResults(CharSequence chars, FilterResults filterResults) {
            // Runs on the UI thread and always clears the shown list. When items survive, it
            // refills the list and reports a change; when none do, it reports the data
            // invalidated.
            clear();
            if (filterResults.count > 0) {
                addAll((Collection<T>) filterResults.values);
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
