package s50

import com.norravia.common.parameter.ApiParameterField

/** The search parameters of the homepage's search bar, by parameter key. */
data class ObservedAdsData(
    val params: Map<String, ApiParameterField>?
) {
    /** The parameters that carry a value, as key and value. */
    val filters: Map<String, String>?
        get() = params?.mapNotNull { (key, field) -> field.value?.takeIf { it.isNotEmpty() }?.let { key to it } }?.toMap()

    companion object {
        fun empty() = ObservedAdsData(emptyMap())
    }
}
