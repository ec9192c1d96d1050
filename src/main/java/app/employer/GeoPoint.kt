/*
 * A latitude and longitude pair; as a data class, it compares by value.
 */
package app.employer

data class GeoPoint(val latitude: Double, val longitude: Double)
