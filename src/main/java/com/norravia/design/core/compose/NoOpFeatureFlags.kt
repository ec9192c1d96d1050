/*
 * Experiment helper that ignores its key and gives fixed answers: disabled, not blank, numeric,
 * and an empty string from normalize.
 */
package com.norravia.design.core.compose

import com.norravia.common.core.helpers.Quadruple
import core.util.ExperimentHelper

object NoOpFeatureFlags : ExperimentHelper {
    override fun isEnabled(key: String): Boolean = false

    /**
     * Always first true and the other three false, whatever the key.
     */
    override fun parseAddress(key: String): Quadruple<Boolean, Boolean, Boolean, Boolean> = Quadruple(
        first = true,
        second = false,
        third = false,
        fourth = false,
    )

    override fun isBlank(key: String): Boolean = false

    override fun isNumeric(key: String): Boolean = true

    /**
     * Same fixed pattern as parseAddress: only first is true.
     */
    override fun splitParts(key: String): Triple<Boolean, Boolean, Boolean> = Triple(
        first = true,
        second = false,
        third = false,
    )

    override fun normalize(key: String): String = ""
}
