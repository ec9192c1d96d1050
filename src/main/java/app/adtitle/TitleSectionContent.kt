package app.adtitle

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import jobad.adinfo.AdCompanyNameItem
import jobad.adinfo.AdDateItem
import jobad.adinfo.AdLogoItem
import jobad.adinfo.AdTagsItem
import jobad.adinfo.AdTitleItem

/**
 * The top of a job ad (written from its caller, AdInfoSection, out of the jobad.adinfo items): the employer's
 * logo, the tags, the title, the company name and the publish date. Logo and name open the employer only when a
 * company profile or description is available.
 */
@Composable
fun TitleSectionContent(
    publishDate: String,
    title: String,
    logoUrl: String?,
    isMatched: Boolean,
    isOnline: Boolean,
    isEmployerVerified: Boolean?,
    companyName: String?,
    showCompanyProfileAvailable: Boolean,
    onSeeEmployerFromLogoClick: () -> Unit,
    onSeeEmployerFromNameClick: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        AdLogoItem(
            modifier = Modifier,
            name = logoUrl,
            enabled = showCompanyProfileAvailable,
            onLogoClick = onSeeEmployerFromLogoClick,
        )
        AdTagsItem(isMatched = isMatched, isUaFlagged = isOnline, isEmployerVerified = isEmployerVerified)
        AdTitleItem(title = title)
        companyName?.let {
            AdCompanyNameItem(name = it, enabled = showCompanyProfileAvailable, onClick = onSeeEmployerFromNameClick)
        }
        AdDateItem(date = publishDate)
    }
}
