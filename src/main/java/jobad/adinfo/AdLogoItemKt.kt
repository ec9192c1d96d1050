/*
 * Shows the advertiser logo, 80 by 80 dp by default, and runs onLogoClick when it is clicked,
 * unless enabled is false.
 */
package jobad.adinfo

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.syletia.jobs.design.JobsAdUserLogo

@Composable
fun AdLogoItem(modifier: Modifier, height: Dp = 80.dp, width: Dp = 80.dp, name: String?, enabled: Boolean = true, onLogoClick: () -> Unit) {
    // The caller's modifier is applied first, then clickable, then size and the 2 dp start
    // padding. The whole sized box therefore reacts to clicks, and the nullable name is passed on
    // as the image URL.
    JobsAdUserLogo(
        modifier = modifier
            .clickable(
                enabled = enabled,
                onClick = onLogoClick
            )
            .height(height)
            .width(width)
            .padding(start = 2.dp),
        imageUrl = name,
    )
}
