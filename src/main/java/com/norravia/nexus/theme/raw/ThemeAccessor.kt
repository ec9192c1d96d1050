package com.norravia.nexus.theme.raw

import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * One parsed theme (see NexusThemesContainer): the "colors", "fonts" and "units" sections of the
 * theme JSON, each read into its accessor classes by the SerializedName keys on their fields.
 */
class ThemeAccessor(json: JsonObject) {
    private val reader = Gson()

    val colorsAccessors: ColorsFunctionalAccessors =
        reader.fromJson(json.get("colors"), ColorsFunctionalAccessors::class.java)

    val typographyAccessors: TypographyFunctionalAccessors =
        reader.fromJson(json.get("fonts"), TypographyFunctionalAccessors::class.java)

    val unitsAccessors: UnitsFunctionalAccessors =
        reader.fromJson(json.get("units"), UnitsFunctionalAccessors::class.java)
}
