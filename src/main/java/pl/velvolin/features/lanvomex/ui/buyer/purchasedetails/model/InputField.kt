package pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.model

import com.fixeads.olxportugal.R

/**
 * The buyer's contact fields on the purchase form. Each rule that matches a value is an error,
 * shown with the rule's message; the phone is entered after its country prefix.
 */
enum class InputField(val validationRules: Map<Rule, Int>, val phonePrefix: String? = null) {
    FIRSTNAME(nameRules()),
    LASTNAME(nameRules()),
    PATRONYMIC(mapOf(Rule { it.isNotEmpty() && !NAME.matches(it) } to R.string.delivery_form_error_name)),
    EMAIL(mapOf(Rule { it.isNotEmpty() && !EMAIL_ADDRESS.matches(it) } to R.string.delivery_form_error_email)),
    PHONE_NUMBER(
        mapOf(Rule { !PHONE.matches(it.removePrefix(UA_PREFIX)) } to R.string.delivery_form_error_phone),
        UA_PREFIX,
    );

    /** A check on a field value; true means the value breaks the rule. */
    fun interface Rule {
        fun match(value: String): Boolean
    }

    companion object {
        fun allFields(): List<InputField> = entries.toList()
    }
}

private const val UA_PREFIX = "+380"
private val NAME = Regex("[\\p{L}' -]{2,50}")
private val EMAIL_ADDRESS = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
private val PHONE = Regex("\\d{9}")

private fun nameRules(): Map<InputField.Rule, Int> = linkedMapOf(
    InputField.Rule { it.isBlank() } to R.string.delivery_form_error_required,
    InputField.Rule { it.isNotBlank() && !NAME.matches(it.trim()) } to R.string.delivery_form_error_name,
)
