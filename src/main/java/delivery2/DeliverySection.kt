package delivery2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norravia.delivery.orders.details.OrderDetailsSection
import com.norravia.delivery.orders.details.TwoPaneColumn
import com.norravia.design.components.OlxButtons
import com.norravia.design.core.compose.OlxThemeTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import res.R

@Composable
internal fun DeliverySection(state: DeliveryUiState) {
    OrderDetailsSection(
        title = stringResource(R.string.dlv_odp_delivery_section_header),
        subtitle = stringResource(R.string.dlv_odp_delivery_section_subtitle),
        content = {
            if (!state.providerDetails.isEmpty()) {
                Text(
                    text = stringResource(R.string.dlv_odp_delivery_section_provider_details_header),
                    style = TypographyStyles.of(OlxTypography.bold3).copy(color = OlxThemeTokens.color.content.high)
                )
                TwoPaneColumn(map = state.providerDetails)
                // Keeps a fixed gap before the next block only when this block was shown.
                Spacer(modifier = Modifier.size(16.dp))
            }
            if (!state.packageSizeAndDimensions.isEmpty()) {
                Text(
                    text = stringResource(R.string.dlv_odp_delivery_section_package_size_header),
                    style = TypographyStyles.of(OlxTypography.bold3).copy(color = OlxThemeTokens.color.content.high)
                )
                TwoPaneColumn(map = state.packageSizeAndDimensions)
                Spacer(modifier = Modifier.size(16.dp))
            }
            Text(
                text = stringResource(R.string.dlv_odp_delivery_section_tracking_number_header),
                style = TypographyStyles.of(OlxTypography.bold3).copy(color = OlxThemeTokens.color.content.high)
            )
            Spacer(modifier = Modifier.size(2.dp))
            Text(
                text = stringResource(R.string.dlv_odp_delivery_section_tracking_number_description),
                style = OlxTypography.body2.copy(color = OlxThemeTokens.color.content.high)
            )
            state.shipmentTrackingNumber?.let { trackingNumber ->
                TwoPaneColumn(
                    map = mapOf(
                        stringResource(R.string.dlv_odp_delivery_section_tracking_number) to trackingNumber
                    )
                )
            }
            OlxButtons.tertiaryButton(
                modifier = Modifier.padding(0.dp),
                label = stringResource(R.string.dlv_odp_delivery_section_download_shipping_label),
                icon = R.drawable.olx_ic_print,
                onClick = {},
            )
        },
    )
}
