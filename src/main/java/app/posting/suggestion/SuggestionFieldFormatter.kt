/*
 * Joins the non-empty values of a SuggestionField's parameters with ", ", skipping any parameter
 * whose labels map holds "others" or "lack" as a value. For example, values "a", "" and "b" give
 * "a, b", and a null parameter list gives "".
 */
package app.posting.suggestion

import com.syletia.olx.posting.models.SuggestionField
import com.syletia.posting.models.SuggestionParam

fun SuggestionField.joinSuggestionValues(): String {
    return parameters
        ?.filter { param ->
            !param.value.isNullOrEmpty() &&
                !param.labels.containsValue("others") &&
                !param.labels.containsValue("lack")
        }
        ?.joinToString(", ") { param -> toValueText(param) }
        ?: ""
}

private fun toValueText(param: SuggestionParam): CharSequence {
    return param.value ?: ""
}
