/*
 * Builds string keys by putting the fixed keyPrefix before a field key and any extra parts. join
 * appends parts raw, so with prefix "p_", join("a", "b") gives "p_ab". keyWithEncoded passes every
 * part after the first through ParameterValueEncoder.
 */
package com.norravia.common.parameter

class KeyBuilder(private val keyPrefix: String) {

    fun keyFor(field: ApiParameterField): String = join(field.key)

    fun join(vararg values: String): String {
        val builder = StringBuilder(keyPrefix)
        values.forEach { builder.append(it) }
        return builder.toString()
    }

    /**
     * The field key stays raw; only secondValue is encoded.
     */
    fun keyWith(field: ApiParameterField, secondValue: String) =
        keyWithEncoded(field.key, secondValue)

    // The first value is appended as is, every following one is encoded
    fun keyWithEncoded(vararg values: String): String {
        val builder = StringBuilder(keyPrefix)
        if (values.isNotEmpty()) {
            builder.append(values[0])
        }
        for (index in 1 until values.size) {
            builder.append(ParameterValueEncoder.encode(values[index]))
        }
        return builder.toString()
    }
}
