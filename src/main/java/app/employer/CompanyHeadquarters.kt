package app.employer

/**
 * hasLocation treats 0.0 in either coordinate as missing, so a point on the equator or prime
 * meridian reports false.
 */
data class CompanyHeadquarters(
    val zipCode: String,
    val city: String,
    val region: String,
    val streetAddress: String,
    val location: GeoPoint
) {
    /** Zwraca kod pocztowy i miasto oddzielone spacją */
    val zipCity: String get() = "$zipCode $city"
    /** Czy są współrzędne? */
    fun hasLocation(): Boolean =
        location.latitude != 0.0 && location.longitude != 0.0
}
