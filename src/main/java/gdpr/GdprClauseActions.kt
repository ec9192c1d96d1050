package gdpr

/**
 * What the job-ad GDPR clause field reports back (written from GdprClauseInputView's calls): the
 * "save as default" checkbox, the edited clause, the tooltip's dismissal and the field checked (focused).
 * PostAdFormController builds it as gdprui.GdprActions, in this order.
 */
class GdprClauseActions(
    val onExpandedChanged: (Boolean) -> Unit,
    val onTextChanged: (String) -> Unit,
    val onTooltipDismiss: () -> Unit,
    val onCheckedChanged: (Boolean) -> Unit,
)
