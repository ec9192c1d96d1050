/*
 * Holds the display, error and validation state of one ParameterField for a Compose form. The
 * visibility, read-only, label-suffix, error and message values sit in Compose mutable state, so
 * composables that read them redraw when they change. setParameterField stores the field, copies
 * its visibility and read-only flags, and builds a validator from its validators map. label joins
 * the field's label, an optional suffix and a required marker. notifyStatusChanged passes the
 * current field to every registered listener.
 */
package app.form2

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.syletia.olx.posting.models.ParameterField
import validation3.CompositeValidator
import validation3.Validator
import validation3.applyRules
import validation3.ValidatorBuilder

class DefaultParameterFieldOwner : ParameterFieldOwner {

    companion object

    private var currentField: ParameterField? = null
    override var validator: Validator? = null
    override var onStatusChangeListener: ((Boolean) -> Unit)? = null

    override var onValidationListener: ((Boolean) -> Unit)? = null

    /**
     * Each delegated property reads and writes a MutableState, so a read during composition
     * registers the dependency and a write triggers recomposition.
     */
    private val fieldVisibleState = mutableStateOf(true)
    override var fieldVisible: Boolean by fieldVisibleState

    private val fieldReadOnlyState = mutableStateOf(false)
    override var fieldReadOnly: Boolean by fieldReadOnlyState

    private val useLabelSuffixState = mutableStateOf(true)
    override var useLabelSuffix: Boolean by useLabelSuffixState

    /**
     * Tri-state flag: null until setError is called, then true or false; it has no public property
     * and is reached only through getErrorState and setError.
     */
    private val errorState = mutableStateOf<Boolean?>(null)

    private val errorMessageState = mutableStateOf<String?>(null)
    override var errorMessage: String? by errorMessageState

    private val messageState = mutableStateOf<String?>(null)
    override var message: String? by messageState

    override val error: String?
        get() {
            return errorMessage
        }

    override val label: String
        get() {
            // Example: label "Price", suffix "EUR", useLabelSuffix true and a "required" validator
            // give "Price (EUR)*"; with no field set the result is an empty label.
            return currentField?.let { param ->
                val labelSuffix = if (useLabelSuffix
                    && param.suffix.isNullOrEmpty().not()
                ) " (${param.suffix})" else ""

                val requiredMarker = getRequiredMarker(param)
                "${param.label}$labelSuffix$requiredMarker"
            } ?: ""
        }

    /**
     * Being a set, the same lambda instance added twice is called once, and the order of calls is
     * not defined.
     */
    private val listeners = hashSetOf<(Any?) -> Unit>()

    override var keyboardOptions: KeyboardOptions = KeyboardOptions.Default

    override fun addListener(action: (Any?) -> Unit) {
        listeners.add(action)
    }

    override fun getParameterField(): ParameterField? {
        return currentField
    }

    override fun notifyStatusChanged() {
        listeners.forEach { listener -> listener(currentField) }
    }

    override fun clearFocus() {
    }

    override fun validate(updateStatus: Boolean): Boolean {
        return true
    }

    override fun reportError(error: String?) {
        // A null or empty error returns early and leaves any earlier error flag and message in
        // place.
        if (error.isNullOrEmpty()) return

        setError(true)
        errorMessage = error
    }

    override fun showMessage(message: String?) {
        this.message = message
    }

    override fun getRequiredMarker(field: ParameterField): String =
        if (field.validators?.containsKey("required") == true
            || (validator as? CompositeValidator)?.hasDateValidator() == true)
            "*" else ""

    fun applyValidators(validators: Map<String, String>) {
        ValidatorBuilder().apply {
            if (validators.containsKey("required")) {
                setRequired(true)
            }
            // Reads currentField, so it must be set first, as setParameterField does; select
            // fields keep only the required rule.
            if (currentField?.type != "select") {
                applyRules(
                    validators
                )
            }
        }.build().also {
            validator = it
        }
    }

    override fun getErrorState(): Boolean? {
        return errorState.value
    }

    override fun setError(error: Boolean?) {
        errorState.value = error
    }

    override fun setParameterField(parameterField: ParameterField) {
        this.currentField = parameterField
        fieldVisible = parameterField.isVisible
        fieldReadOnly = parameterField.isReadOnly
        // A null or empty map builds nothing, so any validator from an earlier field stays
        // assigned.
        parameterField.validators?.also {
            if (it.isNotEmpty()) {
                applyValidators(it)
            }
        }
    }

    override fun setReadOnly(flag: Boolean) {
        fieldReadOnly = flag
    }

    override fun setStatusChangeListener(listener: ((Boolean) -> Unit)?) {
       onStatusChangeListener = listener
    }

    override fun setValidationResultListener(listener: ((Boolean) -> Unit)?) {
        onValidationListener = listener
    }
}
