/*
 * Wraps a list of child elements as one shadowed container element and picks one of four element
 * types from whether it is first and whether it is an overlay. The handler and the snap, first,
 * accordion and last flags are kept for callers through getters, while the overlay flag only
 * selects the type and is not stored. The shorter constructors set every flag they omit to false.
 */
package com.evvovel.appandroid.adapter.model;

import java.util.List;

public class AdapterDataVenueDetailShadowContainer extends AdapterDataGenericElementWithValue<List<AdapterDataGenericElement>> {

    private static String mKey = "VENUE_DETAIL_SHADOW_CONTAINER";
    private AdapterDataActionHandler handler;
    private boolean shouldSnap;
    private boolean isFirst;
    private boolean hasAccordion;
    private final boolean isLast;

    public AdapterDataVenueDetailShadowContainer(AdapterDataActionHandler handler, List<AdapterDataGenericElement> value, boolean shouldSnap, boolean isFirst, boolean isOverlay, boolean hasAccordion, boolean isLast) {
        // Example: isFirst true with isOverlay false gives VENUE_DETAIL_SHADOW_CONTAINER_FIRST,
        // and both false give VENUE_DETAIL_SHADOW_CONTAINER.
        super(isFirst ? (isOverlay ? AdapterDataElementType.VENUE_DETAIL_SHADOW_OVERLAY_CONTAINER_FIRST : AdapterDataElementType.VENUE_DETAIL_SHADOW_CONTAINER_FIRST) : (isOverlay ? AdapterDataElementType.VENUE_DETAIL_SHADOW_OVERLAY_CONTAINER : AdapterDataElementType.VENUE_DETAIL_SHADOW_CONTAINER), mKey, value);
        this.handler = handler;
        this.shouldSnap = shouldSnap;
        this.isFirst = isFirst;
        this.hasAccordion = hasAccordion;
        this.isLast = isLast;
    }

    public AdapterDataVenueDetailShadowContainer(AdapterDataActionHandler handler, List<AdapterDataGenericElement> value, boolean shouldSnap, boolean isFirst, boolean isOverlay, boolean hasAccordion) {
        this(handler, value, shouldSnap, isFirst, isOverlay, hasAccordion, false);
    }

    public AdapterDataVenueDetailShadowContainer(AdapterDataActionHandler handler, List<AdapterDataGenericElement> value, boolean isFirst, boolean hasAccordion) {
        // The four-argument form fixes shouldSnap, isOverlay and isLast to false, so it always
        // yields a non-overlay type.
        this(handler, value, false, isFirst, false, hasAccordion, false);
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

    public boolean hasAccordion() {
        return hasAccordion;
    }

    public boolean isLast() {
        return isLast;
    }
}
