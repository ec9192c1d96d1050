/*
 * Forwards a possibly null id to fetchSettings, suspending until it returns.
 */
package zenrania

import app.service.VelvaTecConfigHelper

class ServicesFeatureUpdater(val velvaTecConfigHelper: VelvaTecConfigHelper) {
    suspend fun updateConfig(id: String?) = velvaTecConfigHelper.fetchSettings(id)
}
