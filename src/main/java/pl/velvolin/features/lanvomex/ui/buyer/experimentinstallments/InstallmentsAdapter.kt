/*
 * Supplies spinner rows for a list of Installments. The collapsed view and the dropdown rows each
 * inflate their own binding or rebind a recycled view, and both show the same plural label from
 * labelFor.
 */
package pl.velvolin.features.lanvomex.ui.buyer.experimentinstallments

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.binding.InstallmentsSpinnerDropdownItemBinding
import app.binding.InstallmentsSpinnerItemBinding
import ids.IdRes
import pl.velvolin.features.lanvomex.domain.model.Installments
import app.drawable.StringIds

internal class InstallmentsAdapter(c: Context, items: List<Installments>) :
    ArrayAdapter<Installments>(
        c,
        0,
        IdRes.text,
        items
    ) {

    /**
     * A new row is inflated only when no recycled view is given; otherwise bind reuses
     * convertView, and its text is overwritten with the label for the new position.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): TextView {
        val binding = if (convertView == null) {
            InstallmentsSpinnerDropdownItemBinding.inflate(LayoutInflater.from(context), parent, false)
        } else {
            InstallmentsSpinnerDropdownItemBinding.bind(convertView)
        }
        binding.text.text = labelFor(position)
        return binding.root
    }

    /**
     * The item's value both picks the plural form and fills the format argument, so value 3
     * selects the form for 3 and formats 3 into it; a missing item yields null, which leaves the
     * row's text empty.
     */
    private fun labelFor(position: Int): String? = getItem(position)?.let {
        context.resources.getQuantityString(
            StringIds.delivery_ua_pay_in_installments_installments_amount,
            it.value,
            it.value
        )
    }

    /**
     * Works like getDropDownView but inflates the layout for the collapsed spinner.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): TextView {
        val binding = if (convertView == null) {
            InstallmentsSpinnerItemBinding.inflate(LayoutInflater.from(context), parent, false)
        } else {
            InstallmentsSpinnerItemBinding.bind(convertView)
        }
        binding.text.text = labelFor(position)
        return binding.root
    }
}
