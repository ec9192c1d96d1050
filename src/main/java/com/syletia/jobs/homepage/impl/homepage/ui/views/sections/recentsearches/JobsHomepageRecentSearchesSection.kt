/*
 * Renders the recent-searches section of the jobs homepage: a heading above a horizontally
 * scrolling row of searches, or nothing at all when the list is empty. Each search is drawn by
 * JobsHomepageRecentSearchItem, which gets both click callbacks unchanged plus its zero-based
 * index as position. That lets the caller learn both which search was tapped and where it sat in
 * the row.
 */
package com.syletia.jobs.homepage.impl.homepage.ui.views.sections.recentsearches

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.OlxTheme
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.toTextStyle
import recentsearches.JobsHomepageRecentSearchItem
import app.drawable.R
import s50.RecentSearch
import s50.RecentSearchesData

@Composable
internal fun JobsHomepageRecentSearchesSection(
    recentSearches: RecentSearchesData,
    onRecentSearchClick: (RecentSearch, Int) -> Unit,
    onRecentSearchFavoriteClick: (RecentSearch, Int) -> Unit
) {
    // Returning before any layout means an empty list emits no container, heading or test tag, so
    // the section takes no space and UI tests find no node tagged with its name.
    if (recentSearches.searches.isEmpty()) return
    
    val tokens = OlxTheme.tokens
    
    // Section container with spacing and background
    Column(
        modifier = Modifier
            .background(tokens.colors.surface)
            .fillMaxWidth()
            .padding(start = 16.dp, top = 24.dp, bottom = 16.dp)
            .testTag("jobs_homepage_section_recent_searches")
    ) {
        // Section header
        Text(
            text = stringResource(id = R.string.jobs_jh_recent_searches_title),
            style = HeadingStyles.heading3.toTextStyle(),
            textAlign = TextAlign.Start
        )
        
        // Recent searches horizontal list
        LazyRow(
            modifier = Modifier
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // itemsIndexed supplies each item's place in the list, so the third search is passed
            // position 2; with no key given, items are tracked by position.
            itemsIndexed(
                recentSearches.searches
            ) { index, recentSearch ->
                JobsHomepageRecentSearchItem(
                    recentSearch = recentSearch,
                    position = index,
                    onRecentSearchClick = onRecentSearchClick,
                    onRecentSearchFavoriteClick = onRecentSearchFavoriteClick
                )
            }
        }
    }
}
