/*
 * Supplies the Ninja tracking client with its context, environment, version, default parameters,
 * FCM token, country and Google advertising id. The advertising id lives in a companion field
 * shared by all instances. It is seeded from preferences at construction and refreshed on a
 * background IO coroutine, which writes it back to preferences. The FCM token is cached after the
 * first successful lookup.
 */
package pl.velvolin.tracker.ninja

import android.content.Context
import android.os.Build
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.solrarel.clm.clm_android_ninja_base.ClientConfig
import com.solrarel.clm.clm_android_ninja_base.Env
import com.solrarel.plush.Plush
import com.norravia.common.auth.AuthInfoProvider
import dispatchers.AppCoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import osversion.AndroidVersionNames
import pl.velvolin.tracker2.client.NinjaDelegate
import prefs.SharedPrefs

class AtlasClientConfig(
    private val appContext: Context,
    private val ninjaDelegate: NinjaDelegate,
    private val anonymousAuthManager: AuthInfoProvider,
    private val countryCode: String,
    dispatchers: AppCoroutineDispatchers,
    appVersionName: String
) : ClientConfig {

    private val scope = CoroutineScope(dispatchers.io)

    /**
     * Joined with a hyphen: the version name for the running SDK first, then the app version name.
     */
    private val appVersion = "${AndroidVersionNames.versionName(Build.VERSION.SDK_INT)}-$appVersionName"

    private var deviceToken: String? = null

    /**
     * Starts true so that the first advertising-id request triggers one refresh even when a cached
     * id exists.
     */
    private var advertisingIdRequested = true

    init {
        // Start from the advertising id cached in preferences
        advertisingId = SharedPrefs.getString(appContext, "gaid", null)
    }

    override fun getContext(): Context = appContext

    override fun getEnvironment(): Env = Env.LIVE

    override fun getAppVersionValue(): String = appVersion

    override fun getDefaultParams(): MutableMap<String, Any> = mutableMapOf<String, Any>().apply {
        put("plushVer", Plush.VERSION)
        put("X-Device-Id", anonymousAuthManager.getSource())
        // Super properties are added last, so on a key clash they replace the two fixed entries.
        ninjaDelegate.superProperties.takeIf { it.isNotEmpty() }?.let {
            putAll(it)
        }
    }

    override fun getDeviceToken(): String? = kotlin.runCatching {
        // A throwing lookup yields null and leaves the cache unset, so the next call tries again.
        val deviceToken = deviceToken ?: Plush.getFcmToken()
        this.deviceToken = deviceToken
        deviceToken
    }.getOrNull()

    override fun getCountryCode(): String = countryCode

    override fun getGoogleAdvertisingId(): String? {
        // Refreshes only when Play Services are available and either no id is known or this
        // instance has not started a refresh yet.
        if ((advertisingId == null || advertisingIdRequested)
            && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext()) ==
            ConnectionResult.SUCCESS
        ) {
            advertisingIdRequested = false
            // The caller gets the currently known id at once. A fetched id shows up only on later
            // calls, and fetch errors are swallowed.
            scope.launch {
                kotlin.runCatching {
                    advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(getContext()).id
                    SharedPrefs.putString(getContext(), "gaid", advertisingId)
                }
            }
        }
        return advertisingId
    }

    companion object {
        private var advertisingId: String? = null
    }
}
