/*
 * Holds a single-person profile response: a status string, a message and one PersonInfo record.
 * PersonInfo is a flat set of string fields whose getters and setters only store and return
 * values. Several codes sit beside a _Name field (Cboo and Cboo_Name, Dept and Dept_Name, Station
 * and Station_Name, and the two skill slots). Nothing here keeps such a pair in step, so whoever
 * fills one must fill the other. Neither class implements Parcelable, unlike the other entities in
 * this package.
 */
package com.talvoria.nova.bean.entity;

import androidx.databinding.BaseObservable;

public class PersonInfoEntity extends BaseObservable {

    /**
     * A String here, where AppEmpDataEntity uses an int Status, so status checks compare text
     * rather than numbers.
     */
    private String Status;
    private String Msg;
    /**
     * Null until setData is called, so readers of getData must handle null before the response is
     * filled.
     */
    private PersonInfo Data;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public PersonInfo getData() {
        return Data;
    }

    public void setData(PersonInfo data) {
        Data = data;
    }

    /**
     * No constructor is declared, so only the implicit no-arg one exists. Every field starts null
     * until its setter runs.
     */
    public static class PersonInfo extends BaseObservable {
        private String CName;
        private String CNo;
        private String Cboo;
        private String Cboo_Name;
        private String Dept;
        private String Dept_Name;
        private String Station;
        private String Station_Name;
        /**
         * Two separate number slots; this class sets no ordering or format rule for them.
         */
        private String Mobile1;
        private String Mobile2;
        /**
         * Skills come in two numbered slots, each with a type and a value, and each of those has a
         * _Name field. The slot 1 and slot 2 accessors are fully independent of each other.
         */
        private String SkillType1;
        private String SkillType1_Name;
        private String SkillValue1;
        private String SkillValue1_Name;
        private String SkillType2;
        private String SkillType2_Name;
        private String SkillValue2;
        private String SkillValue2_Name;
        /**
         * Stored exactly as given; this class applies no check on its form or on whether it is
         * empty.
         */
        private String PhotoUrl;
        private String Email;
        /**
         * PhId and AssignType also appear in AppEmpDataEntity.AppEmpData, but nothing in this
         * class copies values between the two.
         */
        private String PhId;
        private String AssignType;

        public String getEmail() {
            return Email;
        }

        public void setEmail(String email) {
            Email = email;
        }

        public String getPhId() {
            return PhId;
        }

        public void setPhId(String phId) {
            PhId = phId;
        }

        public String getAssignType() {
            return AssignType;
        }

        public void setAssignType(String assignType) {
            AssignType = assignType;
        }

        public String getCNo() {
            return CNo;
        }

        public void setCNo(String CNo) {
            this.CNo = CNo;
        }

        public String getCName() {
            return CName;
        }

        public void setCName(String CName) {
            this.CName = CName;
        }

        public String getCboo() {
            return Cboo;
        }

        public void setCboo(String cboo) {
            Cboo = cboo;
        }

        public String getCboo_Name() {
            return Cboo_Name;
        }

        public void setCboo_Name(String cboo_Name) {
            Cboo_Name = cboo_Name;
        }

        public String getDept() {
            return Dept;
        }

        public void setDept(String dept) {
            Dept = dept;
        }

        public String getDept_Name() {
            return Dept_Name;
        }

        public void setDept_Name(String dept_Name) {
            Dept_Name = dept_Name;
        }

        public String getStation() {
            return Station;
        }

        public void setStation(String station) {
            Station = station;
        }

        public String getStation_Name() {
            return Station_Name;
        }

        public void setStation_Name(String station_Name) {
            Station_Name = station_Name;
        }

        public String getMobile1() {
            return Mobile1;
        }

        public void setMobile1(String mobile1) {
            Mobile1 = mobile1;
        }

        public String getMobile2() {
            return Mobile2;
        }

        public void setMobile2(String mobile2) {
            Mobile2 = mobile2;
        }

        public String getSkillType1() {
            return SkillType1;
        }

        public void setSkillType1(String skillType1) {
            SkillType1 = skillType1;
        }

        public String getSkillValue1() {
            return SkillValue1;
        }

        public void setSkillValue1(String skillValue1) {
            SkillValue1 = skillValue1;
        }

        public String getSkillType2() {
            return SkillType2;
        }

        public void setSkillType2(String skillType2) {
            SkillType2 = skillType2;
        }

        public String getSkillValue2() {
            return SkillValue2;
        }

        public void setSkillValue2(String skillValue2) {
            SkillValue2 = skillValue2;
        }

        public String getSkillType1_Name() {
            return SkillType1_Name;
        }

        public void setSkillType1_Name(String skillType1_Name) {
            SkillType1_Name = skillType1_Name;
        }

        public String getSkillType2_Name() {
            return SkillType2_Name;
        }

        public void setSkillType2_Name(String skillType2_Name) {
            SkillType2_Name = skillType2_Name;
        }

        public String getSkillValue1_Name() {
            return SkillValue1_Name;
        }

        public void setSkillValue1_Name(String skillValue1_Name) {
            SkillValue1_Name = skillValue1_Name;
        }

        public String getSkillValue2_Name() {
            return SkillValue2_Name;
        }

        public void setSkillValue2_Name(String skillValue2_Name) {
            SkillValue2_Name = skillValue2_Name;
        }

        public String getPhotoUrl() {
            return PhotoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            PhotoUrl = photoUrl;
        }
    }
}
