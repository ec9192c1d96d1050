/*
 * Initializes the Places SDK with the given API key and then creates a client, so initialization
 * always comes before createClient.
 */
package app.places

import android.content.Context
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient

interface PlacesClientProvider {
    companion object {
        fun initializeAndCreateClient(context: Context, googleApiKey: String): PlacesClient {
            Places.initialize(context, googleApiKey)
            return Places.createClient(context)
        }
    }
}
