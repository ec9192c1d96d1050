/*
 * Copies the layout's error onto the error-aware edit text: null or empty text clears the state,
 * and any other text sets it.
 */
package com.norravia.ui.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout

open class OlxTextInputLayout(
	context: Context,
	attrs: AttributeSet,
) : TextInputLayout(context, attrs) {

	override fun setError(error: CharSequence?) {
		super.setError(error)
		(editText as? OlxTextInputEditText)?.setError(!error.isNullOrEmpty())
	}
}
