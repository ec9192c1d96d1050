package pl.velvolin.initialiser

/**
 * Sets up the feature flags that a debug build lets developers switch; bound only in such builds
 * (DebugFeatureFlagInitializer runs it when one is bound and the flag is on).
 */
interface DebugFlagInitializer {
    suspend fun initialize()
}
