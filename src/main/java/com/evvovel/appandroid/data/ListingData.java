/*
 * Snapshot of a venue search as DataCache saves it: the loaded venue results with their paging
 * headers, the selected treatments, date, area, place and time window. Plain getters and setters
 * carry the search inputs. hasMoreToLoad and getNextPage work out paging from the total and
 * per-page strings in the result wrapper.
 */
package com.evvovel.appandroid.data;

import com.evvovel.appandroid.net.RESTClient.model.result.VenuesCallResult;
import com.evvovel.appandroid.net.RESTClient.model.result.wrapper.VenuesCallResultWithInfo;
import com.evvovel.booking.net.RESTClient.model.AlgoliaPlace;
import com.evvovel.booking.net.RESTClient.model.result.AvailableAreasCallResult;
import com.evvovel.search.net.RESTClient.model.treatments.TreatmentsCallResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ListingData {



    private VenuesCallResultWithInfo venuesCallResult;

    private List<TreatmentsCallResult> treatmentsToken;

    private Date when;

    private AvailableAreasCallResult area;

    private AlgoliaPlace algoliaPlace;

    private String fromTime;

    private String toTime;


    /**
     * DataCache uses this empty object as the fallback when nothing valid is stored.
     */
    public ListingData() {

    }

    public ListingData(VenuesCallResultWithInfo venuesCallResult, List<TreatmentsCallResult> treatmentsToken, Date when, AvailableAreasCallResult area, AlgoliaPlace algoliaPlace, String fromTime, String toTime) {
        this.venuesCallResult = venuesCallResult;
        this.treatmentsToken = treatmentsToken;
        this.when = when;
        this.area = area;
        this.algoliaPlace = algoliaPlace;
        this.fromTime = fromTime;
        this.toTime = toTime;
    }

    /**
     * Unwraps the inner result, or returns null when no result is set.
     */
    public VenuesCallResult getVenuesCallResult() {
        if (venuesCallResult != null)
            return venuesCallResult.getVenuesCallResult();
        return null;
    }

    public VenuesCallResultWithInfo getVenuesCallResultWithInfo () {
        return venuesCallResult;
    }

    private String getTotal() {
        return venuesCallResult.getXTotal();
    }

    private String getPerPage() {
        return venuesCallResult.getXPerPage();
    }

    /**
     * Compares the parsed total with the number of venues loaded; total "45" with 40 loaded gives
     * true. A missing result, missing venues or a non-numeric total all land in the catch and give
     * false.
     */
    public boolean hasMoreToLoad () {
        try {
            int total = Integer.valueOf(getTotal());
            if (total > venuesCallResult.getVenuesCallResult().getVenues().size()) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    public List<TreatmentsCallResult> getTreatmentsToken() {
        return treatmentsToken;
    }

    public Date getWhen() {
        return when;
    }

    public AvailableAreasCallResult getArea() {
        return area;
    }


    public List<Integer> getTreatmentsId() {
        return getTreatmentsId(getTreatmentsToken());
    }

    /**
     * A null list yields an empty list.
     */
    public static List<Integer> getTreatmentsId(List<TreatmentsCallResult> treatments) {
        List<Integer> idList = new ArrayList<>();
        if (treatments != null)
            for (TreatmentsCallResult treatmentsCallResult : treatments) {
                idList.add(treatmentsCallResult.getId());
            }
        return idList;
    }


    /**
     * Pages are numbered from 1 and assumed full. perPage 20 with 40 venues loaded gives 40/20+1 =
     * 3, and 45 loaded also gives 3 by integer division. Missing data, a non-numeric value or
     * perPage 0 end in the catch and return 1.
     */
    public int getNextPage () {
        try {
            int perPage = Integer.valueOf(getPerPage());
            int page = (getVenuesCallResult().getVenues().size() / perPage) + 1;
            return page;
        } catch (Exception e) {

        }
        return 1;
    }

    public void setTreatmentsToken(List<TreatmentsCallResult> treatmentsToken) {
        this.treatmentsToken = treatmentsToken;
    }

    public void setVenuesCallResult(VenuesCallResultWithInfo venuesCallResult) {
        this.venuesCallResult = venuesCallResult;
    }

    public void setWhen(Date when) {
        this.when = when;
    }

    public void setArea(AvailableAreasCallResult area) {
        this.area = area;
    }

    public AlgoliaPlace getAlgoliaPlace() {
        return algoliaPlace;
    }

    public void setAlgoliaPlace(AlgoliaPlace algoliaPlace) {
        this.algoliaPlace = algoliaPlace;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }
}
