package app

/** Build-time switches of this build (a release build: developer tools off). */
object BuildFlags {
    const val DEV: Boolean = false
}
