package com.solrarel.advertising.baxterandroid.common

private val VARIABLE_PATTERN = "\\{[0-9A-Za-z-_]+\\}".toRegex()

/**
 * Replaces each `{name}` placeholder with its value from [params]; placeholders without a value are left as they are.
 */
internal fun String.replaceVariables(params: Map<String, String>) = VARIABLE_PATTERN.replace(
    this,
    {
        // The key is the text between the braces; an unknown key keeps the whole `{name}`
        // placeholder in the output.
        val key = it.value.removeSurrounding("{", "}")
        return@replace params.get(key) ?: it.value
    }
)
