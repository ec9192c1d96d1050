package com.syletia.olx.monetization.presentation.promote

import com.syletia.olx.monetization.domain.model.Vases

/** A promotion of the VAS list shown on its own row (ProductItem), by the product it offers. Written from its callers. */
class VasCategory(val product: Vases.Product2)
