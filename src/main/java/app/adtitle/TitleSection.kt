/*
 * Chooses between two title layouts for an ad: a non-null companyName selects the company variant,
 * and null selects the plain one. Both get the same date and title, with adSubtitle passed as the
 * logo URL, but the three flags go to differently named parameters.
 */
package app.adtitle

import adinfo.title.ui.TitleContent
import adinfo.title.ui.TitleContentWithCompanyName
import androidx.compose.runtime.Composable

@Composable
fun TitleSection(
    adDate: String,
    adTitle: String,
    adSubtitle: String?,
    isSelected: Boolean,
    isEnabled: Boolean,
    isChecked: Boolean?,
    companyName: String?,
    hasBadge: Boolean?,
    onFirstAction: () -> Unit = {},
    onSecondAction: () -> Unit = {},
) {
    if (companyName != null) {
        // A null hasBadge counts as not clickable. onSecondAction is wired only here, to the
        // company name.
        TitleContentWithCompanyName(
            adDate = adDate,
            adTitle = adTitle,
            logoUrl = adSubtitle,
            isPromoted = isSelected,
            isUrgent = isEnabled,
            tagFlag = isChecked,
            companyName = companyName,
            isClickable = hasBadge ?: false,
            onCompanyNameClick = onSecondAction,
            onLogoClick = onFirstAction
        )
    } else {
        TitleContent(
            adDate = adDate,
            adTitle = adTitle,
            logoUrl = adSubtitle,
            isFeatured = isSelected,
            isHighlighted = isEnabled,
            isNew = isChecked,
            onLogoClick = onFirstAction
        )
    }
}
