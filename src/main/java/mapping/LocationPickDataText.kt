package mapping

import com.norravia.common.location.LocationPickData

/*
 * A picked location's coordinates as text (the location history keeps them so): the number as
 * Kotlin writes it, empty while no point is picked.
 */

fun LocationPickData.latitudeText(): String = latitude?.toString().orEmpty()

fun LocationPickData.longitudeText(): String = longitude?.toString().orEmpty()
