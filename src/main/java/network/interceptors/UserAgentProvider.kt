/*
 * Builds the user agent strings once, at construction, from the app version, the Android version
 * name and the debug flag. For example, version 3.1 in debug gives the app version 3.1 followed by
 * DEBUG.
 */
package network.interceptors

import android.os.Build
import osversion.AndroidVersionNames

class UserAgentProvider(private val appVersion: String, private val debug: Boolean) :
    com.norravia.common.network.UserAgentProvider {

    override fun fullUserAgent(): String = userAgent

    override fun baseUserAgent(): String = userAgentBase

    val productName = "Android App Ver"

    fun getAndroidVersion(): String =
        AndroidVersionNames.versionName(Build.VERSION.SDK_INT)

    /**
     * Initializers run in declaration order, so productName must stay above this value, and this
     * value above userAgent.
     */
    private val userAgentBase = listOfNotNull("$productName $appVersion (${getAndroidVersion()};)", if (debug) "DEBUG" else null).joinToString(" ")

    private val userAgent = "${baseUserAgent()} O/x.m0b1l3"

    companion object
}
