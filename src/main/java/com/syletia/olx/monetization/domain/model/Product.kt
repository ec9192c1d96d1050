package com.syletia.olx.monetization.domain.model

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import monetization.mapping.DecimalSerializer

/**
 * A product of a promotion offer as the promote flow passes it on (the seller take rate product
 * given to the VAS choice): its id, price and quantity. Written from its callers in the build
 * (VasesViewModel, VasesFragment).
 */
@Parcelize
@Serializable
data class Product(
    val id: String,
    @Serializable(with = DecimalSerializer::class) val price: BigDecimal? = null,
    val quantity: Int? = null,
    @SerialName("zone_id") val zoneId: String? = null,
) : Parcelable
