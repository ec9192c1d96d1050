package websocket

import android.location.Location
import java.util.Locale

/** The app's settings for the chat's maps and language (StaticMapsConfig gives them): only the members its callers use. */
interface ChatAppConfig {
    val isEnabled: Boolean
    val locale: Locale
    val apiKey: String
    val preferredLanguage: () -> String?
    suspend fun getCurrentLocation(): Location?
    fun signUrl(unsignedUrl: String): String
}
