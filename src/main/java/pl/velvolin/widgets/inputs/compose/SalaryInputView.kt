/*
 * Renders a salary entry widget in Compose inside a classic Android view. The salary range, pay
 * period, currency and an "arranged" switch are held as Compose state. setParameterField loads
 * these from an AddingSalaryParameterField, the SalaryInput callbacks update them as the user
 * edits, and getValue writes them back into the field through applyFieldValues before returning
 * its value. When the range loses focus or the period chips change, refreshMinimalSalaryMessage
 * asks the SalaryMessageResolver for a minimal-salary message. It then shows MinSalaryTooltip
 * unless the tooltip was already marked seen for that period. Field plumbing such as label,
 * visibility, errors and listeners is delegated to the injected ParameterFieldOwner.
 */
package pl.velvolin.widgets.inputs.compose

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.OlxTheme
import com.norravia.design.core.compose.olxColors
import com.norravia.design.core.compose.typography.labelTypography
import com.norravia.design.core.compose.typography.toTextStyle
import com.syletia.olx.posting.models.ParameterField
import com.syletia.posting.ui.models.MinimalSalaryMessage
import com.syletia.posting.ui.widgets.MinSalaryTooltip
import com.syletia.posting.ui.widgets.SalaryInput
import app.common.util.SalaryMessageResolver
import resources.StringResources
import app.form2.DefaultParameterFieldOwner
import app.form2.ParameterFieldOwner
import validation.ValidationUtils
import pl.velvolin.data.fields.AddingSalaryParameterField
import pl.velvolin.data.fields.SalaryParameterField
import app.form2.ParameterFieldView

/**
 * Compose salary widget with minimal-salary tooltip logic (updates when range or period changes).
 */
