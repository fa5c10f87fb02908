/*
 * A plain record: the constructor sets every field once, and after that the fields are only read
 * through getters, since there are no setters. Fields that an entry's type does not use are passed
 * as null, which is why most of them are boxed types. Tracker stores lists of these entries as
 * JSON with Gson and reads them back, so a stored entry's fields, timestamp included, come from
 * that JSON.
 */
package com.evvovel.booking.kb.tracker.data;

import android.content.Context;

import com.evvovel.booking.net.RESTClient.model.AlgoliaPlace;
import com.evvovel.booking.net.RESTClient.model.result.AvailableAreasCallResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One entry of the history kept by Tracker. A VENUE entry fills the venue fields; a SEARCH entry
 * fills the treatments, date, times and place; a VENUE_SEARCH entry has both. The timestamp, in
 * seconds, is the moment the entry was made.
 */
public class TrackingData {
    /**
     * Readers should check this before relying on the venue fields or the search fields.
     */
    private TrackingType type;
    private Integer venueId;
    private String venueName;
    private Integer rating;
    private Integer reviewsCount;
    private String address;
    private String town;
    private String formattedZone;
    private Integer zoneId;
    private String image;
    /**
     * Treatments picked for the search; getTreatmentsId maps them to their ids in the same order.
     */
    private List<TrackingTreatmentStaffData> treatments;
    private AvailableAreasCallResult area;
    private Date when;
    private String areaString;
    private Double latitude;
    private Double longitude;
    private Integer featuredLevelArea;
    private Integer featuredLevelZone;
    private Boolean featured;
    private Integer featuredLevel;
    private AlgoliaPlace algoliaPlace;
    private String fromTime;
    private String toTime;
    /**
     * Seconds since the epoch, not milliseconds; compare it with System.currentTimeMillis() /
     * 1000, not the raw millisecond value.
     */
    private long timestamp;

    /**
     * The lists and the Date are kept as the references given, so later changes by the caller show
     * in this entry and in what gets saved.
     */
    public TrackingData(TrackingType type, Integer venueId, String venueName, Integer rating, Integer reviewsCount, String address, String town, String formattedZone, Integer zoneId, String image, List<TrackingTreatmentStaffData> treatments, AvailableAreasCallResult area, Date when, String areaString, Double latitude, Double longitude, Integer featuredLevelArea, Integer featuredLevelZone, Boolean featured, Integer featuredLevel, AlgoliaPlace algoliaPlace, String fromTime, String toTime) {
        this.type = type;
        this.venueId = venueId;
        this.venueName = venueName;
        this.rating = rating;
        this.reviewsCount = reviewsCount;
        this.address = address;
        this.town = town;
        this.formattedZone = formattedZone;
        this.zoneId = zoneId;
        this.image = image;
        this.treatments = treatments;
        this.area = area;
        this.when = when;
        this.areaString = areaString;
        this.latitude = latitude;
        this.longitude = longitude;
        this.featuredLevelArea = featuredLevelArea;
        this.featuredLevelZone = featuredLevelZone;
        this.featured = featured;
        this.featuredLevel = featuredLevel;
        this.algoliaPlace = algoliaPlace;
        this.fromTime = fromTime;
        this.toTime = toTime;
        // Integer division drops the fraction, giving whole seconds: 1700000123456 ms gives
        // 1700000123.
        this.timestamp = System.currentTimeMillis() / 1000L;
    }

    public TrackingType getType() {
        return type;
    }

    public Integer getVenueId() {
        return venueId;
    }

    public String getVenueName() {
        return venueName;
    }

    public Integer getRating() {
        return rating;
    }

    public Integer getReviewsCount() {
        return reviewsCount;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Address line of the venue cards: the street address followed by the town.
     */
    public String getAddressForVenueNoShadow(Context context) {
        // A null or empty town gives the address alone, which may itself be null.
        if (town == null || town.length() == 0) {
            return address;
        }
        // With both present the result is, for example, "Main St 5, Springfield"; with a town but
        // no address it is just the town.
        return address != null ? address + ", " + town : town;
    }

    public String getFormattedZone() {
        return formattedZone;
    }

    public Integer getZoneId() {
        return zoneId;
    }

    public String getImage() {
        return image;
    }

    public List<TrackingTreatmentStaffData> getTreatments() {
        return treatments;
    }

    /**
     * The treatment ids, in the order of getTreatments(); null when there are no treatments.
     */
    public List<Integer> getTreatmentsId() {
        // A missing list gives null, but an empty list gives an empty list, so callers must handle
        // both.
        if (treatments == null) {
            return null;
        }
        List<Integer> ids = new ArrayList<>();
        // One id per treatment, with duplicates and order kept.
        for (TrackingTreatmentStaffData treatment : treatments) {
            ids.add(treatment.getTreatmentId());
        }
        return ids;
    }

    public AvailableAreasCallResult getArea() {
        return area;
    }

    public Date getWhen() {
        return when;
    }

    public String getAreaString() {
        return areaString;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Integer getFeaturedLevelArea() {
        return featuredLevelArea;
    }

    public Integer getFeaturedLevelZone() {
        return featuredLevelZone;
    }

    public Boolean getFeatured() {
        return featured;
    }

    public Integer getFeaturedLevel() {
        return featuredLevel;
    }

    public AlgoliaPlace getAlgoliaPlace() {
        return algoliaPlace;
    }

    public String getFromTime() {
        return fromTime;
    }

    public String getToTime() {
        return toTime;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
