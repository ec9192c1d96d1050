/*
 * Binds a variant's take-rate commission block: fills in the fee text, starts with the hint
 * collapsed and the button labelled to expand, and lets the button toggle the hint and its own
 * label.
 */
package com.syletia.olx.monetization.presentation.common

import android.view.View
import app.invoice.binding.VariantTakeRateBinding
import app.callback.TextBindingAdapter
import model.ManageEvent
import app.drawable.StringResources

fun VariantTakeRateBinding.bindVariantTakeRate(
    variant: ManageEvent,
    onActionButtonClick: () -> Unit
) {
    takeRateCommissionInfo.text = takeRateCommissionInfo.context.getString(
        StringResources.multipay_commission_fee_info,
        variant.commissionFee
    )
    takeRateCommissionHint.visibility = View.GONE
    takeRateActionButton.setText(StringResources.multipay_commission_fee_hint_expand)

    // The button is set GONE right after its label is set, so the listener wired below has no
    // effect until the button is made visible again.
    TextBindingAdapter.setVisibility(takeRateActionButton, View.GONE)
    takeRateActionButton.setOnClickListener {
        toggleCommissionHint(this, onActionButtonClick, it)
    }
}

private fun toggleCommissionHint(binding: VariantTakeRateBinding, onActionButtonClick: () -> Unit, it: View?) {
    // The callback runs only when expanding, because this check reads visibility before it flips,
    // so collapsing reports nothing.
    if (binding.takeRateCommissionHint.visibility != View.VISIBLE) {
        onActionButtonClick()
    }
    binding.takeRateCommissionHint.visibility =
        if (binding.takeRateCommissionHint.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    binding.takeRateActionButton.setText(
        if (binding.takeRateCommissionHint.visibility == View.VISIBLE) {
            StringResources.multipay_commission_fee_hint_collapse
        } else {
            StringResources.multipay_commission_fee_hint_expand
        }
    )
}
