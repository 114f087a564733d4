/*
 * Holds one card of a multi-type list and carries it between Android components as a Parcelable.
 * getItemType turns the show flag into view type 0 when shown and 1 when hidden, and getImgId
 * looks up a drawable in iconMapper by code, falling back to ic_common. writeToParcel leaves out
 * moduleList, so a card rebuilt from a Parcel has an empty module list.
 */
package com.talvoria.nova.bean.entity

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.talvoria.nova.R
import com.talvoria.nova.miniapp.iconMapper

data class CardEntity(
    val userId: String = "",
    val code: String = "",
    val icon: String = "",
    val name: String = "",
    val sort: Int = 0,
    val type: String = "",
    val show: Boolean = true,
    var moduleList: MutableList<ModuleEntity> = mutableListOf()
) : MultiItemEntity, Parcelable {

    override fun getItemType(): Int {
        return if (show) 0 else 1
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, and turns a null string into an
     * empty one.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(code)
        parcel.writeString(icon)
        parcel.writeString(name)
        parcel.writeInt(sort)
        parcel.writeString(type)
        parcel.writeByte(if (show) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun getImgId(): Int {
        return iconMapper[code] ?: R.drawable.ic_common
    }

    companion object CREATOR : Parcelable.Creator<CardEntity> {
        override fun createFromParcel(parcel: Parcel): CardEntity {
            return CardEntity(parcel)
        }

        override fun newArray(size: Int): Array<CardEntity?> {
            return arrayOfNulls(size)
        }
    }


}
