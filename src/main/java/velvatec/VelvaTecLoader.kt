package velvatec

import velvatec.config.VelvaTecConfigHelper

/**
 * Only loads the config itself; fetching features goes through VelvaTecFetcher with the
 * same helper.
 */
class VelvaTecLoader(private val velvaTecConfigHelper: VelvaTecConfigHelper) {
    suspend fun fetchConfig(velvaTecConfig: String?) =
        velvaTecConfigHelper.fetchConfig(velvaTecConfig)
}
