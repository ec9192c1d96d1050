package midara.ui

/**
 * Actions class for MidaRa behavior.
 *
 * This class defines all user interactions and callbacks for the Bio Authentication flow.
 * Uses a data class pattern to group all actions together.
 *
 * @property onIidChange Callback when IIN changes
 * @property onPostpone Callback when postpone is clicked
 * @property onContinue Callback when continue is clicked
 * @property onMoreInfo Callback when more info button is clicked
 * @property onPostponeConfirm Callback to confirm postponing
 * @property onContinueValidation Callback to continue the validation
 * @property onContinueAfterValidated Callback when continue is clicked in validated screen
 * @property onBackToIinInput Callback to go back to the IIN input
 */
data class MidaRaActions(
    val onIidChange: (String) -> Unit,
    val onPostpone: () -> Unit,
    val onContinue: () -> Unit,
    val onMoreInfo: () -> Unit,
    val onPostponeConfirm: () -> Unit,
    val onContinueValidation: () -> Unit,
    val onContinueAfterValidated: () -> Unit,
    val onBackToIinInput: () -> Unit,
) {
    /**
     * Left empty so that factories or preset instances can be declared as extensions on
     * MidaRaActions.Companion.
     */
    companion object
}
