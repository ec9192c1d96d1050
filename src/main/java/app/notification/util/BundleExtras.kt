package app.notification.util

import android.os.Bundle

/**
 * Small helpers that safely retrieve primitive values from a [Bundle].
 *
 * Unlike traditional `Bundle.get` calls these helpers convert values from multiple sources
 * such as [String], [Float] or [Double], returning sane defaults when the key is missing
 * or the type is unexpected.
 */
object BundleExtras {
    /**
     * Returns [defaultValue] when [key] is absent or the mapped value cannot be interpreted.
     */
    fun getBooleanExtra(bundle: Bundle?, key: String, defaultValue: Boolean): Boolean {
        if (bundle == null || !bundle.containsKey(key)) return defaultValue
        // A key that is present but mapped to null falls back to the default.
        val obj = bundle.get(key) ?: return defaultValue
        // A String gives true only for "true", ignoring case. Any other string, such as "yes" or
        // "1", gives false, not the default.
        return when (obj) {
            is Boolean -> obj
            is String -> obj.toBoolean()
            else -> defaultValue
        }
    }

    /**
     * Returns [defaultValue] when the mapped value is `null`, is not an int, string, float
     * or double, or is a string that does not parse as an int.
     */
    fun getIntExtra(bundle: Bundle?, key: String, defaultValue: Int): Int {
        if (bundle == null || !bundle.containsKey(key)) return defaultValue
        val obj = bundle.get(key) ?: return defaultValue
        // Float and Double are truncated toward zero, so 2.9 gives 2 and -2.9 gives -2. Strings
        // like "2.5" fail toIntOrNull and return the default.
        return when (obj) {
            is Int -> obj
            is String -> obj.toIntOrNull() ?: defaultValue
            is Float -> obj.toInt()
            is Double -> obj.toInt()
            else -> defaultValue
        }
    }

    /**
     * Returns [defaultValue] when [key] is absent or the mapped value is not a [String].
     * Empty strings are returned as they are.
     */
    fun getStringExtra(bundle: Bundle?, key: String, defaultValue: String): String {
        // allowEmpty is true and convertToString is false, so "" is returned as is, while a stored
        // Int falls back to the default.
        return getStringWithOptions(bundle, key, defaultValue, true, false)
    }

    /**
     * Generic extractor for [String] values with optional handling of empty values and
     * conversion of non-string values.
     */
    fun getStringWithOptions(
        bundle: Bundle?,
        key: String,
        defaultValue: String,
        allowEmpty: Boolean,
        convertToString: Boolean,
    ): String {
        // The default is non-null here, so the elvis only satisfies the type; getStringInternal
        // returns either the default or a value.
        return getStringInternal(
            bundle = bundle,
            key = key,
            defaultValue = defaultValue,
            allowEmpty = allowEmpty,
            convertToString = convertToString,
        ) ?: defaultValue
    }

    /**
     * Core implementation that returns [defaultValue] when the key is missing, the mapped
     * value is `null`, an empty string that is not allowed, or not a [String] while
     * conversion is disabled.
     */
    fun getStringInternal(
        bundle: Bundle?,
        key: String?,
        defaultValue: String?,
        allowEmpty: Boolean,
        convertToString: Boolean,
    ): String? {
        if (bundle == null || !bundle.containsKey(key)) return defaultValue
        // With convertToString, any non-string value uses its toString(), so 5 gives "5" and true
        // gives "true".
        return when (val obj = bundle.get(key)) {
            is String -> if (obj.isEmpty() && !allowEmpty) defaultValue else obj
            null -> defaultValue
            else -> if (convertToString) obj.toString() else defaultValue
        }
    }
}
