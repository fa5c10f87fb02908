/*
 * Reads a registration error response that maps the JSON key "errors" to an Errors object, and
 * picks out one message to show. The object can also be passed through an Android Parcel:
 * writeToParcel and the Parcel constructor store the whole Errors value as a single entry.
 * getErrorString walks the Errors field lists in a fixed order and returns the first message it
 * finds.
 */
package com.evvovel.appandroid.net.RESTClient.model.error.registrations;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorRegistrationsResult implements Parcelable{
    @SerializedName("errors")
    @Expose
    private Errors errors;

    protected ErrorRegistrationsResult(Parcel in) {
        // readValue rebuilds the Errors through its own CREATOR. A null errors written by
        // writeValue comes back as null.
        errors = (Errors) in.readValue(Errors.class.getClassLoader());
    }

    public ErrorRegistrationsResult() {
    }

    // region getters e setters
    public Errors getErrors() {
        return errors;
    }

    public void setErrors(Errors errors) {
        this.errors = errors;
    }
    // endregion

    // region Parcelable implementation
    public static final Creator<ErrorRegistrationsResult> CREATOR = new Creator<ErrorRegistrationsResult>() {
        @Override
        public ErrorRegistrationsResult createFromParcel(Parcel in) {
            return new ErrorRegistrationsResult(in);
        }

        @Override
        public ErrorRegistrationsResult[] newArray(int size) {
            return new ErrorRegistrationsResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes exactly one value, so it must stay in step with the single readValue in the
        // Parcel constructor.
        dest.writeValue(errors);
    }
    // endregion

    // region business
    public String getErrorString(){
        // Stays null unless some list holds a message, so the caller gets null when errors is null
        // or every list is null or empty.
        String errorString = null;
        // The fields are checked in order: email, first name, last name, temp full name, phone,
        // password, current password. Each later check runs only while errorString is still null.
        // Only the first entry of the first non-empty list is returned. For example, an empty
        // email list with first name ["a"] and phone ["b"] gives "a".
        if(getErrors() != null && getErrors().getEmail() != null && getErrors().getEmail().size()>0){
            errorString = getErrors().getEmail().get(0);
        }
        if(errorString == null && getErrors() != null && getErrors().getFirstName() != null && getErrors().getFirstName().size()>0){
            errorString = getErrors().getFirstName().get(0);
        }
        if(errorString == null && getErrors() != null && getErrors().getLastName() != null && getErrors().getLastName().size()>0){
            errorString = getErrors().getLastName().get(0);
        }
        if(errorString == null && getErrors() != null && getErrors().getTempFullName() != null && getErrors().getTempFullName().size()>0){
            errorString = getErrors().getTempFullName().get(0);
        }
        if(errorString == null && getErrors() != null && getErrors().getPhone() != null && getErrors().getPhone().size()>0){
            errorString = getErrors().getPhone().get(0);
        }
        if(errorString == null && getErrors() != null && getErrors().getPassword() != null && getErrors().getPassword().size()>0){
            errorString = getErrors().getPassword().get(0);
        }
        if(errorString == null && getErrors() != null && getErrors().getCurrent_password() != null && getErrors().getCurrent_password().size()>0){
            errorString = getErrors().getCurrent_password().get(0);
        }
        return errorString;
    }
    // endregion
}
