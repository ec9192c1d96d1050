/*
 * Wraps a Compose rich-text description field in an Android View so it can serve as a form
 * parameter field. Validator, visibility, error message and listeners come from the delegated
 * ParameterFieldOwner, while text and spans live in an external controller that must be assigned.
 * Edits go to the controller and clear the error once the text passes the validator. Losing focus
 * after having had it runs a user-level validation, and touches stop the parent from intercepting
 * the gesture.
 */
package pl.velvolin.widgets.inputs.compose

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.OlxThemeAuto
import com.syletia.olx.posting.models.ParameterField
import com.syletia.posting.ui.widgets.DescriptionTextField
import formatting.ParameterValueFormatter
import validation.ValidationUtils
import pl.velvolin.logic.post.PostValidators
import app.form2.DefaultParameterFieldOwner
import app.form2.ParameterFieldOwner
import app.form2.ParameterFieldView
import resources.R
import jobs.JobsDescriptionController
import textmodel.RichTextValue
import textmodel.SpansList

class JobsDescriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val parameterFieldOwner: ParameterFieldOwner = DefaultParameterFieldOwner()
) : AbstractComposeView(context, attrs, defStyleAttr), ParameterFieldView,
    ParameterFieldOwner by parameterFieldOwner {

    init {
        validator = PostValidators.descriptionValidator(context)
        // The field starts hidden, and Content draws nothing until fieldVisible is set to true.
        fieldVisible = false
    }

    /**
     * While this is null, the field shows empty text with no spans, getValue returns an empty
     * string, and setValue and reset do nothing.
     */
    var jobsDescriptionController: JobsDescriptionController? = null

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    override fun Content() {
        OlxThemeAuto {
            // Saved across recreation; it is set true on the first focus so that a later loss of
            // focus can be told apart from the initial unfocused state.
            val isFieldFocused = rememberSaveable { mutableStateOf(false) }

            val baseModifier = Modifier
                .padding(top = 16.dp)
                .pointerInteropFilter { handleTouch(it) }
                .onFocusChanged { handleFocusChange(it, isFieldFocused.value) { isFieldFocused.value = true } }

            if (fieldVisible) {
                // Both the value and the spans are read from the controller on each composition,
                // so the controller is the single source of the displayed text.
                DescriptionTextField(
                    value = jobsDescriptionController?.getText() ?: "",
                    onValueChange = {
                        updateDescription(it, jobsDescriptionController?.getSpans() ?: SpansList.empty())
                    },
                    spans = jobsDescriptionController?.getSpans() ?: SpansList.empty(),
                    modifier = baseModifier,
                    label = stringResource(R.string.description),
                    hint = stringResource(R.string.post_ad_description_hint),
                    enabled = isValid(),
                    errorMessage = errorMessage,
                    keyboardOptions = keyboardOptions,
                    maxCharacters = 9000,
                    maxLines = 40,
                    minHeight = 148.dp,
                    toggleTextSpan = { style, range ->
                        jobsDescriptionController?.toggleTextSpan(style, range)
                    },
                ) {
                }
            }
        }
    }

    fun resetDescription() {
        jobsDescriptionController?.reset()
    }

    override fun validate(userCalled: Boolean): Boolean {
        // Validation runs on the plain text, so span styling does not affect the result.
        val text = jobsDescriptionController?.getPlainText() ?: ""
        errorMessage = ValidationUtils.getErrorMessage(context, text, validator)
        setError(!errorMessage.isNullOrEmpty())
        // Only user-triggered validation notifies the listener, so loading a value does not report
        // to it.
        if (userCalled) {
            onValidationListener?.invoke(isValid())
        }
        // The result is true when the field is valid, matching isValid().
        return isValid()
    }

    override fun getValue(): String {
        return jobsDescriptionController?.getPlainText() ?: ""
    }

    override fun setValue(value: String?) {
        jobsDescriptionController?.setText(value ?: "")
    }

    override fun setParameterField(field: ParameterField) {
        parameterFieldOwner.setParameterField(field)
        // A null field value becomes an empty string before it reaches the controller.
        val text = field.value?.let { ParameterValueFormatter.format(it, field) } ?: ""
        jobsDescriptionController?.setText(text)
        // Empty loaded values skip validation, so a fresh form shows no error.
        if (!field.value.isNullOrEmpty()) {
            validate()
        }
    }

    private fun handleFocusChange(
        focusState: FocusState,
        wasFocused: Boolean,
        onFocusChange: () -> Unit
    ) {
        onStatusChangeListener?.invoke(focusState.isFocused)
        // For example, a first event with isFocused false and wasFocused false matches neither
        // branch, so nothing is validated.
        when {
            focusState.isFocused -> onFocusChange()
            wasFocused -> validate(true)
        }
    }

    private fun updateDescription(value: RichTextValue, spans: SpansList) {
        jobsDescriptionController?.updateText(value, spans)
        // Typing can clear an error but never sets one; new errors wait for validate.
        applyValueTo(value.annotatedString.text)
        if (ValidationUtils.isValid(value.annotatedString.text, validator)) {
            setError(false)
            errorMessage = null
        }
    }

    // Keeps the parent from intercepting touches until the gesture ends
    private fun handleTouch(event: MotionEvent): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)
        if (event.action == MotionEvent.ACTION_UP) {
            parent.requestDisallowInterceptTouchEvent(false)
        }
        // Returning false leaves the event unconsumed, so the text field still receives it.
        return false
    }

    companion object
}
