/*
 * Decodes an offered-products response into a model ready for rendering; encoding is not
 * supported. `deserialize` reads the wire data through `OfferedProductsResponse`'s serializer. It
 * matches each group's product ids against the flat product list and marks the sections and groups
 * that the experiment targets. It then takes the first section as the screen. From that section it
 * derives the default group, the default product, a sorted list of capacities and the selected
 * indexes.
 */
package com.syletia.olx.monetization.domain.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object OfferedProductsToRenderSerializer : KSerializer<OfferedProductsToRender> {
    /**
     * Reusing the response's descriptor makes the wire format exactly that of
     * `OfferedProductsResponse`.
     */
    override val descriptor: SerialDescriptor = OfferedProductsResponse.serializer().descriptor

    override fun deserialize(decoder: Decoder): OfferedProductsToRender {
        val offeredResponse = OfferedProductsResponse.serializer().deserialize(decoder)
        val offeredProductsToRender = offeredResponse.offeredProducts

        // Product ids with no matching product are dropped by `mapNotNull`, and each lookup is a
        // linear scan that takes the first product with that id.
        var offeredSections = offeredProductsToRender.sections.map { section ->
            val groups = section.groups.map { group ->
                OfferedProductsToRender.OfferedProductSection.OfferedProductGroup(
                    id = group.id,
                    highlighted = group.highlighted,
                    preselected = group.preselected,
                    label = group.label,
                    offeredProducts = group.productIds.mapNotNull { productId ->
                        offeredProductsToRender.products.firstOrNull { product ->
                            product.id == productId
                        }
                    },
                    defaultOfferedProduct = offeredProductsToRender.products.firstOrNull{ product ->
                        product.id == group.defaultProductId
                    },
                    experimentedOn =  offeredProductsToRender
                        .experiment?.let{
                            // A group is flagged only when the experiment's area is PRODUCT_GROUP
                            // and its id equals the group id; with no experiment the flag is
                            // false.
                            it.area == OfferedProductsResponse.OfferedProducts.Experiment.Area.PRODUCT_GROUP &&
                                it.id == group.id
                        } ?: false
                )
            }

            OfferedProductsToRender.OfferedProductSection(
                id = section.id,
                label = section.label,
                description = section.description,
                preselected = section.preselected,
                groups = groups,
                experimentedOn = offeredProductsToRender
                .experiment?.let{
                    it.area == OfferedProductsResponse.OfferedProducts.Experiment.Area.SECTION &&
                        it.id == section.id
                } ?: false
            )
        }

        // Only the first section is used; with no sections, every derived value below is null and
        // both indexes fall back to 0.
        var offeredSection =
            offeredSections.firstOrNull()

        // Prefers the first preselected group, else the section's first group.
        val defaultOfferedProductGroup = offeredSection?.groups?.firstOrNull{
            it.preselected
        } ?: offeredSection?.groups?.firstOrNull()

        val capacity = defaultOfferedProductGroup
            ?.defaultOfferedProduct
            ?.capacity

        val defaultOfferedProduct = defaultOfferedProductGroup
            ?.defaultOfferedProduct

        // Capacities are deduplicated as value/formatted pairs and sorted ascending by value, so
        // products with capacities 30, 7, 30 yield [7, 30].
        val capacitiesToRender =
            offeredProductsToRender.products
                .map { OfferedProductsToRender.CapacityToRender(it.capacity.value, it.capacity.formatted) }
                .distinct()
                .sortedWith { item1: OfferedProductsToRender.CapacityToRender, item2: OfferedProductsToRender.CapacityToRender ->
                    compareValues(item1.value, item2.value)
                }

        // Falls back to 0 when there is no default group or it has no default product.
        val capacityIndex = capacity?.let {
            capacitiesToRender.indexOf(
                OfferedProductsToRender.CapacityToRender(it.value, it.formatted)
            )
        } ?: 0

        // A group is available when its capacities contain the selected capacity's value. Its
        // alternative index is -1 when no rendered capacity has that value.
        val productGroupsToRender = offeredSection?.groups
            ?.map { offeredProductGroup ->
                OfferedProductsToRender.ProductGroupToRender(
                    label = offeredProductGroup.label,
                    available = offeredProductGroup
                            .offeredProductsCapacities
                            .contains(capacity?.value),
                    availableCapacities = offeredProductGroup.offeredProductsCapacities,
                    suggestedAlternativeProductCapacity = offeredProductGroup.suggestedAlternativeProductCapacity,
                    suggestedAlternativeProductCapacityIndex = capacitiesToRender.indexOfFirst { capacityToRender ->
                        capacityToRender.value == offeredProductGroup.suggestedAlternativeProductCapacity
                    },
                    experimentedOn = offeredProductGroup.experimentedOn
                )
            }

        // This is the position of the default group within the first section, or 0 when there is
        // none.
        val productGroupIndex = defaultOfferedProductGroup?.let {
            offeredSection?.groups?.indexOf(
                defaultOfferedProductGroup
            )
        } ?: 0

        // The experiment is only passed on when its variant is 1
        val experiment = offeredProductsToRender.experiment?.takeIf { it.variant == 1 }
        return OfferedProductsToRender(
            experiment = experiment,
            capacities = capacitiesToRender,
            selectedCapacityIndex = capacityIndex,
            productGroups = productGroupsToRender,
            selectedProductGroupIndex = productGroupIndex,
            product = defaultOfferedProduct,
            screenStructure = offeredSection
        )
    }

    override fun serialize(encoder: Encoder, value: OfferedProductsToRender) {
        // Serialization is one-way; encoding this model always throws.
        throw UnsupportedOperationException()
    }


}
