/*
 * Writable CreationExtras that starts with a copy of another instance's entries, after which
 * callers can add or overwrite values by key.
 */
package app.jobs.viewmodel

class MutableCreationExtras
/**
 * Creates new [MutableCreationExtras] from [CreationExtras].
 */
constructor(initialExtras: CreationExtras = CreationExtras.Empty) : CreationExtras() {

    init {
        map.putAll(initialExtras.map)
    }

    override operator fun <T> get(key: CreationExtras.Key): T? {
        @Suppress("UNCHECKED_CAST")
        return map[key] as T?
    }

    operator fun <T> set(key: CreationExtras.Key, t: T) {
        map[key] = t
    }
}
