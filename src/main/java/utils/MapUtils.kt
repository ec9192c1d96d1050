package utils

/** Map helpers of the posting form (written from SelreVikController's call). */
object MapUtils {

    /** Removes the key when the map holds it. */
    fun <K, V> removeKey(map: MutableMap<K, V>, key: K) {
        map.remove(key)
    }
}
