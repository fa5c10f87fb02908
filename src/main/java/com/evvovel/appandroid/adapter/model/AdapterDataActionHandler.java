/*
 * Callback interface through which list elements hand user actions back to the screen that owns
 * the list. Element action callbacks receive it together with the element and call the matching
 * method, such as recap, call, deleteBooking or openMap. Implementations decide navigation and
 * side effects; the elements only choose the method and extract its arguments.
 */
package com.evvovel.appandroid.adapter.model;

import android.view.View;

import com.evvovel.appandroid.net.RESTClient.model.result.VenuesCallVenue;
import com.evvovel.appandroid.net.RESTClient.model.result.homeSection.HomeSectionResult;
import com.evvovel.booking.kb.tracker.data.TrackingData;
import com.evvovel.common.model.appointments.AppointmentsResult;
import com.evvovel.common.model.singlevenue.Image;
import com.evvovel.common.model.singlevenue.SingleVenueResult;
import com.evvovel.search.net.RESTClient.model.treatments.TreatmentsCallResult;

import java.util.List;

public interface AdapterDataActionHandler {

    void selectKeyword(TreatmentsCallResult treatmentsCallResult);

    void rebook(AppointmentsResult appointmentsResult);

    void recap(AppointmentsResult appointmentsResult);

    void call(String number);

    void openSearchStep1();

    void requestGps();

    void openVenuePage(VenuesCallVenue venueToSendInTheNextStep);

    void openVenuePage(VenuesCallVenue venueToSendInTheNextStep, int i, View compassDivider);

    void goHome();

    void openListingWith(HomeSectionResult result);

    void openVenueInfo();

    void openBooking();

    void openedEditText();

    void openedEditText(AdapterDataGenericElement element, View view);

    void openHappybox();

    /**
     * Receives the unwrapped payload of a filter-detail value, typed Object so one method serves
     * every payload type.
     */
    void selectedFilterDetailValue(Object o);

    /**
     * Called by filter-detail actions after changing an element's state, so its view can be
     * redrawn.
     */
    void refreshElement(AdapterDataGenericElement element);

    void openMap(Double lat, Double lng);

    void openMoreInfo(AdapterDataBookingTreatment treatment);

    void openGallery(List<Image> url, int selected);

    /**
     * Receives the booking token taken from the appointment result of a cancel footer.
     */
    void deleteBooking(String bookingToken);

    void openUrl(String url);

    void toggleFavoriteVenue(Integer venueId);

    void openVenuePageFavorite(SingleVenueResult singleVenueResult, int position, View overlayDivider);

    void openNearListing();

    void openReviews();

    void adapterDataHideKeyboard();

    void openVenuePageTrackingData(TrackingData trackingData);

    void openListingTrackingData(TrackingData trackingData);
}
