/*
 * Parcelable photo dimensions with a scale factor, ordered by width alone while equality and
 * hashing use width, height and factor.
 */
package com.syletia.olx.posting.models

import android.os.Parcel
import android.os.Parcelable

class PhotoSize(val width: Int, val height: Int, val factor: Float) : Comparable<PhotoSize>, Parcelable {
    /**
     * Width difference gives ascending width order; two sizes with equal width but different
     * height compare as 0 even though equals returns false.
     */
    override fun compareTo(other: PhotoSize): Int {
        return width - other.width
    }

    override fun equals(other: Any?): Boolean {
        return if (other is PhotoSize) {
            other.width == width && other.height == height && other.factor == factor
        } else super.equals(other)
    }

    override fun hashCode(): Int {
        var result = width
        result = 31 * result + height
        result = 31 * result + factor.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order of width, height, factor must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeFloat(factor)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhotoSize> = object : Parcelable.Creator<PhotoSize> {
            override fun createFromParcel(source: Parcel): PhotoSize {
                // Kotlin evaluates arguments left to right, so the reads follow the written order.
                return PhotoSize(source.readInt(), source.readInt(), source.readFloat())
            }

            override fun newArray(size: Int): Array<PhotoSize?> {
                return arrayOfNulls(size)
            }
        }
    }
}
