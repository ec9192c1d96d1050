/*
 * Marker interface combining Set with PersistentCollection, adding no members.
 */
package persistent.collections

interface PersistentSet<out E> : Set<E>, PersistentCollection<E>
