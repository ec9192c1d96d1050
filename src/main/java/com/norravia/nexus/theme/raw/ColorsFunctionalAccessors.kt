package com.norravia.nexus.theme.raw

import json.JsonKey

/**
 * Wraps the colour groups under the "functional" key, so the JSON has one extra level above
 * "global", "misc" and the rest.
 */
class ColorsFunctionalAccessors(
    @field:JsonKey("functional") val functional: ColorsAccessors
)
