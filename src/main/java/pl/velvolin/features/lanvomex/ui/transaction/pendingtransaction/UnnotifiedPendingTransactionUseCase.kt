/*
 * Returns the newest waiting transaction in which the logged-in user is the seller, but only the
 * first time each transaction id is seen. The last returned id is kept in private shared
 * preferences. The network call runs on the io dispatcher, and any failure yields null. Calls are
 * skipped for users who are not logged in, for a country code other than "ua" and when the feature
 * flag is off.
 */
package pl.velvolin.features.lanvomex.ui.transaction.pendingtransaction

import android.content.Context
import config.ConfigurationPreference
import lanvomex.api.LanvoMexApi
import dispatchers.AppCoroutineDispatchers
import kotlinx.coroutines.withContext
import pl.velvolin.features.lanvomex.domain.model.Transaction
import pl.velvolin.features.lanvomex.utils.LanvoMexHelper
import core.util.UserSession

class UnnotifiedPendingTransactionUseCase(
        private val context: Context,
        private val deliveryService: LanvoMexApi,
        private val countryCode: String,
        private val userSession: UserSession,
        private val configurationPreference: ConfigurationPreference,
        private val dispatchers: AppCoroutineDispatchers) {

    /**
     * Checks if there is any pending transaction and if so if it was already notified. If not
     * returns the transaction but also marks it as notified. If yes then it returns null.
     */
    suspend fun fetchLatestPendingTransactionIfUnnotified(): Transaction? {
        // These checks return before any network or preferences access.
        if (!userSession.isLoggedIn() || countryCode != "ua") return null
        if (!LanvoMexHelper.isLanvoMexEnabled(configurationPreference)) return null

        return withContext(dispatchers.main) {
            // runCatching turns any exception from the request into null, so callers cannot tell a
            // failure from no pending transaction.
            runCatching {
                withContext(dispatchers.io) {
                    deliveryService.getUserTransactions(userSession.userId,
                            Transaction.StatusShort.waiting, "SELLER".lowercase(), 0, 1)
                }
            }.getOrNull()?.entities?.firstOrNull()?.takeIf {
                // takeIf keeps the transaction only when its id differs from the stored one. If
                // the stored id is "A", fetching "A" returns null, while fetching "B" stores "B"
                // and returns it.
                storePendingIdIfChanged(context, it.id)
            }
        }
    }

    private fun storePendingIdIfChanged(context: Context, transactionId: String): Boolean {
        // An empty id is never stored and always yields null.
        if (transactionId.isEmpty()) {
            return false
        }

        val sharedPreferences =
                context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        // When nothing is stored yet, the "" default differs from any non-empty id, so the first
        // id seen is returned.
        val previousId = sharedPreferences?.getString(KEY_PENDING_TRANSACTION_ID, "")

        return if (previousId != transactionId) {
            with(sharedPreferences!!.edit()) {
                putString(KEY_PENDING_TRANSACTION_ID, transactionId)
                // apply updates the in-memory preferences at once, so the next call sees the new
                // id even before the disk write finishes.
                apply()
            }
            true
        }
        else {
            false
        }
    }

    companion object {
        private const val PREFERENCES_NAME = "Pref_Delivery_Pending_Transaction"
        private const val KEY_PENDING_TRANSACTION_ID = "PENDING_TRANSACTION_ID"
    }
}
