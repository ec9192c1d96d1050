/*
 * Wraps the seller shipping-method API for the current user name, so any exception from a call
 * comes back as a failed Result instead of being thrown. Loaded methods are returned ordered by
 * sortOrder.
 */
package pl.velvolin.features.lanvomex.ui.config

import pl.velvolin.features.lanvomex.data.api.UpdateShippingMethodRequest
import pl.velvolin.features.lanvomex.domain.model.ShippingMethodConfig
import lanvomex.api.LanvoMexApi
import app.session.UserNameProvider

internal open class DeliveryProviderConfigUseCase(
    private val userNameProvider: UserNameProvider,
    private val service: LanvoMexApi,
) {
    open suspend fun loadShippingMethodsConfig(): Result<List<ShippingMethodConfig>> = runCatching {
        service.getSellerShippingMethods(userNameProvider.userName).sortedBy { it.sortOrder }
    }

    /**
     * Only the id and the enabled flag of config go into the request. Other fields of the method
     * are not sent.
     */
    open suspend fun updateShippingMethodsConfig(config: ShippingMethodConfig): Result<Unit> = runCatching {
        service.updateShippingMethods(
            userId = userNameProvider.userName,
            params = UpdateShippingMethodRequest(id = config.id, enabled = config.enabled),
        )
    }
}
