package localization

import android.content.Context

/** Texts looked up by their resource name (the jobs modules' shared strings), with a default when the app has none. */
class TextProvider(private val context: Context) {
    fun getText(key: String, defaultValue: String?): String? {
        val id = context.resources.getIdentifier(key, "string", context.packageName)
        return if (id != 0) context.getString(id) else defaultValue
    }
}
