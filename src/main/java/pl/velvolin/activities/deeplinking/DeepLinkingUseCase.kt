/*
 * Resolves a deep-link string into a DeepLinkingResponse after making sure parameter definitions
 * are loaded. Outside Poland it queries only the i2 service with a native-mode URL, while in
 * Poland it tries the primary service first. Failures from restoring parameters and from the last
 * lookup attempted come back inside the returned Result rather than being thrown.
 */
package pl.velvolin.activities.deeplinking

import com.norravia.common.core.Country
import com.norravia.common.deeplink.response.DeepLinkingResponse
import com.norravia.common.parameter.CurrencyParameterState
import com.norravia.common.parameter.ParameterHelper
import deeplink2.DeepLinkApi
import deeplink4.DeepLinkMapper
import app.network.i2.ApiUriHelper
import app.network.i2.DeepLinkApi as I2DeepLinkApi
import pl.velvolin.logic.loaders.deeplinking.CategoriesLoadingException

class DeepLinkingUseCase(
    private val parametersController: CurrencyParameterState,
    private val parameterHelper: ParameterHelper,
    private val deeplinksService: DeepLinkApi,
    private val i2DeeplinkService: I2DeepLinkApi,
    private val apiUriHelper: ApiUriHelper,
    private val country: Country,
) {
    suspend fun execute(deepLink: String) = runCatching {
        // This runs before any lookup, so if it throws, no request for the link is made.
        restoreParameters()
        if (country != Country.Poland) {
            getDeepLinkingData(deepLink)
        } else {
            // Falls back to the i2 service when the primary lookup fails
            runCatching {
                DeepLinkMapper.toDeepLinkingResponse(deeplinksService.fetchDeepLink(deepLink))
            }.getOrElse { getDeepLinkingData(deepLink) }
        }
    }

    private suspend fun getDeepLinkingData(deepLink: String): DeepLinkingResponse {
        // The i2 service receives the URL rewritten by buildNativeModeUrl, not the raw link that
        // the primary service gets.
        val deepLinkUrl = apiUriHelper.buildNativeModeUrl(deepLink)
        return DeepLinkMapper.toDeepLinkingResponse(i2DeeplinkService.fetchDeepLink(deepLinkUrl))
    }

    @Throws(CategoriesLoadingException::class)
    private suspend fun restoreParameters() {
        runCatching {
            // Parameters are restored only when no definition map is present, so repeat calls skip
            // the reload.
            if (parametersController.hasDefinitionMap().not()) {
                parameterHelper.restoreParameters()
            }
        }.onFailure {
            // Any failure from the check or the restore is replaced by a
            // CategoriesLoadingException built with no arguments.
            throw CategoriesLoadingException()
        }
    }
}
