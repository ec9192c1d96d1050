/*
 * Hosts a Compose checkbox inside an Android view and exposes it as a form parameter field whose
 * string value is "1" when checked and empty otherwise. Visibility, error message, validator and
 * label come from the delegated owner. setParameterField fills the value and title. Each toggle
 * updates the checked state and then pushes the new value out through applyValueTo.
 */
package pl.velvolin.widgets.inputs.compose

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import com.norravia.design.core.compose.DesignTheme
import com.syletia.olx.posting.models.ParameterField
import com.syletia.posting.ui.widgets.PostingCheckbox
import app.form2.DefaultParameterFieldOwner
import app.form2.ParameterFieldOwner
import app.form2.ParameterFieldView
import validation.ValidationUtils

class CheckboxView(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val delegate: ParameterFieldOwner = DefaultParameterFieldOwner()
) : AbstractComposeView(context, attributeSet, defStyleAttr),
    ParameterFieldView,
    ParameterFieldOwner by delegate {

    /**
     * Compose state holders that back the delegated properties below. Content reads them, so
     * assigning checked or title recomposes the checkbox.
     */
    private val checkedState: MutableState<Boolean> = mutableStateOf(false)
    private val titleState: MutableState<String?> = mutableStateOf(null)
    private var checked: Boolean by checkedState
    private var title: String? by titleState

    @Composable
    override fun Content() {
        // A hidden field renders nothing at all, not even an empty theme wrapper.
        if (!fieldVisible) return
        DesignTheme {
            PostingCheckbox(
                title = title,
                checked = checked,
                onCheckedChange = {
                    checked = it
                    applyValueTo(value)
                },
                description = errorMessage
            )
        }
    }

    /**
     * The error flag is set from whether the validator produced a non-empty message.
     */
    override fun validate(validateEmptyField: Boolean): Boolean {
        errorMessage = ValidationUtils.validate(context, value, validator)
        setError(!errorMessage.isNullOrEmpty())
        return hasError == false
    }

    override fun getValue(): String? = if (checked) "1" else ""

    /**
     * Null, blank and "0" mean unchecked, and anything else (for example "1" or "true") means
     * checked. So "0" read back through getValue becomes "".
     */
    override fun setValue(value: String?) {
        checked = value.isNullOrBlank() == false && value != "0"
    }

    override fun setParameterField(value: ParameterField) {
        // The delegate must be updated first so that label is already filled when the title is
        // read.
        delegate.setParameterField(value)
        this.value = value.value
        this.title = delegate.label ?: ""
    }
}
