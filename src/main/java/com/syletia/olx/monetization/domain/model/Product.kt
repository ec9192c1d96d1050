package com.syletia.olx.monetization.domain.model

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

/**
 * A product of a promotion offer as the promote flow passes it on (the seller take rate product
 * given to the VAS choice): its id, price and quantity. Written from its callers in the build
 * (VasesViewModel, VasesFragment).
 */
@Parcelize
data class Product(
    val id: String,
    val price: BigDecimal? = null,
    val quantity: Int? = null,
    val zoneId: String? = null,
) : Parcelable
