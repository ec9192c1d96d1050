/*
 * Groups three icon sizes, small, medium and large, into one set.
 */
package com.norravia.nexus.icon

class IconSizeGroup(val small: IconSize, val medium: IconSize, val large: IconSize)