class SalaryInputView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val parameterFieldOwner: ParameterFieldOwner = DefaultParameterFieldOwner(),
    private val minimalSalaryEnabled: Boolean = false,
    private val postingUtils: SalaryMessageResolver
) : AbstractComposeView(context, attrs, defStyleAttr), ParameterFieldView, ParameterFieldOwner by parameterFieldOwner {

    /**
     * Only field values whose keys appear here become period chips; "hourly" selects the hourly
     * branch elsewhere, and any other selection is treated as monthly.
     */
    private val periodTypes = listOf("monthly", "hourly")

    private var title by mutableStateOf<String?>(null)
    /**
     * Unlike the neighbouring fields this is not Compose state, so changing it alone does not
     * recompose; it is only assigned in setParameterField together with state fields that do.
     */
    private var currencyMap: Map<String, String> = mapOf()
    /**
     * Pair of raw "from" and "to" texts; either side may be null or unparseable.
     */
    private var rangeItem by mutableStateOf<Pair<String?, String?>?>(null)
    private var periods by mutableStateOf<Map<String, String>>(mapOf())
    /**
     * Holds at most the single stored "type" from the field, possibly null, until the chips
     * callback replaces it with the list reported by SalaryInput.
     */
    private var selectedPeriod by mutableStateOf<List<String?>>(listOf())
    private var selectedCurrencyKey by mutableStateOf<String?>(null)

    private var arrangedAvailable by mutableStateOf(false)
    private var arrangedLabel by mutableStateOf<String?>(null)
    private var arrangedChecked by mutableStateOf(false)

    // Tooltip/min-salary state
    private var hourlySalaryTooltipSeen by mutableStateOf(false)
    /**
     * Seen flags are kept per period, so dismissing the hourly tooltip does not suppress the
     * monthly one and vice versa.
     */
    private var monthlySalaryTooltipSeen by mutableStateOf(false)
    private var minimalSalaryMessage by mutableStateOf<MinimalSalaryMessage?>(null)
    /**
     * Passed to MinSalaryTooltip as a MutableState object rather than a delegated value, so the
     * tooltip receives the state holder itself instead of a snapshot.
     */
    private val minimalSalaryMessageShown: MutableState<Boolean> = mutableStateOf(false)

    override fun getParameterField(): ParameterField? {
        return parameterFieldOwner.getParameterField()
    }

    /**
     * The owner and title are always updated; the remaining state is only reloaded for an
     * AddingSalaryParameterField, otherwise the previous values stay.
     */
    override fun setParameterField(field: ParameterField) {
        parameterFieldOwner.setParameterField(field)
        title = parameterFieldOwner.label

        val uiField = field as? AddingSalaryParameterField ?: return

        // Currencies
        currencyMap = uiField.getUnits() as Map<String, String>? ?: mapOf()

        // Current currency key
        val selectedCurrencyKeyFallback = uiField.hashMapValue
            .let { it["currency"] }
            .let { it ?: currencyMap.keys.firstOrNull() }
        // Uses the stored "currency" value, falling back to the first key of the units map in its
        // iteration order; with neither present the key is null and no currency label is shown.
        selectedCurrencyKey = selectedCurrencyKeyFallback

        // Periods
        periods = uiField.getValues()
            .vals
            .filterKeys { key -> periodTypes.any { it == key } }

        // Period selections
        selectedPeriod = uiField.hashMapValue
            .let { it["type"] }
            .let { listOf(it) }

        // Missing "from" or "to" entries are kept as null rather than replaced with empty text.
        rangeItem = Pair(uiField.hashMapValue.let { it["from"] }, uiField.hashMapValue.let { it["to"] })

        // Accepts the AddingSalaryParameterField directly because loadArrangedFromField takes the
        // SalaryParameterField type it extends.
        loadArrangedFromField(uiField)
    }

    /**
     * Does nothing unless the owner's field is a SalaryParameterField; missing range and period
     * values are written as empty strings, while the currency key is passed through as is.
     */
    private fun applyFieldValues() {
        parameterFieldOwner.getParameterField()
            ?.let { (it as? SalaryParameterField) }?.let {
                val map = linkedMapOf<String, String?>()
                map["from"] = rangeItem?.first.orEmpty()
                map["to"] = rangeItem?.second.orEmpty()
                map["type"] = selectedPeriod.firstOrNull().orEmpty()
                map["currency"] = selectedCurrencyKey
                // Encodes the switch as "1" or empty, the same form loadArrangedFromField tests
                // for with == "1".
                map["arranged"] = if (arrangedChecked) "1" else ""
                it.applyValues(map as Map<String, String>)
            }
    }

    /**
     * Mirrors the isHourly test in refreshMinimalSalaryMessage: a null or non-hourly period marks
     * the monthly flag.
     */
    private fun markTooltipSeen() {
        val period = selectedPeriod.firstOrNull()
        if (period == "hourly") {
            hourlySalaryTooltipSeen = true
        } else {
            monthlySalaryTooltipSeen = true
        }
    }

    /**
     * The switch label comes from the field's values under "arranged", while the checked state
     * comes from the stored value under the same key.
     */
    private fun loadArrangedFromField(field: SalaryParameterField) {
        arrangedLabel = field.getValues().vals["arranged"]
        arrangedChecked = field.hashMapValue["arranged"] == "1"
        arrangedAvailable = field.getValues().keys.contains("arranged")
    }

    @Composable
    override fun Content() {
        // When fieldVisible is false nothing is composed at all.
        if (fieldVisible) {
            OlxTheme {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        text = stringResource(StringResources.jobs_posting_salary_label),
                        style = toTextStyle(labelTypography()).copy(color = olxColors().text.primary)
                    )
                    // The Box stacks the tooltip and the input in the same area.
                    Box {
                        // Show minimal salary message if available; its callback marks the tooltip as seen
                        minimalSalaryMessage?.let { message ->
                            MinSalaryTooltip(
                                minimalSalaryMessageShown,
                                message,
                                { markTooltipSeen() }
                            )
                        }
                        // Shows the currency's display name looked up by key, drops a null period
                        // so no chip is preselected, and disables the range when the field is
                        // read-only.
                        SalaryInput(
                            range = rangeItem as Pair<String, String>?,
                            chips = periods,
                            chipItems = selectedPeriod.filterNotNull(),
                            selectedValue = currencyMap[selectedCurrencyKey],
                            rangeDisabled = fieldReadOnly,
                            helperText = errorMessage,
                            switchLabel = arrangedLabel,
                            switchChecked = arrangedChecked,
                            rangeEntries = currencyMap,
                            onRangeChanged = { rangeItem = it },
                            onChooseValueChanged = { selectedCurrencyKey = it },
                            onSwitchChanged = { arrangedChecked = it },
                            onRangeFocused = {
                                onStatusChangeListener?.invoke(true)
                            },
                            onChipsChanged = {
                                selectedPeriod = it
                                refreshMinimalSalaryMessage()
                            },
                            rangeValidator = { amount ->
                                isAmountValid(amount)
                            },
                            onRangeFocusLost = {
                                refreshMinimalSalaryMessage()
                            }
                        )
                    }
                    Text(
                        text = stringResource(StringResources.jobs_posting_additional_information_label),
                        modifier = Modifier.padding(top = 16.dp).offset(y = 12.dp),
                        style = toTextStyle(labelTypography()).copy(color = olxColors().text.primary)
                    )
                }
            }
        }
    }

    /**
     * Pushes the current Compose state into the field on every call, so the returned value
     * reflects the latest edits.
     */
    override fun getValue(): String? {
        applyFieldValues()
        return parameterFieldOwner.getParameterField()?.value
    }

    /**
     * Writes only the field's raw value; the Compose state is not reloaded from it.
     */
    override fun setValue(value: String?) {
        parameterFieldOwner.getParameterField()?.value = value
    }

    /**
     * Checks "from" first and "to" only when "from" passes. For example, an invalid "from" reports
     * its error and leaves "to" unchecked.
     */
    override fun validate(dispatchListener: Boolean): Boolean {
        var error = ValidationUtils.getErrorMessage(
            context,
            rangeItem?.first,
            validator
        )
        if (error == null) {
            val secondValidation = ValidationUtils.getErrorMessage(
                context,
                rangeItem?.second,
                validator
            )
            error = secondValidation
        }
        errorMessage = error
        // The error flag is set for any non-empty message.
        setError(!errorMessage.isNullOrEmpty())
        if (dispatchListener) {
            // The listener receives true when the field is valid.
            onValidationListener?.invoke(getErrorState() == false)
        }
        return getErrorState() == false
    }

    /**
     * Uses the same validator as validate, applied to a single amount for SalaryInput's
     * rangeValidator.
     */
    private fun isAmountValid(amount: String?): Boolean {
        return ValidationUtils.getErrorMessage(
            context,
            amount,
            validator
        ).isNullOrEmpty()
    }

    private fun refreshMinimalSalaryMessage() {
        // Prefers a parseable "from" and falls back to "to"; for example, from "" and to "25.5"
        // gives 25.5.
        val amount: Double? = rangeItem?.first?.toDoubleOrNull() ?: rangeItem?.second?.toDoubleOrNull()
        val isHourly = selectedPeriod.firstOrNull() == "hourly"
        val tooltipSeen = if (isHourly) {
            hourlySalaryTooltipSeen
        } else {
            monthlySalaryTooltipSeen
        }

        // With the feature disabled or no parseable amount, the previous message and shown flag
        // are left unchanged.
        if (minimalSalaryEnabled && amount != null) {
            minimalSalaryMessage = postingUtils.getSalaryMessage(isHourly, amount)
            // The tooltip is shown only when a message exists and the tooltip for the current
            // period has not been marked seen.
            minimalSalaryMessageShown.value =
                (minimalSalaryMessage != null) && !tooltipSeen
        }
    }
}
