package com.norravia.nexus.theme.raw

import if_.c_2

/**
 * Wraps the "functional" unit accessors in a single named field.
 */
class UnitsFunctionalAccessors(
    @c_2("functional")
    val functional: UnitsAccessors
)
