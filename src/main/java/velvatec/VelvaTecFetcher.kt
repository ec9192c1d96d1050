/*
 * Passes feature fetching for an optional config string straight to VelvaTecConfigHelper.
 */
package velvatec

import velvatec.config.VelvaTecConfigHelper

class VelvaTecFetcher(
    private val velvaTecConfigHelper: VelvaTecConfigHelper
) {
    suspend fun fetchFeatures(velvaTecConfig: String?) =
        velvaTecConfigHelper.fetchFeatures(velvaTecConfig)
}
