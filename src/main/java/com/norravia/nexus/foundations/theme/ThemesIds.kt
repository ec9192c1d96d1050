/*
 * Lists the selectable themes, each tagged with a JSON file name, with OLX as the default.
 */
package com.norravia.nexus.foundations.theme

enum class ThemesIds(val themeName: String) {

    MOTORS("motors.json"),

    OLX("olx.json");

    companion object {
        val DEFAULT = OLX
    }
}
