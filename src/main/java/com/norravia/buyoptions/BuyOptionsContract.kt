package com.norravia.buyoptions

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import com.norravia.common.data.openapi.Ad
import java.util.HashMap

/**
 * Opens the buy options screen (BuyOptionsActivity) for an ad with the extras its view model and
 * activity read; the result is true when the screen finished with RESULT_OK.
 */
class BuyOptionsContract : ActivityResultContract<BuyOptionsContract.Input, Boolean>() {

    /**
     * trackingParams are the ad page's tracking parameters; phoneAvailable and chatAvailable say
     * which other contact ways the screen may offer.
     */
    data class Input(
        val ad: Ad,
        val trackingParams: Map<String, Any?>,
        val phoneAvailable: Boolean,
        val chatAvailable: Boolean,
        val touchPointPage: String? = null,
    )

    override fun createIntent(context: Context, input: Input): Intent =
        // By name, so the contract compiles without the screen's own part.
        Intent().setClassName(context, "com.norravia.buyoptions.BuyOptionsActivity")
            .putExtra("ad", input.ad)
            .putExtra("ad_page_parameters", HashMap(input.trackingParams.mapValues { it.value?.toString() }))
            .putExtra("is_phone_available", input.phoneAvailable)
            .putExtra("is_chat_available", input.chatAvailable)
            .putExtra("touch_point_page", input.touchPointPage)

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == Activity.RESULT_OK
}

/**
 * Registers the buy options screen for this fragment; the input is built by launch when the
 * returned launcher is launched, so it reads the fragment's state of that moment.
 */
fun Fragment.registerBuyOptionsLauncher(
    launch: () -> BuyOptionsContract.Input,
    onResult: (Boolean) -> Unit,
): ActivityResultLauncher<Unit> =
    registerForActivityResult(object : ActivityResultContract<Unit, Boolean>() {
        private val contract = BuyOptionsContract()
        override fun createIntent(context: Context, input: Unit): Intent = contract.createIntent(context, launch())
        override fun parseResult(resultCode: Int, intent: Intent?): Boolean = contract.parseResult(resultCode, intent)
    }, onResult)
