package app.delivery.orders

/** A parcel's dimensions, x by y by z, as the order gives them. */
data class PackageSize(val x: Int, val y: Int, val z: Int)
