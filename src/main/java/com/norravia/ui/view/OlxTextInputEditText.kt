/*
 * Text field that can add an error state to its drawable state so state-list drawables can style
 * it. setError switches that state and refreshes the drawables only when the value changes.
 */
package com.norravia.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import uikit.AttrIds

open class OlxTextInputEditText(
	context: Context,
	attrs: AttributeSet
) : TextInputEditText(context, attrs) {

	var errorState = false
		private set

	/**
	 * Asks the superclass for one extra slot and merges state_error into the array it built.
	 */
	override fun onCreateDrawableState(extraSpace: Int): IntArray {
		return (if (errorState) {
			super.onCreateDrawableState(extraSpace + 1)
				.also {
					View.mergeDrawableStates(it, errorStateSet)
				}
		} else {
			super.onCreateDrawableState(extraSpace)
		})
	}

	fun setError(value: kotlin.Boolean) {
		if (this.errorState != value) {
			this.errorState = value
			refreshDrawableState()
		}
	}

	companion object {
		private val errorStateSet = intArrayOf(AttrIds.state_error)
	}
}
