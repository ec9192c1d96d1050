/*
 * Each of the five log levels has a pair of methods: the untagged one passes its message with
 * DEFAULT_TAG to the tagged one, and the tagged one takes any tag the caller chooses. Handling for
 * a level therefore lives only in its tagged method.
 */
package com.solrarel.advertising.baxterandroid.common

/**
 * Baxter's default logger. Its log methods currently produce no output.
 */
public object BaxterLogger {
    /**
     * Every untagged call uses this tag, so logDebug("x") becomes logDebugTagged("BaxterLOG",
     * "x").
     */
    private const val DEFAULT_TAG: String = "BaxterLOG"

    public var enabled: Boolean = true

    public fun logDebug(message: String) {
        logDebugTagged(DEFAULT_TAG, message)
    }

    public fun logDebugTagged(tag: String, message: String) {
    }

    public fun logWarn(message: String) {
        logWarnTagged(DEFAULT_TAG, message)
    }

    public fun logWarnTagged(tag: String, message: String) {
    }

    public fun logError(message: String) {
        logErrorTagged(DEFAULT_TAG, message)
    }

    public fun logErrorTagged(tag: String, message: String) {
    }

    public fun logInfo(message: String) {
        logInfoTagged(DEFAULT_TAG, message)
    }

    public fun logInfoTagged(tag: String, message: String) {
    }

    public fun logVerbose(message: String) {
        logVerboseTagged(DEFAULT_TAG, message)
    }

    public fun logVerboseTagged(tag: String, message: String) {
    }
}
