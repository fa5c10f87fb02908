/*
 * Process-wide singleton holding the search state: listing data, persisted as JSON in Tray
 * AppPreferences, and filter data, kept only in memory. Each has a committed value and a temp
 * working copy. Temp filters are Gson JSON round-trip copies, so edits stay off the committed
 * object until saveFilteredDataTemp swaps them in. Changes are announced on RxJava PublishSubjects
 * carrying a DataUpdateReason, and they reach only observers subscribed at the time of the call.
 */
package com.evvovel.appandroid.data;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.gson.Gson;

import io.reactivex.subjects.PublishSubject;

import net.grandcentrix.tray.AppPreferences;

public class DataCache {

    public enum DataUpdateReason {none, push, filter, loadMore}

    private static final DataCache ourInstance = new DataCache();

    public ListingData getListingDataTemp2() {
        return listingDataTemp2;
    }

    public void setListingDataTemp2(ListingData listingDataTemp2) {
        this.listingDataTemp2 = listingDataTemp2;
    }

    private ListingData listingDataTemp2;

    public Bitmap getLastVenueDetailImage() {
        return lastVenueDetailImage;
    }

    /**
     * Keeps the bitmap paired with its venue id, so a reader can check getLastVenueDetailId
     * against the venue it shows before reusing the image.
     */
    public void setLastVenueDetailImage(Bitmap lastVenueDetailImage, Integer venueId) {
        this.lastVenueDetailImage = lastVenueDetailImage;
        this.lastVenueDetailId = venueId;
    }


    public Integer getLastVenueDetailId () {
        return lastVenueDetailId;
    }

    private Integer lastVenueDetailId;
    private Bitmap lastVenueDetailImage;

    public static DataCache getInstance() {
        return ourInstance;
    }

    private DataCache() {
    }

    private static final String listingDataKey = "listingDataKey";

    private static Gson gson = new Gson();

    private final PublishSubject<DataUpdateReason> onListingDataUpdateSubject = PublishSubject.create();

    public PublishSubject<DataUpdateReason> getOnListingDataUpdateSubject() {
        return onListingDataUpdateSubject;
    }

    private final PublishSubject<DataUpdateReason> onListingDataTempUpdateSubject = PublishSubject.create();

    private final PublishSubject<DataUpdateReason> onFilterDataUpdateSubject = PublishSubject.create();

    public PublishSubject<DataUpdateReason> getOnFilterDataUpdateSubject() {
        return onFilterDataUpdateSubject;
    }

    public PublishSubject<DataUpdateReason> getOnListingDataTempUpdateSubject() {
        return onListingDataTempUpdateSubject;
    }

    /**
     * Reads preferences on every call rather than the listingData field, and never returns null: a
     * missing key, unparsable JSON or any thrown exception all yield a fresh empty ListingData.
     */
    public ListingData getListingData(Context context) {
        AppPreferences appPreferences = new AppPreferences(context);
        String json;
// NOTE: retrieve a value which is not stored returns an empty String
        json = appPreferences.getString(listingDataKey, "");

        ListingData result = null;
        try {
            // Gson returns null for the empty default string, and the check below replaces that
            // null.
            result = gson.fromJson(json, ListingData.class);
        } catch (Exception e) {
        }
        if (result == null) {
            result = new ListingData();
        }
        return result;
    }

    /**
     * A null listingData deletes the stored key, so the next getListingData returns an empty
     * object.
     */
    public void setListingData(Context context, ListingData listingData, DataUpdateReason dataUpdateReason) {
        AppPreferences appPreferences = new AppPreferences(context);
        if (listingData == null) {
            appPreferences.remove(listingDataKey);
        } else {
            String json = gson.toJson(listingData);
            appPreferences.put(listingDataKey, json);
        }

        this.listingData = listingData;
        onListingDataUpdateSubject.onNext(dataUpdateReason);

        // Clearing the temp copy makes the next getListingDataTemp reload the just-saved data from
        // preferences.
        resetListingDataTemp();
    }


    public void setListingData(Context context, ListingData listingData) {
        setListingData(context, listingData, DataUpdateReason.none);
    }

    private ListingData listingData;
    private FilterData filterData;
    private FilterData filterDataTemp;

    public FilterData getFilterData() {
        if (filterData == null)
            filterData = new FilterData();
        return filterData;
    }

    /**
     * Lazily clones the committed filters through JSON, so edits on the returned object stay off
     * getFilterData until saveFilteredDataTemp.
     */
    public FilterData getFilterDataTemp() {
        if (filterDataTemp == null) {
            FilterData filterData = getFilterData();
            String json = gson.toJson(filterData);
            filterDataTemp = gson.fromJson(json, FilterData.class);
        }
        return filterDataTemp;
    }

    public void restoreFilterDataTempToFilterData() {
        FilterData filterData = getFilterData();
        String json = gson.toJson(filterData);
        filterDataTemp = gson.fromJson(json, FilterData.class);
    }

    public void setFilterDataTemp(FilterData filterData) {
        String json = gson.toJson(filterData);
        filterDataTemp = gson.fromJson(json, FilterData.class);
    }

    public FilterData resetFilteredDataTemp() {
        filterDataTemp = new FilterData();
        return filterDataTemp;
    }

    /**
     * With no temp yet, getFilterDataTemp clones the committed filters first, so saving without
     * edits commits an equal copy. Clearing the temp makes the next edit session start from the
     * newly committed filters.
     */
    public void saveFilteredDataTemp() {
        filterData = getFilterDataTemp();
        filterDataTemp = null;
        onFilterDataUpdateSubject.onNext(DataUpdateReason.filter);
    }

    public void refreshFilteredDataTemp() {
        onFilterDataUpdateSubject.onNext(DataUpdateReason.filter);
    }

    /**
     * Clears both copies without emitting on onFilterDataUpdateSubject, unlike
     * saveFilteredDataTemp.
     */
    public void resetAllFilteredData() {
        resetFilteredDataTemp();
        filterData = new FilterData();
    }


    //TEMP DATA
    public ListingData getListingDataTemp(Context context) {
        if (listingDataTemp == null) {
            listingDataTemp = getListingData(context);
        }
        return listingDataTemp;
    }

    public void setListingDataTemp(ListingData listingData) {
        listingDataTemp = listingData;
        onListingDataTempUpdateSubject.onNext(DataUpdateReason.none);
    }

    public void resetListingDataTemp() {
        listingDataTemp = null;
    }

    private ListingData listingDataTemp;

    /**
     * Unlike setListingData with a null value, this emits nothing and leaves the temp copy in
     * place.
     */
    public void resetListingData(Context context) {
        AppPreferences appPreferences = new AppPreferences(context);
        appPreferences.remove(listingDataKey);
        listingData = null;
    }
}
