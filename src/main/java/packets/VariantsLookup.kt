package packets

import com.norravia.common.core.helpers.Quadruple
import com.syletia.olx.monetization.data.model.VariantType
import model.ManageEvent

/** The variants of one capacity: business, premium, mega and seller take rate (Variants.variants' values). */
typealias CapacityVariants = Quadruple<ManageEvent?, ManageEvent?, ManageEvent?, ManageEvent?>

fun findBusiness(variants: CapacityVariants): ManageEvent? = variants.first

fun findPremium(variants: CapacityVariants): ManageEvent? = variants.second

fun findMega(variants: CapacityVariants): ManageEvent? = variants.third

/** The variant of [type] in [variants]; MIDDLE has no place in a capacity's variants. */
fun findVariant(variants: CapacityVariants, type: VariantType): ManageEvent? = when (type) {
    VariantType.BUSINESS -> variants.first
    VariantType.PREMIUM -> variants.second
    VariantType.MEGA -> variants.third
    VariantType.SELLER_TAKE_RATE -> variants.fourth
    VariantType.MIDDLE -> null
}
