package gdprui

/** What the job-ad GDPR clause view reports back (written from PostAdFormController, which builds it). */
class GdprActions(
    val onCheckboxCheckedChange: (Boolean) -> Unit,
    val onTooltipTextChanged: (String) -> Unit,
    val onTooltipVisibilityChanged: () -> Unit,
    val onHtmlTextClicked: (Boolean) -> Unit,
)
