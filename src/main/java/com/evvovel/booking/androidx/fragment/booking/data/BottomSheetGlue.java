package com.evvovel.booking.androidx.fragment.booking.data;

import androidx.lifecycle.MutableLiveData;

import com.evvovel.booking.net.RESTClient.model.result.marketingPromotions.GetMarketingPromotionsResult;
import com.evvovel.common.model.singlevenue.treatments.VenueTreatment;

/**
 * Selection shared by the booking bottom sheets: the treatment and the promotion bundle picked.
 * Callers reset both before a booking opens.
 */
public class BottomSheetGlue {
    public static MutableLiveData<VenueTreatment> mutableSelectedVenueTreatment;

    public static MutableLiveData<GetMarketingPromotionsResult> mutableSelectedBundle = new MutableLiveData<>();
}
