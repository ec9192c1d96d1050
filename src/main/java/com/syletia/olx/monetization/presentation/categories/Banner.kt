/*
 * Draws a buy-again banner for one paid product and routes its clicks to the caller's callbacks.
 * The product's root category, looked up through CategoriesProvider, decides the background color
 * and whether the label gets extra padding. The label, category path text, chevron, separator and
 * package buttons are placed in a ConstraintLayout by small constraint objects, so each position
 * depends on the references passed in. The first packet action of the product decides whether a
 * buy-again button appears beside the see-my-package button. No state is kept, and every click is
 * passed straight to a callback.
 */
package com.syletia.olx.monetization.presentation.categories

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import categories.CategoriesProvider
import com.fixeads.olxportugal.R
import com.fixeads.olxportugal.R as DesignR
import app.monetization.model.PaidProduct
import app.monetization.model.PacketAction
import theme.themedColor
import com.norravia.design.utils.conditional

/**
 * For a Rebuy action, onBuyAgainClick receives packetId, megaPackageId, zoneId and productId in
 * that order, while the category text and the arrow both call onShowCategoriesForProduct with the
 * product's categoryPaths.
 */
@Composable
fun BuyAgainBanner(
    modifier: Modifier = Modifier,
    paidProduct: PaidProduct,
    categoriesProvider: CategoriesProvider,
    onShowCategoriesForProduct: (categoryFamilyExternalId: String?) -> Unit,
    onSeeMyPackageClick: () -> Unit,
    onBuyAgainClick: (rebuyPacketId: String?, megaPackageId: String?, megaZoneId: String?, megaProductId: String?) -> Unit,
) {
    // The 16dp horizontal padding goes on the caller's modifier before the rounded shape, so it
    // stays outside the colored area.
    Surface(
        modifier = modifier.padding(horizontal = 16.dp),
        shape = RoundedCornerShape(4.dp),
        elevation = 0.dp,
    ) {
        // The lookup uses the id as a string, but getBackgroundColor below receives the raw id. A
        // null category gives a white background and leaves the label without its conditional 8dp
        // padding.
        val category = categoriesProvider.getCategory(paidProduct.content.rootCategoryId.toString())
        // The context is passed to themedColor together with the raw color value when building the
        // background modifier.
        val context = LocalContext.current
        // Falls back to white when the category has no color of its own
        val backgroundColor = category?.let { categoriesProvider.getBackgroundColor(paidProduct.content.rootCategoryId) } ?: LocalContext.current.getColor(DesignR.color.olx_white)
        // The separator is tied to the top of seeMyPackage, and the category text fills the height
        // from 16dp below the label down to the separator, so the category row's height follows
        // wherever the buttons end up.
        ConstraintLayout(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(Color(themedColor(context, backgroundColor)))
                    .padding(16.dp),
        ) {
            // Create references for each element
            val (label, categoryText, arrowIcon, separator, seeMyPackage, buyAgain) = createRefs()

            // "Buy again" label in the top start corner
            BodyText(
                text = stringResource(R.string.deal_banner_buy_again),
                style = BodyTextStyle.Label.Small,
                color = TextColor.PrimaryInverse,
                modifier =
                    Modifier
                        .constrainAs(label, ConstrainFullWidth)
                        .conditional(category != null, ConditionalPaddingModifier),
            )

            // Category text
            BodyText(
                text = paidProduct.content.categoryPaths,
                color = TextColor.PrimaryInverse,
                modifier =
                    Modifier
                        .constrainAs(categoryText, ConstrainBetweenRows(label, separator))
                        .clickable(onClick = CategoryClickAction(onShowCategoriesForProduct, paidProduct)),
            )

            // Arrow icon
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_chevron_right),
                contentDescription = null, // Already announced by category text
                modifier =
                    Modifier
                        .constrainAs(arrowIcon, ConstrainFillHeight(categoryText))
                        .clickable(onClick = CategoryClickAction(onShowCategoriesForProduct, paidProduct)),
                tint = colorResource(DesignR.color.gs_white),
            )

            // Separator line above the packages section
            Spacer(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .constrainAs(separator, ConstrainTopEndBottom(seeMyPackage))
                        .background(color = colorResource(id = DesignR.color.gs_white)),
            )

            // Buy again is only offered for rebuy packets
            when (val content = paidProduct.content.actions?.firstOrNull()) {
                is PacketAction.Rebuy -> {
                    // Only the first action is checked. A null or empty actions list, or a first
                    // action of another kind, goes to the else branch, which centers
                    // see-my-package under the category text with no buy-again button. Here it
                    // sits 4dp below the category text, down to the bottom of the parent.
                    SeeMyPackageButton(
                        modifier = Modifier.constrainAs(seeMyPackage, ConstrainTopStartLabel(categoryText)),
                        onClick = ForwardAction(onSeeMyPackageClick),
                    )
                    // Here content is a Rebuy, so the cast inside SeeMyPackageAction holds. The
                    // button sits 16dp after see-my-package, at the bottom of the parent.
                    CTAButton(
                        modifier = Modifier.constrainAs(buyAgain, ConstrainTopEndIcon(seeMyPackage)),
                        rebuy = content,
                        onClick =
                            SeeMyPackageAction(
                                onBuyAgainClick,
                                content,
                            ),
                    )
                }
                else ->
                    SeeMyPackageButton(
                        modifier = Modifier.constrainAs(seeMyPackage, ConstrainCenterStart(categoryText)),
                        onClick = ForwardAction(onSeeMyPackageClick),
                    )
            }
        }
    }
}
