package authstart

import com.syletia.jobs.jobposting.impl.midara.ui.components.models.MidaRaSheetType

/** What the MidaRa start sheet does on its buttons and on back (MidaRaStartScreen). */
data class BioAuthActions(
    val onSheetTypeChange: (MidaRaSheetType) -> Unit,
    val onConfirm: () -> Unit,
    val onDismiss: () -> Unit,
)
