package com.norravia.nexus.theme.raw

import com.norravia.nexus.tokens.theme.Color
import com.norravia.nexus.tokens.theme.Font
import com.norravia.nexus.tokens.theme.Unit

/** A colour group of a theme (global, misc, text, ...): every colour token it holds, in declaration order. */
interface ColorsAccessorsSuperAccessor {
    fun getAll(): List<Color>
}

/** A typography group of a theme (headline, paragraph, label): every font token it holds. */
interface TypographyAccessorsSuperAccessor {
    fun getAll(): List<Font>
}

/** A unit group of a theme (border radiuses, border widths, spacings): every unit token it holds. */
interface UnitsAccessorsSuperAccessor {
    fun getAll(): List<Unit>
}
