/*
 * Shows where an ad is picked up: a top bar with the ad's title, the city name when it is known,
 * and a FragmentContainerView with id BuyOptionsResourceIds.map. The container is created through
 * AndroidView, and a RouteMapFragment for mapObject is added to it afterwards in a LaunchedEffect,
 * through the hosting activity's fragment manager.
 */
package com.norravia.buyoptions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import com.fixeads.olxportugal.R
import com.norravia.common.data.openapi.Ad
import com.norravia.common.location.map.model.MapObject
import com.norravia.common.maps.RouteMapFragment

/**
 * Where to pick the ad up: its title and place over the map of [mapObject] (the map fragment in the
 * container [BuyOptionsResourceIds.map]); back calls [onBackClick].
 */
@Composable
fun MapScreen(ad: Ad, mapObject: MapObject, onBackClick: () -> Unit) {
    // The cast requires the screen to be hosted by a FragmentActivity; any other context throws a
    // ClassCastException here.
    val activity = LocalContext.current as FragmentActivity
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(ad.title) },
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.menubar_back))
                    }
                },
            )
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            // Without a city name, no text line is shown and the map fills the whole column.
            ad.location.cityName?.let { Text(it, Modifier.fillMaxWidth().padding(16.dp)) }
            AndroidView(
                factory = { context -> FragmentContainerView(context).apply { id = BuyOptionsResourceIds.map } },
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
    // The map fragment goes in once its container is laid out; a recreated activity keeps its own.
    LaunchedEffect(mapObject) {
        val fragments = activity.supportFragmentManager
        // A fragment is added only when the container holds none, so a restarted effect adds no
        // second map; a later mapObject therefore doesn't replace the fragment already there.
        if (fragments.findFragmentById(BuyOptionsResourceIds.map) == null) {
            // commit schedules the transaction to run on a later main-thread pass rather than
            // right away.
            fragments.beginTransaction().replace(BuyOptionsResourceIds.map, RouteMapFragment.newInstance(mapObject)).commit()
        }
    }
}
