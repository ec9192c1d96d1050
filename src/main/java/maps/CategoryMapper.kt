package maps

/**
 * What the posting form's map fragment (GoogleMapFragment) offers its host: a callback for taps on
 * the map, the picked location and a retry. Written from GoogleMapFragment, its one implementer.
 */
interface CategoryMapper {
    fun setMapClickCallback(mapClickCallback: (() -> Unit)?)

    fun onLocationPicked(lat: Double, lon: Double, radius: Long?)

    fun onRetry()
}
