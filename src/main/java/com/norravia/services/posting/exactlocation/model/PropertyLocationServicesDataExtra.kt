/*
 * Carries a picked map location plus optional address, city, district and region details between
 * Android components through a hand-written Parcelable. writeToParcel and CREATOR.createFromParcel
 * must keep exactly the same field order, because a Parcel is read back by position. Each nullable
 * Int is written as a 0/1 presence flag, followed by the value only when it is present.
 */
package com.norravia.services.posting.exactlocation.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import java.io.Serializable

data class PropertyLocationServicesDataExtra(
    val latLng: LatLng,
    val streetAddress: String? = null,
    val buildingNumber: String? = null,
    val zipCode: String? = null,
    val cityId: Int? = null,
    val cityName: String? = null,
    val latLngCityDistrict: LatLng? = null,
    val districtId: Int? = null,
    val districtName: String? = null,
    val regionId: Int? = null,
    val regionName: String? = null
) : Parcelable, Serializable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeParcelable(latLng, flags)
            writeString(streetAddress)
            writeString(buildingNumber)
            writeString(zipCode)
            // A flag of 0 means null and no value follows. For cityId = 5 the parcel gets 1 then
            // 5, and the reader sees 1 and then reads 5.
            if (cityId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(cityId)
            }
            writeString(cityName)
            // The district LatLng may be null; readParcelable then returns null for it on the
            // reading side.
            writeParcelable(latLngCityDistrict, flags)
            if (districtId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(districtId)
            }
            writeString(districtName)
            if (regionId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(regionId)
            }
            writeString(regionName)
        }
    }

    companion object CREATOR : Parcelable.Creator<PropertyLocationServicesDataExtra> {
        override fun createFromParcel(parcel: Parcel): PropertyLocationServicesDataExtra {
            // Arguments are read in the same order writeToParcel wrote them. The leading LatLng is
            // asserted non-null with !! because latLng is a required constructor parameter.
            return PropertyLocationServicesDataExtra(
                parcel.readParcelable<LatLng>(PropertyLocationServicesDataExtra::class.java.classLoader)!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readParcelable(PropertyLocationServicesDataExtra::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        /**
         * The framework uses this to size arrays of this type, and every entry starts as null.
         */
        override fun newArray(size: Int): Array<PropertyLocationServicesDataExtra?> {
            return arrayOfNulls(size)
        }
    }
}
