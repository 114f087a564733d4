/*
 * Models a paged list response of organisation entries and the node type behind each entry. The
 * outer class holds the entry list with a message, status, page count and total item count, all
 * plain stored values. Each AppEmpData entry can hold child entries in AllData, so one list can
 * carry a tree. getItemType turns an entry's nodeType into one of the three ORG_ constants so a
 * multi-type list adapter can choose a row layout. Entries are Parcelable: writeToParcel and the
 * Parcel constructor walk the same fields in the same order, recursing into AllData through
 * CREATOR.
 */
package com.talvoria.nova.bean.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.Observable;

public class AppEmpDataEntity extends Observable {

    /**
     * Row types returned by AppEmpData.getItemType. They are not the raw nodeType values: nodeType
     * 2 maps to ORG_DEPT (0) and nodeType 3 maps to ORG_NUM (2).
     */
    public static final int ORG_DEPT = 0;
    public static final int ORG_PERSON =1;
    public static final int ORG_NUM = 2;


    /**
     * The list is stored and returned as the same reference with no copy, so a caller that edits
     * the list from getData changes this object. It is null until setData is called.
     */
    private ArrayList<AppEmpData> Data;
    private String Message;
    private int PageCount;
    /**
     * Status and TotalItems are plain ints that stay 0 until set. Nothing here checks TotalItems
     * against the size of Data or against PageCount.
     */
    private int Status;
    private int TotalItems;

    public ArrayList<AppEmpData> getData() {
        return Data;
    }

