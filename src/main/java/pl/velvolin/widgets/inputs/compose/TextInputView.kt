/*
 * Hosts a Compose text input inside a classic Android view so a posting form can treat it as a
 * ParameterFieldView. Styled XML attributes are read once at construction and fix the hint, length
 * limits, counter, line mode and minimum height. Text, title, loader and keyboard options live in
 * Compose state, so changing them from outside redraws the input. Field data, validator, error and
 * visibility come from the delegated ParameterFieldOwner, which setParameterField fills before the
 * text and title are taken from it. User edits go through applyValue to the owner and the shown
 * text, and losing focus after a first focus runs validation that reports to the validation
 * listener.
 */
package pl.velvolin.widgets.inputs.compose

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.OlxThemeAuto
import com.norravia.design.utils.conditional
import com.syletia.olx.posting.models.ParameterField
import com.syletia.posting.ui.widgets.TextInput
import formatting.ParameterValueFormatter
import validation.ValidationUtils
import app.form2.DefaultParameterFieldOwner
import app.form2.ParameterFieldOwner
import app.form2.ParameterFieldView
import resources.ResourceIds

/**
 * ParameterFieldOwner calls are forwarded to parameterFieldOwner, which setParameterField also
 * calls directly before reading the label from it.
 */
class TextInputView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    private val parameterFieldOwner: ParameterFieldOwner = DefaultParameterFieldOwner(),
) : AbstractComposeView(context, attrs, defStyleAttr),
    ParameterFieldView, ParameterFieldOwner by parameterFieldOwner {


    /**
     * Keeps the Material default unless init raises it for multi-line fields.
     */
    private var minHeight: Dp = TextFieldDefaults.MinHeight
    private val hint: String
    private val maxCharacters: Int?
    private val minCharacters: Int?
    private var minLines: Int = 0
    private val singleLine: Boolean
    private val showCounter: Boolean

    /**
     * Backed by Compose state so that Content recomposes whenever one of these values is set.
     */
    private val _keyboardOptions = mutableStateOf(KeyboardOptions.Default)
    private val _text = mutableStateOf("")
    private val _title = mutableStateOf("")
    private val _showLoader = mutableStateOf(false)

    private var showLoader: Boolean
        get() = _showLoader.value
        set(value) {
            _showLoader.value = value
        }

    private var text: String
        get() = _text.value
        set(value) {
            _text.value = value
        }

    private var title: String
        get() = _title.value
        set(value) {
            _title.value = value
        }

    var onNextActionListener: (() -> Unit)? = null

    companion object {}

    init {
        var typedArray =
            context.obtainStyledAttributes(attrs, ResourceIds.CommonPostParams, 0, 0)
        hint = typedArray.getString(ResourceIds.CommonPostParams_FieldHint) ?: ""
        typedArray.recycle()

        typedArray = context.obtainStyledAttributes(attrs, ResourceIds.PostEditText, 0, 0)
        minCharacters = typedArray.getInteger(ResourceIds.PostEditText_MinCharacters, 0)
        // When the attribute is absent, Int.MAX_VALUE means the length is effectively unlimited.
        maxCharacters = typedArray.getInteger(
            ResourceIds.PostEditText_MaxCharacters,
            Int.MAX_VALUE
        )
        showCounter = typedArray.getBoolean(ResourceIds.PostEditText_showCounter, false)
        singleLine = typedArray.getBoolean(ResourceIds.PostEditText_SingleLine, true)
        minLines = typedArray.getInteger(ResourceIds.PostEditText_MinLines, 0)
        typedArray.recycle()


        // For example, minLines 3 gives 3 * 20 + 28 = 88dp, while 0 or 1 keeps the default height.
        if (minLines > 1) {
            minHeight = (minLines * 20 + 28).dp
        }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    override fun Content() {
        // Saved across recreation; it stays false until the field gains focus, so the first
        // unfocused callback does not validate a field the user never touched.
        val didFocus: MutableState<Boolean> = rememberSaveable { mutableStateOf(false) }

        val modifier = Modifier
            .conditional(minLines > 1) {
                // For multi-line fields, the parent is asked not to intercept touches while a
                // finger is down, so scrolling inside the field is not taken over by a scrolling
                // container. It is released on ACTION_UP, and returning false lets the event reach
                // the text field.
                pointerInteropFilter(
                    onTouchEvent = {
                        this@TextInputView.parent.requestDisallowInterceptTouchEvent(true)
                        if (it.action == MotionEvent.ACTION_UP) {
                            this@TextInputView.parent.requestDisallowInterceptTouchEvent(false)
                        }
                        false
                    }
                )
            }

        // Added after the touch filter, and the apply block makes this combined modifier the
        // receiver that is passed to TextInput.
        modifier.onFocusChanged {
            onStatusChangeListener?.invoke(it.isFocused)

            if (it.isFocused) {
                didFocus.value = true
            } else if (didFocus.value) {
                validate(true)
            }
        }.apply {
            // When the field is hidden, nothing is composed, so the view draws empty.
            if (fieldVisible) {
                OlxThemeAuto {
                    TextInput(
                        modifier = this,
                        label = title,
                        text = text,
                        placeholder = hint,
                        isReadOnly = fieldReadOnly,
                        isValid = isValid,
                        supportingText = errorMessage,
                        minHeight = minHeight,
                        keyboardOptions = keyboardOptions,
                        valueChanged = {
                            applyValue(it)
                        },
                        onDone = onNextActionListener,
                        maxLength = maxCharacters,
                        remainingCount = minCharacters,
                        showCounter = showCounter,
                        showIcons = true,
                        isMultiline = !singleLine,
                        isLoading = showLoader
                    )
                }
            }
        }
    }

    fun setLoaderVisibility(visible: Boolean) {
        showLoader = visible
    }

    override fun setParameterField(field: ParameterField) {
        parameterFieldOwner.setParameterField(field)

        // A null value shows as an empty string; otherwise the stored value is formatted for
        // display using the field's settings.
        text = field.value?.let {
            ParameterValueFormatter.format(it, field)
        } ?: ""
        title = label ?: ""

        // Only prefilled values are checked here, and userCalled stays false so the validation
        // listener is not notified.
        if (!field.value.isNullOrEmpty()) {
            validate()
        }
    }

    /**
     * The raw value goes to the owner, while the shown text is cut to maxCharacters, for example
     * max 5 turns "abcdefg" into "abcde". A passing value clears the error, and a failing one
     * leaves the current error state unchanged until validate runs.
     */
    private fun applyValue(value: String) {
        applyValueTo(value)

        text = maxCharacters?.let {
            value.take(maxCharacters)
        } ?: ""


        if (ValidationUtils.isValid(value, validator)) {
            setError(false)
            errorMessage = null
        }
    }

    /**
     * Stored in Compose state so keyboard option changes recompose the input.
     */
    override var keyboardOptions: KeyboardOptions
        get() = _keyboardOptions.value
        set(value) {
            _keyboardOptions.value = value
        }

    override fun formatValue(field: ParameterField): String? = super.formatValue(field)

    override fun getValue(): String = text

    override fun setValue(value: String?) {
        text = value ?: ""
    }

    /**
     * The error message comes from the current text and validator, and an empty or null message
     * counts as no error. The listener only hears results from user-triggered validation, such as
     * on focus loss.
     */
    override fun validate(userCalled: Boolean): Boolean {
        errorMessage = ValidationUtils.getErrorMessage(context, text, validator)
        setError(!errorMessage.isNullOrEmpty())
        // isValid is read after setError, so it reflects the error just computed; the returned
        // value is true when the field is valid.
        return (isValid == true).also {
            if (userCalled) {
                onValidationListener?.invoke(it)
            }
        }
    }
}
