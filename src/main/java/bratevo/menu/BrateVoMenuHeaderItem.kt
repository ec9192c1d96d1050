/*
 * Header row: title plus optional label and superscript label text ids.
 */
package bratevo.menu

data class BrateVoMenuHeaderItem(
    override val title: Int,
    val labelTextId: Int? = null,
    val superscriptLabelTextId: Int? = null,
) : ListItem
