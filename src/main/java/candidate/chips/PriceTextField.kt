/*
 * Renders a labelled numeric price input that checks each edit against an inclusive range and
 * passes the raw text and an error flag back to the caller. The error state lives in remembered
 * state inside the composable and is updated only inside the edit callback, so the warning icon
 * and message reflect the latest edit rather than the value passed in. Validation is shared
 * through isValueValid, which returns an error string resource id or 0, and isSalaryAmountValid
 * reduces that to a Boolean using the default bounds.
 */
package candidate.chips

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import app.drawable.StringResources
import com.norravia.design.core.compose.LocalOlxColors
import com.norravia.design.core.compose.typography.OlxTypography

@Composable
fun PriceTextField(
    modifier: Modifier = Modifier,
    textFieldModifier: Modifier = Modifier,
    label: String,
    value: String,
    enabled: Boolean = true,
    salaryRange: IntRange = (1..1000000),
    onValueChange: (String, Boolean) -> Unit,
    supportingText: String? = null
) {
    // Starts false and changes only on edits, so an out-of-range value supplied by the caller is
    // not flagged until the user types.
    var hasError by remember { mutableStateOf(false) }
    // Holds the resource id returned by isValueValid; it is passed to stringResource only while
    // hasError is true, because 0 here means no error.
    var rule by remember { mutableStateOf(0) }
    // Keyed on the bounds and the callback so a new range or listener rebuilds the lambda instead
    // of validating with stale limits.
    val onChange: (String) -> Unit = remember(
        salaryRange.first,
        salaryRange.last,
        onValueChange
    ) {
        { newValue ->
            rule = isValueValid(newValue, min = salaryRange.first, max = salaryRange.last)
            hasError = rule != 0
            // The text is forwarded even when invalid, so the caller decides whether to store it;
            // the Boolean is true when validation failed.
            onValueChange(
                newValue,
                hasError
            )
        }
    }
    Column(modifier = modifier) {
        Text(
            text = label,
            style = OlxTypography.labelStyle().copy(color = LocalOlxColors.current.greyShade6)
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(4.dp))
                .align(Alignment.CenterHorizontally)
                .padding(end = 16.dp)
        ) {
            // The displayed text is the caller's value, so typing shows up only if the caller
            // writes the new text back through onValueChange.
            TextField(
                value = value,
                onValueChange = onChange,
                modifier = textFieldModifier
                    .padding(end = 8.dp)
                    .weight(1f),
                enabled = enabled,
                isError = hasError,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next
                ),
                textStyle = OlxTypography.inputStyle().copy(LocalOlxColors.current.greyShade7),
                trailingIcon = {
                    if (hasError) {
                        Image(
                            painter = painterResource(id = DrawableIds.olx_ic_warning_thick_red),
                            contentDescription = null
                        )
                    }
                }
            )
            // Optional trailing text beside the field, given the remaining width after the
            // weighted field.
            supportingText?.let {
                Text(
                    text = it,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .fillMaxHeight(),
                    style = OlxTypography.inputStyle().copy(LocalOlxColors.current.greyShade7)
                )
            }
        }
        if (hasError) {
            Text(
                text = stringResource(id = rule),
                style = OlxTypography.errorStyle().copy(
                    LocalOlxColors.current.redShade5,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}

/**
 * Always uses the default 1..1000000 bounds, independent of any salaryRange given to
 * PriceTextField.
 */
fun isSalaryAmountValid(salaryAmount: String): Boolean {
    return isValueValid(salaryAmount) == 0
}

/** Returns the string resource of the validation error, or 0 when the amount is valid. */
fun isValueValid(salaryAmount: String, min: Int = 1, max: Int = 1000000): Int {
    // Commas become dots, so "12,5" parses as 12.5 and "1,000" parses as 1.0; text that is not a
    // number yields null.
    val floatValue = salaryAmount.replace(",", ".").toFloatOrNull()
    return if (floatValue != null) {
        when {
            // Both bounds are inclusive: with the defaults, 0.5 gives the minimum error, while
            // exactly 1000000 is valid because it is not greater than max.
            floatValue < min -> {
                StringResources.cp_error_salary_min
            }

            floatValue > max -> {
                StringResources.cp_error_more_than_milion
            }

            else -> 0
        }
    } else {
        // Only truly empty text is reported as required; whitespace or letters such as "abc" fall
        // through to the general validation error.
        if (salaryAmount.isEmpty()) {
            StringResources.validation_field_required
        } else {
            StringResources.cp_salary_validation_error
        }
    }
}
