/*
 * Gathers the filters for a venue search into one object that has three entry points: coordinates
 * only, a free-text search with a page size, or the full filter set. Fields that a constructor
 * does not take stay null, except three with fixed defaults that every instance carries. Only
 * typology and open_on_date_mode can change after construction, through their setters; every other
 * value is only read back through getters.
 */
package com.evvovel.appandroid.net.RESTClient.model.parameter;

import java.util.List;

public class VenuesCallParameter {

    /**
     * Set only by the search constructor; the coordinate and full-filter constructors leave it
     * null.
     */
    private String search;
    private Integer per_page;
    private Double latitude;
    private Double longitude;
    private String area;
    private List<Integer> treatments_ids;
    private Integer page;
    private String order_by;
    private String featured_level;
    private String with_favorites;
    private String open_on_date;
    private String with_images;
    private Boolean accepts_online_payments;
    private String brand_name;
    private String zone;
    private Integer franchise_id;
    /**
     * bookable, with_best_prices and include_multi_booking_enabled have no setter and no
     * constructor argument, so every instance reports true, 3 and true for them.
     */
    private Boolean bookable = true;
    private Integer with_best_prices = 3;
    private Float geo_location_radius;
    private String typology;
    private Boolean with_promotions;
    private String open_from_time;
    private String open_to_time;
    /**
     * No constructor sets this field; it stays null until setOpen_on_date_mode is called.
     */
    private String open_on_date_mode;
    private Boolean include_multi_booking_enabled = true;

    /**
     * Coordinates only. For example, (40.4, -3.7) yields an object whose search, page and per_page
     * are null, while bookable is still true and with_best_prices is 3.
     */
    public VenuesCallParameter(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public VenuesCallParameter(String search, Integer per_page) {
        this.search = search;
        this.per_page = per_page;
    }

    /**
     * Copies all twenty arguments one to one, nulls included, with no checks. Argument order
     * matters because several neighbours share a type (order_by, featured_level and with_favorites
     * are Strings, latitude and longitude are Doubles, and the two opening times are Strings), so
     * swapped arguments still compile.
     */
    public VenuesCallParameter(String area, List<Integer> treatments_ids, Integer page, String order_by, String featured_level, String with_favorites, Double latitude, Double longitude, String open_on_date, String with_images, Integer per_page, Boolean accepts_online_payments, String brand_name, String zone, Integer franchise_id, Float geo_location_radius, String typology, Boolean with_promotions, String open_from_time, String open_to_time) {
        this.area = area;
        this.treatments_ids = treatments_ids;
        this.page = page;
        this.order_by = order_by;
        this.featured_level = featured_level;
        this.with_favorites = with_favorites;
        this.latitude = latitude;
        this.longitude = longitude;
        this.open_on_date = open_on_date;
        this.with_images = with_images;
        this.per_page = per_page;
        this.accepts_online_payments = accepts_online_payments;
        this.brand_name = brand_name;
        this.zone = zone;
        this.franchise_id = franchise_id;
        this.geo_location_radius = geo_location_radius;
        this.typology = typology;
        this.with_promotions = with_promotions;
        this.open_from_time = open_from_time;
        this.open_to_time = open_to_time;
    }

    public String getSearch() {
        return search;
    }

    public Integer getPer_page() {
        return per_page;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getArea() {
        return area;
    }

    public List<Integer> getTreatments_ids() {
        return treatments_ids;
    }

    public Integer getPage() {
        return page;
    }

    public String getOrder_by() {
        return order_by;
    }

    public String getFeatured_level() {
        return featured_level;
    }

    public String getWith_favorites() {
        return with_favorites;
    }

    public String getOpen_on_date() {
        return open_on_date;
    }

    public String getWith_images() {
        return with_images;
    }

    public Boolean getAccepts_online_payments() {
        return accepts_online_payments;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getZone() {
        return zone;
    }

    public Integer getFranchise_id() {
        return franchise_id;
    }

    public Boolean getBookable() {
        return bookable;
    }

    public Integer getWith_best_prices() {
        return with_best_prices;
    }

    public Float getGeo_location_radius() {
        return geo_location_radius;
    }

    public String getTypology() {
        return typology;
    }

    /**
     * typology is the one constructor-set field that can also be changed afterwards.
     */
    public void setTypology(String typology) {
        this.typology = typology;
    }

    public Boolean getWith_promotions() {
        return with_promotions;
    }

    public String getOpen_from_time() {
        return open_from_time;
    }

    public String getOpen_to_time() {
        return open_to_time;
    }

    public String getOpen_on_date_mode() {
        return open_on_date_mode;
    }

    public void setOpen_on_date_mode(String open_on_date_mode) {
        this.open_on_date_mode = open_on_date_mode;
    }

    public Boolean getInclude_multi_booking_enabled() {
        return include_multi_booking_enabled;
    }
}
