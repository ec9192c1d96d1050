/*
 * A LinearLayout that acts as a Checkable: its own checked flag drives the state_checked drawable
 * state and is copied onto a CheckedTextView child found after inflation, so the row and its text
 * check together.
 */
package pl.norravia.android.views.layouts

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.CheckedTextView
import android.widget.LinearLayout

class CheckableLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), Checkable {

    companion object {
        private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }

    private var checked = false
    private var checkedTextView: CheckedTextView? = null

    override fun isChecked(): Boolean {
        return checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so the checked state can be merged in without overflowing the
        // array.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (checked) {
            View.mergeDrawableStates(drawableState, CHECKED_STATE_SET)
        }
        return drawableState
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val views = childCount
        for (i in 0 until views) {
            val v = getChildAt(i)
            // If several children are CheckedTextViews the last wins, and with none the field
            // stays null so only the layout's state changes.
            if (v is CheckedTextView) {
                checkedTextView = v
            }
        }
    }

    override fun setChecked(check: Boolean) {
        checked = check
        checkedTextView?.isChecked = check
        refreshDrawableState()
    }

    override fun toggle() {
        checked = !checked
        checkedTextView?.toggle()
        refreshDrawableState()
    }
}
