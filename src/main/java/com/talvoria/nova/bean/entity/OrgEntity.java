/*
 * Carries one organisation's id, code, name and type as strings and lets it travel in a Parcel.
 * The Parcel constructor reads the four strings in the order writeToParcel writes them, and
 * CREATOR is how the Parcelable machinery reaches that constructor. The no-arg constructor leaves
 * all four fields null.
 */
package com.talvoria.nova.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

public class OrgEntity extends BaseObservable implements Parcelable {

    private String orgId;
    private String orgCode;
    private String orgName;
    private String orgType;

    public OrgEntity() {
    }

    public OrgEntity(String orgId, String orgCode, String orgName, String orgType) {
        this.orgId = orgId;
        this.orgCode = orgCode;
        this.orgName = orgName;
        this.orgType = orgType;
    }

    /**
     * Read order must mirror writeToParcel: orgId, orgCode, orgName, orgType. All four are
     * strings, so swapping two lines would not fail but would silently swap those values.
     */
    protected OrgEntity(Parcel in) {
        orgId = in.readString();
        orgCode = in.readString();
        orgName = in.readString();
        orgType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orgId);
        dest.writeString(orgCode);
        dest.writeString(orgName);
        dest.writeString(orgType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable to rebuild instances through the protected constructor. newArray
     * returns an array of nulls of the given length.
     */
    public static final Creator<OrgEntity> CREATOR = new Creator<OrgEntity>() {
        @Override
        public OrgEntity createFromParcel(Parcel in) {
            return new OrgEntity(in);
        }

        @Override
        public OrgEntity[] newArray(int size) {
            return new OrgEntity[size];
        }
    };

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getOrgType() {
        return orgType;
    }

    public void setOrgType(String orgType) {
        this.orgType = orgType;
    }
}
