package com.evvovel.common.analytics;

import android.content.Context;

import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;

/**
 * Sends screens and events to Segment through the Analytics singleton the Application sets up.
 */
public class UalaAnalytics {

    private final Context context;

    public UalaAnalytics(Context context) {
        this.context = context;
    }

    public void screen(String name, Properties properties) {
        Analytics.with(context).screen(name, properties);
    }

    public void track(String event, Properties properties) {
        Analytics.with(context).track(event, properties);
    }
}
