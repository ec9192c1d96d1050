package com.norravia.ad.quanoto.data

import com.norravia.ad.quanoto.domain.BtrLoader
import com.norravia.ad.quanoto.domain.BtrResult
import com.norravia.ad.quanoto.domain.Fee
import com.norravia.common.data.openapi.Ad
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import offers.api.SyvoDexApi

/**
 * The buyer's fee of each listed ad, by ad id: asked of the offer-cards service for a list's ads,
 * the list's name as origin. Loading while asked; then the ad's Fee, NotApplicable when the answer
 * has no card for it, Failed when the call fails. Written: no file implements BtrLoader; the path's
 * version and tenant are chosen (the code gives none). saveSelection's callers hand it a list's ads
 * and name as well, so it loads them.
 */
class BtrLoaderImpl(private val api: SyvoDexApi) : BtrLoader {
    private val results = MutableStateFlow(emptyMap<String, BtrResult>())
    private val scope = CoroutineScope(Dispatchers.IO)

    override fun getStateFlow(): StateFlow<Map<String, BtrResult>> = results

    override fun saveSelection(selectedAddOns: MutableSet<Any?>?, sessionId: String?) =
        loadBuyerTakeRates(selectedAddOns.orEmpty().filterIsInstance<Ad>().toMutableList(), sessionId)

    override fun loadBuyerTakeRates(ads: MutableList<Ad>?, page: String?) {
        val ids = ads.orEmpty().map { it.id }.ifEmpty { return }
        results.update { it + ids.associateWith { BtrResult.Loading.INSTANCE } }
        scope.launch {
            val fees = runCatching {
                api.fetchSyvoDex("v1", "olxpt", ids, page).data.associate { "${it.id}" to Fee(it.id, it.serviceFee, it.totalPrice) }
            }.getOrNull()
            results.update { it + ids.associateWith { id -> fees?.get(id) ?: if (fees == null) BtrResult.Failed.INSTANCE else BtrResult.NotApplicable.INSTANCE } }
        }
    }
}
