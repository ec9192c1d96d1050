/*
 * Feeds CardModel items to a spinner with an extra placeholder row at position 0. getCount adds
 * one row, and getItem and getPosition shift indexes by one. With items [A, B], the count is 3,
 * getItem(0) is null, getItem(1) is A, and getPosition(B) is 2. The placeholder shows the
 * empty-state label when the spinner is closed, while in the dropdown its label and icon are
 * hidden.
 */
package pl.velvolin.features.lanvomex.ui.card

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.drawable.StringResources
import pl.velvolin.features.lanvomex.domain.model.CardModel
import resources.ResourceIds
import resources.ResourceLayouts
import app.binding.CardListItemDropdownBinding
import app.binding.CardListItemIconBinding

class CardSpinnerAdapter(
    context: Context
) : ArrayAdapter<CardModel>(
    context,
    ResourceLayouts.card_list_item_with_icon,
    ResourceIds.text
) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): LinearLayout {
        val binding = convertView?.let {
            CardListItemDropdownBinding.bind(it)
        } ?: CardListItemDropdownBinding.inflate(LayoutInflater.from(context), parent, false)

        val model = getItem(position)

        binding.labelText.text = getCardLabel(model)
        // The placeholder label is hidden only in the dropdown; getView leaves it visible so the
        // closed spinner shows the empty-state text.
        binding.labelText.isVisible = !isPlaceholder(position)

        // The placeholder has no model, so it gets resource id 0, and its icon is hidden on the
        // next line.
        binding.icon.setImageResource(model?.getLogoResId() ?: 0)
        binding.icon.isVisible = !isPlaceholder(position)
        return binding.root
    }

    // Position 0 is the empty-state placeholder, so real items are shifted by one
    override fun getItem(position: Int): CardModel? {
        return if (isPlaceholder(position)) null else super.getItem(position - 1)
    }

    fun getCardPosition(item: CardModel?): Int {
        // ArrayAdapter returns -1 for an item not in the list, so an unknown or null card maps to
        // 0, the placeholder position.
        return super.getPosition(item) + 1
    }

    fun getCardLabel(item: CardModel?): String {
        return item
            ?.getFormattedMasked()
            ?: context.getString(StringResources.delivery_ua_card_dropdown_select_card_empty_state)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): LinearLayout {
        val binding = convertView?.let {
            CardListItemIconBinding.bind(it)
        } ?: CardListItemIconBinding.inflate(LayoutInflater.from(context), parent, false)

        val model = getItem(position)

        binding.labelText.text = getCardLabel(model)

        binding.icon.setImageResource(model?.getLogoResId() ?: 0)
        binding.icon.isVisible = !isPlaceholder(position)
        return binding.root
    }

    private fun isPlaceholder(position: Int) = position == 0

    /**
     * One more than the real items, to make room for the placeholder row.
     */
    override fun getCount(): Int = super.getCount() + 1

    override fun getPosition(item: CardModel?): Int {
        return getCardPosition(item)
    }
}
