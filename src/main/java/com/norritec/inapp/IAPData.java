/*
 * Carries one product's store id, purchase flag and displayed price, and is Parcelable so it can
 * travel inside intent extras.
 */
package com.norritec.inapp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * In-app product of one feature: its sku, whether it is purchased, and its price as the store
 * formats it.
 */
public class IAPData implements Parcelable {
    public String sku;
    public boolean purchased;
    /**
     * Starts empty, meaning no price is known yet; while it stays empty the launcher shows the
     * label alone.
     */
    public String price = "";

    public IAPData(String sku) {
        this.sku = sku;
    }

    public IAPData(Parcel in) {
        sku = in.readString();
        // Fields are read back in exactly the order writeToParcel writes them: sku, purchased as
        // an int, then price. purchased is true only for the value 1.
        purchased = in.readInt() == 1;
        price = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sku);
        dest.writeInt(purchased ? 1 : 0);
        dest.writeString(price);
    }

    public static final Creator<IAPData> CREATOR = new Creator<IAPData>() {
        public IAPData createFromParcel(Parcel in) {
            return new IAPData(in);
        }

        public IAPData[] newArray(int size) {
            return new IAPData[size];
        }
    };
}
