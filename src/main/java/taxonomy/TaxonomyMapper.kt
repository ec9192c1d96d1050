/*
 * Converts stored taxonomy entities into TaxonomyData, and turns the root ids of TaxonomyData into
 * TaxonomyRoot values.
 */
package taxonomy

import com.norravia.motors_parts_module.infrastructure.entities.Taxonomy
import com.norravia.motors_parts_module.infrastructure.entities.TaxonomyData
import com.norravia.motors_parts_module.infrastructure.entities.TaxonomyItem
import com.norravia.motors_parts_module.infrastructure.entities.TaxonomyRoot
import com.norravia.motors_parts_module.infrastructure.entities.TaxonomyWithChildrens

object TaxonomyMapper {
    /**
     * Makes one TaxonomyRoot per id in rootItems, in the same order, and keeps any duplicates.
     */
    internal fun toTaxonomyRoots(data: TaxonomyData): List<TaxonomyRoot> {
        return data.rootItems.map { rootItem -> TaxonomyRoot(taxonomyId = rootItem) }
    }

    fun toTaxonomyData(taxonomyWithChildren: List<TaxonomyWithChildrens>): TaxonomyData {
        val taxonomyData = TaxonomyData(taxonomy = Taxonomy())

        // Items are keyed by taxonomyItemId, so when two entries share an id the later one
        // replaces the earlier. Only each entry's own item is copied, not its children.
        taxonomyWithChildren.forEach { entry ->
            val taxonomyItem = TaxonomyItem(
                title = entry.taxonomyItem.title,
                taxonomyItemId = entry.taxonomyItem.taxonomyItemId,
                pagesUrl = entry.taxonomyItem.pagesUrl,
            )
            taxonomyData.taxonomy.items[entry.taxonomyItem.taxonomyItemId] = taxonomyItem
        }

        return taxonomyData
    }
}
