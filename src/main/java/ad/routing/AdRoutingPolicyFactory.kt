/*
 * Builds an AdRoutingPolicy by passing the country and experiment helper straight through,
 * creating a new instance each call.
 */
package ad.routing

import com.norravia.common.core.Country
import core.util.ExperimentHelper

object AdRoutingPolicyFactory {

    fun createPolicy(experimentHelper: ExperimentHelper, country: Country): AdRoutingPolicy {
        return AdRoutingPolicy(
            country = country,
            experimentHelper = experimentHelper,
        )
    }
}
