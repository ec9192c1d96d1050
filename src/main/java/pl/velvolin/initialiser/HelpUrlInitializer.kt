/*
 * At application attach, this reads the stored help URL record on an IO coroutine and refreshes it
 * from the backend when there is none or it is more than a day old. A refresh asks RatingApi for
 * help URLs for the country and picks the entry for the locale's lowercase language code. That
 * entry is saved to the repository with currentTime as its fetch time. currentTime is fixed when
 * the initializer is built, so the age check and the saved timestamp both use that same instant.
 */
package pl.velvolin.initialiser

import android.app.Application
import com.norravia.velrafen.helpurls.HelpUrlRepository
import com.norravia.velrafen.helpurls.HelpUrlRequest
import dispatchers.AppCoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.rating.RatingApi
import java.util.Date
import java.util.Locale

class HelpUrlInitializer(
    private val dispatchers: AppCoroutineDispatchers,
    private val restApi: RatingApi,
    private val helpUrlDataStore: HelpUrlRepository,
    private val countryCode: String,
    private val locale: Locale,
    private val currentTime: Date
) : ApplicationInitialiser {

    override fun attachApplication(application: Application) {
        CoroutineScope(dispatchers.io).launch {
            val helpUrl = helpUrlDataStore.fetchHelpUrl()
            val languageCode = locale.language.lowercase(locale)

            if (helpUrl == null) {
                fetchUrlFromBackend(languageCode)
            } else {
                // If lastFetched is null, treat it as stale (fetch immediately)
                val lastFetched = helpUrl.fetchedAt
                // For example, fetchedAt 1,000 and currentTime 86,401,001 differ by 86,400,001,
                // which is above DAY_IN_MILLIS, so a fetch runs. A gap of exactly one day does not
                // trigger one.
                val shouldFetch = lastFetched == null || currentTime.time - lastFetched > DAY_IN_MILLIS
                if (shouldFetch) {
                    fetchUrlFromBackend(languageCode)
                }
            }
        }
    }

    private suspend fun fetchUrlFromBackend(locale: String) {
        // A failed call is swallowed and the stored record is left unchanged.
        runCatching { restApi.getHelpUrls("olx", countryCode) }
            .onSuccess { helpUrls ->
                val url = helpUrls[locale] ?: return@onSuccess
                // Missing URLs are stored as empty strings.
                val request = HelpUrlRequest(
                    currentTime.time,
                    url.contactUsUrl ?: "",
                    url.deleteAccountUrl ?: ""
                )
                helpUrlDataStore.fetchHelpUrlFor(request)
            }
    }

    companion object {
        private const val DAY_IN_MILLIS = 86_400_000L
    }
}
