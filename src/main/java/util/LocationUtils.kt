package util

import com.norravia.common.location.Location

/** Rules on the location chooser's "my location" row. */
object LocationUtils {

    /** The row stands for the device's own location while no place is known for it: a location without a name. */
    fun isMyLocation(location: Location): Boolean = location.name.isEmpty()
}
