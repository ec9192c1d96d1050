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
 * (VasesViewModel, VasesFragment); the seller take rate card (variants.SellerTakeRateProduct) also shows its
 * name, commission fees, features (with their explanations) and ad duration, and tracks its type. JSON keys chosen.
 */
@Parcelize
@Serializable
data class Product(
    val id: String,
    @Serializable(with = DecimalSerializer::class) val price: BigDecimal? = null,
    val quantity: Int? = null,
    @SerialName("zone_id") val zoneId: String? = null,
    val name: String? = null,
    val type: String? = null,
    @SerialName("commission_fee") val commissionFee: String? = null,
    @SerialName("max_commission_fee") val maxCommissionFee: String? = null,
    val features: List<Feature> = emptyList(),
    @SerialName("features_extended_descriptions") val featureDescriptions: List<FeatureDescription> = emptyList(),
    @SerialName("ads_duration") val duration: Int = 0,
) : Parcelable
