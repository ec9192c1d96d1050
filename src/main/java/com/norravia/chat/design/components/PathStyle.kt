/*
 * Groups an untyped pair, an integer size and an optional weight.
 */
package com.norravia.chat.design.components

internal class PathStyle(val paths: Pair<*, *>, val size: Int, val weight: Float = 0f)
