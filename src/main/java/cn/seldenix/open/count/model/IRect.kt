/*
 * A Parcelable of four ints, written and read in the order x, y, w, h. createFromParcel depends on
 * that order, so a new field must go into both methods at the same place.
 */
package cn.seldenix.open.count.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 原图像素中的矩形：左上角 (x, y)，宽 w，高 h
 */
data class IRect(
    val x: Int = 0,
    val y: Int = 0,
    val w: Int = 0,
    val h: Int = 0,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(x)
        dest.writeInt(y)
        dest.writeInt(w)
        dest.writeInt(h)
    }

    companion object CREATOR : Parcelable.Creator<IRect> {
        override fun createFromParcel(source: Parcel): IRect =
            IRect(source.readInt(), source.readInt(), source.readInt(), source.readInt())

        override fun newArray(size: Int): Array<IRect?> = arrayOfNulls(size)
    }
}
