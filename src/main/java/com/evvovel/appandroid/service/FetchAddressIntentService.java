package com.evvovel.appandroid.service;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Service used to convert a LatLng to the locality of its address
 */
public class FetchAddressIntentService extends IntentService {

    private static final String TAG = "FetchAddressIS";

    protected ResultReceiver mReceiver;

    public FetchAddressIntentService() {
        super("FetchAddressIS");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService runs this on a worker thread, so the blocking Geocoder call stays off the
        // main thread.
        mReceiver = intent.getParcelableExtra(Constants.RECEIVER);
        // Check if receiver was properly registered.
        if (mReceiver == null) {
            // Without a receiver no result can be delivered, so the request is dropped silently.
            Log.wtf(TAG, "No receiver received. There is nowhere to send the results.");
            return;
        }
        // Get the location passed to this service through an extra.
        LatLng parcelableExtra = (LatLng) intent.getParcelableExtra(
                Constants.LOCATION_DATA_EXTRA);

        // A missing location is reported as a failure with an empty message.
        if(parcelableExtra == null){
            deliverResultToReceiver(Constants.FAILURE_RESULT, "");
            return;
        }
        Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());

        List<Address> addresses = null;

        // On IOException addresses stays null and the check below reports failure.
        try {
            addresses = geocoder.getFromLocation(
                    parcelableExtra.latitude,
                    parcelableExtra.longitude,
                    // Get just a single address.
                    1);
        } catch (IOException ioException) {
            // Catch network or other I/O problems.
            Log.wtf(TAG, ioException);
        }

        // Handle case where no address was found.
        if (addresses == null || addresses.size() <= 0) {
            deliverResultToReceiver(Constants.FAILURE_RESULT, "");
        } else {
            // getLocality can be null, so a success can still carry a null message.
            Address address = addresses.get(0);
            deliverResultToReceiver(Constants.SUCCESS_RESULT,
                    address.getLocality());

        }

    }

    /**
     * Sends a resultCode and message to the receiver.
     */
    private void deliverResultToReceiver(int resultCode, String message) {
        Bundle bundle = new Bundle();
        bundle.putString(Constants.RESULT_DATA_KEY, message);
        // mReceiver is set at the start of each request, so this always goes to the current
        // caller.
        mReceiver.send(resultCode, bundle);
    }

}
