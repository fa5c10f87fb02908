/*
 * Wraps a list of child elements as an overlay container whose element type depends only on
 * whether it is first; the handler, the snap flag and the first flag are kept for callers.
 */
package com.evvovel.appandroid.adapter.model;

import java.util.List;

public class AdapterDataVenueDetailShadowOverlayContainer extends AdapterDataGenericElementWithValue<List<AdapterDataGenericElement>> {

    private static String mKey = "VENUE_DETAIL_SHADOW_OVERLAY_CONTAINER";
    private AdapterDataActionHandler handler;
    private boolean shouldSnap;
    private boolean isFirst;

    public AdapterDataVenueDetailShadowOverlayContainer(AdapterDataActionHandler handler, List<AdapterDataGenericElement> value, boolean shouldSnap, boolean isFirst) {
        // isFirst true gives VENUE_DETAIL_SHADOW_OVERLAY_CONTAINER_FIRST; false gives
        // VENUE_DETAIL_SHADOW_OVERLAY_CONTAINER.
        super(isFirst ? AdapterDataElementType.VENUE_DETAIL_SHADOW_OVERLAY_CONTAINER_FIRST : AdapterDataElementType.VENUE_DETAIL_SHADOW_OVERLAY_CONTAINER, mKey, value);
        this.handler = handler;
        this.shouldSnap = shouldSnap;
        this.isFirst = isFirst;
    }

    public AdapterDataVenueDetailShadowOverlayContainer(AdapterDataActionHandler handler, List<AdapterDataGenericElement> value, boolean isFirst) {
        // When shouldSnap is omitted it is set to false.
        this(handler, value, false, isFirst);
    }

    public AdapterDataActionHandler getHandler() {
        return handler;
    }

    public boolean shouldSnap() {
        return shouldSnap;
    }

    public boolean isFirst() {
        return isFirst;
    }

}
