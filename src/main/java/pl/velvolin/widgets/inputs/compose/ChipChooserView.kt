/*
 * Wraps a Compose chip chooser in a classic Android View so it can act as a form parameter field.
 * Title, selection mode, items and selection live in Compose state, so changing them redraws
 * Content. setParameterField fills that state from a field. A chip pick stores the new keys,
 * passes the joined value to applyValueTo, validates, then notifies onClickListener. The value is
 * the selected keys joined with ';'.
 */
package pl.velvolin.widgets.inputs.compose

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import com.norravia.design.core.compose.OlxThemeAuto
import com.syletia.olx.posting.models.ParameterField
import com.syletia.posting.ui.widgets.ChipChooser
import pl.velvolin.data.fields.ValueParameterField
import app.form2.DefaultParameterFieldOwner
import app.form2.ParameterFieldOwner
import app.form2.ParameterFieldView
import validation.ValidationUtils

/**
 * JvmOverloads generates the constructors used for XML inflation. ParameterFieldOwner calls are
 * forwarded to parameterFieldOwner, which defaults to a new DefaultParameterFieldOwner.
 */
class ChipChooserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val parameterFieldOwner: ParameterFieldOwner = DefaultParameterFieldOwner()
) : AbstractComposeView(
    context,
    attrs,
    defStyleAttr
), ParameterFieldView, ParameterFieldOwner by parameterFieldOwner {

    // Pairs of (display label, key)
    private var items: List<Pair<String, String>> by mutableStateOf(listOf())
    private var title: String by mutableStateOf("")
    var singleSelection: Boolean by mutableStateOf(true)
    private var selectedValues: List<String> by mutableStateOf(listOf())

    var onClickListener: (() -> Unit)? = null

    @Composable
    override fun Content() {
        // When the field is not visible, nothing is composed at all.
        if (fieldVisible) {
            OlxThemeAuto {
                ChipChooser(
                    title = title,
                    items = items,
                    singleSelection = singleSelection,
                    enabled = !fieldReadOnly,
                    selectedValues = selectedValues,
                    subtitle = errorMessage
                ) { ids ->
                    selectedValues = ids.map { it.toString() }
                    // selectedValues is set first so that getValue returns the new keys to
                    // applyValueTo and validate. The listener runs only after validation.
                    applyValueTo(getValue())
                    validate()
                    onClickListener?.invoke()
                    reset()
                }
            }
        }
    }

    override fun validate(userCalled: Boolean): Boolean {
        errorMessage = ValidationUtils.validate(context, getValue(), validator)
        setError(!errorMessage.isNullOrEmpty())
        // The validation listener fires only for user-initiated calls.
        if (userCalled) onValidationListener?.invoke(isValid == true)
        // Returns true when isValid is true, so the result and the listener argument both match
        // isValid.
        return isValid == true
    }

    /**
     * For example, keys ["a", "b"] give "a;b". An empty selection gives "".
     */
    override fun getValue() = selectedValues.joinToString(";")

    /**
     * A null value leaves the selection unchanged. An empty string splits to a single empty key.
     */
    override fun setValue(value: String?) {
        if (value != null) this.selectedValues = value.split(';')
    }

    override fun setParameterField(field: ParameterField) {
        parameterFieldOwner.setParameterField(field)
        this.title = parameterFieldOwner.label ?: ""
        this.singleSelection = !field.isMultiselect
        // Labels are looked up by key, and a missing label becomes "". A field that is not a
        // ValueParameterField, or has no keys, yields no chips.
        this.items = mutableListOf<Pair<String, String>>().apply {
            (field as? ValueParameterField)?.let { valueField ->
                valueField.values?.keys?.let {
                    for (key in it) {
                        add(Pair(valueField.values.vals[key] ?: "", key))
                    }
                }
            }
        }
        // The initial selection comes from listValue, not from setValue.
        this.selectedValues = (field as? ValueParameterField)?.listValue ?: listOf()
    }
}
