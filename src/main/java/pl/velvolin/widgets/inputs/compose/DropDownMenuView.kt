/*
 * Hosts a Compose drop-down inside an Android view and exposes it as a form parameter field whose
 * value is the key of the chosen entry. data maps stored keys to displayed labels: the menu text
 * is looked up by the selected key, and picking an item stores its key. Picking an item validates
 * the field and then pushes the value out through applyValueTo. Visibility, errors, validator and
 * listener come from the delegated owner. A colour swatch is drawn beside each item only for the
 * fashion colour parameter.
 */
package pl.velvolin.widgets.inputs.compose

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import colors.FashionColors
import com.norravia.design.components.DropDownMenu
import com.norravia.design.core.compose.DesignTheme
import com.syletia.olx.posting.models.ParameterField
import pl.velvolin.data.fields.ValueParameterField
import resources.R
import app.form2.DefaultParameterFieldOwner
import app.form2.ParameterFieldOwner
import app.form2.ParameterFieldView
import validation.ValidationUtils

class DropDownMenuView(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val delegate: ParameterFieldOwner = DefaultParameterFieldOwner()
) : AbstractComposeView(context, attributeSet, defStyleAttr),
    ParameterFieldView,
    ParameterFieldOwner by delegate {
    /**
     * Compose state holders behind the public properties below. Assigning data, selectedValue or
     * title recomposes the menu.
     */
    private val dataState: MutableState<Map<String, String>> = mutableStateOf(emptyMap())
    private val selectedValueState: MutableState<String?> = mutableStateOf(null)
    private val titleState: MutableState<String> = mutableStateOf("")
    var data: Map<String, String> by dataState
    var selectedValue: String? by selectedValueState
    var title: String by titleState
    /**
     * Plain field rather than Compose state; it is set only in setParameterField together with
     * data.
     */
    private var colorFashion: Boolean = false

    companion object

    @Composable
    override fun Content() {
        // A hidden field renders nothing.
        if (!fieldVisible) return
        DesignTheme {
            // With data {"red" to "Red"} and selectedValue "red", the menu shows "Red". If the key
            // is missing from data, text is null.
            DropDownMenu(
                label = title,
                data = data,
                text = data[selectedValue],
                hintText = stringResource(id = R.string.choose),
                helperText = errorMessage,
                isError = hasError,
                onChosenItemAction = {
                    selectedValue = it
                    validate()
                    applyValueTo(value)
                }, menuItemExtra = {
                    val colorRes = FashionColors.brushes()[it]

                    // Color swatch is shown only for the fashion color parameter
                    if (colorFashion) {
                        // Fill priority is the brush for the key, then the solid colour for it,
                        // then transparent, so unknown keys still reserve a 32dp circle.
                        Box(
                            modifier = Modifier
                                .padding(end = 8.dp)
                                .size(32.dp)
                                .clip(CircleShape)
                                .then(
                                    colorRes?.let { brush ->
                                    Modifier.background(brush)
                                } ?: Modifier.background(
                                        FashionColors.colors()[it] ?: Color.Transparent
                                    )
                                )
                        )
                    }
                }
            )
        }
    }

    /**
     * Both paths record the error state, but only a call with validateEmptyField true also reports
     * the outcome to onValidationListener.
     */
    override fun validate(validateEmptyField: Boolean): Boolean {
        errorMessage = ValidationUtils.validate(context, value, validator)
        setError(!errorMessage.isNullOrEmpty())
        if (validateEmptyField) onValidationListener?.invoke(hasError == false)
        return hasError == false
    }

    override fun getValue(): String? = selectedValue

    /**
     * The value is stored as given, without checking that it is a key of data.
     */
    override fun setValue(value: String?) {
        selectedValue = value
    }

    override fun setParameterField(value: ParameterField) {
            delegate.setParameterField(value)
            // Any other ParameterField type only updates the delegate and leaves the options,
            // title and selection as they were.
            if (value is ValueParameterField) {
                this.data = value.values.vals
                // The swatch is turned on only when the field key equals "colorfashion" exactly.
                this.colorFashion = value.key == "colorfashion"
                title = label ?: ""
                selectedValue = value.value
            }
    }
}
