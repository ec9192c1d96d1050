package app.search.params

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/*
 * The jobs homepage's search section colours (written from JobsHomepageSearchBarSection's and
 * JobsHomepageMainView's reads): the section on the page's accent background, its link text.
 */
object SearchColors {
    val seeMoreFiltersText: Color = Color(0xFF002F34)
    val sectionBackground: Color = Color(0xFFCEDDFF)
}

object SearchParamsColors {
    @Composable
    fun background(): Color = SearchColors.sectionBackground
}
