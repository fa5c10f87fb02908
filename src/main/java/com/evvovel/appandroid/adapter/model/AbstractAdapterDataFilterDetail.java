/*
 * Abstract base for filter-detail elements whose value wraps a selectable payload; each instance
 * gets the same built-in action instead of one supplied by the caller.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;

public abstract class AbstractAdapterDataFilterDetail<T> extends AdapterDataGenericElementWithValue<AdapterDataFilterDetailValue<T>> {

    protected AbstractAdapterDataFilterDetail(AdapterDataElementType type, String key, AdapterDataFilterDetailValue<T> value) {
        super(type, new InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement>() {
            @Override
            public Void call(AdapterDataActionHandler handler, AdapterDataGenericElement genericElement) {
                AdapterDataGenericElementWithValue<AdapterDataFilterDetailValue<T>> element = (AdapterDataGenericElementWithValue<AdapterDataFilterDetailValue<T>>) genericElement;
                // Marked selected before refreshElement runs, so the redrawn element already shows
                // the new state; the handler then receives the unwrapped inner value.
                element.getValue().setSelected(true);
                handler.refreshElement(genericElement);
                handler.selectedFilterDetailValue(element.getValue().getValue());
                return null;
            }
        }, key, value);
    }
}
