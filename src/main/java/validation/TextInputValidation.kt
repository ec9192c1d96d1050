package validation

import com.google.android.material.textfield.TextInputLayout
import com.fixeads.olxportugal.R

/** A required field: blank text shows "This field is required" under it and is not valid. */
fun TextInputLayout.validate(): Boolean {
    val valid = !editText?.text.isNullOrBlank()
    error = if (valid) null else context.getString(R.string.olx_checkout_error_field_required)
    return valid
}
