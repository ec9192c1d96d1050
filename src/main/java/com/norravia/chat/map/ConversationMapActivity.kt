/*
 * Shows a map centered on coordinates read from the launching intent and passes a callback that
 * opens turn-by-turn navigation to that point. A latitude or longitude of 0.0 on either axis ends
 * the activity.
 */
package com.norravia.chat.map

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.localization.LocalizedResources
import com.google.android.gms.maps.model.LatLng
import com.norravia.chat.design.withChatThemeForDarkScreens
import javax.inject.Inject

class ConversationMapActivity : ConversationMapBaseActivity() {

    @Inject
    lateinit var localizedResources: LocalizedResources

    /**
     * Read from the intent on each access, so a missing extra or a null intent yields 0.0.
     */
    private val latitude: Double
        get() = intent?.getDoubleExtra("latitude", 0.0) ?: 0.0

    private val longitude: Double
        get() = intent?.getDoubleExtra("longitude", 0.0) ?: 0.0

    private fun goToDirections() {
        val gmmIntentUri = Uri.parse("google.navigation:q=$latitude,$longitude")
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
            // Binding the intent to this package sends it only to the Maps app, never a chooser.
            setPackage("com.google.android.apps.maps")
        }
        startActivity(mapIntent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Exactly 0.0 counts as missing, so latitude 0.0 with longitude 10.0 also finishes.
        if (latitude == 0.0 || longitude == 0.0) {
            finish()
        }
        withChatThemeForDarkScreens {
            MapContent(
                LatLng(latitude, longitude),
                localizedResources,
                ::goToDirections
            )
        }
    }

    companion object
}
