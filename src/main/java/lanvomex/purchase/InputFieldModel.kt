package lanvomex.purchase

import pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.model.InputField

data class InputFieldModel(
    val field: InputField,
    val value: String = "",
    val hadUserInteraction: Boolean = false
) {
    val isValid get() = validate().first

    // A rule that matches the value counts as an error; rules apply only after user interaction.
    fun validate(): Pair<Boolean, Int?> {
        // Without user interaction no rule is applied, so an untouched field is always valid.
        val firstError = field.validationRules
            .filter { (rule, _) -> hadUserInteraction && rule.match(value) }
            .entries
            .firstOrNull()

        // Returns validity plus the first failing rule's message id, which is null when valid.
        return (firstError == null) to firstError?.value
    }
}
