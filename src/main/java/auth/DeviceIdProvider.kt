/*
 * Supplies a device identifier kept in shared preferences and turns it into a signed token:
 * getSource yields the raw id, and resolveSource wraps that id in JSON, encodes it and appends a
 * hash keyed by getDefaultSource().
 */
package auth

import android.content.Context
import com.norravia.common.auth.AuthInfoProvider
import hashing.HashUtils
import java.util.LinkedHashMap
import java.util.Locale
import org.json.JSONObject
import prefs.SharedPrefs
import app.common.util.DeviceIdGenerator

class DeviceIdProvider(private val context: Context) : AuthInfoProvider {
    override fun getSource(): String? {
        var deviceId = SharedPrefs.getString(
            context, "device_identifier", null,
        )

        // A missing or empty stored value triggers generation, and saving it makes later calls
        // return the same id.
        if (deviceId == null || deviceId.isEmpty()) {
            deviceId = DeviceIdGenerator.generateDeviceId()
            SharedPrefs.putString(context, "device_identifier", deviceId)
        }

        return deviceId
    }

    override fun resolveSource(deviceId: String): String? {
        val map = LinkedHashMap<String, String>()
        map["id"] = deviceId
        val json = JSONObject(map)

        return try {
            val jsonString = json.toString()
            val encoded = HashUtils.encode(jsonString)
            val hash = HashUtils.hash(encoded, getDefaultSource()).lowercase(Locale.ROOT)

            "$encoded.$hash"
        } catch (e: Throwable) {
            null
        }
    }
}
