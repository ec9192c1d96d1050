/*
 * Declares a persistent list whose add, remove, removeWhere and set methods each return a
 * PersistentListBuilder. Its Builder is a MutableList that build() turns back into one.
 */
package persistent.collections

internal interface PersistentListBuilder<E> : PersistentList<E>, PersistentCollection<E> {
    interface Builder<E> : MutableList<E> {
        fun build(): PersistentListBuilder<E>
    }

    fun builder(): Builder<E>
    fun add(element: E): PersistentListBuilder<E>
    fun add(index: Int, element: E): PersistentListBuilder<E>
    fun addAll(elements: Collection<E>): PersistentListBuilder<E>
    fun removeAt(index: Int): PersistentListBuilder<E>
    fun remove(element: E): PersistentListBuilder<E>
    fun removeAll(elements: Collection<E>): PersistentListBuilder<E>
    fun removeWhere(predicate: (E) -> Boolean): PersistentListBuilder<E>
    operator fun set(index: Int, element: E): PersistentListBuilder<E>
}
