/*
 * Builds a package-restricted intent that carries formatted ad costs to the price breakdown
 * screen; no result is read back.
 */
package com.norravia.ad.quanoto.ui.breakdown

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.norravia.delivery.checkout.FormattedAdCosts

object FormattedAdCostsContract : ActivityResultContract<FormattedAdCosts, Unit>() {
    override fun createIntent(
        context: Context,
        input: FormattedAdCosts,
    ): Intent {
        // setPackage limits resolution of the action to components in the caller's own package.
        return Intent("com.norravia.quanoto.PRICE_BREAKDOWN").setPackage(context.packageName)
            .putExtra("formattedAdCosts", input)
    }

    /**
     * Every result code and intent maps to Unit.
     */
    override fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ) = Unit
}
