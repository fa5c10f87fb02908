package com.evvovel.appandroid.adapter.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical LinearLayoutManager that also lays out one screen height of rows beyond each edge, so
 * rows are ready before they scroll into view.
 */
public class PreCachingLayoutManager extends LinearLayoutManager {

    private final int extraLayoutSpace;

    public PreCachingLayoutManager(Context context) {
        super(context);
        extraLayoutSpace = context.getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    protected void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, @NonNull int[] extraLayoutSpace) {
        extraLayoutSpace[0] = this.extraLayoutSpace;
        extraLayoutSpace[1] = this.extraLayoutSpace;
    }
}
