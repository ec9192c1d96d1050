package tracking

/**
 * A lazily read value that the app's graph hands to a class (a flag, a configuration, a fresh
 * instance on each get()): javax.inject.Provider under the name the code gives it.
 */
typealias TrackerSession<T> = javax.inject.Provider<T>
