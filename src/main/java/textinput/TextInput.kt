package textinput

import androidx.core.widget.doAfterTextChanged
import com.google.android.material.textfield.TextInputLayout

/** Readies a form field: a shown error goes away as soon as the user edits the text. */
fun TextInputLayout.setUpInput() {
    editText?.doAfterTextChanged { error = null }
}
