/*
 * Holds one page of review results together with its total and per-page counts, kept as the raw
 * strings passed in, and lets pages be accumulated and sent through a Parcel. mergeWith appends
 * another page's results to this object's own list and returns a new wrapper that shares that list
 * and carries the other page's counts. The Parcel form writes a presence byte before the list so a
 * null list survives the round trip, then the two count strings in fixed order.
 */
package com.evvovel.appandroid.net.RESTClient.model.result.wrapper;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvovel.appandroid.net.RESTClient.model.result.NewReviewsResult;

import java.util.ArrayList;
import java.util.List;

public class NewReviewsWithInfo implements Parcelable {

   private List<NewReviewsResult> mNewReviewsResults;
   private String mXTotal;
   private String mXPerPage;

    public NewReviewsWithInfo(List<NewReviewsResult> newReviewsResults, String xTotal, String xPerPage) {
        mNewReviewsResults = newReviewsResults;
        mXTotal = xTotal;
        mXPerPage = xPerPage;
    }

    public String getXTotal() {
        return mXTotal;
    }

    public String getXPerPage() {
        return mXPerPage;
    }

    public NewReviewsWithInfo mergeWith(NewReviewsWithInfo newReviewsWithInfo){
        // Changes this list in place, so the returned wrapper and this one share the merged
        // results; this list must be non-null and modifiable for addAll to run.
        mNewReviewsResults.addAll(newReviewsWithInfo.getNewReviewsResults());
        return new NewReviewsWithInfo(mNewReviewsResults,newReviewsWithInfo.getXTotal(),newReviewsWithInfo.getXPerPage());
    }

    public List<NewReviewsResult> getNewReviewsResults() {
        return mNewReviewsResults;
    }

    protected NewReviewsWithInfo(Parcel in) {
        // Reads in exactly the order writeToParcel writes: flag byte, list only if the flag is
        // 0x01, then total, then per-page.
        if (in.readByte() == 0x01) {
            mNewReviewsResults = new ArrayList<NewReviewsResult>();
            in.readList(mNewReviewsResults, NewReviewsResult.class.getClassLoader());
        } else {
            mNewReviewsResults = null;
        }
        mXTotal = in.readString();
        mXPerPage = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (mNewReviewsResults == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(mNewReviewsResults);
        }
        dest.writeString(mXTotal);
        dest.writeString(mXPerPage);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<NewReviewsWithInfo> CREATOR = new Parcelable.Creator<NewReviewsWithInfo>() {
        @Override
        public NewReviewsWithInfo createFromParcel(Parcel in) {
            return new NewReviewsWithInfo(in);
        }

        @Override
        public NewReviewsWithInfo[] newArray(int size) {
            return new NewReviewsWithInfo[size];
        }
    };
}
