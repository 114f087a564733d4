/*
 * Holds login form values and passes them through a Parcel. Only enterprise, userno and password
 * are written and read back, in that order. accountName is not, so after a round trip it keeps its
 * initial empty value.
 */
package com.talvoria.nova.bean.entity

import android.os.Parcel
import android.os.Parcelable

class LoginEntity() : Parcelable {

    var enterprise: String? = ""
    var accountName: String? = ""
    var userno: String? = ""
    var password: String? = ""

    /**
     * Reads the strings in the same order writeToParcel writes them, or the values would land in
     * the wrong fields.
     */
    constructor(parcel: Parcel) : this() {
        enterprise = parcel.readString()
        userno = parcel.readString()
        password = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(enterprise)
        parcel.writeString(userno)
        parcel.writeString(password)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginEntity> {
        override fun createFromParcel(parcel: Parcel): LoginEntity {
            return LoginEntity(parcel)
        }

        override fun newArray(size: Int): Array<LoginEntity?> {
            return arrayOfNulls(size)
        }
    }


}
