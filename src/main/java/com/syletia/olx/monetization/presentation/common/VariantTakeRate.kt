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
    variantTakeRateCommissionHint.visibility = View.GONE
    variantTakeRateActionButton.setText(StringResources.multipay_commission_fee_hint_expand)

    // The expand button starts hidden, so the hint can only be toggled once other code makes the
    // button visible.
    TextBindingAdapter.setVisibility(variantTakeRateActionButton, View.GONE)
    variantTakeRateActionButton.setOnClickListener {
        toggleCommissionHint(this, onActionButtonClick, it)
    }
}

private fun toggleCommissionHint(binding: VariantTakeRateBinding, onActionButtonClick: () -> Unit, it: View?) {
    // The callback fires only when the hint is about to open, never on collapse.
    if (binding.variantTakeRateCommissionHint.visibility != View.VISIBLE) {
        onActionButtonClick()
    }
    // The flip reads the current visibility, and the label is then picked from the new state, so
    // the two always stay in step.
    binding.variantTakeRateCommissionHint.visibility =
        if (binding.variantTakeRateCommissionHint.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    binding.variantTakeRateActionButton.setText(
        if (binding.variantTakeRateCommissionHint.visibility == View.VISIBLE) {
            StringResources.multipay_commission_fee_hint_collapse
        } else {
            StringResources.multipay_commission_fee_hint_expand
        }
    )
}
