/*
 * Reports whether an installed app is enabled; any failure of the lookup, such as an unknown
 * package name, gives false.
 */
package app.navigation

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

fun Context.isPackageEnabled(packageName: String): Boolean {
    return runCatching {
        // API 33 added the overload that takes a flags object; earlier releases take a plain int.
        val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(0))
        } else {
            packageManager.getApplicationInfo(packageName, 0)
        }
        info.enabled
    }.getOrDefault(false)
}
