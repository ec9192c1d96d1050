/*
 * Reports active only when enabled, dev mode and UA pay staging all hold.
 */
package app.dorvolia

import app.common.util.EnvironmentSettings

internal class DebugGate(
    private val devUtils: EnvironmentSettings,
    private val enabled: Boolean
) {
    val isActive: Boolean get() = enabled && devUtils.isDevEnabled() && devUtils.isUaPayStaging()
}
