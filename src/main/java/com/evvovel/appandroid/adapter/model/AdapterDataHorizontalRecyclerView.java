package com.evvovel.appandroid.adapter.model;

import java.util.List;

/**
 * Nests a list of child elements as the value of one element, alongside an action handler and a
 * snap flag. Constructors that leave out arguments default both snapping and padding to false. The
 * padding flag only chooses between the padded and the plain type.
 */
public class AdapterDataHorizontalRecyclerView extends AdapterDataGenericElementWithValue<List<AdapterDataGenericElement>> {

    private static String mKey = "HORIZONTAL_RECYCLER_VIEW";
    private boolean shouldSnap;
    private AdapterDataActionHandler handler;

    /**
     * For example (h, list, true, true) yields the padded type with snapping on.
     */
    public AdapterDataHorizontalRecyclerView(AdapterDataActionHandler handler, List<AdapterDataGenericElement> datas, boolean shouldSnap, boolean showPadding) {
        this(showPadding ? AdapterDataElementType.HORIZONTAL_RECYCLER_VIEW_PADDING : AdapterDataElementType.HORIZONTAL_RECYCLER_VIEW, handler, datas, shouldSnap);
    }

    public AdapterDataHorizontalRecyclerView(AdapterDataActionHandler handler, List<AdapterDataGenericElement> datas, boolean shouldSnap) {
        this(handler, datas, shouldSnap, false);
    }

    /**
     * The handler goes into this class's own field, not into the base actions, so the base element
     * has no action.
     */
    public AdapterDataHorizontalRecyclerView(AdapterDataElementType elementType, AdapterDataActionHandler handler, List<AdapterDataGenericElement> datas, boolean shouldSnap) {
        super(elementType, mKey, datas);
        this.handler = handler;
        this.shouldSnap = shouldSnap;
    }

    public AdapterDataHorizontalRecyclerView(AdapterDataActionHandler handler, List<AdapterDataGenericElement> datas) {
        this(handler, datas, false);
    }

    public AdapterDataActionHandler getHandler() {
        return handler;
    }

    public boolean shouldSnap() {
        return shouldSnap;
    }
}
