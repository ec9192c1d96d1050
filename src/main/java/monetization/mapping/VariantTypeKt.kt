/*
 * Converts variant strings to VariantType. parseVariantType lowercases its input, so "Premium"
 * also works. parseVariantTypeForPacket reads the variant name only for base packets, and there it
 * matches case-sensitively.
 */
package monetization.mapping

import com.syletia.olx.monetization.data.model.VariantType

fun VariantType.Companion.parseVariantType(packageType: String) = when (packageType.lowercase()) {
    "premium" -> VariantType.PREMIUM
    "mega" -> VariantType.MEGA
    "basic" -> VariantType.BUSINESS
    else -> error("Unknown Variant Type")
}

fun VariantType.Companion.parseVariantTypeForPacket(type: String, packetType: String): VariantType {
    return if (packetType == "base") {
        when (type) {
            "seller_take_rate" -> VariantType.SELLER_TAKE_RATE
            "basic" -> VariantType.BUSINESS
            "middle" -> VariantType.MIDDLE
            "premium" -> VariantType.PREMIUM
            else -> error("Unknown Variant Type")
        }
    } else if (packetType == "mega") {
        // The type argument is ignored here, so ("basic", "mega") gives MEGA.
        VariantType.MEGA
    } else {
        // Any packet type other than "base" or "mega" throws, whatever the variant is.
        error("Unknown Variant Type")
    }
}
