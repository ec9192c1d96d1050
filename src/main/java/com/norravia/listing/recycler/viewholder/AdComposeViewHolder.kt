/*
 * Backs the ad property with observable Compose state; SmallAdExperiment's content reads it to
 * redraw after each bind.
 */
package com.norravia.listing.recycler.viewholder

import android.view.View
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import com.norravia.common.data.openapi.Ad

class AdComposeViewHolder(
    view: View
) : BaseAdViewHolder(view) {

    private val adState = mutableStateOf<Ad?>(null)

    var ad: Ad?
        set(value) {
            adState.value = value
        }
        get() = adState.value

    /**
     * The cast fails unless the holder is constructed with a ComposeView.
     */
    val composeView = view as ComposeView
}
