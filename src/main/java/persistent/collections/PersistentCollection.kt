/*
 * Marker interface extending read-only Collection, adding no members.
 */
package persistent.collections

interface PersistentCollection<out E> : Collection<E>
