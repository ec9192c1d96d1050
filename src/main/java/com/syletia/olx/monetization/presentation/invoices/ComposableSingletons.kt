/*
 * Holds composable lambdas that render fixed content: a small tinted download icon, invoice cards
 * built from hard-coded sample invoices, and the empty view. Each content lambda has a matching
 * lambda that wraps it in a Surface, so the same content can be shown both bare and on a surface
 * background. The two sample invoices differ in price text and in whether the product detail is
 * present, so both forms of the card can be seen. All click callbacks are empty, so tapping these
 * cards does nothing.
 */
package com.syletia.olx.monetization.presentation.invoices

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import app.monetization.model.Invoice
import com.norravia.design.core.compose.tokens

object ComposableSingletons {
    /**
     * The icon has no content description, so accessibility services treat it as decorative. It is
     * fixed at 16dp and takes its tint from the design tokens.
     */
    val `lambda-1`: @Composable () -> Unit = {
        Icon(
            imageVector = ImageVector.vectorResource(DrawableIds.olx_ic_download_thin),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = tokens.colors.iconTint
        )
    }

    val `lambda-2`: @Composable () -> Unit = {
        showInvoiceCard(
            invoice = Invoice(
                month = "01/2023",
                price = "1000 zł",
                period = "01-10-2023",
                date = "31-10-2023",
                link = "https://pl.marketplace.example",
                details = Invoice.Details(
                    invoiceNo = "001/2023",
                    product = "Bundle Maxi Packet",
                    adNo = "474550772",
                    adTitle = "Skoda Fabia 1,9 SDI"
                )
            ),
            onItemClicked = {},
            onAdClicked = {}
        )
    }

    val `lambda-3`: @Composable () -> Unit = {
        Surface {
            // Reuses lambda-2 instead of repeating the invoice, so any change to that sample also
            // shows up here.
            `lambda-2`.invoke()
        }
    }

    /**
     * Matches lambda-2 except that product is null, so the card is shown without a product detail.
     */
    val `lambda-4`: @Composable () -> Unit = {
        showInvoiceCard(
            invoice = Invoice(
                month = "01/2023",
                price = "3,91 lei",
                period = "01-10-2023",
                date = "31-10-2023",
                link = "https://ro.marketplace.example",
                details = Invoice.Details(
                    invoiceNo = "001/2023",
                    product = null,
                    adNo = "474550772",
                    adTitle = "Skoda Fabia 1,9 SDI"
                )
            ),
            onItemClicked = {},
            onAdClicked = {}
        )
    }

    val `lambda-5`: @Composable () -> Unit = {
        Surface {
            `lambda-4`.invoke()
        }
    }

    /**
     * Zero padding shows the empty view with no extra space around it.
     */
    val `lambda-6`: @Composable () -> Unit = {
        showEmptyView(padding = 0.dp)
    }

    val `lambda-7`: @Composable () -> Unit = {
        Surface {
            `lambda-6`.invoke()
        }
    }
}
