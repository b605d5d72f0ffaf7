/*
 * Gson-mapped, parcelable triple of branch, year code and sequence number. All fields are boxed,
 * so a value absent in JSON stays null and survives parcelling as null.
 */
package com.lornetor.android.stocktaking2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BranchYear implements Parcelable {
    @SerializedName("branch")
    public Long branch;
    @SerializedName("yearCode")
    public Integer yearCode;
    /**
     * The JSON key "id" lands in the field seq.
     */
    @SerializedName("id")
    public Long seq;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null field as null. The Parcel constructor must read the fields back
        // in this same order: branch, yearCode, seq.
        dest.writeValue(branch);
        dest.writeValue(yearCode);
        dest.writeValue(seq);
    }

    public BranchYear() {
    }

    /**
     * Reads the values back in the order writeToParcel writes them; changing one side needs the
     * same change on the other.
     */
    protected BranchYear(Parcel in) {
        branch = (Long) in.readValue(Long.class.getClassLoader());
        yearCode = (Integer) in.readValue(Integer.class.getClassLoader());
        seq = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Creator<BranchYear> CREATOR = new Creator<BranchYear>() {
        @Override
        public BranchYear createFromParcel(Parcel source) {
            return new BranchYear(source);
        }

        @Override
        public BranchYear[] newArray(int size) {
            return new BranchYear[size];
        }
    };
}
