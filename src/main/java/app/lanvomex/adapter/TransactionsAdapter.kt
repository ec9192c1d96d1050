/*
 * Paged adapter that turns Transaction items into TransactionViewHolder rows. It hands each new
 * holder the fixed seller flag, the callback and the currency parameters. Paging supplies the
 * items, and DIFF_CALLBACK decides which rows are kept, moved or rebound when the list updates.
 */
package app.lanvomex.adapter

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.norravia.common.parameter.CurrencyParameterState
import pl.velvolin.features.lanvomex.domain.model.Transaction

class TransactionsAdapter(
    private val isSeller: Boolean,
    private val callback: Callback,
    private val parametersController: CurrencyParameterState,
) : PagingDataAdapter<Transaction, TransactionViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        val transaction = getItem(position)
        // getItem returns null for a placeholder that has not loaded yet; such a row is not bound
        // and keeps whatever it showed before.
        if (transaction != null) {
            holder.bindTransaction(transaction)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder {
        return TransactionViewHolder(parent, isSeller, callback, parametersController)
    }

    interface Callback {
        fun onItemClick(transaction: Transaction)
        fun onItemLongClick(transaction: Transaction)
        fun onReviewClick(transaction: Transaction)
        fun onDisputeClick(transaction: Transaction)
        fun onHelpClick(transaction: Transaction)
    }

    companion object {
        /**
         * Items with the same id are the same transaction. Their contents are compared with
         * equals, so any field that differs causes the row to be rebound.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<Transaction> = object : DiffUtil.ItemCallback<Transaction>() {
            override fun areItemsTheSame(oldItem: Transaction, newItem: Transaction): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Transaction, newItem: Transaction): Boolean {
                return oldItem == newItem
            }
        }
    }
}
