package com.evvovel.search.adapter.data;

import android.view.View;

/**
 * Row value for a recent search: a title, an optional subtitle and image url, and the action run
 * when the row is tapped.
 */
public class RecentValue {
    private final String title;

    private final String subtitle;

    private final String image;

    private final View.OnClickListener onClickListener;

    public RecentValue(String title, String subtitle, String image, View.OnClickListener onClickListener) {
        this.title = title;
        this.subtitle = subtitle;
        this.image = image;
        this.onClickListener = onClickListener;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImage() {
        return image;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }
}
