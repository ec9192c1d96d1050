package items

import com.syletia.olx.monetization.domain.model.Vases
import com.syletia.olx.monetization.presentation.promote.SingleProductGroup

/** The rows of the promote screen's list, as VasesViewModel builds them: headings, bundles, groups of single promotions and other products. */
sealed class ListItem {
    data class Title(val text: String) : ListItem()
    data class TitleRes(val text: Int) : ListItem()
    data class SubtitleRes(val text: Int) : ListItem()
    data class BundleItem(val product: Vases.Product2.Bundle2, val isSelected: Boolean) : ListItem()
    data class GroupItem(val group: SingleProductGroup, val isSelected: Boolean) : ListItem()
    data class SectionItem(val extra: Vases.Extra) : ListItem()
}
