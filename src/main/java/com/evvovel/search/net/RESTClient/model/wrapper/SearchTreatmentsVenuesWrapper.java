/*
 * Bundles a query string with the treatments list and the venues result found for it, and makes
 * the three parcelable so they can travel between screens. writeToParcel and the Parcel
 * constructor must handle the fields in the same order. treatmentsCount and venuesCount return 0
 * when either part, or the venue list inside it, is missing.
 */
package com.evvovel.search.net.RESTClient.model.wrapper;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvovel.common.model.venues.VenuesCallResult;
import com.evvovel.search.net.RESTClient.model.treatments.TreatmentsCallResult;

import java.util.List;

/**
 * The treatments and the venues found for one query, kept together with the query itself.
 */
public class SearchTreatmentsVenuesWrapper implements Parcelable {
    private final String query;

    private final List<TreatmentsCallResult> treatmentsCallResults;

    private final VenuesCallResult venuesCallResult;

    public SearchTreatmentsVenuesWrapper(String query, List<TreatmentsCallResult> treatmentsCallResults, VenuesCallResult venuesCallResult) {
        this.query = query;
        this.treatmentsCallResults = treatmentsCallResults;
        this.venuesCallResult = venuesCallResult;
    }

    protected SearchTreatmentsVenuesWrapper(Parcel in) {
        query = in.readString();
        // The read order must match writeToParcel: query, then the typed treatment list, then the
        // venues result. createTypedArrayList rebuilds each treatment through its CREATOR.
        treatmentsCallResults = in.createTypedArrayList(TreatmentsCallResult.CREATOR);
        // The class loader of VenuesCallResult lets the Parcel find that class when it unparcels
        // the result.
        venuesCallResult = in.readParcelable(VenuesCallResult.class.getClassLoader());
    }

    public String getQuery() {
        return query;
    }

    public List<TreatmentsCallResult> getTreatmentsCallResults() {
        return treatmentsCallResults;
    }

    public VenuesCallResult getVenuesCallResult() {
        return venuesCallResult;
    }

    public int treatmentsCount() {
        // A null list counts as zero treatments rather than throwing.
        return treatmentsCallResults != null ? treatmentsCallResults.size() : 0;
    }

    public int venuesCount() {
        // A missing result and a result without a venue list both count as zero venues.
        return venuesCallResult != null && venuesCallResult.getVenues() != null ? venuesCallResult.getVenues().size() : 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(query);
        dest.writeTypedList(treatmentsCallResults);
        // The flags are passed on, so the venues result parcels under the same write flags as this
        // wrapper.
        dest.writeParcelable(venuesCallResult, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SearchTreatmentsVenuesWrapper> CREATOR = new Parcelable.Creator<SearchTreatmentsVenuesWrapper>() {
        @Override
        public SearchTreatmentsVenuesWrapper createFromParcel(Parcel in) {
            return new SearchTreatmentsVenuesWrapper(in);
        }

        @Override
        public SearchTreatmentsVenuesWrapper[] newArray(int size) {
            return new SearchTreatmentsVenuesWrapper[size];
        }
    };
}
