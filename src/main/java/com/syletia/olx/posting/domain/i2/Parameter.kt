/*
 * Serializable holder that pairs a parameter definition with the categories it applies to, its
 * values and extra items; the nested types carry no behavior.
 */
package com.syletia.olx.posting.domain.i2

import java.io.Serializable

class Parameter(val categories: MutableSet<String>?, val parameter: ParameterDefinition?, val values: List<Value>?, val extra: Extra?) : Serializable {
    companion object {
        private const val serialVersionUID = 3324979603328546588L
    }

    class Extra(val items: List<*>?)
    class Value(val code: String, val label: String, val selected: Boolean?, val options: List<*>?)
}
