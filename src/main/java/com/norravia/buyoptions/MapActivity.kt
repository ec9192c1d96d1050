/*
 * Shows an ad's location on a map. It reads the Ad from the "ad" intent extra, turns its map data
 * into a MapObject and passes both to MapScreen.
 */
package com.norravia.buyoptions

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.norravia.common.data.openapi.Ad
import com.norravia.common.location.map.model.MapObject
import com.norravia.design.core.compose.OlxThemeAuto

internal class MapActivity : AppCompatActivity() {
	/**
	 * `lazy` defers reading the intent until the first composition uses it.
	 */
	private val mapObject: MapObject by lazy { createMapObject() }

	private fun createMapObject(): MapObject {
		val map = loadAdFromIntent().map
		// A radius below 0.001 gives circle radius 0 and zoom 1. Otherwise a precise location gets
		// 500 and an imprecise one 2500, both with zoom 2. For example, radius 0.0005 gives 0 and
		// zoom 1.
		val radius = if (map.radius < 0.001) 0 else if (map.isPrecise) 500 else 2500
		val zoom = if (map.radius < 0.001) 1 else 2
		return MapObject(
			latLng = MapObject.LatLng(
				latitude = map.latitude.toDouble(),
				longitude = map.longitude.toDouble(),
			),
			radius = radius,
			type = if (map.isPrecise) 1 else 2,
			title = loadAdFromIntent().title,
			description = loadAdFromIntent().description,
			zoom = zoom,
		)
	}

	private fun loadAdFromIntent(): Ad {
		// Each call reads the extra again and throws IllegalArgumentException if it is missing.
		return intent.getParcelableExtra("ad")
			?: throw IllegalArgumentException("Required value was null.")
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		enableEdgeToEdge()
		setContent {
			OlxThemeAuto {
				MapScreen(loadAdFromIntent(), mapObject, onBackPressedDispatcher::onBackPressed)
			}
		}
	}

	companion object
}
