package com.evvovel.appandroid.adapter.model;

import com.evvovel.appandroid.net.RESTClient.model.result.homeSection.HomeSectionResult;
import com.evvovel.appandroid.utils.InvokeTwoData;

/**
 * Wraps a home section result as a home-service element under a fixed key.
 */
public class AdapterDataHomeService extends AdapterDataGenericElementWithValue<HomeSectionResult> {

    private static String mKey = "HOME_SERVICE";

    /**
     * The staggered flag picks the staggered type over the plain one; for example passing true
     * yields HOME_SERVICE_STAGGERED with the given action.
     */
    public AdapterDataHomeService(HomeSectionResult value, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action, boolean staggered) {
        super(staggered ? AdapterDataElementType.HOME_SERVICE_STAGGERED : AdapterDataElementType.HOME_SERVICE, action, mKey, value);
    }
    
    /**
     * Passes false, so this overload always gives the plain type.
     */
    public AdapterDataHomeService(HomeSectionResult value, InvokeTwoData<Void, AdapterDataActionHandler, AdapterDataGenericElement> action) {
        this(value, action, false);
    }

    /**
     * Plain type with no action.
     */
    public AdapterDataHomeService(HomeSectionResult value) {
        super(AdapterDataElementType.HOME_SERVICE, mKey, value);
    }

}
