package com.syletia.olx.monetization.domain.model

import com.norravia.common.core.helpers.Quadruple
import com.syletia.olx.monetization.data.model.VariantType
import kotlinx.serialization.Serializable
import model.ManageEvent

/**
 * The variants of a promotion packet (`nnlpacket/variants/`): every variant offered and what the
 * answer says about the ad. [variants] groups them by capacity, smallest first, each capacity as
 * (business, premium, mega, seller take rate), the order packets.findVariant reads.
 */
@Serializable
class Variants(
    val items: List<ManageEvent> = emptyList(),
    val metadata: AdMetadata? = null,
) {
    val variants: Map<Int, Quadruple<ManageEvent?, ManageEvent?, ManageEvent?, ManageEvent?>>
        get() = items.groupBy { it.capacity }.toSortedMap().mapValues { (_, ofCapacity) ->
            Quadruple(
                ofCapacity.find { it.type == VariantType.BUSINESS },
                ofCapacity.find { it.type == VariantType.PREMIUM },
                ofCapacity.find { it.type == VariantType.MEGA },
                ofCapacity.find { it.type == VariantType.SELLER_TAKE_RATE },
            )
        }
}
