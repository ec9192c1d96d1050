/*
 * EditText that clears its own focus when Back is released, before the IME handles the key. It
 * still returns the default handling, so the keyboard closes as usual and the field also loses
 * focus. Its default style comes from CompatibilitySection.
 */
package com.norravia.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText
import styles.CompatibilitySection

class OlxSearchEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = CompatibilitySection.editTextStyle
) : AppCompatEditText(context, attrs, defStyle) {

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            clearFocus()
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
