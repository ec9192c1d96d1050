/*
 * Sorting relies on each Compatibility's toString, so the order changes whenever that formatting
 * changes.
 */
package pl.velvolin.app.ad.fragment

import com.norravia.motors_parts_module.infrastructure.entities.compatibility.Compatibility
import kotlin.comparisons.compareValues
import java.util.Comparator

// Orders compatibility entries by their text form.
class CompatibilityComparator : Comparator<Compatibility> {
        /**
         * Strings compare by raw character code, so "B" sorts before "a"; equal text gives 0.
         */
        override fun compare(o1: Compatibility, o2: Compatibility): Int {
            return compareValues(o1.toString(), o2.toString())
        }
    }
