package com.syletia.olx.monetization.presentation.promote

import com.syletia.olx.monetization.domain.model.Vases

/** The single promotions of one group (e.g. the durations of one promotion) and the one shown for it. Written from VasesViewModel. */
data class SingleProductGroup(
    val products: List<Vases.Product2.SingleProduct>,
    val current: Vases.Product2.SingleProduct,
)
