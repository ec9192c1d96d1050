/*
 * A Compose-backed Android view that shows a searchable dropdown for one form parameter. Its
 * options, title and selection live in Compose state, so changing them recomposes the menu.
 * setParameterField loads the options, the label and the current selection from a value parameter
 * field, then validates. Picking an item stores its key, revalidates and passes the value on
 * through applyValueTo. Tracking events use a posting or an editing name depending on editMode,
 * and they are sent only when a tracker is set.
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.common.util.Tracker2
import com.norravia.design.components.DropdownSearchMenu
import com.norravia.design.core.compose.OlxThemeAuto
import com.syletia.olx.posting.models.ParameterField
import resources.R
import pl.velvolin.data.fields.ValueParameterField
import app.form2.ParameterFieldOwner
import app.form2.DefaultParameterFieldOwner
import app.form2.ParameterFieldView
import analytics.addParam
import app.analytics.trackEvent
import colors.FashionColors
import validation.ValidationUtils

/**
 * ParameterFieldOwner calls are forwarded to parameterFieldOwner. setParameterField still calls it
 * explicitly and then adds the view's own setup.
 */
class DropDownSearchMenuView constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val parameterFieldOwner: ParameterFieldOwner = DefaultParameterFieldOwner()
) : AbstractComposeView(context, attributeSet, defStyleAttr),
    ParameterFieldView, ParameterFieldOwner by parameterFieldOwner {

    var editMode: Boolean = false

    /**
     * Maps each option key to its displayed text. The initial entry is looked up with
     * selectedValue, so selectedValue holds a key.
     */
    var data: Map<String, String> by mutableStateOf(mapOf())

    var selectedValue: String? by mutableStateOf(null)

    var title: String by mutableStateOf("")

    /**
     * True only when the loaded field's key is "colorfashion". It switches on colour swatches
     * beside items.
     */
    private var colorFashion: Boolean = false

    var trackerHelper: Tracker2? = null

    @Composable
    override fun Content() {
        // While the field is hidden, nothing is composed.
        if (fieldVisible) {
            OlxThemeAuto {
                DropdownSearchMenu(
                    label = title,
                    hintText = stringResource(R.string.choose),
                    data = data,
                    initialValue = data[selectedValue],
                    supportingText = errorMessage,
                    isSelectable = hasError,
                    onChosenItemAction = {
                        trackerHelper?.trackEvent(
                            pickValue(
                                editMode,
                                "posting_donor_vehicle_valid",
                                "editing_donor_vehicle_valid"
                            ), editMode
                        ) {
                            // The chosen key is recorded before selectedValue changes.
                            addParam("donor_vehicle", it)
                        }
                        selectedValue = it
                        validate()
                        applyValueTo(value)
                    },
                    itemIcon = {
                        drawBackground(it)
                    },
                    trackStartAction = {
                        trackerHelper?.trackEvent(
                            pickValue(editMode, "posting_donor_vehicle_start", "editing_donor_vehicle_start"), editMode
                        ) {
                            // When nothing is selected this sends the text "null".
                            addParam("donor_vehicle", selectedValue.toString())
                        }
                    },
                    trackNoResultAction = { keyword ->
                        trackerHelper?.trackEvent(
                            pickValue(
                                editMode,
                                "posting_donor_vehicle_search_no_result",
                                "editing_donor_vehicle_search_no_result"
                            ), editMode
                        ) {
                            params.put("keyword", keyword)
                        }
                    }
                )
            }
        }
    }

    @Composable
    private fun drawBackground(key: String) {
        // The brush is looked up for every item, but it is used only when swatches are enabled.
        val brush = FashionColors.brushes()[key]
        if (colorFashion) {
            Box(
                modifier = Modifier
                    .padding(
                        start = 0.dp,
                        top = 0.dp,
                        end = SPACING_DP.dp,
                        bottom = 0.dp
                    )
                    .size(32.dp)
                    .clip(CircleShape)
                    .then(
                        brush?.let {
                            // A brush wins over a plain colour. A key with neither gets
                            // Color.Unspecified.
                            Modifier.background(it)
                        } ?: Modifier.background(
                            FashionColors.colors().get(key) ?: Color.Unspecified
                        )
                    )
            )
        }
    }

    /**
     * Example: editMode true with ("posting_donor_vehicle_start", "editing_donor_vehicle_start")
     * returns the editing name.
     */
    private fun pickValue(editMode: Boolean, ifNotEditPostFix: String, ifIsEditValue: String) = when (editMode) {
        true -> ifIsEditValue
        false -> ifNotEditPostFix
    }

    /**
     * The error message comes from the current value and the validator, and any non-empty message
     * marks an error. The result is true when there is no error, and the listener receives that
     * same result only when shouldNotify is set.
     */
    override fun validate(shouldNotify: Boolean): Boolean {
        errorMessage = ValidationUtils.getErrorMessage(context, value, validator)
        setError(!errorMessage.isNullOrEmpty())
        if (shouldNotify) onValidationListener?.invoke(hasError == false)
        return hasError == false
    }

    override fun getValue(): String? = selectedValue

    override fun setValue(value: String?) {
        selectedValue = value
    }

    override fun setParameterField(field: ParameterField) {
        // The owner is set first so that its label is ready before the title is read below.
        parameterFieldOwner.setParameterField(field)
        if (field is ValueParameterField) {
            data = field.values.vals
            // Any other key turns swatches off, so reusing the view for another field clears them.
            colorFashion = field.key == "colorfashion"
            title = parameterFieldOwner.label ?: ""
            selectedValue = field.value
            // Validation runs after the selection is restored, so the error state matches the
            // loaded value.
            validate()
        }
    }

    companion object {
        /**
         * End padding in dp between a swatch and the item text.
         */
        private const val SPACING_DP = 8
    }
}
