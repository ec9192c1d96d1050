package cw

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/** The chat's pieces that other features draw inside chat screens (written from its caller, BlockReportConversationActionsProviderImpl). */
interface ChatViewProvider {
    /** One row of a conversation's actions sheet. */
    @Composable
    fun ActionItem(icon: ImageVector, @StringRes text: Int, enabled: Boolean, onClick: () -> Unit)
}
