/*
 * Shows a price parameter field as Compose state and keeps that state and the field in step.
 * setParameterField reads the field into the state fields. Content draws PriceInput from that
 * state, and each user callback updates the state and then hands the current value to
 * applyValueTo. getValue turns the state back into the field's price map through applyValues.
 * setValue writes a raw value into the field and then reads it back through setParameterField.
 * validate checks the amount only while the price type is "price".
 */
package pl.velvolin.widgets.inputs.compose

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import com.norravia.design.core.compose.OlxThemeAuto
import com.syletia.olx.posting.models.ParameterField
import com.syletia.posting.ui.widgets.PriceInput
import com.syletia.posting.ui.widgets.SellerTakeRateData
import com.syletia.posting.ui.widgets.SellerTakeRateSummary
import app.form2.DefaultParameterFieldOwner
import app.form2.ParameterFieldOwner
import app.form2.ParameterFieldView
import pl.velvolin.data.fields.AddingPriceParameterField
import pl.velvolin.data.fields.PriceParameterField
import validation.ValidationUtils

/**
 * The posting form's price field (written from PostAdSelreVikController's calls over PriceInput):
 * the price types of the field's values ("price", "free", "exchange", ...), the amount and its
 * currency for the "price" type, and the negotiable switch when the field offers "arranged". The
 * value goes into the field as type;value;arranged;currency (AddingPriceParameterField).
 */
class PriceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    private val parameterFieldOwner: ParameterFieldOwner = DefaultParameterFieldOwner(),
) : AbstractComposeView(context, attrs, defStyleAttr),
    ParameterFieldView, ParameterFieldOwner by parameterFieldOwner {

    /**
     * Each of these is Compose state, so a write recomposes Content; title is refreshed from the
     * owner's label on every setParameterField.
     */
    private var title by mutableStateOf<String?>(null)
    private var priceTypes by mutableStateOf<List<String>>(listOf())
    /**
     * Stays "price" until a price field is set.
     */
    private var priceType by mutableStateOf("price")
    private var priceValue by mutableStateOf("")
    /**
     * Stays null for a field that is not an AddingPriceParameterField; currencyKey indexes it, and
     * the shown option is currencies?.get(currencyKey).
     */
    private var currencies by mutableStateOf<Map<String, String>?>(null)
    private var currencyKey by mutableStateOf<String?>(null)
    private var showNegotiable by mutableStateOf(false)
    private var negotiable by mutableStateOf(false)

    /**
     * Gets the chosen price type, or ARRANGED when the negotiable switch is turned on.
     */
    private var onPriceTypeClicked: ((String) -> Unit)? = null
    private var onSTRInfoClick: (() -> Unit)? = null

    /** The seller's commission on this price, set by the delivery section (null: none shown). */
    private var takeRate by mutableStateOf<SellerTakeRateData?>(null)

    fun setTakeRateData(data: SellerTakeRateData?) {
        takeRate = data
    }

    fun setOnPriceTypeClicked(listener: ((String) -> Unit)?) {
        onPriceTypeClicked = listener
    }

    fun setOnSTRInfoClick(listener: (() -> Unit)?) {
        onSTRInfoClick = listener
    }

    override fun setParameterField(field: ParameterField) {
        // The owner is updated first so that label and the other owner members already reflect the
        // new field.
        parameterFieldOwner.setParameterField(field)
        title = label
        // Any other field type stops here with only the title updated; the earlier price state
        // stays as it was.
        val priceField = field as? PriceParameterField ?: return
        val values = priceField.getValues()
        // "arranged" is a switch, not a type: values with the keys price, free and arranged give
        // priceTypes [price, free] and showNegotiable true.
        priceTypes = values.keys.filter { it != ARRANGED }
        showNegotiable = values.keys.contains(ARRANGED)
        // The unit keys and labels are stringified so they can serve as the currency choices map.
        currencies = (priceField as? AddingPriceParameterField)?.getUnits()
            ?.entries?.associate { (key, value) -> key.toString() to value.toString() }
        val map = priceField.hashMapValue
        // The stored type is used if it is non-empty, otherwise the first offered type, otherwise
        // "price"; for example, "" with the types [free, exchange] gives "free".
        priceType = map[AddingPriceParameterField.KEY_PRICE_TYPE].takeUnless { it.isNullOrEmpty() }
            ?: priceTypes.firstOrNull() ?: "price"
        priceValue = map[AddingPriceParameterField.KEY_PRICE_VALUE].orEmpty()
        // Any stored arranged value other than exactly "arranged" reads as not negotiable.
        negotiable = map[AddingPriceParameterField.KEY_PRICE_ARRANGED] == ARRANGED
        // If no currency is stored, the first unit key is used, or null when there are no units.
        currencyKey = priceField.getCurrency() ?: currencies?.keys?.firstOrNull()
    }

    @Composable
    override fun Content() {
        // A hidden field draws nothing, not even the take rate summary.
        if (fieldVisible) {
            OlxThemeAuto { Column {
                // A type change also revalidates, because only the "price" type has an amount to
                // check.
                PriceInput(
                    label = title,
                    value = priceValue,
                    selectedOption = currencies?.get(currencyKey),
                    options = priceTypes,
                    type = priceType,
                    enabled = !fieldReadOnly,
                    validation = isValid,
                    helperText = errorMessage,
                    showNegotiable = showNegotiable,
                    negotiable = negotiable,
                    choices = currencies,
                    onChoiceSelected = {
                        currencyKey = it
                        applyValueTo(value)
                    },
                    onNegotiableChanged = {
                        negotiable = it
                        if (it) onPriceTypeClicked?.invoke(ARRANGED)
                        applyValueTo(value)
                    },
                    typeChanged = {
                        priceType = it
                        onPriceTypeClicked?.invoke(it)
                        applyValueTo(value)
                        validate(true)
                    },
                    valueChanged = {
                        priceValue = it
                        applyValueTo(value)
                    },
                    onFocusChanged = {
                        onStatusChangeListener?.invoke(it.isFocused)
                    }
                )
                // The commission summary sits under the input only while takeRate is set.
                takeRate?.let { SellerTakeRateSummary(it) { onSTRInfoClick?.invoke() } }
            } }
        }
    }

    /**
     * A field that is not an AddingPriceParameterField returns its stored value, and the Compose
     * state is not written into it.
     */
    override fun getValue(): String? {
        val field = parameterFieldOwner.getParameterField() as? AddingPriceParameterField
            ?: return parameterFieldOwner.getParameterField()?.value
        // The amount is kept only for the "price" type; "free" with priceValue "100" writes "",
        // and a missing currency writes "".
        field.applyValues(
            mapOf(
                AddingPriceParameterField.KEY_PRICE_TYPE to priceType,
                AddingPriceParameterField.KEY_PRICE_VALUE to if (priceType == "price") priceValue else "",
                AddingPriceParameterField.KEY_PRICE_ARRANGED to if (negotiable) ARRANGED else "",
                PriceParameterField.KEY_PRICE_CURRENCY to currencyKey.orEmpty()
            )
        )
        return field.value
    }

    /**
     * Ignored when no field is set; otherwise the field is reread so that the state follows the
     * new value.
     */
    override fun setValue(value: String?) {
        parameterFieldOwner.getParameterField()?.let {
            it.value = value
            setParameterField(it)
        }
    }

    /** Only the "price" type has an amount to check; true when the field is valid. */
    override fun validate(userCalled: Boolean): Boolean {
        // Any other type clears the error, because it has no amount.
        errorMessage = if (priceType == "price") {
            ValidationUtils.getErrorMessage(context, priceValue, validator)
        } else {
            null
        }
        setError(!errorMessage.isNullOrEmpty())
        // A null isValid counts as invalid, and the listener is told only for user-started checks.
        return (isValid == true).also {
            if (userCalled) {
                onValidationListener?.invoke(it)
            }
        }
    }

    private companion object {
        /**
         * The same text serves as the values key that is left out of the type list and as the
         * stored marker for negotiable.
         */
        const val ARRANGED = "arranged"
    }
}
