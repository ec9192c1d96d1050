/*
 * Holds a serializable copy of a picked location, taken from LocationPickData in the constructor.
 * Every property is read-only after that, and the id is private.
 */
package pl.velvolin.logic.locationhistory

import com.norravia.common.location.LocationPickData
import mapping.latitudeText
import mapping.longitudeText
import java.io.Serializable

class Location : Serializable {
    private val id: Long
    val cityId: String?
    val districtId: String?
    val regionId: String?
    val latitude: String
    val longitude: String
    val label: String
    val radius: Long
    val shortText: String
    val zoomLevel: Int?
    val positionCircleType: Int?
    val url: String

    constructor(data: LocationPickData) {
        // The id is the creation time in milliseconds, so two locations built in the same
        // millisecond get the same id.
        this.id = System.currentTimeMillis()
        this.cityId = data.cityId
        this.districtId = data.districtId
        this.regionId = data.regionId
        this.latitude = data.latitudeText()
        this.longitude = data.longitudeText()
        this.label = data.label
        // A missing radius becomes 0. shortText and url are not copied from the data and always
        // start empty.
        this.radius = data.radius ?: 0L
        this.shortText = ""
        this.zoomLevel = data.zoomLevel
        this.positionCircleType = data.positionCircleType
        this.url = ""
    }

    companion object {
        /**
         * Java serialization compares this value when it reads an instance back and rejects a
         * mismatch.
         */
        private const val serialVersionUID = 3950538864441590325L
    }
}
