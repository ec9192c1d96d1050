package osversion

/** Names an Android SDK level by its release: 28 gives "Pie", 34 gives "Android 14". */
object AndroidVersionNames {

    private val names = mapOf(
        21 to "Lollipop",
        22 to "Lollipop",
        23 to "Marshmallow",
        24 to "Nougat",
        25 to "Nougat",
        26 to "Oreo",
        27 to "Oreo",
        28 to "Pie",
        29 to "Android 10",
        30 to "Android 11",
        31 to "Android 12",
        32 to "Android 12L",
        33 to "Android 13",
        34 to "Android 14",
        35 to "Android 15",
    )

    /** A level without a known name is given as "SDK <level>". */
    fun versionName(sdkInt: Int): String = names[sdkInt] ?: "SDK $sdkInt"
}