    public void setData(ArrayList<AppEmpData> data) {
        Data = data;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int pageCount) {
        PageCount = pageCount;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getTotalItems() {
        return TotalItems;
    }

    public void setTotalItems(int totalItems) {
        TotalItems = totalItems;
    }


    /**
     * One node of the list. It implements MultiItemEntity so a multi-type adapter can ask for its
     * row type. It implements Parcelable so it can travel in a Bundle or Intent together with its
     * whole subtree.
     */
    public static class AppEmpData extends Observable implements MultiItemEntity, Parcelable {

        /**
         * Child nodes of this entry, each another AppEmpData. The list may be null; a null list
         * survives a parcel round trip as null, because writeTypedList records a marker that
         * createTypedArrayList turns back into null.
         */
        private ArrayList<AppEmpData> AllData;
        private String AssignType;
        private String CBoo;
        private String CBoo_EXName;
        private String CName;
        private String CNo;
        private String Dept;
        private String DeptOrCboo;
        private String Dept_EXName;
        private String EmpCount;
        private String ParentOrgId;
        private String PhId;
        private String Position;
        private String Position_EXName;
        private String Projectmanager;
        private String Py;
        private String RecordCboo;
        private String RecordDept;
        private String RecordPosition;
        private String Relatindex;
        private String Seq;
        private String Url;
        private String UserId;
        /**
         * Raw node kind, which defaults to 0; getItemType treats 0 as a person row. Unlike the
         * other fields it is an int, so it is parcelled with writeInt and readInt.
         */
        private int nodeType;
        private String AssignId;

        /**
         * Leaves every reference field null and nodeType 0. The Parcel constructor below is the
         * other way to build an entry.
         */
        public AppEmpData(){

        }
        public ArrayList<AppEmpData> getAllData() {
            return AllData;
        }

        public void setAllData(ArrayList<AppEmpData> allData) {
            AllData = allData;
        }

        public String getAssignType() {
            return AssignType;
        }

        public void setAssignType(String assignType) {
            AssignType = assignType;
        }

        public String getCBoo() {
            return CBoo;
        }

        public void setCBoo(String CBoo) {
            this.CBoo = CBoo;
        }

        public String getCBoo_EXName() {
            return CBoo_EXName;
        }

        public void setCBoo_EXName(String CBoo_EXName) {
            this.CBoo_EXName = CBoo_EXName;
        }

        public String getCName() {
            return CName;
        }

        public void setCName(String CName) {
            this.CName = CName;
        }

        public String getCNo() {
            return CNo;
        }

        public void setCNo(String CNo) {
            this.CNo = CNo;
        }

        public String getDept() {
            return Dept;
        }

        public void setDept(String dept) {
            Dept = dept;
        }

        public String getDeptOrCboo() {
            return DeptOrCboo;
        }

        public void setDeptOrCboo(String deptOrCboo) {
            DeptOrCboo = deptOrCboo;
        }

        public String getDept_EXName() {
            return Dept_EXName;
        }

        public void setDept_EXName(String dept_EXName) {
            Dept_EXName = dept_EXName;
        }

        public String getEmpCount() {
            return EmpCount;
        }

        public void setEmpCount(String empCount) {
            EmpCount = empCount;
        }

        public String getParentOrgId() {
            return ParentOrgId;
        }

        public void setParentOrgId(String parentOrgId) {
            ParentOrgId = parentOrgId;
        }

        public String getPhId() {
            return PhId;
        }

        public void setPhId(String phId) {
            PhId = phId;
        }

        public String getPosition() {
            return Position;
        }

        public void setPosition(String position) {
            Position = position;
        }

        public String getPosition_EXName() {
            return Position_EXName;
        }

        public void setPosition_EXName(String position_EXName) {
            Position_EXName = position_EXName;
        }

        public String getProjectmanager() {
            return Projectmanager;
        }

        public void setProjectmanager(String projectmanager) {
            Projectmanager = projectmanager;
        }

        public String getPy() {
            return Py;
        }

        public void setPy(String py) {
            Py = py;
        }

        public String getRecordCboo() {
            return RecordCboo;
        }

        public void setRecordCboo(String recordCboo) {
            RecordCboo = recordCboo;
        }

        public String getRecordDept() {
            return RecordDept;
        }

        public void setRecordDept(String recordDept) {
            RecordDept = recordDept;
        }

        public String getRecordPosition() {
            return RecordPosition;
        }

        public void setRecordPosition(String recordPosition) {
            RecordPosition = recordPosition;
        }

        public String getRelatindex() {
            return Relatindex;
        }

        public void setRelatindex(String relatindex) {
            Relatindex = relatindex;
        }

        public String getSeq() {
            return Seq;
        }

        public void setSeq(String seq) {
            Seq = seq;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String url) {
            Url = url;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        public int getNodeType() {
            return nodeType;
        }

        public void setNodeType(int nodeType) {
            this.nodeType = nodeType;
        }

        /**
         * Worked through the branches: nodeType 3 gives ORG_NUM (2) and nodeType 2 gives ORG_DEPT
         * (0). Values 0, 1, 4 or any other fall through to ORG_PERSON (1).
         */
        @Override
        public int getItemType() {
            if (getNodeType() == 3 ){
                return ORG_NUM;
            } else if (getNodeType() == 2 ){
                return ORG_DEPT;
            } else {
                return ORG_PERSON;
            }
        }

        public String getAssignId() {
            return AssignId;
        }

        public void setAssignId(String assignId) {
            AssignId = assignId;
        }

        /**
         * Returns 0 because none of the written values is a file descriptor: only strings, one int
         * and a list of the same type.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order here is the read contract. The Parcel constructor reads the same 25
         * values in the same order, so adding, removing or moving a field means changing both
         * places in step. Otherwise every later value lands in the wrong field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes each child through its own writeToParcel, and each child writes its own
            // AllData first. The whole subtree under this node is therefore flattened depth-first
            // into the same parcel, ahead of this node's strings.
            dest.writeTypedList(AllData);
            dest.writeString(AssignType);
            dest.writeString(CBoo);
            dest.writeString(CBoo_EXName);
            dest.writeString(CName);
            dest.writeString(CNo);
            dest.writeString(Dept);
            dest.writeString(DeptOrCboo);
            dest.writeString(Dept_EXName);
            dest.writeString(EmpCount);
            dest.writeString(ParentOrgId);
            dest.writeString(PhId);
            dest.writeString(Position);
            dest.writeString(Position_EXName);
            dest.writeString(Projectmanager);
            dest.writeString(Py);
            dest.writeString(RecordCboo);
            dest.writeString(RecordDept);
            dest.writeString(RecordPosition);
            dest.writeString(Relatindex);
            dest.writeString(Seq);
            dest.writeString(Url);
            dest.writeString(UserId);
            // nodeType sits between UserId and AssignId in the stream, so it must be read with
            // readInt at exactly that position.
            dest.writeInt(nodeType);
            dest.writeString(AssignId);
        }

        /**
         * Rebuilds an entry from a parcel produced by writeToParcel. It is reached through
         * CREATOR, both for a top-level entry and for every child inside AllData.
         */
        public AppEmpData(Parcel in){
            // read back in the same order as writeToParcel
            AllData = in.createTypedArrayList(CREATOR);
            AssignType = in.readString();
            CBoo = in.readString();
            CBoo_EXName = in.readString();
            CName = in.readString();
            CNo = in.readString();
            Dept = in.readString();
            DeptOrCboo = in.readString();
            Dept_EXName = in.readString();
            EmpCount = in.readString();
            ParentOrgId = in.readString();
            PhId = in.readString();
            Position = in.readString();
            Position_EXName = in.readString();
            Projectmanager = in.readString();
            Py = in.readString();
            RecordCboo = in.readString();
            RecordDept = in.readString();
            RecordPosition = in.readString();
            Relatindex = in.readString();
            Seq = in.readString();
            Url = in.readString();
            UserId = in.readString();
            nodeType = in.readInt();
            AssignId = in.readString();
        }
        /**
         * Used by createTypedArrayList in the constructor to rebuild each child entry. Static
         * field initialisers run when the class is initialised, before any constructor body, so
         * this is already set when AllData is read.
         */
        public static final Parcelable.Creator<AppEmpData> CREATOR = new Creator<AppEmpData>() {
            @Override
            public AppEmpData createFromParcel(Parcel source) {
                // Delegates to the Parcel constructor, which reads the fields in writeToParcel
                // order.
                return new AppEmpData(source);
            }

            @Override
            public AppEmpData[] newArray(int size) {
                // Returns an array of the requested size with every slot null.
                return new AppEmpData[size];
            }
        };

    }
}
