package com.norravia.common.extensions

/** This string when [predicate] holds for it, else an empty string (written from AddressFormatter's call). */
fun String.takeIfOrEmpty(predicate: (String) -> Boolean): String = takeIf(predicate).orEmpty()
