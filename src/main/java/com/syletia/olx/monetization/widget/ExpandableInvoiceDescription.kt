/*
 * Collapsible description view: the binding inflates its layout straight into this LinearLayout at
 * construction. Once XML inflation finishes, the read-more and read-less controls switch between
 * showing expandedViews and showing the read-more control.
 */
package com.syletia.olx.monetization.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.invoice.binding.InvoiceExpandableDescriptionBinding

class ExpandableInvoiceDescription @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding = InvoiceExpandableDescriptionBinding.inflate(LayoutInflater.from(context), this, true)

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.readMore.setOnClickListener { expand(it) }
        binding.readLess.setOnClickListener { collapse(it) }
    }

    /**
     * Only readMore and expandedViews change here and in collapse; readLess visibility is left to
     * the layout.
     */
    private fun expand(v: View) {
        binding.expandedViews.visibility = View.VISIBLE
        binding.readMore.visibility = View.GONE
    }


    private fun collapse(v: View) {
        binding.readMore.visibility = View.VISIBLE
        binding.expandedViews.visibility = View.GONE
    }
}
