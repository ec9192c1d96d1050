/*
 * Wraps a mutable map of string keys to arbitrary values and parcels it as a single Serializable
 * object, so every stored value must itself be serializable or writeSerializable throws.
 */
package com.norravia.listing

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
class AdvertConfig() : Parcelable {
    var map: HashMap<String, Any?>? = null

    constructor(source: Parcel) : this() {
        // A serialized null rather than a map is read back as a null map.
        map = source.readSerializable() as HashMap<String, Any?>?
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(map)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AdvertConfig> = object : Parcelable.Creator<AdvertConfig> {
            override fun createFromParcel(source: Parcel): AdvertConfig {
                return AdvertConfig(source)
            }

            override fun newArray(size: Int): Array<AdvertConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
