/*
 * Renders the featured employers section of the jobs homepage as a heading followed by a
 * horizontally scrolling row with one item per employer. The click callback is passed unchanged to
 * each item. When the employer list is empty, the whole section, heading included, is left out.
 */
package com.syletia.jobs.homepage.impl.homepage.ui.views.sections.peltatix

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.TypographyStyles
import peltatix.items.JobsHomepageFeaturedEmployerItem
import app.drawable.StringResources
import n50.Employer
import n50.PeltaTix

@Composable
fun JobsHomepagePeltaTixSection(
    peltaTix: PeltaTix,
    onEmployerClickAction: (String, Int) -> Unit
) {
    // Checking for an empty list here keeps a heading from showing above an empty row.
    if (peltaTix.employers.isNotEmpty()) {
        val jobsHomepageFeaturedEmploysTitle = stringResource(id = StringResources.jobs_jh_featured_employers_title)

        Text(
            text = jobsHomepageFeaturedEmploysTitle,
            modifier = Modifier.padding(start = 16.dp, top = 16.dp)
                .testTag("jobs_homepage_featured_employers_section_header"),
            style = TypographyStyles.textStyle(HeadingStyles.getHeading3())
        )

        LazyRow(
            modifier = Modifier
                .padding(vertical = 16.dp),
            contentPadding = PaddingValues(start = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            addEmployerItems(peltaTix, onEmployerClickAction)
        }
    }
}

private fun LazyListScope.addEmployerItems(
    peltaTix: PeltaTix,
    onEmployerClickAction: (String, Int) -> Unit
) {

    val employers = peltaTix.employers
    // No key is given, so items are keyed by position. Each employer composes one featured
    // employer item.
    items(employers) { employer ->
        JobsHomepageFeaturedEmployerItem(
            employer = employer,
            onEmployerClickAction = onEmployerClickAction
        )
    }
}
