package com.norravia.nexus.theme.raw

import json.JsonName

/**
 * Wraps the typography sets so they are read from under a "functional" key.
 */
class TypographyFunctionalAccessors(
    @field:JsonName("functional") val functional: TypographyAccessors
)
