package model

import app.serialization.CentsBigDecimalSerializer
import com.syletia.olx.monetization.data.model.Description
import com.syletia.olx.monetization.data.model.VariantType
import com.syletia.olx.monetization.domain.model.Feature
import com.syletia.olx.monetization.domain.model.FeatureDescription
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import java.math.BigDecimal

/**
 * One variant of a promotion packet (`nnlpacket/variants/`): a packet of a type and capacity for a
 * duration, its prices as shown (texts) and as numbers for tracking, its zone and the categories it
 * covers. Written from its callers (VariantsViewModel, VariantsFragment, VariantTakeRate,
 * VariantFeaturesBinder).
 */
@Serializable
data class ManageEvent(
    val variantId: String,
    val type: VariantType,
    val capacity: Int,
    val duration: Int,
    val packetId: String? = null,
    val packetIds: String? = null,
    val packetName: String,
    val zone: Zone? = null,
    val descriptions: List<Description>? = null,
    val title: String? = null,
    val originalPrice: String? = null,
    val discountedPrice: String? = null,
    val lowestPrice: String? = null,
    val discountPercent: String? = null,
    val fallbackDiscount: String? = null,
    val unitPriceText: String? = null,
    val unitPriceTextFallback: String,
    val commissionFee: String? = null,
    @Serializable(with = CentsBigDecimalSerializer::class) val price: BigDecimal? = null,
    @Serializable(with = CentsBigDecimalSerializer::class) val unitPrice: BigDecimal? = null,
    @Serializable(with = CentsBigDecimalSerializer::class) val finalPrice: BigDecimal? = null,
    val features: List<Feature> = emptyList(),
    @Transient val featureDescriptions: List<FeatureDescription> = emptyList(),
) {
    /** The zone the variant is priced for. */
    @Serializable
    data class Zone(val zoneId: String, val zoneLabel: String)
}
