/*
 * Wraps a single ConstraintsType so it can travel as JSON through a custom serializer, as a
 * Parcel, and as a Java-serializable object. Equality and hash code depend only on that type.
 */
package com.norravia.common.parameter

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
class Constraints(
    @Serializable(with = ConstraintsTypeSerializer::class)
    private val type: ConstraintsType
) : Parcelable, java.io.Serializable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Constraints) {
            return false
        }
        return type == other.type
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }

    override fun toString(): String {
        return "Constraints(type=$type)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the enum name is written. createFromParcel rebuilds the type with valueOf, which
        // throws on an unknown name.
        dest.writeString(type.name)
    }

    companion object {
        private const val serialVersionUID: Long = -5394765535567629849

        @JvmField
        val CREATOR: Parcelable.Creator<Constraints> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<Constraints> {
        override fun createFromParcel(parcel: Parcel) = Constraints(ConstraintsType.valueOf(parcel.readString()!!))

        override fun newArray(size: Int): Array<Constraints?> {
            return arrayOfNulls<Constraints>(size)
        }
    }
}
