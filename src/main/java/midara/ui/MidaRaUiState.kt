package midara.ui

import com.syletia.jobs.jobposting.impl.midara.ui.auth.model.MidaRaContentType
import com.syletia.jobs.jobposting.impl.midara.ui.auth.model.MidaRaTextFieldError
import com.syletia.jobs.jobposting.impl.midara.ui.components.models.MidaRaSheetType

/**
 * State class for MidaRa behavior.
 *
 * This class defines all stateful data and flags for the Bio Authentication flow.
 * Uses a data class pattern to group all states together.
 *
 * @property contentType The type of content to display
 * @property phoneNumber The phone number of the user
 * @property iinValue The current IIN input value
 * @property iinValueError The error state for IIN validation
 * @property bottomSheet The type of bottom sheet to show (null = no sheet)
 */
data class MidaRaUiState(
    val contentType: MidaRaContentType = MidaRaContentType.INPUT_CONTENT,
    val phoneNumber : String = "",
    val iinValue: String = "",
    val iinValueError: MidaRaTextFieldError? = null,
    val bottomSheet: MidaRaSheetType? = null,
)
