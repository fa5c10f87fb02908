/*
 * Walks an ordered list of OnboardingValue entries with a step index, and produces a new object
 * for each advance instead of mutating the current one. hasNext, getNext and getCurrentValue all
 * read the list and the index. The list itself is shared by every object derived through getNext.
 * The whole state, including a null list, can be written to a Parcel and rebuilt.
 */
package com.evvovel.appandroid.fragment.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class OnboardingValues implements Parcelable {

    private List<OnboardingValue> onboardingValues;

    /**
     * Zero-based index into onboardingValues of the step being shown.
     */
    private int current;

    public OnboardingValues(List<OnboardingValue> onboardingValues) {
        this(onboardingValues, 0);
    }

    private OnboardingValues(List<OnboardingValue> onboardingValues, int current) {
        this.onboardingValues = onboardingValues;
        this.current = current;
    }

    public boolean hasNext() {
        // True while a later index exists. For example, with 3 entries, current 1 gives 3 > 2,
        // which is true, and current 2 gives 3 > 3, which is false.
        return onboardingValues.size() > (current+1);
    }

    /**
     * Returns a copy advanced by one step that shares the same list. At the last step it returns
     * this object unchanged, so repeated calls stop there.
     */
    public OnboardingValues getNext() {
        if(hasNext()) {
            return new OnboardingValues(onboardingValues, current+1);
        }
        return this;
    }

    public int getCurrentStep() {
        return current;
    }

    public OnboardingValue getCurrentValue() {
        // An index past the end yields a placeholder with an empty number and zero ints instead of
        // throwing.
        if(onboardingValues.size()>current) {
            return onboardingValues.get(current);
        } else {
            return new OnboardingValue("", 0, 0, 0);
        }
    }

    // region Parceler ////////////////////////////////////////////////////////////////////////////////////////////////////////

    protected OnboardingValues(Parcel in) {
        // A presence byte comes before the list so that a null list round-trips as null. It must
        // match the byte written in writeToParcel.
        if (in.readByte() == 0x01) {
            onboardingValues = new ArrayList<>();
            in.readList(onboardingValues, OnboardingValue.class.getClassLoader());
        } else {
            onboardingValues = null;
        }
        current = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (onboardingValues == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(onboardingValues);
        }
        // Written last, after the optional list, so the reader consumes it in the same position.
        dest.writeInt(current);
    }

    @SuppressWarnings("unused")
    public static final Creator<OnboardingValues> CREATOR = new Creator<OnboardingValues>() {
        @Override
        public OnboardingValues createFromParcel(Parcel in) {
            return new OnboardingValues(in);
        }

        @Override
        public OnboardingValues[] newArray(int size) {
            return new OnboardingValues[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    // endregion //////////////////////////////////////////////////////////////////////////////////////////////////////////////
}
