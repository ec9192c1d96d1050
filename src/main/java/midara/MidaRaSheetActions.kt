package midara

internal data class MidaRaSheetActions(
    val onInfoClick: () -> Unit,
    val onPrimaryClick: () -> Unit,
    val onSecondaryClick: () -> Unit
) {
    /**
     * The empty companion object lets extension members, such as preset instances, be attached as
     * MidaRaSheetActions.something.
     */
    companion object
}
