package geo

import com.norravia.common.location.LocationPickData

/** A picked location's coordinates as the posting form's fields hold them (written from PostingLocationViewProviderImpl). */
object GeoUtils {
    fun getLatitudeString(locationPickData: LocationPickData): String? = locationPickData.latitude?.toString()

    fun getLongitudeString(locationPickData: LocationPickData): String? = locationPickData.longitude?.toString()
}
