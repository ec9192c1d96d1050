/*
 * Allows a download when no check is requested, and otherwise only when a network is available.
 */
package download2

import android.content.Context
import com.norravia.common.network.NetworkChecker as NetworkUtils

class NetworkChecker(private val context: Context) {
    fun isConnectionAllowed(checkNetworkPermission: Boolean): Boolean =
        !checkNetworkPermission || NetworkUtils.isNetworkAvailable(context)
}
