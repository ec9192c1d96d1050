/*
 * Models one labelled row of a rating details sheet, holding either text or a date in
 * milliseconds, and is Serializable so rows can be stored as serialized data.
 */
package com.norravia.velrafen.ui.detail.bottomsheet.model

import java.io.Serializable

sealed class RatingDetailsRowModel(
    val labelStringRes: Int,
    val maxLines: Int = 1
): Serializable {

    class Text(
        labelStringRes: Int,
        val value: String,
        maxLines: Int = 1
    ): RatingDetailsRowModel(labelStringRes, maxLines)

    /**
     * A date row always uses the base default of one line.
     */
    class Date(
        labelStringRes: Int,
        val dateInMillis: Long
    ): RatingDetailsRowModel(labelStringRes)
}
