package com.norravia.nexus.tokens

/** A design token that gives its value in the form Compose uses (a Color, a TextStyle, ...). */
interface ComposeUIProviding<T> {
    val composeUi: T
}
