/*
 * Renders a quantity chooser for an ad. QuantityPicker keeps the selected quantity in remembered
 * state and draws one QuantityItem radio row for each allowed quantity. Each row reports taps
 * through onSelected, which writes that shared state, so the next recomposition checks the tapped
 * row. The continue button passes the current value to onContinueClick. Each row's price comes
 * from the ad's price value, paired with that row's quantity in a ShippingQuantity and formatted
 * with the currency parameter state.
 */
package pl.velvolin.features.lanvomex.ui.buyer.quantitypicker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norravia.common.data.openapi.Ad
import com.norravia.common.parameter.CurrencyParameterState
import com.norravia.design.components.RenderOlxRadioOption
import com.norravia.design.components.primaryButton
import com.norravia.design.core.compose.designTokens
import com.norravia.design.core.compose.typography.bodyTextStyle
import com.norravia.design.core.compose.typography.heading4
import com.norravia.design.core.compose.typography.toTextStyle
import textformat.toAnnotatedString
import adutils.getPriceValue
import pl.velvolin.features.lanvomex.domain.model.ShippingQuantity
import pl.velvolin.features.lanvomex.utils.formatQuantity
import resources.R

/**
 * One radio row: the label is the quantity number and the trailing content is the price formatted
 * by formatQuantity.
 */
@Composable
fun QuantityItem(
    isSelected: Boolean,
    shippingQuantity: ShippingQuantity,
    parametersController: CurrencyParameterState,
    onSelected: (Int) -> Unit,
) {
    RenderOlxRadioOption(
        text = shippingQuantity.quantity.toString().toAnnotatedString(),
        isRadioSelected = isSelected,
        onSelectionChange = remember(onSelected, shippingQuantity) {
            {
                // Reports the quantity rather than the price, because the picker's state stores
                // quantities.
                onSelected(shippingQuantity.quantity)
            }
        },
        content = {
            Text(
                text = formatQuantity(
                    shippingQuantity.price,
                    parametersController
                ),
                modifier = it,
                style = bodyTextStyle(),
            )
        }
    )
}

@Composable
fun QuantityPicker(
    ad: Ad,
    allowedQuantity: List<Int>,
    parametersController: CurrencyParameterState,
    onContinueClick: (Int) -> Unit,
) {
    // Resolved with the current Android context and shared by every row below.
    val deliveryStatus = ad.getPriceValue(LocalContext.current)
    // Starts on the first allowed quantity, so [1, 2, 5] selects 1. An empty list gives 0, and
    // pressing continue would then send 0. Because remember has no key, a later change to
    // allowedQuantity keeps the old selection.
    val selectedQuantity = remember { mutableIntStateOf(allowedQuantity.firstOrNull() ?: 0) }

    Column(
        modifier = Modifier
            .padding(horizontal = 24.dp, vertical = 16.dp)
            .nestedScroll(rememberNestedScrollInteropConnection())
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Drag handle
        Box(
            modifier = Modifier
                .width(48.dp)
                .height(3.dp)
                .background(designTokens().backgroundColors.handle, RoundedCornerShape(4.dp))
        )
        Text(
            text = stringResource(R.string.delivery_select_quantity_header),
            modifier = Modifier
                .padding(top = 24.dp)
                .wrapContentWidth()
                .align(Alignment.CenterHorizontally),
            textAlign = TextAlign.Center,
            style = heading4().toTextStyle().copy(color = designTokens().textColors.primary)
        )
        // Only the list of options scrolls. The header and the button stay outside it.
        Column(
            modifier = Modifier
                .padding(top = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            allowedQuantity.forEachIndexed { index, quantity ->
                QuantityItem(
                    isSelected = selectedQuantity.intValue == quantity,
                    shippingQuantity = ShippingQuantity(deliveryStatus, quantity),
                    parametersController = parametersController,
                    onSelected = remember { { selectedQuantity.intValue = it } }
                )
                // Adds spacing only between rows. With three quantities, rows 0 and 1 get a Spacer
                // and row 2 does not.
                if (index < allowedQuantity.lastIndex) {
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
        // The selection is read when the click happens, so the last tapped row is the one that
        // gets sent.
        primaryButton(
            modifier = Modifier
                .padding(top = 32.dp)
                .fillMaxWidth(),
            onClick = {
                onContinueClick(selectedQuantity.intValue)
            }
        ) { Text(text = stringResource(R.string.label_continue)) }
    }
}
