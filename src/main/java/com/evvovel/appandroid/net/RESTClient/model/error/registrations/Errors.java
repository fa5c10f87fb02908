/*
 * Holds per-field registration error messages, each JSON key mapped to a list of strings, and lets
 * them pass through an Android Parcel. writeToParcel and the Parcel constructor handle the seven
 * lists in the same fixed order, and each field's position in that order identifies it on the way
 * back. The getters return the lists themselves, and ErrorRegistrationsResult reads them to choose
 * one message.
 */
package com.evvovel.appandroid.net.RESTClient.model.error.registrations;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Errors implements Parcelable{
    /**
     * Each list starts as null and stays null when the JSON omits its key. Readers must therefore
     * check for both null and empty.
     */
    @SerializedName("phone")
    @Expose
    private List<String> phone = null;
    @SerializedName("first_name")
    @Expose
    private List<String> firstName = null;
    @SerializedName("last_name")
    @Expose
    private List<String> lastName = null;
    @SerializedName("temp_full_name")
    @Expose
    private List<String> tempFullName = null;
    @SerializedName("email")
    @Expose
    private List<String> email = null;
    @SerializedName("password")
    @Expose
    private List<String> password = null;
    @SerializedName("current_password")
    @Expose
    private List<String> current_password = null;

    public Errors() {
    }

    /**
     * Every list is rebuilt as a non-null ArrayList. A list written as null carries no items, so
     * it comes back empty rather than null. Checks such as size()>0 treat both cases the same.
     */
    protected Errors(Parcel in) {
        // readList fills an existing list, so each one must exist first
        phone = new ArrayList<>();
        // The read order must match writeToParcel exactly. Swapping two lines would put, say,
        // phone messages into firstName without any error being raised.
        in.readList(phone, String.class.getClassLoader());
        firstName = new ArrayList<>();
        in.readList(firstName, String.class.getClassLoader());
        lastName = new ArrayList<>();
        in.readList(lastName, String.class.getClassLoader());
        tempFullName = new ArrayList<>();
        in.readList(tempFullName, String.class.getClassLoader());
        email = new ArrayList<>();
        in.readList(email, String.class.getClassLoader());
        password = new ArrayList<>();
        in.readList(password, String.class.getClassLoader());
        current_password = new ArrayList<>();
        in.readList(current_password, String.class.getClassLoader());
    }

    // region getters e setters
    public List<String> getPhone() {
        return phone;
    }

    public void setPhone(List<String> phone) {
        this.phone = phone;
    }

    public List<String> getFirstName() {
        return firstName;
    }

    public void setFirstName(List<String> firstName) {
        this.firstName = firstName;
    }

    public List<String> getLastName() {
        return lastName;
    }

    public void setLastName(List<String> lastName) {
        this.lastName = lastName;
    }

    public List<String> getTempFullName() {
        return tempFullName;
    }

    public void setTempFullName(List<String> tempFullName) {
        this.tempFullName = tempFullName;
    }

    public List<String> getEmail() {
        return email;
    }

    public void setEmail(List<String> email) {
        this.email = email;
    }

    public List<String> getPassword() {
        return password;
    }

    public void setPassword(List<String> password) {
        this.password = password;
    }

    public List<String> getCurrent_password() {
        return current_password;
    }

    public void setCurrent_password(List<String> current_password) {
        this.current_password = current_password;
    }
    // endregion

    // region Parcelable implementation
    public static final Creator<Errors> CREATOR = new Creator<Errors>() {
        @Override
        public Errors createFromParcel(Parcel in) {
            return new Errors(in);
        }

        @Override
        public Errors[] newArray(int size) {
            return new Errors[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the Parcel format. Any field added or moved here must be added or moved at
        // the same place in the Parcel constructor.
        dest.writeList(phone);
        dest.writeList(firstName);
        dest.writeList(lastName);
        dest.writeList(tempFullName);
        dest.writeList(email);
        dest.writeList(password);
        dest.writeList(current_password);
    }
    // endregion
}
