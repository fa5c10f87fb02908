/*
 * Carries an email address for an account lookup, with the JSON key "email". It can also cross an
 * Android Parcel as one value. writeToParcel writes the email with writeValue, and the Parcel
 * constructor reads it back with readValue.
 */
package com.evvovel.appandroid.net.RESTClient.model.parameter;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountLookupParameter implements Parcelable{

    @SerializedName("email")
    @Expose
    private String email;

    public AccountLookupParameter(String email) {
        this.email = email;
    }

    protected AccountLookupParameter(Parcel in) {
        // The cast relies on writeToParcel having written a String or null. A null email
        // round-trips as null.
        email = (String) in.readValue(String.class.getClassLoader());
    }

    public AccountLookupParameter() {
    }

    // region getters e setters
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
    // endregion

    // region Parcelable implementation
    public static final Creator<AccountLookupParameter> CREATOR = new Creator<AccountLookupParameter>() {
        @Override
        public AccountLookupParameter createFromParcel(Parcel in) {
            return new AccountLookupParameter(in);
        }

        @Override
        public AccountLookupParameter[] newArray(int size) {
            return new AccountLookupParameter[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes one value, which matches the single readValue in the Parcel constructor.
        dest.writeValue(email);
    }
    // endregion
}
