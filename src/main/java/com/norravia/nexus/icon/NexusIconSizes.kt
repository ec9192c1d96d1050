/*
 * Holds the shared square and wide size sets, built once when the object is first used.
 */
package com.norravia.nexus.icon

object NexusIconSizes {

    val square = generateSquareIcons()

    val wide = generateWideIcons()
}
