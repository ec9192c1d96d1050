/*
 * Exposes the BUY-4654 experiment as a variant string and an enabled flag, both read from the
 * helper on each access.
 */
package experiments

import core.util.ExperimentHelper

class BuyExperimentFlags(private val experimentHelper: ExperimentHelper) {

    val buyVariant: String get() = experimentHelper.normalize("BUY-4654")

    fun isBuyEnabled(): Boolean {
        val topBuyFlags = experimentHelper.splitParts("BUY-4654")
        return topBuyFlags.second == true || topBuyFlags.third == true
    }

}
