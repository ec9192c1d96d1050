package app.form

import android.content.Context
import android.widget.Spinner
import androidx.annotation.StringRes
import com.google.android.material.textfield.TextInputLayout
import com.syletia.jobs.candidateprofile.impl.profile.domain.models.Languages
import com.syletia.jobs.candidateprofile.impl.type.CandidateProfileLanguage
import com.syletia.jobs.candidateprofile.impl.utils.DateFormatUtils
import com.syletia.jobs.candidateprofile.impl.utils.ViewsUtils.isPlaceholderSelected
import app.drawable.StringResources
import validation3.Validator
import profile.ProfilePageFragment
import pl.norravia.validators.exceptions.ValidationException
import java.util.Calendar

/**
 * @receiver is used as a container for TextInputEditText
 * @param validator is used to validate input from the layout's editText
 * @param errorString is a string resource of the error message to be shown on the UI (by default -1, which means unset)
 * @param showError shows error message on the UI
 * @return True if input matches requirements, false if not
 */
fun TextInputLayout.validateInput(
    validator: Validator,
    @StringRes errorString: Int = -1,
    showError: Boolean = true
): Boolean {
    return try {
        // A null editText yields the string "null" here, which is then validated as text.
        validator.validate(editText?.text.toString())
        // Success always clears any previously shown error, even when showError is false.
        error = null
        true
    } catch (e: ValidationException) {
        if (showError) {
            // The -1 sentinel means no override, so the message is derived from the exception type
            // and may be null.
            error = when (errorString) {
                -1 -> FormValidators
                    .getErrorMessage(context, e)
                else -> resources.getString(errorString)
            }
        }
        false
    }
}

fun TextInputLayout.validateSpinnerYearRange(
    spinner: Spinner,
    firstSpinnerYear: String = ""
): Boolean {
    // Only String items are checked; any other item type passes with the error cleared.
    val chosenItem = spinner.selectedItem
    error = null
    // A blank firstSpinnerYear means this spinner is the start year, so the placeholder gets the
    // start-year message; otherwise the end-year message.
    if (chosenItem is String && chosenItem == resources.getString(StringResources.cp_profile_choose))
        error =
            if (firstSpinnerYear.isBlank())
                resources.getString(StringResources.cp_profile_education_wrong_start_year)
            else
                resources.getString(StringResources.cp_profile_education_wrong_end_year)
    else if (chosenItem is String && firstSpinnerYear.isNotBlank())
        error =
            if (firstSpinnerYear.toInt() > chosenItem.toInt()) {
                resources.getString(StringResources.date_of_start_earlier_that_end)
            } else null
    return error == null
}

fun TextInputLayout.validateLanguageSpinner(
    context: Context,
    spinner: Spinner,
    languageList: List<ProfilePageFragment.ActionItem>,
    @StringRes errorString: Int
): Boolean {
    error = null
    val spinnerVal =
        if (spinner.isPlaceholderSelected())
            null
        else
            spinner.selectedItem?.toString()
    var selectedLang: CandidateProfileLanguage? = spinnerVal?.let {
        Languages.fromName(context, it)
    }
    if (selectedLang != null) {
        // Flags a duplicate when the chosen language id already appears in languageList.
        for (languageItem in languageList) {
            if (selectedLang.rawValue == languageItem.language.rawValue) {
                error = resources.getString(errorString)
                break
            }
        }
    }

    return error == null
}

fun TextInputLayout.validateExperienceYear(
    expMonth: Int,
    year: String,
): Boolean {

    error = null

    // Only the current year is checked; any other year passes, and a non-numeric year throws.
    if (year.toInt() == DateFormatUtils.currentYear) {
        // expMonth is compared after subtracting 1, matching the zero-based currentMonth if that
        // is what it returns. For example, expMonth 6 gives 5, which is an error when the current
        // month value is below 5.
        if (((expMonth - 1)) > DateFormatUtils.currentMonth) {
            error =
                resources.getString(StringResources.cp_profile_experience_error_future_month)
        }
    }
    return error == null
}

/**
 * Dots in the input are replaced with commas before validation.
 *
 * @receiver is used as a container for TextInputEditText
 * @param validator is used to validate input from the layout's editText
 * @param errorString is a string resource of the error message to be shown on the UI (by default -1, which means unset)
 * @param showError shows error message on the UI
 * @return True if input matches requirements, false if not
 */
fun TextInputLayout.validateDecimalInput(
    validator: Validator,
    @StringRes errorString: Int = -1,
    showError: Boolean = true
): Boolean {
    return try {
        // Dots become commas, so "12.5" is validated as "12,5".
        val value = editText?.text.toString().replace(".",",")
        validator.validate(value)
        error = null
        true
    } catch (e: ValidationException) {
        if (showError) {
            error = when (errorString) {
                -1 -> FormValidators
                    .getErrorMessage(context, e)
                else -> resources.getString(errorString)
            }
        }
        false
    }
}

fun TextInputLayout.validateSpinnerChoice(
    spinner: Spinner,
    @StringRes errorString: Int
): Boolean {
    val chosenItem = spinner.selectedItem
    error = null
    // Items that are not Strings never produce an error.
    if (chosenItem is String)
        if (chosenItem == resources.getString(StringResources.cp_profile_choose))
            error =
                resources.getString(errorString)

    return error == null
}

fun TextInputLayout.validateDateRange(
    startDateMonth: Int,
    startYear: String,
    endDateMonth: Int,
    endYear: String
): Boolean {
    error = null
    // Both calendars keep today's day and time, so months with the same month and year compare as
    // equal. Setting a day past the month's length could roll the date over.
    val d1: Calendar = Calendar.getInstance()
    // Calendar months are zero-based, so input months 1 to 12 map to 0 to 11.
    d1.set(Calendar.MONTH, startDateMonth.minus(1))
    d1.set(Calendar.YEAR, startYear.toInt())
    val d2: Calendar = Calendar.getInstance()
    d2.set(Calendar.MONTH, endDateMonth.minus(1))
    d2.set(Calendar.YEAR, endYear.toInt())
    // Equal dates pass; only a start strictly after the end fails.
    if (d1.timeInMillis > d2.timeInMillis)
        error =
            resources.getString(StringResources.date_of_start_earlier_that_end)
    return error == null
}
