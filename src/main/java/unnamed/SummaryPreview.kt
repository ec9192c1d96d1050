/*
 * Shows a summary of a purchase form as three titled sections stacked in a column: the shipping
 * method, the pickup details and the recipient's field values. Each section title carries an edit
 * button that passes the matching FormSection to onEditClick, leaving the handling to the caller.
 * Nothing is drawn until a SummaryModel is supplied, and the sections sit on the tertiary
 * background separated by 8 dp spacers.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.norravia.design.core.compose.themeTokens
import com.norravia.design.core.compose.typography.bodyTextStyle
import com.norravia.design.core.compose.typography.emphasized

import com.fixeads.olxportugal.R
import pl.velvolin.features.lanvomex.ui.buyer.compose.TwoTextColumnsLayout
import pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.compose.EditButton
import pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.compose.SectionWithTitleLayout
import pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.model.FormSection

import galvevel.SummaryModel
import pl.velvolin.features.lanvomex.ui.buyer.purchasedetails.compose.labelRes

@Composable
fun SummaryPreview(
    summaryModel: SummaryModel?,
    onEditClick: (FormSection) -> Unit
) {
    // A null model makes the composable emit nothing at all, not even the background column, so
    // there is no placeholder or empty layout.
    if (summaryModel == null) return
    Column(
        modifier = Modifier
            .background(color = themeTokens.bg.tertiary),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This spacer sets the gap above the first section, and the same 8 dp gap is repeated
        // before each later section, giving equal spacing throughout.
        Spacer(modifier = Modifier.height(8.dp))
        // When shippingMethod is null the text falls back to an empty string, so the section still
        // appears with its title and edit button.
        SectionWithTitleLayout(
            title = stringResource(R.string.delivery_ua_purchase_details_delivery_method_section_title),
            subtitle = null,
            titleSuffix = {
                EditButton(onEditClick = {
                    onEditClick(FormSection.SHIPPING_METHOD)
                })
            },
            content = {
                Text(
                    text = summaryModel.shippingMethod?.name ?: "",
                    style = bodyTextStyle.copy(
                        color = themeTokens.fg.primary
                    )
                )
            }
        )

        Spacer(modifier = Modifier.height(8.dp))

        // The emphasized line comes from the shipping method type's string resource. A missing
        // method, type or nameRes leaves an empty emphasized line above shippingData instead of
        // hiding the section.
        SectionWithTitleLayout(
            title = stringResource(R.string.delivery_ua_purchase_details_pickup_section_title),
            subtitle = null,
            titleSuffix = {
                EditButton(onEditClick = {
                    onEditClick(FormSection.PICKUP_POINT)
                })
            },
            content = {
                val priceText = summaryModel
                    .shippingMethod
                    ?.type
                    ?.nameRes
                    ?.let { stringResource(it) }
                    ?: ""
                Text(
                    text = priceText,
                    style = bodyTextStyle.emphasized().copy(
                        color = themeTokens.fg.primary
                    )
                )

                Text(
                    text = summaryModel.shippingData,
                    modifier = Modifier.padding(top = 8.dp),
                    style = bodyTextStyle.copy(
                        color = themeTokens.fg.primary
                    )
                )
            }
        )

        Spacer(modifier = Modifier.height(8.dp))

        // Rows follow the order of inputFields, and each row's label is resolved from its field's
        // labelRes.
        SectionWithTitleLayout(
            title = stringResource(R.string.delivery_ua_purchase_details_recipient_details_title),
            subtitle = null,
            titleSuffix = {
                EditButton(onEditClick = {
                    onEditClick(FormSection.CONTACT_DETAILS)
                })
            },
            content = {
                summaryModel.inputFields.forEachIndexed { index, inputFieldModel ->
                    Column {
                        // The divider is placed in the same Column as the row, stacked below it
                        // so it separates the entries.
                        TwoTextColumnsLayout(
                            title = stringResource(inputFieldModel.field.labelRes),
                            value = inputFieldModel.value,
                        )
                        // Dividers go only between rows. With three fields, indices 0 and 1 get a
                        // divider and index 2, the lastIndex, does not. A single field gets no
                        // divider, and an empty list draws no rows at all.
                        if (index != summaryModel.inputFields.lastIndex) {
                            Divider(modifier = Modifier.fillMaxWidth())
                        }
                    }
                }
            })
    }
}
