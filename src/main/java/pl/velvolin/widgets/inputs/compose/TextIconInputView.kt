/*
 * Wraps a Compose TextIconInput so it can sit inside a classic Android view hierarchy as a form
 * parameter field. XML attributes are read once at construction and fix the hint, length limits,
 * counter, line mode and icon height. Text and title live in Compose state, so setParameterField
 * and setValue trigger recomposition of the field. Visibility, read-only mode, validator, error
 * message and listeners come from the delegated ParameterFieldOwner, and validate writes the error
 * state that Content later reads back for display.
 */
package pl.velvolin.widgets.inputs.compose

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.design.utils.conditional
import com.syletia.olx.posting.PostingDrawableIds
import com.syletia.olx.posting.models.ParameterField
import com.syletia.posting.ui.widgets.TextIconInput
import formatting.ParameterValueFormatter
import app.form2.DefaultParameterFieldOwner
import app.form2.ParameterFieldOwner
import app.form2.ParameterFieldView
import resources.ResourceIds
import validation.ValidationUtils

/**
 * Every ParameterFieldOwner member not overridden here is forwarded to parameterFieldOwner, so a
 * caller-supplied owner shares that state with this view.
 */
class TextIconInputView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    private val parameterFieldOwner: ParameterFieldOwner = DefaultParameterFieldOwner()
) : AbstractComposeView(context, attrs, defStyle), ParameterFieldView, ParameterFieldOwner by parameterFieldOwner {

    companion object

    private val hint: String

    private val maxCharacters: Int?
    private val minCharacters: Int?
    private val showCounter: Boolean
    private val singleLine: Boolean

    private var minHeight: Dp
    private var minLines: Int
    private var fixedHeight = true
    var onNextActionListener: (() -> Unit)? = null

    private val textState = mutableStateOf("")
    private val titleState = mutableStateOf("")
    override var keyboardOptions: KeyboardOptions by mutableStateOf(KeyboardOptions.Default)

    init {
        // These typed arrays are read here and recycled once read.
        val commonAttributes = context.obtainStyledAttributes(attrs, ResourceIds.CommonPostParams, 0, 0)
        hint = commonAttributes.getString(ResourceIds.CommonPostParams_FieldHint) ?: ""
        commonAttributes.recycle()

        val editTextAttributes = context.obtainStyledAttributes(attrs, ResourceIds.PostEditText, 0, 0)
        minCharacters = editTextAttributes.getInteger(ResourceIds.PostEditText_MinCharacters, 0)
        // With no attribute set the cap is Int.MAX_VALUE, which leaves input effectively
        // unlimited.
        maxCharacters = editTextAttributes.getInteger(ResourceIds.PostEditText_MaxCharacters, Int.MAX_VALUE)
        showCounter = editTextAttributes.getBoolean(ResourceIds.PostEditText_showCounter, false)
        singleLine = editTextAttributes.getBoolean(ResourceIds.PostEditText_SingleLine, true)

        minLines = editTextAttributes.getInteger(ResourceIds.PostEditText_MinLines, 0)
        editTextAttributes.recycle()

        minHeight = TextFieldDefaults.MinHeight
        // Taller fields get a height that grows with the line count: minLines 3 gives 3 * 20 + 28
        // = 88 dp. A value of 0 or 1 keeps the Material default height.
        if (minLines > 1) {
            minHeight = (minLines * 20 + 28).dp
            fixedHeight = false
        }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    override fun Content() {
        // Saved across recreation so a field that was already focused still validates on blur
        // after a configuration change.
        val fieldHadFocus = rememberSaveable { mutableStateOf(false) }

        if (fieldVisible) {
            OlxThemeAuto {
                TextIconInput(
                    modifier = Modifier
                        .conditional(minLines > 1) {
                            // Keeps the parent from stealing scroll gestures while a multiline field is touched
                            pointerInteropFilter { motionEvent ->
                                parent.requestDisallowInterceptTouchEvent(true)
                                // Disallowing stays on for the whole gesture and is released only
                                // when the finger lifts.
                                if (motionEvent.action == MotionEvent.ACTION_UP) {
                                    parent.requestDisallowInterceptTouchEvent(false)
                                }
                                // Returning false leaves the event unconsumed, so the text field
                                // still receives it.
                                false
                            }
                        }
                        .onFocusChanged { focusState ->
                            onStatusChangeListener?.invoke(focusState.isFocused)
                            // Validation runs on losing focus only after the field was focused
                            // once, so the first unfocused callback does not show an error on an
                            // untouched field.
                            if (focusState.isFocused) {
                                fieldHadFocus.value = true
                            } else if (fieldHadFocus.value) {
                                validate(true)
                            }
                        },
                    title = titleState.value,
                    text = textState.value,
                    placeholder = hint,
                    enabled = !parameterFieldOwner.fieldReadOnly,
                    isValid = getErrorState()?.not(),
                    supportingText = errorMessage,
                    iconSize = minHeight,
                    keyboardOptions = keyboardOptions,
                    iconRes = PostingDrawableIds.ic_umbrella,
                    valueChanged = { value ->
                        applyValueTo(value)
                        textState.value = maxCharacters?.let {
                            // Input beyond the limit is cut off: with a maximum of 5, "abcdefg" is
                            // stored as "abcde".
                            value.take(it)
                        } ?: ""

                        if (ValidationUtils.isValid(value, validator)) {
                            // An error is cleared as soon as the input becomes valid. Invalid
                            // input raises no error until validate runs.
                            setError(false)
                            errorMessage = null
                        }
                    },
                    onDone = onNextActionListener,
                    showCounter = showCounter,
                    singleLine = singleLine,
                    maxLength = maxCharacters
                )
            }
        }
    }

    /**
     * Recomputes the message from the current text and validator, then derives the error flag from
     * it, so message and flag always agree after this call.
     */
    override fun validate(showValidationResult: Boolean): Boolean {
        errorMessage = ValidationUtils.getErrorMessage(context, textState.value, validator)
        setError(!errorMessage.isNullOrEmpty())

        // Only an explicit false counts as valid; a null error state is reported as invalid.
        val validationResult = getErrorState() == false

        if (showValidationResult) {
            // The listener is notified only when the caller asks for the result to be shown.
            onValidationListener?.invoke(validationResult)
        }

        return validationResult
    }

    override fun setParameterField(parameterField: ParameterField) {
        // The owner must be updated first, because the label read below comes from it.
        parameterFieldOwner.setParameterField(parameterField)

        val value = parameterField.value?.let { ParameterValueFormatter.format(it, parameterField) }
        textState.value = value ?: ""

        val title = parameterFieldOwner.label
        titleState.value = title ?: ""

        // Only prefilled values are validated, so a new empty field is not marked as an error.
        if (!parameterField.value.isNullOrEmpty()) {
            validate()
        }
    }

    /**
     * Returns the possibly truncated text, not the raw keyboard input.
     */
    override fun getValue(): String = textState.value

    override fun setValue(value: String?) {
        // A null value becomes empty text. No validation runs here.
        textState.value = value ?: ""
    }

}
