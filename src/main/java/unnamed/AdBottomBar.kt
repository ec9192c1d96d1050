/*
 * Draws a clickable, full-width bottom bar for an ad. getPartnerLogo turns the partner key into a
 * drawable id. A known partner shows a "go to" label followed by the partner logo. With no known
 * partner, showApply decides whether an apply label appears. When neither case holds, the row is
 * empty but stays at least 53dp tall and still reacts to taps.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawable.DrawableIds
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import resources.PartnerLogos
import resources.StringRes

/**
 * The click handler sits on the whole row, so onApplyClick runs on any tap. It also runs when the
 * empty row renders nothing.
 */
@Composable
fun AdBottomBar(
    partner: String?,
    showApply: Boolean,
    onApplyClick: () -> Unit,
    modifier: Modifier =  Modifier,
) {
    // A null partner or an unknown key gives null here, which sends rendering to the showApply
    // branch.
    val logoId = getPartnerLogo(partner)

    Row(
        modifier = modifier
            .clickable { onApplyClick() }
            .fillMaxWidth()
            .heightIn(min = 53.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The branches are checked in order, so the logo wins. For example, partner "autovit" with
        // showApply true shows the logo and not the apply label.
        when {
            logoId != null -> {
                Text(
                    text = stringResource(id = StringRes.go_to),
                    style = TypographyStyles.textStyle(OlxTypography.typography())
                )
               // FillBounds stretches the logo into an 80–90dp by 11–12dp box, ignoring its aspect
               // ratio. The start padding is applied inside those width bounds, so it narrows the
               // drawn image.
               Image(
                    painter = painterResource(id = logoId),
                    contentDescription = "Partner Logo",
                    modifier = Modifier
                        .heightIn(min = 11.dp, max = 12.dp)
                        .widthIn(min = 80.dp, max = 90.dp)
                        .padding(start = 10.dp),
                    contentScale = ContentScale.FillBounds
                )
            }
            // Reached only when no logo matched.
            showApply -> {
                Text(
                    text = stringResource(id = StringRes.apply),
                    style = TypographyStyles.textStyle(OlxTypography.typography())
                )
            }
        }
    }
}

fun getPartnerLogo(partner: String?): Int? {
    // Keys match exactly and are case-sensitive. Three keys share the imovirtual logo, and "olxpl"
    // takes its drawable from DrawableIds rather than PartnerLogos.
    return when (partner) {
        "storia" -> PartnerLogos.storia_logo
        "autovit" -> PartnerLogos.autovit_logo
        "homsters.kz" -> PartnerLogos.homsters_logo
        "standvirtual" -> PartnerLogos.standvirtual_logo
        "otomoto_pl_form" -> PartnerLogos.otomoto_android_logo
        "otodom_pl" -> PartnerLogos.otodom_android_logo
                    "olxpl" -> DrawableIds.olx_logo_charcoal
        "imoplataforma", "mercury", "imovirtual" -> PartnerLogos.imovirtual_logo
        else -> null
    }
}
