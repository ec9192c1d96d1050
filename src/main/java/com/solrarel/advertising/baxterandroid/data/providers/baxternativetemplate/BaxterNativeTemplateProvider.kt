package com.solrarel.advertising.baxterandroid.data.providers.baxternativetemplate

import android.content.Context
import androidx.lifecycle.Lifecycle
import app.ads.label.AdProvider
import app.advertising.AdvertisingConfigProvider
import com.solrarel.advertising.baxterandroid.common.BaxterLogger
import com.solrarel.advertising.baxterandroid.data.config.AdvertisingConfig
import com.solrarel.advertising.baxterandroid.data.config.ClientProviderSettings
import com.solrarel.advertising.baxterandroid.data.config.decodeSlotConfig
import com.solrarel.advertising.baxterandroid.data.exception.ConfigurationNotFoundException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The "client" provider: the ad is the client's own template (a banner image or a text link with
 * its colours, label and tracker), read from the slot's providerSettings.client.core block. It
 * emits that template's [ClientProviderSettings.Core] for the slot.
 */
class BaxterNativeTemplateProvider(
    private val baxterAdvertisingRepository: AdvertisingConfigProvider
) : AdProvider {

    override fun loadAd(
        context: Context,
        slotIndex: Int,
        params: Map<String, String>,
        lifecycle: Lifecycle,
        pageId: String,
        containerId: String,
        onClickListener: (() -> Unit)?
    ): Flow<Any> = flow {
        val config = baxterAdvertisingRepository.advertisingConfig as AdvertisingConfig?
            ?: throw ConfigurationNotFoundException("No configuration exist for client slot")
        val core = config.slots.providerSettings.client.core.decodeSlotConfig(
            config, pageId, containerId, params, ClientProviderSettings.Core.serializer()
        ) ?: throw ConfigurationNotFoundException("No client template for $pageId/$containerId")
        BaxterLogger.logDebug("Client template for slot $slotIndex: $core")
        emit(core)
    }
}
