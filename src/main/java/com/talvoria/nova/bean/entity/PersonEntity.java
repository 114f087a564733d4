/*
 * Carries one person's id, name, mobile number and head-image value as strings and lets it travel
 * in a Parcel. writeToParcel and the Parcel constructor handle the four strings in the same order,
 * and CREATOR links the Parcelable machinery to that constructor. The no-arg constructor leaves
 * all fields null.
 */
package com.talvoria.nova.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

public class PersonEntity extends BaseObservable implements Parcelable {

    private String perId;
    private String perName;
    private String perMobile;
    private String perHeadImg;

    public PersonEntity() {
    }

    public PersonEntity(String perId, String perName, String perMobile, String perHeadImg) {
        this.perId = perId;
        this.perName = perName;
        this.perMobile = perMobile;
        this.perHeadImg = perHeadImg;
    }

    /**
     * Reads perId, perName, perMobile and perHeadImg in writeToParcel order. All four are strings,
     * so a mismatch would not fail but would put values in the wrong fields.
     */
    protected PersonEntity(Parcel in) {
        perId = in.readString();
        perName = in.readString();
        perMobile = in.readString();
        perHeadImg = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(perId);
        dest.writeString(perName);
        dest.writeString(perMobile);
        dest.writeString(perHeadImg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds a PersonEntity from a parcel through the protected constructor. newArray yields an
     * array whose slots are all null.
     */
    public static final Creator<PersonEntity> CREATOR = new Creator<PersonEntity>() {
        @Override
        public PersonEntity createFromParcel(Parcel in) {
            return new PersonEntity(in);
        }

        @Override
        public PersonEntity[] newArray(int size) {
            return new PersonEntity[size];
        }
    };

    public String getPerId() {
        return perId;
    }

    public void setPerId(String perId) {
        this.perId = perId;
    }

    public String getPerName() {
        return perName;
    }

    public void setPerName(String perName) {
        this.perName = perName;
    }

    public String getPerMobile() {
        return perMobile;
    }

    public void setPerMobile(String perMobile) {
        this.perMobile = perMobile;
    }

    public String getPerHeadImg() {
        return perHeadImg;
    }

    public void setPerHeadImg(String perHeadImg) {
        this.perHeadImg = perHeadImg;
    }
}
