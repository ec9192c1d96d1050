package com.norravia.loyaltyhub.contract

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

object LoyaltyHubContract : ActivityResultContract<LoyaltyHubContract.DeepLinkingPayload, Unit>() {

    /**
     * Default payload used when opening the loyalty hub.
     */
    private val defaultPayload = DeepLinkingPayload(
        tosAccepted = "my_olx",
        sirenId = null
    )

    /**
     * Provides a default intent to open the loyalty hub.
     */
    fun createDefaultIntent(context: Context): Intent = createIntent(context, defaultPayload)

    override fun createIntent(context: Context, input: DeepLinkingPayload): Intent =
        Intent(LoyaltyHubContract.Constants.ACTION_DEEP_LINK_HUB)
            .putExtra(LoyaltyHubContract.Constants.DEEP_LINK_PAYLOAD_KEY, input)
            .setPackage(context.packageName)

    /**
     * Callers can't consume a result from this contract; a delivered result is ignored here.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Unit =
        Unit

    private object Constants {
        const val ACTION_DEEP_LINK_HUB: String = "com.norravia.loyaltyhub.hub.open"
        const val DEEP_LINK_PAYLOAD_KEY: String = "deplinking_payload_key"
    }

    /**
     * Payload is both Parcelable for the intent extra and Serializable for other transports, so
     * field names and types must stay compatible.
     */
    @Serializable
    @Parcelize
    data class DeepLinkingPayload(
        val tosAccepted: String? = null,
        val sirenId: String? = null
    ) : Parcelable
}
