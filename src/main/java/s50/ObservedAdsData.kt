package s50

import com.norravia.common.parameter.ApiParameterField

/** The search parameters of the homepage's search bar, by parameter key. */
data class ObservedAdsData(
    val params: Map<String, ApiParameterField>?
) {
    /** The parameters as the search's filters (the tracker's and the filters screen's name). */
    val filters: Map<String, ApiParameterField>?
        get() = params

    companion object {
        fun empty() = ObservedAdsData(emptyMap())
    }
}
