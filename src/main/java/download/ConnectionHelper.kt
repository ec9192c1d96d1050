/*
 * Decides whether a download may proceed based on the active network, accepting Wi-Fi, cellular,
 * Ethernet or VPN transports.
 */
package download

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class ConnectionHelper(
    private val context: Context,
) {
    /**
     * When requireNetwork is false the check short-circuits to true without querying connectivity.
     */
    fun isNetworkAllowed(requireNetwork: Boolean): Boolean = !requireNetwork || context.hasActiveNetworkTransport()

    fun Context.hasActiveNetworkTransport(): Boolean {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, counts as unavailable.
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
    }
}
