/*
 * Answers DeliveryOptionsProvider calls by delegating each check to LanvoMexHelper with the shared
 * ConfigurationPreference. Options are fetched only when the LanvoMex check passes.
 */
package app.common.util

import config.ConfigurationPreference
import delivery.DeliveryOptionsProvider
import extensions.orNull
import java.util.Optional
import payandship.PayAndShipCategoriesProvider
import pl.velvolin.features.lanvomex.utils.LanvoMexHelper
import lanvomex.api.LanvoMexApi

class LanvoMexDeliveryProvider(
    payAndShipCategoriesProviderOptional: Optional<PayAndShipCategoriesProvider>,
    private val lanvoMexDeliveryService: LanvoMexApi,
    private val configurationPreference: ConfigurationPreference,
) : DeliveryOptionsProvider {

    private val payAndShipCategoriesProvider: PayAndShipCategoriesProvider? =
        payAndShipCategoriesProviderOptional.orNull()

    override fun isDeliveryAvailable(): Boolean {
        return LanvoMexHelper.isDeliveryAvailable(configurationPreference)
    }

    override fun isLanvoMexEnabled(): Boolean {
        return LanvoMexHelper.isLanvoMexEnabled(configurationPreference)
    }

    /**
     * Fetching depends only on isLanvoMexEnabled, not on isDeliveryAvailable. When that check is
     * false it returns an empty list without calling the service.
     */
    override suspend fun fetchDeliveryOptions(): List<*> {
        return if (isLanvoMexEnabled()) {
            LanvoMexHelper.getDeliveryOptions(lanvoMexDeliveryService)
        } else {
            emptyList<Any>()
        }
    }
}
