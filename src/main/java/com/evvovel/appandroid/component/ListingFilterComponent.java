/*
 * Inflates the component_listing_filter layout into this RelativeLayout and forwards taps on its
 * filter and map areas to a single delegate. Each of the four constructors calls init, so the
 * lookups and click listeners are set up whether the view is built in code or from XML. Taps that
 * arrive while the delegate is null are dropped.
 */
package com.evvovel.appandroid.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.evvovel.appandroid.R;

public class ListingFilterComponent extends RelativeLayout {

    private RelativeLayout filter;
    private RelativeLayout map;
    private ListingFilterComponentDelegate mDelegate;

    public ListingFilterComponent(Context context) {
        super(context);
        init(context);
    }

    public ListingFilterComponent(final Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ListingFilterComponent(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The four-argument RelativeLayout constructor exists only on API 21 and later.
     */
    public ListingFilterComponent(final Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(final Context context){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as the root attaches the layout's views as children, so the
        // findViewById calls below can find them.
        inflater.inflate(R.layout.component_listing_filter, this);

        filter = findViewById(R.id.component_listing_filter_filter);
        map = findViewById(R.id.component_listing_filter_map);

        filter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mDelegate != null) {
                    mDelegate.filterSelected();
                }
            }
        });

        map.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mDelegate != null) {
                    mDelegate.mapSelected();
                }
            }
        });
    }

    /**
     * Each method is called once per tap on the matching area, with no arguments or state.
     */
    public interface ListingFilterComponentDelegate {
        void filterSelected();
        void mapSelected();
    }

    /**
     * Replaces any earlier delegate, so only one receiver is notified. Passing null stops all
     * callbacks.
     */
    public void setDelegate(ListingFilterComponentDelegate mDelegate) {
        this.mDelegate = mDelegate;
    }
}
