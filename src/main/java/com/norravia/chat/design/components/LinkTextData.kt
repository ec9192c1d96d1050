/*
 * One text segment with an optional tag, an optional annotation and an optional string-taking
 * click callback.
 */
package com.norravia.chat.design.components

data class LinkTextData(
    val text: String,
    val tag: String?,
    val annotation: String?,
    val onClick: ((String) -> Unit)?
)
