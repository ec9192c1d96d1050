/*
 * Logs how a security provider update ended: an info line on success, or a warning with the error
 * code on failure.
 */
package pl.velvolin.application

import android.content.Intent
import android.util.Log
import com.google.android.gms.security.ProviderInstaller

/** Hears how the security provider update that TablicaApplication starts ended. */
class ProviderInstallListener : ProviderInstaller.ProviderInstallListener {

    override fun onProviderInstalled() {
        Log.i(TAG, "security provider is up to date")
    }

    override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?) {
        Log.w(TAG, "security provider update failed: $errorCode")
    }

    private companion object {
        /**
         * Both outcomes are logged under this one tag.
         */
        const val TAG = "ProviderInstall"
    }
}
