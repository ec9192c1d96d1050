/*
 * Launch contract for the KYC data screen: it builds an implicit intent for that action, limited
 * to this app's own package, and parseResult throws UnsupportedOperationException.
 */
package app.kyc

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

object DeliveryNavigator : ActivityResultContract<Unit, Unit>() {

    fun createIntent(context: Context): Intent {
        return createIntent(context, Unit)
    }

    override fun createIntent(context: Context, input: Unit): Intent {
        return Intent("com.norravia.delivery.KycData")
            .setPackage(context.packageName)
    }

    override fun parseResult(resultCode: Int, intent: Intent?) {
        throw UnsupportedOperationException()
    }
}
