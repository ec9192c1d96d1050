package homefeed.banner

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.drawable.DrawableIds
import com.norravia.design.core.compose.getTokens
import com.norravia.homefeed.banner.model.HomescreenBanner

/**
 *   This function maps a given colour code(hexCode/any String) to a corresponding background colour
 *   for the top banner in the UI.
 *
 *   The function takes a hexadecimal colour code as input.
 *   It maps the input colour to one of the predefined background colours,
 *   including warning, error, success, and neutral colours, based on the input colour.
 *
 *   @param hexColor a String representing a hexadecimal colour code
 *   @return  a Long representing a predefined background colour
 */
@Composable
fun getBackgroundColorForTopBanner(hexColor: String?): Color {
    // Matching is case-insensitive on the colour string; null or any unlisted value falls to
    // neutral. The three codes must stay in step with getBannerIcon and isNeutralBanner.
    return when (hexColor?.uppercase()) {
        "#FFF6D9" -> getTokens().backgroundColors().warning()
        "#FFD6C9" -> getTokens().backgroundColors().error()
        "#C8F8F6" -> getTokens().backgroundColors().success()
        else -> getTokens().backgroundColors().neutral()
    }
}

/**
 *   This function maps a bannerData to an Icon id
 *   which is used for Icon fetching from drawable folder
 *
 *   @param bannerData the banner whose colour selects the icon
 */
fun getBannerIcon(bannerData: HomescreenBanner): Int {
    // Uses the same three colour codes as getBackgroundColorForTopBanner so icon and background
    // agree; null colour gives the neutral icon.
    return when (bannerData.color()?.uppercase()) {
        "#FFF6D9" -> DrawableIds.olx_ic_banner_warning
        "#FFD6C9" -> DrawableIds.olx_ic_error
        "#C8F8F6" -> DrawableIds.olx_ic_success
        else -> DrawableIds.olx_ic_neutral
    }
}

/**
 * The function checks whether the banner colour matches none of the known banner types
 */
fun isNeutralBanner(bannerData: HomescreenBanner) : Boolean{
    // True exactly when the other two functions would choose their neutral branch, including a
    // null colour.
    return when(bannerData.color()?.uppercase()){
        "#FFF6D9" , "#FFD6C9" , "#C8F8F6" -> false
        else -> true
    }
}
