/*
 * Read-only map type whose builder is a MutableMap with build().
 */
package persistent.collections

interface PersistentMap<K, out V> : Map<K, V> {

    interface Builder<K, V> : MutableMap<K, V> {

        fun build(): PersistentMap<K, V>
    }

    fun builder(): Builder<K, @UnsafeVariance V>
}
