/*
 * Renders a reminder card that says whether the user is applying with or without a CV, and offers
 * an attach button when no CV is present. CvReminderCard lays out a tinted info icon, a message
 * and ButtonBox in one row inside a fixed-height surface. It holds no state: visibility, CV status
 * and the click callback all come from the caller on each recomposition, and the callback runs
 * only from ButtonBox's button.
 */
package cvcard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.norravia.design.components.tertiaryButton
import com.norravia.design.core.compose.tokens
import com.norravia.design.core.compose.typography.bodyTextStyle
import com.norravia.design.core.compose.typography.buttonLabelStyle

import app.drawable.DrawableIds
import app.drawable.StringResources

@Composable
fun CvReminderCard(modifier: Modifier = Modifier, isVisible: Boolean, hasCv: Boolean, onAttachClick: () -> Unit) {
    // When isVisible is false nothing is emitted, so the card takes no space, not even its 8dp
    // vertical padding.
    if(isVisible) {
        Box(modifier = modifier.padding(vertical = 8.dp)) {
            Surface(
                modifier = Modifier
                    .height(70.dp)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(4.dp),
                color = tokens.background.dataVisIconBamboo500,
            ) {
                // The weights 2, 11 and 5 split the row's width in proportion, so the message gets
                // 11/18 of it and the button slot 5/18.
                Row(
                    modifier = Modifier.padding(start = 8.dp, top = 8.dp, bottom = 8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // A null contentDescription marks the icon as decorative for accessibility,
                    // because the message text carries the meaning.
                    Image(painter = painterResource(DrawableIds.olx_ic_info_shape),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .weight(2f)
                            .align(Alignment.CenterVertically)
                            .padding(start = 2.dp),
                        colorFilter = ColorFilter.tint(tokens.icon.dataVisIconBamboo900))
                    // hasCv selects the message resource, and maxLines = 2 cuts off longer text so
                    // it fits the fixed 70dp height.
                    Text(
                        text = stringResource(
                            if (hasCv) {
                                StringResources.cp_af_applying_with_cv_message
                            } else {
                                StringResources.cp_af_applying_without_cv_message
                            }
                        ),
                        modifier = Modifier
                            .padding(start = 6.dp)
                            .weight(11f)
                            .align(Alignment.CenterVertically),
                        maxLines = 2,
                        style = bodyTextStyle.copy(color = tokens.text.textPrimary100),
                    )
                    // ButtonBox keeps its weighted slot even when it draws nothing, so the message
                    // width stays the same whether or not a CV is attached.
                    ButtonBox(hasCv,
                        onAttachClick,
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(5f)
                    )
                }
            }
        }
    }
}

/**
 * Draws the attach button aligned to the end of the slot it is given, and forwards clicks to
 * onClick.
 */
@Composable
private fun ButtonBox(isCvAttached : Boolean, onClick: () -> Unit, modifier: Modifier = Modifier){
    Box(modifier = modifier) {
            // The button appears only while no CV is attached; otherwise the Box stays empty.
            if(!isCvAttached) {
                tertiaryButton(
                    text = stringResource(StringResources.cp_ma_attach_cv_button),
                    modifier = Modifier.align(Alignment.CenterEnd),
                    textStyle = buttonLabelStyle(bodyTextStyle).copy(color = tokens.text.textPrimary100),
                    contentModifier = Modifier.padding(vertical = 2.dp),
                    onClick = onClick
                    )
            }
    }
}
