/*
 * Holds one onboarding entry as a string number plus three int values, and makes it Parcelable so
 * it can be written to and rebuilt from an Android Parcel. The Parcel constructor and
 * writeToParcel must use the same field order. OnboardingValues writes lists of these through the
 * same mechanism.
 */
package com.evvovel.appandroid.fragment.data;

import android.os.Parcel;
import android.os.Parcelable;

public class OnboardingValue implements Parcelable {

    private String number;
    private int title;
    private int detail;
    private int image;

    /**
     * No validation is done here: number may be null, and writeString and readString carry a null
     * string through as null.
     */
    public OnboardingValue(String number, int title, int detail, int image) {
        this.number = number;
        this.title = title;
        this.detail = detail;
        this.image = image;
    }

    public String getNumber() {
        return number;
    }

    public int getTitle() {
        return title;
    }

    public int getDetail() {
        return detail;
    }

    public int getImage() {
        return image;
    }

    // region Parceler ////////////////////////////////////////////////////////////////////////////////////////////////////////

    protected OnboardingValue(Parcel in) {
        // Reads the fields in exactly the order writeToParcel writes them: the string, then title,
        // detail and image. Changing one order without the other scrambles the values.
        number = in.readString();
        title = in.readInt();
        detail = in.readInt();
        image = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(number);
        dest.writeInt(title);
        dest.writeInt(detail);
        dest.writeInt(image);
    }

    /**
     * Required by the Parcelable contract: the framework looks up this static field by name to
     * rebuild instances, which is why it looks unused.
     */
    @SuppressWarnings("unused")
    public static final Creator<OnboardingValue> CREATOR = new Creator<OnboardingValue>() {
        @Override
        public OnboardingValue createFromParcel(Parcel in) {
            return new OnboardingValue(in);
        }

        @Override
        public OnboardingValue[] newArray(int size) {
            return new OnboardingValue[size];
        }
    };

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    // endregion //////////////////////////////////////////////////////////////////////////////////////////////////////////////
}
