/*
 * Size and weight of an order's parcel, each of which may be null.
 */
package app.delivery.orders

data class Parcel(
    val dimensions: PackageSize?,
    val weight: Int?
)
