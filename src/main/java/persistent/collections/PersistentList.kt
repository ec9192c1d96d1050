/*
 * Declares a read-only list type whose default subList returns a SubList view rather than a new
 * list.
 */
package persistent.collections

import kotlin.collections.AbstractList
import util.IndexChecks

interface PersistentList<out E> : List<E>, PersistentCollection<E> {

    override fun subList(fromIndex: Int, toIndex: Int): PersistentList<E> {
        return SubList(this, fromIndex, toIndex)
    }

    // View over a range of the root list; elements are read from the root, not copied.
    private class SubList<E>(private val root: PersistentList<E>, private val offset: Int, private val endIndex: Int) : PersistentList<E>, AbstractList<E>() {
        private var length: Int

        init {
            IndexChecks.checkRange(offset, endIndex, root.size)
            length = endIndex - offset
        }

        override val size: Int
            get() = length

        override fun get(index: Int): E {
            // The index is checked against the view's own length, not against root.size, before it
            // is shifted by offset.
            IndexChecks.checkElementIndex(index, length)
            return root[offset + index]
        }

        /**
         * The requested range is added to this view's offset, so nested views still read the root
         * directly; for example, a view over 2..8 asked for 1..3 becomes SubList(root, 3, 5).
         */
        override fun subList(fromIndex: Int, toIndex: Int): PersistentList<E> {
            IndexChecks.checkRange(fromIndex, toIndex, length)
            return SubList(root, fromIndex + offset, toIndex + offset)
        }
    }
}
