/*
 * Adds the shop header to a lazy list as separate keyed items in a fixed order: banner with logo,
 * shop name, score, member-since time, last-seen status, rating and badges. Score, rating and
 * badges come from composable slots the caller supplies, while the other items read their data
 * from the ShopContactModel. Every item uses a fixed string key, and lazy list keys must be
 * unique, so this should be added at most once per list.
 */
package shop.header

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.listing.shops.ui.component.BannerWithLogo
import com.norravia.listing.userads.compose.LastSeenOnlineText
import com.norravia.listing.userads.compose.OnOlxSinceText
import shopmodel.ShopContactModel

fun LazyListScope.addShopHeaderItems(
    model: ShopContactModel,
    badgesContent: @Composable () -> Unit,
    ratingContent: @Composable () -> Unit,
    scoreContent: @Composable () -> Unit
) {
    item("BannerWithLogo") {
        BannerWithLogo(model.banner, model.logo)
    }
    item("SHOP_NAME_KEY") {
        // Long shop names are cut off after three lines, and the test tag lets UI tests find this
        // text.
        Text(
            modifier = Modifier
                .testTag("shop_screen_shopName")
                .padding(start = 16.dp, end = 16.dp, top = 8.dp),
            text = model.name,
            maxLines = 3,
            style = TypographyStyles.textStyle(
                HeadingStyles.heading3
            )
        )
    }
    item("Score") {
        scoreContent()
    }
    item("OnOlxSince") {
        OnOlxSinceText(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 0.dp, bottom = 2.dp),
            time = model.onOlxSince
        )
    }
    item("LastSeenOnline") {
        LastSeenOnlineText(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 0.dp, bottom = 2.dp),
            time = model.lastSeen,
            isOnline = model.online
        )
    }
    item("Rating") {
        ratingContent()
    }
    item("Badges") {
        badgesContent()
    }
}
