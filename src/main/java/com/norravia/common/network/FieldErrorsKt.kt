/*
 * Builds a field-to-title map from validation entries, skipping incomplete ones; null when none
 * remain.
 */
package com.norravia.common.network

fun ErrorModel.toFieldErrorMap(): Map<String, String>? {
    val map = hashMapOf<String, String>()
    validation?.forEach {
        if (it.field != null && it.title != null) {
            map[it.field] = it.title
        }
    }
    return map.ifEmpty { null }
}
