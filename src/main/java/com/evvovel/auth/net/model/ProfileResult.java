package com.evvovel.auth.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user's profile (account/profile.json): the first name and the three marketing
 * consents. A consent missing from the JSON stays null.
 */
public class ProfileResult {

    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("should_receive_marketing_email_notifications")
    @Expose
    private Boolean shouldReceiveMarketingEmailNotifications;
    @SerializedName("should_receive_marketing_sms_notifications")
    @Expose
    private Boolean shouldReceiveMarketingSmsNotifications;
    @SerializedName("should_receive_marketing_push_notifications")
    @Expose
    private Boolean shouldReceiveMarketingPushNotifications;

    public String getFirstName() {
        return firstName;
    }

    public Boolean getShouldReceiveMarketingEmailNotifications() {
        return shouldReceiveMarketingEmailNotifications;
    }

    public Boolean getShouldReceiveMarketingSmsNotifications() {
        return shouldReceiveMarketingSmsNotifications;
    }

    public Boolean getShouldReceiveMarketingPushNotifications() {
        return shouldReceiveMarketingPushNotifications;
    }
}
