/*
 * Shows a RecyclerView list of payment methods as radio-style rows, where only one row can be
 * selected at a time. Callers feed the list and acceptance info through setItems and can preselect
 * a method with selectPaymentMethod. Each of these calls, and each row tap, stores a row index in
 * selectedPosition and rebinds every row, so the checked state always comes from that one field. A
 * tap on a new row reports the choice through onSelectionChanged. A tap on a row's icon shows the
 * method's description in a tooltip and reports it through clickListener.
 */
package pl.velvolin.features.lanvomex.ui.buyer.payment.details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PaymentMethodItemBinding
import app.drawable.StringResources
import com.norravia.common.parameter.CurrencyParameterState
import com.norravia.ui.widget.createTooltipWindow
import pl.velvolin.features.lanvomex.domain.model.AcceptanceInfo
import pl.velvolin.features.lanvomex.domain.model.PaymentMethodDetails
import pl.velvolin.features.lanvomex.domain.model.Transaction

class PaymentMethodsAdapter(
    private val parametersController: CurrencyParameterState,
    private val shippingMethod: Transaction.ShippingMethod,
    private val onSelectionChanged: ((paymentMethod: PaymentMethodDetails) -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items = listOf<PaymentMethodDetails>()
    private var acceptanceInfo: AcceptanceInfo? = null
    /**
     * Index of the checked row; -1 means no row is checked.
     */
    private var selectedPosition: Int = -1
    var clickListener: ((details: PaymentMethodDetails) -> Unit)? = null

    override fun getItemCount() = items.size

    fun selectPaymentMethod(paymentMethod: Transaction.PaymentMethod) {
        // indexOfFirst returns -1 when no item has this id, so an unknown method clears the
        // selection.
        selectedPosition = items.indexOfFirst { it.id == paymentMethod }
        notifyDataSetChanged()
    }

    /**
     * selectedPosition is kept as an index, so after a new list the same position stays checked.
     */
    fun setItems(items: List<PaymentMethodDetails>, acceptanceInfo: AcceptanceInfo?) {
        this.items = items
        this.acceptanceInfo = acceptanceInfo
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PaymentMethodViewHolder) {
            holder.bind(items[position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PaymentMethodItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).let { PaymentMethodViewHolder(it) }
    }

    inner class PaymentMethodViewHolder(private val binding: PaymentMethodItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(paymentMethod: PaymentMethodDetails, position: Int) {
            // Each rebind compares positions, which is how the previously checked row is cleared
            // after notifyDataSetChanged.
            val checked = selectedPosition == position
            binding.paymentMethodDetails = paymentMethod
            binding.shippingMethod = shippingMethod
            binding.parameters = parametersController
            binding.acceptanceInfo = acceptanceInfo
            binding.paymentTitle = binding.root.context.getDetailsText(shippingMethod, paymentMethod)
            binding.radioButton.isChecked = checked
            binding.rootLayout.isSelected = checked
            // Applies the data-binding values to the views now instead of on the next frame.
            binding.executePendingBindings()
            binding.shippingMethodIcon.isEnabled = !paymentMethod.disabled
            binding.shippingMethodIcon.setOnClickListener {
                onDetailsClicked(paymentMethod, it)
            }
            // The click handlers capture position at bind time, which holds because every
            // selection change rebinds all rows.
            binding.rootLayout.setOnClickListener {
                onRadioClicked(position, paymentMethod, it)
            }
        }

        private fun onDetailsClicked(details: PaymentMethodDetails, view: View) {
            createTooltipWindow(
                anchor = view,
                message = details.description,
                outsideTouchable = true
            )
            clickListener?.invoke(details)
        }

        private fun onRadioClicked(position: Int, paymentMethod: PaymentMethodDetails, view: View) {
            // A tap on the already checked row does nothing and sends no callback.
            if (selectedPosition != position) {
                selectedPosition = position
                notifyDataSetChanged()
                onSelectionChanged?.invoke(paymentMethod)
            }
        }

        /**
         * Chooses the row title from the shipping method. For NP_POSHTOMAT it always returns the
         * locker info string, whatever the payment method is. For MEEST with CASH_ON_DELIVERY and
         * a non-empty description, it returns that description. Any other case, such as MEEST with
         * an empty description, returns null.
         */
        fun Context.getDetailsText(
            method: Transaction.ShippingMethod,
            details: PaymentMethodDetails
        ): String? {
            if (method == Transaction.ShippingMethod.NP_POSHTOMAT)
                return getString(StringResources.delivery_ua_paymnet_details_np_locker_info)

            if (method == Transaction.ShippingMethod.MEEST && details.id == Transaction.PaymentMethod.CASH_ON_DELIVERY && details.description.isNotEmpty())
                return details.description

            return null
        }
    }
}
