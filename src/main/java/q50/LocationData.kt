package q50

/**
 * The location chosen on the jobs homepage's search bar: its shown name, the names of its city,
 * region and district and their ids (written from the state updater's and the params mapper's
 * calls).
 */
data class LocationData(
    val name: String? = null,
    val cityName: String? = null,
    val regionName: String? = null,
    val districtName: String? = null,
    val city: String = cityName.orEmpty(),
    val cityId: Int? = null,
    val districtId: Int? = null,
    val regionId: Int? = null,
) {
    fun hasCity(): Boolean = !cityName.isNullOrEmpty() || cityId != null

    companion object {
        fun default() = LocationData()
    }
}
