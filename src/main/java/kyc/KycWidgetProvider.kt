package kyc

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The identity-check (KYC) widget that a screen may show, when the build binds one (OrdersActivity
 * injects it as an Optional; none is bound here, so the overview gets null).
 */
fun interface KycWidgetProvider {
    @Composable
    fun Content(modifier: Modifier)
}
