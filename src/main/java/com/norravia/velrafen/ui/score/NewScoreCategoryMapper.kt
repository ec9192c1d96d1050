package com.norravia.velrafen.ui.score

import java.util.Locale

/** The score as the widget shows it: one decimal (written from ScoreWidget's call). */
object NewScoreCategoryMapper {
    fun map(score: Float): String = String.format(Locale.US, "%.1f", score)
}
