/*
 * Shows a titled selection row for one parameter field inside a Compose-backed Android view and
 * reports taps through clickListener. Field data, errors and validation settings live in the
 * ParameterFieldOwner passed in, and members not overridden here are forwarded to it. After the
 * first tap, each newly set field is validated as a user action.
 */
package pl.velvolin.widgets.inputs.compose

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.listing.filters.FilterStyleAttributes
import com.syletia.olx.posting.models.ParameterField
import com.syletia.posting.ui.widgets.BaseSalaryBinding
import app.form2.DefaultParameterFieldOwner
import app.form2.ParameterFieldOwner
import app.form2.ParameterFieldView
import resources.StringResources
import validation.ValidationUtils
import validation3.Validator

/**
 * Unless an owner is passed, each view gets its own DefaultParameterFieldOwner, shared by the
 * delegated members and the explicit calls.
 */
class SelectionChooserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val parameterFieldOwner: ParameterFieldOwner = DefaultParameterFieldOwner()
) : AbstractComposeView(context, attrs, defStyleAttr), ParameterFieldView, ParameterFieldOwner by parameterFieldOwner {

    /**
     * These are Compose state, so assigning any of them recomposes Content.
     */
    var title by mutableStateOf("")
    var displayValue by mutableStateOf<String?>(null)
    var showDivider by mutableStateOf(true)
    /**
     * Set on the first edit tap and never reset here.
     */
    var wasClicked by mutableStateOf(false)

    var clickListener: (() -> Unit)? = null

    init {
        // The divider flag comes from the filter style attributes
        context.obtainStyledAttributes(
            attrs,
            FilterStyleAttributes.FilterStyle,
            0,
            0
        ).apply {
            // Without the attribute the divider stays on; this relies on the showDivider
            // initializer above running before the init block.
            showDivider =
                getBoolean(FilterStyleAttributes.FilterStyle_showFilterDivider, true)
            recycle()
        }
    }

    @Composable
    override fun Content() {
        // A hidden field composes nothing.
        if (fieldVisible) {
            OlxThemeAuto {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    BaseSalaryBinding(
                        modifier = Modifier.padding(vertical = 4.dp),
                        filterTitle = title,
                        label = displayValue,
                        placeholder = stringResource(id = StringResources.choose),
                        errorMessage = parameterFieldOwner.errorMessage,
                        hintMessage = message,
                        enabled = !fieldReadOnly,
                        onEditClicked = {
                            wasClicked = true
                            clickListener?.invoke()
                        },
                        isValid = isValid()
                    )
                }
            }
        }
    }

    /**
     * Reads the stored field's value, not displayValue, so it is null until a field is set.
     */
    override fun getValue(): String? = getParameterField()?.value

    /**
     * Changes only the shown text; getValue still returns the field's value.
     */
    override fun setValue(value: String?) {
        displayValue = value
    }


    override var validator: Validator? by parameterFieldOwner::validator

    override fun getParameterField(): ParameterField? {
        return parameterFieldOwner.getParameterField()
    }

    override fun setParameterField(field: ParameterField) {
        parameterFieldOwner.setParameterField(field)
        displayValue = field.displayValue
        // The label is read after the owner receives the field, and a null label gives an empty
        // title.
        title = parameterFieldOwner.label ?: ""
        // Before any tap a new field only updates the text; after one it also validates and
        // notifies onValidationListener.
        if (wasClicked) validate(true)
    }

    override fun validate(userCalled: Boolean): Boolean {
        parameterFieldOwner.errorMessage = ValidationUtils.validationError(
            context,
            value,
            validator
        )
        // An empty message counts as no error.
        val hasError = parameterFieldOwner.errorMessage.isNullOrEmpty().not()
        setError(hasError)
        // The listener receives true when the field is valid, and only for validations the user
        // started.
        if (userCalled) onValidationListener?.invoke(isValid() == true)
        // The return value is true when the field is valid, the same as isValid().
        return isValid()
    }


    /**
     * Only the owner handles focus, and the View's own clearFocus is not called.
     */
    override fun clearFocus() {
        parameterFieldOwner.clearFocus()
    }
}
