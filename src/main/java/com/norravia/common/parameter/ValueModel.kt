/*
 * Holds a label and an optional value, and can travel through kotlinx serialization, Android
 * parcels and Java serialization. Equality and hash use both properties, and toString falls back
 * to the value when the label is empty.
 */
package com.norravia.common.parameter

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class ValueModel(val label: String = "", val value: String? = null) : Parcelable, java.io.Serializable {

    /*
      Label is the value displayed for user
     */
    override fun toString(): String {
        return if (label.isEmpty()) {
            value ?: ""
        } else label
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValueModel) return false
        if (label != other.label) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        // Combines with the usual factor of 31; a null value contributes 0.
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    /**
     * The label is written before the value, and createFromParcel reads them in the same order, so
     * the two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeString(value)
    }

    class ParcelCreator : Parcelable.Creator<ValueModel> {
        override fun createFromParcel(parcel: Parcel): ValueModel {
            // A null label string from the parcel falls back to the empty label; value may come
            // back null.
            return ValueModel(
                parcel.readString() ?: "",
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ValueModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ValueModel> = ParcelCreator()
        /**
         * Java deserialization rejects a stream whose class id differs from this fixed value.
         */
        private const val serialVersionUID = -1302499792520525007L
    }
}
