/*
 * Implements SyvoDexApi by choosing one of four underlying clients on each call and forwarding the
 * arguments unchanged. Staging versus production comes from the isStaging session value, and
 * gateway versus direct from an experiment flag.
 */
package offers.api

import com.norravia.ad.quanoto.data.SyvoDexResponse
import core.util.ExperimentHelper
import tracking.TrackerSession

class SyvoDexApiRouter(
    private val stagingDirect: SyvoDexApi,
    private val stagingApiGateway: SyvoDexApi,
    private val productionDirect: SyvoDexApi,
    private val productionApiGateway: SyvoDexApi,
    private val isStaging: TrackerSession<Boolean>,
    private val experimentHelper: ExperimentHelper,
) : SyvoDexApi {

    override suspend fun fetchSyvoDex(
        apiVersion: String?,
        brandName: String?,
        adIds: List<String>?,
        origin: String?
    ): SyvoDexResponse {
        // Both the flag and the staging value are read on every call, so a change applies to the
        // next request without rebuilding the router.
        val useGateway = experimentHelper.isEnabled("DE-2559")
        val api = when {
            isStaging.get() -> {
                if (useGateway) stagingApiGateway else stagingDirect
            }

            else -> {
                if (useGateway) productionApiGateway else productionDirect
            }
        }
        return api.fetchSyvoDex(
            apiVersion = apiVersion,
            brandName = brandName,
            adIds = adIds,
            origin = origin,
        )
    }
}
