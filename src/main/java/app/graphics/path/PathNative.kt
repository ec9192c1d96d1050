package app.graphics.path

/**
 * Loads the native "androidx.graphics.path" library when this class is initialized.
 */
abstract class PathNative {
    /**
     * The companion's init block runs when PathNative or a subclass is first initialized.
     */
    private companion object {
        init {
            System.loadLibrary("androidx.graphics.path")
        }
    }
}
