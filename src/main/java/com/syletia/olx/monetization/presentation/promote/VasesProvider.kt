package com.syletia.olx.monetization.presentation.promote

import com.syletia.olx.monetization.domain.model.Vases

/** The VAS offer for an ad (and the variant chosen before, if any); implemented by com.norravia.monetization.VasesProviderImpl. */
interface VasesProvider {
    suspend fun getVases(adId: Int, packetId: String?): Result<Vases>
}
