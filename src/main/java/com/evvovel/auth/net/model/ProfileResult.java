package com.evvovel.auth.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user's profile (account/profile.json): name, email and phone, the three service
 * notification channels and the three marketing consents. A flag missing from the JSON stays null.
 */
public class ProfileResult {

    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("should_receive_email_notifications")
    @Expose
    private Boolean shouldReceiveEmailNotifications;
    @SerializedName("should_receive_sms_notifications")
    @Expose
    private Boolean shouldReceiveSmsNotifications;
    @SerializedName("should_receive_push_notifications")
    @Expose
    private Boolean shouldReceivePushNotifications;
    @SerializedName("should_receive_marketing_email_notifications")
    @Expose
    private Boolean shouldReceiveMarketingEmailNotifications;
    @SerializedName("should_receive_marketing_sms_notifications")
    @Expose
    private Boolean shouldReceiveMarketingSmsNotifications;
    @SerializedName("should_receive_marketing_push_notifications")
    @Expose
    private Boolean shouldReceiveMarketingPushNotifications;

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone() {
        return phone;
    }

    public Boolean getShouldReceiveEmailNotifications() {
        return shouldReceiveEmailNotifications;
    }

    public Boolean getShouldReceiveSmsNotifications() {
        return shouldReceiveSmsNotifications;
    }

    public Boolean getShouldReceivePushNotifications() {
        return shouldReceivePushNotifications;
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
