/*
 * Draws a dismissible banner. A briefcase icon, a title and a count-dependent description sit in a
 * padded row with a dismiss icon at its end, and a centred tertiary button sits below.
 * SalaryBanner passes count to getDescription, which builds the bolded description text. onDismiss
 * fires from the dismiss icon and onClick from the button, and the banner keeps no state of its
 * own.
 */
package myads.banner

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.norravia.design.components.OlxButtons
import com.norravia.design.components.bold
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import icons.R as IconsR
import myads.R

@Composable
fun SalaryBanner(
    count: Int?,
    onClick: () -> Unit,
    onDismiss: () -> Unit,
    modifier : Modifier = Modifier
) {
    // Clipping comes before the background so the fill follows the 4dp rounded corners.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(4.dp))
            .background(getTokens().colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painterResource(IconsR.drawable.ic_briefcase),
                contentDescription = null,
                modifier = Modifier.size(56.dp)
            )
            // Horizontal padding on an empty Spacer adds 8dp on each side, so the gap between the
            // icon and the text is 16dp.
            Spacer(modifier = Modifier.padding(horizontal = 8.dp))
            // Weight 1 gives the text column all the width the fixed-size images and spacers
            // leave, which keeps the dismiss icon pinned to the row's end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                Text(
                    stringResource(R.string.my_ads_banners_salary_title),
                    style = TypographyStyles.style(OlxTypography.body()),
                )
                Text(
                    getDescription(count),
                    style = OlxTypography.body(),
                )
            }
            Spacer(modifier = Modifier.padding(horizontal = 4.dp))
            // Padding follows the 16dp size, so the top 4dp comes from inside that box and the
            // icon is drawn in the space below it. Because clickable comes after the padding, taps
            // register only on that lower part. align lifts the icon to the row's top instead of
            // centring it.
            Image(
                painterResource(id = R.drawable.ic_dismiss),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .padding(top = 4.dp)
                    .align(Alignment.Top)
                    .clickable { onDismiss() }
            )
            Spacer(modifier = Modifier.padding(end = 4.dp))
        }
        OlxButtons.tertiaryButton(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = stringResource(R.string.my_ads_banners_salary_button),
            onClick = onClick,
        )
    }
}

/**
 * Uplift text when a value is given, otherwise the default description.
 */
@Composable
fun getDescription(count: Int?): AnnotatedString {
    // Holds the uplift text when count is present; if it stays null, the default text below is
    // used.
    var string: AnnotatedString? = null
    if (count != null) {
        val uplift1 = stringResource(R.string.my_ads_banners_salary_description_uplift_1)
        // The second uplift string is formatted with count, and only that part is bolded in the
        // joined text. For example, count 3 gives uplift1, a space, then the bolded string
        // formatted with 3.
        val uplift2 = stringResource(R.string.my_ads_banners_salary_description_uplift_2, count)
        val boldString = "$uplift1 $uplift2"
        string = bold(boldString, boldPhrase = listOf(uplift2))
    }
    val result = string
        ?: bold(
            stringResource(R.string.my_ads_banners_salary_description),
            boldPhrase = listOf(stringResource(R.string.my_ads_banners_salary_description_bold)),
        )
    return result
}
