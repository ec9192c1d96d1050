package locationhistory

import android.content.Context
import com.norravia.common.location.LocationPickData
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import pl.velvolin.logic.locationhistory.Location

/**
 * The place last used on the posting form (PostingLocationViewModel's mapStore), kept between runs as the location
 * history's serialized Location in the app's files. Written from its caller: only accurate picks are saved, so a
 * stored place comes back as an accurate one.
 */
class LocationHistoryStorage(context: Context) {

    private val file = File(context.filesDir, "location_history")

    val lastLocation: LocationPickData?
        get() = runCatching { file.inputStream().use { stream -> ObjectInputStream(stream).use { it.readObject() as Location } } }.getOrNull()?.let {
            LocationPickData(
                it.latitude.toDoubleOrNull(), it.longitude.toDoubleOrNull(), it.cityId, it.districtId, it.regionId, it.label,
                it.radius, it.zoomLevel, it.positionCircleType,
            ).apply { isAccurate = true }
        }

    fun saveLocationPick(pick: LocationPickData) {
        ObjectOutputStream(file.outputStream()).use { it.writeObject(Location(pick)) }
    }
}
