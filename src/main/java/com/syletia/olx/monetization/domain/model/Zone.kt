/*
 * `Zone` is a tree node with a label, an optional id and type, and optional child zones, and it is
 * parcelled by hand. `writeToParcel` writes the fields in a fixed order, using 0/1 presence flags
 * for type and children, and recurses into child zones. `ZoneCreator` reads them back in the same
 * order, so both methods must change together.
 */
package com.syletia.olx.monetization.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Zone(
    val label: String,
    val id: String?,
    val type: ZoneType?,
    val zones: List<Zone>? = emptyList(),
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeString(id)
        // The type is written as its enum name and read back with `valueOf`, so renaming a
        // constant breaks reading older parcels.
        if (type == null) dest.writeInt(0) else{
            dest.writeInt(1)
            dest.writeString(type.name)
        }
        if (zones == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(zones.size)
            for (zone in zones) zone.writeToParcel(dest, flags)
        }
    }

    class ZoneCreator : Parcelable.Creator<Zone> {
        override fun createFromParcel(parcel: Parcel): Zone {
            // The label must be non-null when read; the id may be null.
            val label = parcel.readString()!!
            val id = parcel.readString()
            val type = if (parcel.readInt() != 0)  ZoneType.valueOf(parcel.readString()!!) else null

            // A null child list comes back as null and an empty one as an empty list; two children
            // are written as flag 1, size 2, then each child.
            val list = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                ArrayList<Zone>(size).apply {
                    for (k in 0 until size) {
                        add(CREATOR.createFromParcel(parcel))
                    }
                }
            } else null

            return Zone(label, id, type, list)
        }

        override fun newArray(size: Int): Array<Zone?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Zone> = ZoneCreator()
    }
}
