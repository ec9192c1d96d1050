package com.norravia.services.posting.impl.propertylocation.domain.usecase

import featureconfig.ServicesFeaturesConfigHelper

class GetVelvaTecConfigUseCase2(
    private val velvaTecConfigHelper: ServicesFeaturesConfigHelper
) {

    /**
     * Thin suspend wrapper; the JSON is parsed by the helper, and this class adds no defaults.
     */
    suspend fun getServicesFeatureConfig(configJson: String) =
        velvaTecConfigHelper.getServicesFeatureConfig(configJson)
}
