/*
 * Carries a contact entry, either a person or an organization node, as a Parcelable value, and
 * converts it to and from the shared `Contact` type and from `StaffInfoData`. `writeToParcel` and
 * `Creator` must agree on field order. The enum travels as its constant name.
 */
package com.talvoria.nova.bean

import android.os.Parcel
import android.os.Parcelable
import com.talvoria.app.shared.api.response.Contact
import com.talvoria.app.shared.api.response.ContactNodeType
import com.talvoria.app.shared.api.response.StaffInfoData

data class ShortContactVo(var no: String, var name: String, var type: ContactNodeType, var phId: String = "") : Parcelable {


    /**
     * For an ORG node the id is `phId`, for any other node type it is `no`; e.g. an ORG with no
     * "A1" and phId "77" yields "77".
     */
    val userId: String
        get() = when (type) {
            ContactNodeType.ORG -> phId
            else -> no
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order no, name, type name, phId must match the read order in `createFromParcel`.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(no)
        out.writeString(name)
        out.writeString(type.name)
        out.writeString(phId)
    }


    /**
     * userId is set to the marker value so contacts built here can be told apart (a select-all
     * toggle keeps them selected).
     */
    fun toContactVo() = Contact(
        assignType = "",
        boo = "",
        name = name,
        userNo = no,
        dept = "",
        parentOrgId = "",
        phId = phId,
        position = "",
        py = "",
        seq = "",
        userId = IS_FROM_SHORT_CONTACT_USERID,
        nodeType = ContactNodeType.toInt(type),
    )

    class Creator : Parcelable.Creator<ShortContactVo> {
        // Restores the enum with `valueOf`, which throws IllegalArgumentException if the parceled
        // name matches no constant.
        override fun createFromParcel(parcel: Parcel) = ShortContactVo(parcel.readString(), parcel.readString(), ContactNodeType.valueOf(parcel.readString()), parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<ShortContactVo>(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShortContactVo> = Creator()

        /**
         * Placed into `Contact.userId` by `toContactVo` to mark contacts built from this class.
         */
        const val IS_FROM_SHORT_CONTACT_USERID = "-9999"
        fun fromContactVo(contactVo: Contact) =
            ShortContactVo(
                contactVo.no,
                contactVo.name,
                contactVo.enumNodeType,
                contactVo.phId
            )

        /**
         * Always a PERSON with `phId` left empty, so `userId` resolves to `cNo`.
         */
        fun fromStaffInfoData(staffInfoData: StaffInfoData) =
            ShortContactVo(staffInfoData.cNo, staffInfoData.cName, ContactNodeType.PERSON)
    }
}
