/*
 * An immutable holder for a listing's typology, area and zone strings together with its treatment.
 * All four values are set once in the constructor and have no setters.
 */
package com.evvovel.appandroid.deeplink.model;

public class DLListing {

    private String typology;
    private String area;
    private String zone;
    private AppLinkTreatment appLinkTreatment;

    public DLListing(String typology, String area, String zone, AppLinkTreatment appLinkTreatment) {
        this.typology = typology;
        this.area = area;
        this.zone = zone;
        this.appLinkTreatment = appLinkTreatment;
    }

    public String getTypology() {
        return typology;
    }

    public String getArea() {
        return area;
    }

    public String getZone() {
        return zone;
    }

    public AppLinkTreatment getAppLinkTreatment() {
        return appLinkTreatment;
    }

}
