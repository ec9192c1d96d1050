/*
 * Forwards a possibly null id to fetchPlaylist, suspending until it returns.
 */
package zenrania

import app.service.VelvaTecConfigHelper

class ServicesFeatureFetcher(val velvaTecConfigHelper: VelvaTecConfigHelper) {
    suspend fun fetchConfig(id: String?) = velvaTecConfigHelper.fetchPlaylist(id)
}
