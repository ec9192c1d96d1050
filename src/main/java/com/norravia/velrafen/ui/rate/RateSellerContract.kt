/*
 * Adapts the rate-seller screen to the Activity Result API. Callers launch it with Params,
 * createIntent passes each field on to RateSellerActivity.createIntent, and parseResult reports
 * true only for RESULT_OK.
 */
package com.norravia.velrafen.ui.rate

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

object RateSellerContract : ActivityResultContract<RateSellerContract.Params, Boolean>() {

    data class Params(
        val ratingUUID: String,
        val entryPoint: String,
        val selectedRating: Int? = null,
        val deliveryConfirmation: Boolean = false
    )

    override fun createIntent(
        context: Context,
        input: Params
    ): Intent = RateSellerActivity.createIntent(
        context = context,
        ratingUUID = input.ratingUUID,
        entryPoint = input.entryPoint,
        selectedRating = input.selectedRating,
        deliveryConfirmation = input.deliveryConfirmation
    )

    /**
     * Any other code, including a cancelled launch, gives false, and the returned Intent is never
     * read.
     */
    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): Boolean = resultCode == Activity.RESULT_OK
}
