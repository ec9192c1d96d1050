/*
 * Shared view helpers for the candidate profile screens: showing snackbars, mapping chip labels
 * back to profile values, detecting a spinner's placeholder item, building Compose text field
 * colors, and clearing focus when a spinner is touched. They are stateless extension and plain
 * functions on one object, so they can be called in any order from fragments and composables.
 */
package com.syletia.jobs.candidateprofile.impl.utils

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.Spinner
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputLayout
import com.norravia.design.core.compose.LocalOlxColors
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.ContractType
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.DrivingLicenseCategory
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.WorkingHoursType
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileDrivingLicenseCategory
import app.android.util.KeyboardUtils
import app.drawable.StringResources
import app.ui.CustomSnackbar
import java.util.Locale

@Suppress("TooManyFunctions")
object ViewsUtils {

    /**
     * An iconRes of 0 means no icon and is passed as null; a non-null actionRes is resolved to
     * text through the view's context and becomes the positive action label.
     */
    fun showSnackbar(view: View, message: String, iconRes: Int = 0, actionRes: Int? = null) {
        CustomSnackbar.make(view, iconRes = iconRes.takeIf { it != 0 }, description = message,
            positiveText = actionRes?.let { view.context.getString(it) })
            .show()
    }

    /**
     * Uses Locale.ROOT so the result does not depend on the device locale, e.g. "part time"
     * becomes "Part time"; an empty string comes back unchanged.
     */
    fun String.capitalizeFirst(): String = replaceFirstChar { it.titlecase(Locale.ROOT) }

    /**
     * Compares the selection with the localized placeholder text, so a null selection or a
     * non-String item always counts as a real choice.
     */
    fun Spinner.isPlaceholderSelected(): Boolean =
        selectedItem is String && selectedItem == context.getString(StringResources.cp_profile_choose)

    fun TextInputLayout.clearError() {
        error = null
    }

    /**
     * Maps the chip's visible text back to a contract type by label lookup for the given country;
     * returns null when the text matches no label, so the chip text must equal the localized label
     * exactly.
     */
    fun Chip.toContractType(context: Context, countryCode: String): String? = ContractType.fromLabel(
        context,
        text.toString(),
        countryCode,
    )?.value

    fun Chip.toWorkingHoursType(context: Context, countryCode: String): String? =
        WorkingHoursType.fromLabel(
            context,
            text.toString(),
            countryCode,
        )?.value

    /**
     * Two lookups in sequence: the label becomes a domain category, and its apiValue becomes the
     * API enum; a null at either step makes the whole result null.
     */
    fun Chip.toDrivingLicenseCategory(context: Context): CandidateProfileDrivingLicenseCategory? {
        val label = text.toString()
        val category = DrivingLicenseCategory.fromLabel(context, label)
        return category?.apiValue?.let { CandidateProfileDrivingLicenseCategory.fromRawValue(it) }
    }

    /**
     * Returns [TextFieldColors] for input fields in the given error/focused state,
     * using colors from `LocalOlxColors`.
     */
    @Composable
    fun inputFieldColors(isError: Boolean = false, isFocused: Boolean = true): TextFieldColors {
        // An error takes precedence over focus: with isError=true and isFocused=false, the red
        // shade is still chosen.
        val labelFocused = if (isError) {
            LocalOlxColors.current.redShade5Second
        } else if (isFocused) {
            LocalOlxColors.current.greyShade3
        } else {
            Color.Transparent
        }
        val containerColor = Color.Transparent
        // With both flags false, the focused indicator gets greyShade7 while the unfocused
        // indicator (labelFocused above) is transparent.
        val borderFocused = if (isError) {
            LocalOlxColors.current.redShade5Second
        } else if (isFocused) {
            LocalOlxColors.current.greyShade3
        } else {
            LocalOlxColors.current.greyShade7
        }
        return TextFieldDefaults.textFieldColors(
            backgroundColor = containerColor,
            focusedIndicatorColor = borderFocused,
            unfocusedIndicatorColor = labelFocused,
            disabledIndicatorColor = containerColor,
        )
    }

    // region Spinner touch helpers

    private fun onSpinnerTouch(viewToClear: View, touchedView: View, event: MotionEvent): Boolean {
        // The keyboard is hidden and the other view's focus is cleared only when the spinner does
        // not already hold focus.
        if (!touchedView.hasFocus()) {
            KeyboardUtils.hideKeyboard(touchedView)
            viewToClear.clearFocus()
        }
        touchedView.performClick()
        // Returning false leaves the event unconsumed, so the spinner's own touch handling still
        // runs after this listener.
        return false
    }

    fun Spinner.attachTouchClearFocus(viewToClear: View) {
        setOnTouchListener { touchedView, event -> onSpinnerTouch(viewToClear, touchedView, event)
        }
    }

    // endregion
}
