package devtools

import app.BuildFlags

/** Developer tools' switch: on only in a developer build (BuildFlags.DEV, as AppModule's isDevMode). */
class DevUtils {
    fun isDevMode(): Boolean = BuildFlags.DEV
}
