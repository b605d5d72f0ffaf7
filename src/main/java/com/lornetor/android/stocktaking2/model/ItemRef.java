/*
 * Gson maps four JSON keys to boxed fields. The class travels between screens as a Parcelable,
 * writing and reading its fields in one fixed order.
 */
package com.lornetor.android.stocktaking2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Key of one packing-list line: the paper's branch and year, the line's id and the container.
 */
public class ItemRef implements Parcelable {
    @SerializedName("branch")
    public Long branch;
    @SerializedName("yearCode")
    public Integer yearCode;
    @SerializedName("id")
    public Long id;
    @SerializedName("containerId")
    public Long containerId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps each boxed field's type and its nulls, so a missing branch comes back
        // as null. The read order in the Parcel constructor must match this order.
        dest.writeValue(branch);
        dest.writeValue(yearCode);
        dest.writeValue(id);
        dest.writeValue(containerId);
    }

    /**
     * Leaves every field null.
     */
    public ItemRef() {
    }

    protected ItemRef(Parcel in) {
        branch = (Long) in.readValue(Long.class.getClassLoader());
        yearCode = (Integer) in.readValue(Integer.class.getClassLoader());
        id = (Long) in.readValue(Long.class.getClassLoader());
        containerId = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field to rebuild ItemRef objects from a Parcel.
     */
    public static final Creator<ItemRef> CREATOR = new Creator<ItemRef>() {
        @Override
        public ItemRef createFromParcel(Parcel source) {
            return new ItemRef(source);
        }

        @Override
        public ItemRef[] newArray(int size) {
            return new ItemRef[size];
        }
    };
}
