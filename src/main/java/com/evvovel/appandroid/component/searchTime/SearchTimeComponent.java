/*
 * Stacks two labelled horizontal strips in a vertical layout, one for the start hour and one for
 * the end hour. Each strip has its own diffing adapter. Each setter fills its strip with the hour
 * rows built by getTimes, and every row of a strip shares the caller's LiveData.
 */
package com.evvovel.appandroid.component.searchTime;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.component.searchTime.data.ADTimeValue;
import com.evvovel.appandroid.component.searchTime.model.ADTime;
import com.evvovel.appandroid.utils.StaticCache;

import it.matteocorradin.tsupportlibrary.adapter.DefaultAdapterDataGenericElementDiffCallback;
import it.matteocorradin.tsupportlibrary.adapter.DefaultHomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.HomeAdapter;
import it.matteocorradin.tsupportlibrary.adapter.model.AdapterDataGenericElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Picks a time window: a "from" strip and a "to" strip of whole hours from 07:00 to 23:00. Each
 * strip writes the chosen "HH:mm" into its LiveData, and the matching hour shows as selected.
 */
public class SearchTimeComponent extends LinearLayout {

    /**
     * Both bounds are inclusive, which gives 17 rows: 07:00, 08:00 and so on up to 23:00.
     */
    private static final int FIRST_HOUR = 7;
    private static final int LAST_HOUR = 23;

    private final HomeAdapter startAdapter;
    private final HomeAdapter endAdapter;

    public SearchTimeComponent(Context context) {
        this(context, null);
    }

    public SearchTimeComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The order matters: each addStrip call appends a title and then a strip, so the start
        // strip ends up above the end strip.
        startAdapter = addStrip(context, R.string.dalle_under);
        endAdapter = addStrip(context, R.string.alle_under);
    }

    /**
     * Adds a grey title in the light typeface, then a full-width strip below it, and returns the
     * strip's adapter for the setters to fill.
     */
    private HomeAdapter addStrip(Context context, int label) {
        TextView title = new TextView(context);
        title.setText(label);
        title.setTextColor(StaticCache.getInstance(context).uala_grey);
        title.setTypeface(StaticCache.getInstance(context).SFUILight);
        addView(title);

        HomeAdapter adapter = new DefaultHomeAdapter(new DefaultAdapterDataGenericElementDiffCallback());
        RecyclerView strip = new RecyclerView(context);
        strip.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        strip.setAdapter(adapter);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return adapter;
    }

    /**
     * The strip stays empty until this is called with the LiveData.
     */
    public void setSelectedStartTime(MutableLiveData<String> selectedStartTime) {
        startAdapter.submitList(getTimes(selectedStartTime));
    }

    public void setSelectedEndTime(MutableLiveData<String> selectedEndTime) {
        endAdapter.submitList(getTimes(selectedEndTime));
    }

    private List<AdapterDataGenericElement> getTimes(MutableLiveData<String> selected) {
        List<AdapterDataGenericElement> list = new ArrayList<>();
        // One text colour is used for every row and is read from the cache once per list.
        int color = StaticCache.getInstance(getContext()).uala_black;
        // For hour 7 the format gives "07:00", and for hour 23 it gives "23:00"; Locale.US keeps
        // the digits ASCII whatever the device locale is.
        for (int hour = FIRST_HOUR; hour <= LAST_HOUR; hour++) {
            list.add(new ADTime(new ADTimeValue(String.format(Locale.US, "%02d:00", hour), color, selected)));
        }
        return list;
    }
}
