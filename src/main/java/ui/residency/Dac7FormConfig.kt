package ui.residency

/** The residency section's countries, one read-only field each (its callers' one member). */
data class Dac7FormConfig(val countries: List<String>)
