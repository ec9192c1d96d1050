/*
 * A saved search that carries its result counts, alarm and validity flags, and optional search
 * parameters and labels, and answers `ParameterDescriptor` queries by reading labels and values of
 * named parameters. `writeToParcel` and `CREATOR.createFromParcel` must keep the same order: the
 * id, two booleans as ints, three ints, then a presence flag with a count and the parameters, then
 * a presence flag with the labels. `searchExtras` sits outside the constructor, so it is left out
 * of data-class equality and copies, and it is not parcelled; a rebuilt object starts with an
 * empty map.
 */
package com.norravia.listing.favorites.search

import android.os.Parcel
import android.os.Parcelable
import com.norravia.common.parameter.ParameterDescriptor
import com.norravia.listing.SearchParam

data class ElviRio(
    val id: String = "",
    val isAlarm: Boolean = false,
    val isInvalid: Boolean = false,
    val foundAll: Int = 0,
    var foundNew: Int = 0,
    val lastSeenId: Int = 0,
    val searchParameters: List<SearchParam<*>>? = null,
    val searchLabels: SearchLabels? = null
) : Parcelable, ParameterDescriptor {

    /**
     * `getOptions` hands out this same map, so changes a caller makes show up in this object.
     */
    private val searchExtras = hashMapOf<String, String>()

    /**
     * Takes the first parameter whose name equals `key` and reads the entry under that same key
     * from its value; gives null when there are no parameters, no match or no entry.
     */
    private fun findParamValue(key: String): String? {
        return searchParameters?.find { it.name == key }?.value?.get(key)?.toString()
    }

    /**
     * Display label of the first parameter named `key`, or null when there is none.
     */
    private fun findParamLabel(key: String): String? {
        return searchParameters?.find { it.name == key }?.valueLabel
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(if (isAlarm) 1 else 0)
        parcel.writeInt(if (isInvalid) 1 else 0)
        parcel.writeInt(foundAll)
        parcel.writeInt(foundNew)
        parcel.writeInt(lastSeenId)
        // The 0/1 flag lets the reader tell a null list from an empty one.
        if (searchParameters == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size comes before the items so the reader knows how many parcelables to read
            // back.
            parcel.writeInt(searchParameters.size)
            searchParameters.forEach { parcel.writeParcelable(it, flags) }
        }
        if (searchLabels == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            searchLabels.writeToParcel(parcel, flags)
        }
    }

    /**
     * Gives the category's display label, not its id.
     */
    override fun getKey(): String? {
        return findParamLabel("category_id")
    }

    override fun getLabel(): String {
        // With a known city, the label is the city plus the district when present, joined as
        // "city, district"; otherwise the region; each by its name where the server gives one, else its id.
        LocationKeyFormatter.format(findParamLabel("city_id") ?: findParamValue("city_id"))?.let { city ->
            return listOfNotNull(city, LocationKeyFormatter.format(findParamLabel("district_id") ?: findParamValue("district_id"))).joinToString()
        }

        // Reached only when no city is found; with neither a region label nor a region value this
        // gives an empty string.
        return findParamLabel("region_id") ?: findParamValue("region_id").orEmpty()
    }

    override fun getHint(): String? {
        return findParamLabel("city_id")
    }

    override fun getOptions(): HashMap<String, String> {
        return searchExtras
    }

    override fun getUnit(): String? {
        return findParamLabel("region_id")
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ElviRio> {

        /**
         * Reads fields in exactly the order `writeToParcel` wrote them; `!!` makes a missing id
         * throw.
         */
        override fun createFromParcel(parcel: Parcel): ElviRio = ElviRio(
            id = parcel.readString()!!,
            isAlarm = parcel.readInt() != 0,
            isInvalid = parcel.readInt() != 0,
            foundAll = parcel.readInt(),
            foundNew = parcel.readInt(),
            lastSeenId = parcel.readInt(),
            searchParameters = parcel.let {
                if (it.readInt() == 0) null else {
                    mutableListOf<SearchParam<*>>().apply {
                        repeat(it.readInt()) {
                            // Each parameter is rebuilt with this class's loader; a null entry
                            // throws.
                            add(parcel.readParcelable<SearchParam<*>>(ElviRio::class.java.classLoader)!!)
                        }
                    }
                }
            },
            searchLabels = parcel.let {
                // The labels flag comes after the parameters, so it can only be read once the list
                // has been consumed.
                if (it.readInt() == 0) null else SearchLabels.CREATOR.createFromParcel(it)
            }
        )

        override fun newArray(size: Int): Array<ElviRio?> = arrayOfNulls(size)
    }
}
