package app.iconset

/**
 * The group that the app's own action icons (app/icons: Search, HeartFilled, HeartOutline) hang on
 * as extension properties, in the way the Nexus icon groups hold theirs.
 */
object CompatibilitySection
