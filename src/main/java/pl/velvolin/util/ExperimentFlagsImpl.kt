/*
 * Reads flag states and variant strings from Laquesis and turns each variant into either a
 * Boolean, a one-hot tuple or a plain string.
 */
package pl.velvolin.util

import com.norravia.common.core.helpers.Quadruple
import com.syletia.laquesis.main.Laquesis
import core.util.ExperimentHelper
import kotlin.Triple

class ExperimentFlagsImpl : ExperimentHelper {
    override fun isEnabled(key: String) = Laquesis.isFlagEnabled(key)

    /**
     * Exactly one slot is true. For example, variant "c" gives (false, false, true, false), and
     * null or any unknown variant falls back to the first slot.
     */
    override fun parseAddress(key: String): Quadruple<Boolean, Boolean, Boolean, Boolean> {
        return when (Laquesis.getVariant(key)) {
            "b" -> Quadruple(false, true, false, false)
            "c" -> Quadruple(false, false, true, false)
            "d" -> Quadruple(false, false, false, true)
            else -> Quadruple(true, false, false, false)
        }
    }

    /**
     * Only variant "b" yields true; "a", null and every other value yield false.
     */
    override fun isBlank(key: String) = when (Laquesis.getVariant(key)) {
        "b" -> true
        "a" -> false
        else -> false
    }

    override fun isNumeric(key: String): Boolean {
        // True whenever any variant is assigned, whatever its value.
        return Laquesis.getVariant(key) != null
    }

    /**
     * Three-slot form of parseAddress, so here variant "d" falls back to the first slot.
     */
    override fun splitParts(key: String): Triple<Boolean, Boolean, Boolean> {
        val variant = Laquesis.getVariant(key)
        return if (variant == "b") {
            Triple(false, true, false)
        } else if (variant == "c") {
            Triple(false, false, true)
        } else {
            Triple(true, false, false)
        }
    }

    override fun normalize(key: String): String {
        // A missing variant becomes an empty string.
        return Laquesis.getVariant(key).orEmpty()
    }
}
