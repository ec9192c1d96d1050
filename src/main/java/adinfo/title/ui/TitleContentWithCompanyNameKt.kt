/*
 * Lays out an ad header as a padded column with the date on top, then a row holding an optional
 * logo beside the title and company name, which are stacked and centered vertically, then the
 * tags. A single isClickable flag governs both the logo and the company name. Each of those has
 * its own click callback, which defaults to doing nothing.
 */
package adinfo.title.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import jobad.adinfo.AdDateItem
import jobad.adinfo.AdLogoItem
import jobad.adinfo.AdTagsItem
import jobad.adinfo.AdTitleItem
import jobad.adinfo.AdCompanyNameItem as CompanyNameItem

@Composable
public fun TitleContentWithCompanyName(
    adDate: String,
    adTitle: String,
    logoUrl: String?,
    isPromoted: Boolean,
    isUrgent: Boolean,
    tagFlag: Boolean?,
    companyName: String,
    isClickable: Boolean,
    onCompanyNameClick: () -> Unit = {},
    onLogoClick: () -> Unit = {}
) {
    Column(modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 8.dp)) {
        AdDateItem(adDate)
        Row(modifier = Modifier.padding(top = 8.dp)) {
            // With a null logoUrl nothing is drawn here, so the text column starts at the row's
            // left edge with no 16.dp gap.
            if (logoUrl != null) {
                AdLogoItem(Modifier.padding(end = 16.dp), 64.dp, 48.dp, logoUrl, isClickable, onLogoClick)
            }
            // The weight makes this column take all width the logo leaves.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Center) {
                AdTitleItem(adTitle, true)
                CompanyNameItem(companyName, isClickable, onCompanyNameClick)
            }
        }
        AdTagsItem(isPromoted, isUrgent, tagFlag)
    }
}
