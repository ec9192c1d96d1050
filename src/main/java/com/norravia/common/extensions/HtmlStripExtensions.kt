package com.norravia.common.extensions

/** The text of this HTML with its tags dropped (written from its caller, AdapterFactory.createClickableText). */
fun String.stripHtml(): String = fromHtml().toString()
