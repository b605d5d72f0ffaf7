/*
 * Gson-mapped item record that is also parcelable, so ItemFragment can receive it through its
 * arguments. writeToParcel and the Parcel constructor walk the fields in the same order, which
 * must be kept in step when a field is added. toString builds a JSON-like string by concatenation,
 * so a null name is written inside quotes as "null".
 */
package com.lornetor.android.stocktaking2.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class Item implements Parcelable {
    @SerializedName("nameEn")
    public String nameEn;
    @SerializedName("nameAr")
    public String nameAr;
    @SerializedName("code")
    public String code;

    @SerializedName("unitCode")
    private Long unitCode;
    @SerializedName("unitNameEn")
    public String unitNameEn;
    @SerializedName("unitNameAr")
    public String unitNameAr;

    /**
     * The three flags are boxed Characters and go through writeSerializable and readSerializable
     * rather than writeString.
     */
    @SerializedName("isSerial")
    private Character isSerial;
    @SerializedName("isExpDate")
    private Character isExpDate;
    @SerializedName("isBatchNo")
    private Character isBatchNo;

    @SerializedName("groupCode")
    private Long groupCode;
    @SerializedName("groupNameEn")
    private String groupNameEn;
    @SerializedName("groupNameAr")
    private String groupNameAr;

    public Item() {

    }

    @Override
    public String toString() {
        return "{" +
                "\"code\":\"" + code + '\"' +
                ",\"nameAr\":\"" + nameAr + '\"' +
                ",\"nameEn\":\"" + nameEn + '\"' +
                ",\"unitCode\":" + unitCode +
                ",\"unitNameAr\":\"" + unitNameAr + '\"' +
                ",\"unitNameEn\":\"" + unitNameEn + '\"' +
                ",\"isSerial\":" + isSerial +
                ",\"isExpDate\":" + isExpDate +
                ",\"isBatchNo\":" + isBatchNo +
                ",\"groupCode\":" + groupCode +
                ",\"groupNameAr\":\"" + groupNameAr + '\"' +
                ",\"groupNameEn\":\"" + groupNameEn + '\"' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order written: code, nameAr, nameEn, unitCode, unitNameAr, unitNameEn, the three flags,
     * groupCode, groupNameAr, groupNameEn.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.nameAr);
        dest.writeString(this.nameEn);
        // writeValue and readValue keep a null Long as null, which a primitive write would not
        // allow.
        dest.writeValue(this.unitCode);
        dest.writeString(this.unitNameAr);
        dest.writeString(this.unitNameEn);
        dest.writeSerializable(this.isSerial);
        dest.writeSerializable(this.isExpDate);
        dest.writeSerializable(this.isBatchNo);
        dest.writeValue(this.groupCode);
        dest.writeString(this.groupNameAr);
        dest.writeString(this.groupNameEn);
    }

    /**
     * Must read in exactly the order writeToParcel writes, with casts matching each written type.
     */
    protected Item(Parcel in) {
        this.code = in.readString();
        this.nameAr = in.readString();
        this.nameEn = in.readString();
        this.unitCode = (Long) in.readValue(Long.class.getClassLoader());
        this.unitNameAr = in.readString();
        this.unitNameEn = in.readString();
        this.isSerial = (Character) in.readSerializable();
        this.isExpDate = (Character) in.readSerializable();
        this.isBatchNo = (Character) in.readSerializable();
        this.groupCode = (Long) in.readValue(Long.class.getClassLoader());
        this.groupNameAr = in.readString();
        this.groupNameEn = in.readString();
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel source) {
            return new Item(source);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
