/*
 * Carries one plan's interval, code and price, and can be packed into an Android Parcel to pass it
 * between components.
 */
package com.evrovan.erudirereader.model.subscription.remote;

import android.os.Parcel;
import android.os.Parcelable;

public class SubscriptionPlanModel implements Parcelable {
    public String interval;
    public String code;
    public double price;

    public SubscriptionPlanModel() {
    }

    public String getInterval() {
        return interval;
    }

    public String getCode() {
        return code;
    }

    public double getPrice() {
        return price;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order of interval, code and price must match the read order in the Parcel
        // constructor. Changing either side alone misreads the fields.
        dest.writeString(interval);
        dest.writeString(code);
        dest.writeDouble(price);
    }

    public SubscriptionPlanModel(Parcel in) {
        interval = in.readString();
        code = in.readString();
        price = in.readDouble();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel and to make typed
     * arrays.
     */
    public static final Parcelable.Creator<SubscriptionPlanModel> CREATOR = new
        Parcelable.Creator<SubscriptionPlanModel>() {

            @Override
            public SubscriptionPlanModel createFromParcel(Parcel source) {
                return new SubscriptionPlanModel(source);
            }

            @Override
            public SubscriptionPlanModel[] newArray(int size) {
                return new SubscriptionPlanModel[size];
            }
        };
}
