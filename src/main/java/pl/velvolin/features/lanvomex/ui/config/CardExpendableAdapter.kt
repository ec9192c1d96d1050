/*
 * Shows one role's saved cards in a RecyclerView. setData and toggleShowMore both change the
 * shared list and expanded state, then go through update, which reports the hidden count to the
 * caller and redraws the whole list.
 */
package pl.velvolin.features.lanvomex.ui.config

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemDeliveryCardManagementBinding
import pl.velvolin.features.lanvomex.domain.model.CardModel

/**
 * One role's saved cards, collapsed to the first [COLLAPSED_COUNT] until "show more" is toggled.
 * [onShowMoreChanged] gets whether the "show more" button is needed and how many cards it hides.
 */
class CardExpendableAdapter(
    private val isSeller: Boolean,
    private val onDeleteClick: (CardModel, Boolean) -> Unit,
    private val onShowMoreChanged: (Boolean, Int) -> Unit,
) : RecyclerView.Adapter<CardExpendableAdapter.CardViewHolder>() {

    private var cards: List<CardModel> = emptyList()
    /**
     * False at creation, so a new adapter starts collapsed, and replacing the data keeps whichever
     * mode is current.
     */
    private var expanded = false

    fun setData(data: List<CardModel>) {
        cards = data
        update()
    }

    fun toggleShowMore() {
        expanded = !expanded
        update()
    }

    private fun update() {
        // With 5 cards collapsed, hidden is 2 and the callback gets (true, 2); with 2 cards, 2 - 3
        // is coerced up to 0. While expanded, the callback always gets (false, 0).
        val hidden = if (expanded) 0 else (cards.size - COLLAPSED_COUNT).coerceAtLeast(0)
        onShowMoreChanged(hidden > 0, hidden)
        // The visible count can change on any update, so every row is redrawn rather than
        // notifying single rows.
        notifyDataSetChanged()
    }

    /**
     * Always equals cards.size minus the hidden count from update, so the shown cards are the
     * first ones in the list.
     */
    override fun getItemCount(): Int = if (expanded) cards.size else minOf(cards.size, COLLAPSED_COUNT)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CardViewHolder(ItemDeliveryCardManagementBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val card = cards[position]
        holder.binding.setCard(card)
        holder.binding.setCardNumber(card.getFormattedMasked())
        holder.binding.executePendingBindings()
        // isSeller goes with the card so one delete callback can serve the adapters of both roles.
        holder.binding.deleteBtn.setOnClickListener { onDeleteClick(card, isSeller) }
    }

    class CardViewHolder(val binding: ItemDeliveryCardManagementBinding) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        const val COLLAPSED_COUNT = 3
    }
}
