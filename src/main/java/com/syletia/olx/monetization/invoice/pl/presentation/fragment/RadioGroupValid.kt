package com.syletia.olx.monetization.invoice.pl.presentation.fragment

import android.view.View
import android.widget.RadioGroup

/** An invoice type is chosen (InvoiceFragment's check before it saves). */
internal fun RadioGroup.isValid(): Boolean = checkedRadioButtonId != View.NO_ID
