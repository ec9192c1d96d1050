/*
 * Renders a shop's About Us tab as a scrolling column: the model's title in emphasized body text,
 * a 12 dp gap, then its description converted to an AnnotatedString and shown in plain body style.
 */
package shops.aboutus

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.typography.AppTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.listing.shops.ui.tabs.ShopTabItem
import textformat.toAnnotatedString
import shops.model.ShopTabModel

@Composable
fun AboutUsTabContent(
    aboutUsModel: ShopTabModel.AboutUsModel
) {
    // Padding is applied before verticalScroll, so it stays fixed around the viewport instead of
    // scrolling with the content; the test tag comes from ShopTabItem.AboutUs.
    Column(
        modifier = Modifier
            .testTag(ShopTabItem.AboutUs.testTag)
            .fillMaxSize()
            .padding(16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = aboutUsModel.title,
            style = TypographyStyles.emphasized(AppTypography.body)
        )
        Spacer(modifier = Modifier.height(12.dp))
        // Keyed on the description, so the conversion reruns only when that string changes, not on
        // every recomposition.
        val annotatedString = remember(aboutUsModel.description) {
            aboutUsModel.description.toAnnotatedString()
        }
        Text(
            text = annotatedString,
            style = AppTypography.body
        )
    }
}
