/*
 * Common sealed parent that lets header label tiles share one adapter type.
 */
package com.norravia.listing.tile

import com.norravia.common.data.AdListItem

sealed class HeaderLabelTile : AdListItem()
