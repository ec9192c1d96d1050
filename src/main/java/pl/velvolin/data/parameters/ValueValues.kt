package pl.velvolin.data.parameters

import java.io.Serializable

/**
 * @param vals Map which contains key -> value from parameter properties.
 * @param keys List of keys for values.
 * @param icons Map of icons of category param value.
 */
class ValueValues(
    @JvmField var vals: Map<String, String> = LinkedHashMap(),
    @JvmField var keys: List<String> = listOf(),
    val icons: Map<String, List<String>>? = null,
    val forParents: Map<String, List<String>> = emptyMap(),
    val extraValues: Map<String, Map<String, String>> = emptyMap(),
) : Serializable {

    companion object {
        /**
         * Fixed serial version so that instances serialized with this class shape stay readable
         * after compatible edits; changing it makes older serialized data fail to deserialize.
         */
        private const val serialVersionUID = -8271525908932599562L
    }
}
