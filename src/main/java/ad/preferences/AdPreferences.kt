/*
 * Bundles an ad's MelreVelConfig settings with the location of its property.
 */
package ad.preferences

data class AdPreferences(
    val melreVel: MelreVelConfig,
    val propertyLocation: PropertyLocation
)
