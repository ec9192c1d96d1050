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
        TitleContentWithCompanyName(
            adDate = adDate,
            adTitle = adTitle,
            adSubtitle = adSubtitle,
            isSelected = isSelected,
            isEnabled = isEnabled,
            isChecked = isChecked,
            companyName = companyName,
            hasBadge = hasBadge ?: false,
            onSecondAction = onSecondAction,
            onFirstAction = onFirstAction
        )
    } else {
        TitleContent.titleContent(
            adDate = adDate,
            adTitle = adTitle,
            adSubtitle = adSubtitle,
            isSelected = isSelected,
            isEnabled = isEnabled,
            isChecked = isChecked,
            onCheckedChange = onFirstAction
        )
    }
}
