package ad.preferences

/** The ad's booking calendar setting; null where the ad never set it. */
data class MelreVelConfig(
    val isEnabled: Boolean?,
)
