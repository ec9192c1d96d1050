package model

import com.syletia.olx.monetization.data.model.VariantType
import com.syletia.olx.monetization.domain.model.AdMetadata
import packets.CapacityVariants
import packets.findVariant

/**
 * The single-variant screen's picks among one capacity's variants (business, premium, mega, seller
 * take rate: packets.CapacityVariants) and the ad's data it tracks as "bullets". Written from
 * SingleVariantViewModel's and SingleVariantFragment's calls.
 */
object BulletsController {

    fun findPrimary(variants: CapacityVariants): ManageEvent? = variants.first

    fun findSecondary(variants: CapacityVariants): ManageEvent? = variants.second

    fun findTertiary(variants: CapacityVariants): ManageEvent? = variants.third

    fun findVariantOfType(variants: CapacityVariants, type: VariantType): ManageEvent? = findVariant(variants, type)

    fun toBullets(metadata: AdMetadata): Map<String, String?> = AdMetadataMapper.map(metadata)
}
