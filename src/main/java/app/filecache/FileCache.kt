package app.filecache

import android.content.Context

import storage.FileStorage

import java.io.Serializable

import res.StringRes

/**
 * Reads and writes cached Lists and Maps as files.
 */
internal object FileCache {
    /**
     * Builds the cache file name from the `default` prefix, the language path,
     * the version and [filename].
     */
    internal fun cacheFileName(context: Context, filename: String): String {
        val lang = context.getString(StringRes.lang_path)
        // Example: "2.3.9" becomes "2_3_9", giving "default" + lang + "2_3_9" + filename; a new
        // version or language yields new names, so older files are no longer read.
        val version = "2.3.9".replace(Regex("\\."), "_")
        return "default$lang$version$filename"
    }

    /**
     * Read cached file [filename] from cache folder.
     * Exclude files older than [maxAgeSeconds]
     * @return the cached map, or null if the file doesn't exist, is too old or is empty
     */
    @Suppress("UNCHECKED_CAST")
    internal fun readMap(context: Context, filename: String, maxAgeSeconds: Long): Map<Any, Any>? {
        // The cast checks only that the object is a Map, so a stored list throws
        // ClassCastException; key and value types are unchecked.
        return FileStore.read(context, filename, maxAgeSeconds) as Map<Any, Any>?
    }

    /**
     * Read cached file [filename] from cache folder.
     * Exclude files older than [maxAgeSeconds]
     * @return the cached list, or null if the file doesn't exist, is too old or is empty
     */
    @Suppress("UNCHECKED_CAST")
    internal fun readList(context: Context, filename: String, maxAgeSeconds: Long): List<Any>? {
        return FileStore.read(context, filename, maxAgeSeconds) as List<Any>?
    }

    fun delete(context: Context, filename: String) {
        // Builds the same name as read and write, so pass the bare filename, not an already built
        // one.
        FileStorage.delete(context, cacheFileName(context, filename))
    }

    internal fun writeMap(context: Context, filename: String, map: Map<*, *>?) {
        // Non-serializable maps are copied into a LinkedHashMap, keeping iteration order; null
        // passes through to FileStore.
        val serializable =
            if (map is Serializable) map
            else if (map == null) null
            else LinkedHashMap(map)
        FileStore.write(context, filename, serializable)
    }

    internal fun writeList(context: Context, filename: String, list: List<*>?) {
        // Non-serializable lists are copied into an ArrayList, keeping order; null passes through.
        val serializable =
            if (list is Serializable) list
            else if (list == null) null
            else ArrayList(list)
        FileStore.write(context, filename, serializable)
    }
}
