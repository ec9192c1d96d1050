/*
 * Describes an object that owns one ParameterField together with its visibility, read-only flag,
 * error and message state, listeners and validator. Form code sets the field, reads label and
 * error for display, and calls validate or reportError. updateValue is the only method with a body
 * here: it writes a value into a sender's field and then notifies that sender's listeners.
 */
package app.form2

import androidx.compose.foundation.text.KeyboardOptions
import com.syletia.olx.posting.models.ParameterField
import validation3.Validator

interface ParameterFieldOwner {

    val error: String?

    val label: String

    var validator: Validator?

    var message: String?

    var useLabelSuffix:Boolean

    var fieldReadOnly: Boolean

    var fieldVisible: Boolean

    var onStatusChangeListener: ((Boolean) -> Unit)?

    var onValidationListener: ((Boolean) -> Unit)?

    var keyboardOptions: KeyboardOptions

    fun clearFocus()

    fun getErrorState(): Boolean?

    fun setError(value: Boolean?)

    fun getParameterField(): ParameterField?

    fun setParameterField(parameterField: ParameterField)

    fun setReadOnly(flag: Boolean)

    fun setStatusChangeListener(listener: ((Boolean) -> Unit)?)

    fun setValidationResultListener(listener: ((Boolean) -> Unit)?)

    fun notifyStatusChanged()

    // Updates the value of the sender's field and notifies the sender's listeners.
    fun updateValue(sender: ParameterFieldOwner, value: String?) {
       // If the sender has no field, the value is dropped but the listeners are still notified.
       sender.getParameterField()?.value = value
       sender.notifyStatusChanged()
    }

    fun reportError(error: String?)

    fun showMessage(message: String?)

    fun getRequiredMarker(field: ParameterField): String

    var errorMessage: String?

    fun addListener(action: (field: Any?) -> Unit)
    /**
     * Callers that omit the argument get updateStatus false.
     */
    fun validate(updateStatus: Boolean = false): Boolean

}
