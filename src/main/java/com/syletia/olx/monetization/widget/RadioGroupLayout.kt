/*
 * Vertical LinearLayout that pairs a RadioGroup, declared as its first XML child, with an extra
 * inflated view appended after it. That view is shown while nothing is checked and hidden once any
 * choice is made.
 */
package com.syletia.olx.monetization.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import bindings.BaseFragment

class RadioGroupLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        orientation = VERTICAL
    }

    private var checkedChangeListener: RadioGroup.OnCheckedChangeListener? = null
    /**
     * Inflated detached so onFinishInflate can append it after the XML children, keeping the
     * RadioGroup at index 0.
     */
    val binding: BaseFragment = BaseFragment.inflate(LayoutInflater.from(context), this, false)

    override fun onFinishInflate() {
        super.onFinishInflate()
        addView(binding.root)
    }

    fun hasCheckedSelection(): Boolean {
        // checkedRadioButtonId is -1 when nothing is checked, so -1 shows the view and returns
        // false.
        val hasValue = (getChildAt(0) as RadioGroup).checkedRadioButtonId > 0
        binding.root.visibility = if (hasValue) GONE else VISIBLE
        return hasValue
    }

    fun setOnCheckedChangeListener(listener: RadioGroup.OnCheckedChangeListener) {
        this.checkedChangeListener = listener
        (getChildAt(0) as RadioGroup).setOnCheckedChangeListener { group, checkedId ->
            setOnCheckedChangeListener(group, checkedId)
        }
    }

    private fun setOnCheckedChangeListener(group: RadioGroup, checkedId: Int) {
        binding.root.visibility = View.GONE
        checkedChangeListener?.onCheckedChanged(group, checkedId)
    }
}
