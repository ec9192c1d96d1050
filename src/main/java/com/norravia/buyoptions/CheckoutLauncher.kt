package com.norravia.buyoptions

import androidx.activity.ComponentActivity
import com.norravia.common.data.openapi.Ad
import kotlinx.coroutines.CoroutineScope

/** Starts the delivery checkout of the ad it was made for. */
fun interface CheckoutLauncher {
    fun launch()
}

/** Makes the checkout launcher of an ad for the buy options screen, working in the screen's scope. */
fun interface CheckoutLauncherFactory {
    fun create(activity: ComponentActivity, ad: Ad, scope: CoroutineScope): CheckoutLauncher
}
