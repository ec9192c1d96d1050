package app.delivery.orders

/** A parcel's largest size, as the order gives it (x, y, z: width, height, length). */
data class PackageSize(val width: Int, val height: Int, val length: Int)
