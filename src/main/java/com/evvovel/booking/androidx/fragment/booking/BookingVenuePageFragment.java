package com.evvovel.booking.androidx.fragment.booking;

import android.os.Bundle;

import com.evvovel.appandroid.R;
import com.evvovel.appandroid.fragment.VenuePageFragment;
import com.evvovel.booking.androidx.fragment.booking.data.Booking2020Args;
import com.evvovel.booking.fragment.glue.Glue;

import java.util.ArrayList;

/**
 * The start of the booking graph: the venue page, fed with what Glue holds for the booking flow
 * (the graph is opened without arguments). Booking a treatment of this same venue goes on to the
 * booking screen; another venue (a similar one) opens its own venue page.
 */
public class BookingVenuePageFragment extends VenuePageFragment {

    private Integer venueId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Booking2020Args args = Glue.getInstance().getBooking2020Args(getContext());
        venueId = args.getVenue().getId();
        if (getArguments() == null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(ARG_VENUE, args.getVenue());
            bundle.putParcelableArrayList(ARG_VENUE_TREATMENT, new ArrayList<>(args.getVenueTreatments()));
            bundle.putSerializable(ARG_DATE, args.getWhen());
            bundle.putBoolean(ARG_FROM_FAVORITE, args.isFromFavorites());
            setArguments(bundle);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void modalFragment(int destinationId) {
        Booking2020Args args = Glue.getInstance().getBooking2020Args(getContext());
        boolean sameVenue = destinationId == R.id.uala_booking2020_graph && venueId.equals(args.getVenue().getId());
        super.modalFragment(sameVenue ? R.id.bookingFragment : destinationId);
    }
}
