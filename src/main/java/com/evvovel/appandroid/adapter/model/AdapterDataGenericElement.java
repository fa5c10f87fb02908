/*
 * Base for list row models, pairing an element type with up to two optional callbacks that each
 * receive an action handler and the element. The shorter constructors chain down to the
 * three-argument one and fill absent actions with null. The has methods report whether a callback
 * is present before it is fetched.
 */
package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.utils.InvokeTwoData;

public class AdapterDataGenericElement {

    private AdapterDataElementType type;
    private InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action;
    /**
     * Set only at construction; unlike action it has no setter.
     */
    private InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> secondaryAction;

    public AdapterDataGenericElement(AdapterDataElementType type, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> secondaryAction) {
        this.type = type;
        this.action = action;
        this.secondaryAction = secondaryAction;
    }

    public AdapterDataGenericElement(AdapterDataElementType type, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action) {
        this(type, action, null);
    }

    /**
     * Type-only rows such as the headers, separators and dots end up with both actions null.
     */
    public AdapterDataGenericElement(AdapterDataElementType type) {
        this(type, null);
    }

    public InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> getAction() {
        return action;
    }

    public AdapterDataElementType getType() {
        return type;
    }

    /**
     * A non-null action counts here even if it does nothing when called.
     */
    public boolean hasAction() {
        return action != null;
    }

    public boolean hasSecondaryAction() {
        return secondaryAction != null;
    }

    public InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> getSecondaryAction() {
        return secondaryAction;
    }

    /**
     * Replaces the primary action after construction; passing null makes hasAction return false.
     */
    public void setAction(InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action) {
        this.action = action;
    }
}
