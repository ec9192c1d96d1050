package jobs.design.bars

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.HeadingStyles
import jobs.design.R

/**
 * This method creates new top app bar with additional title if needed
 * @param title, to indicate what page we are on
 * @param onBackPressAction, runs code if back button is pressed
 */
@Composable
fun DefaultTopBar(title: String?, onBackPressAction: () -> Unit) {
    // A null title shows no text, leaving only the back button. The bar's title takes the page
    // title style: heading1 (40sp) does not fit the bar's height.
    TopAppBar(
        title = { title?.let { Text(text = it, style = HeadingStyles.pageTitle()) } },
        navigationIcon = {
            IconButton(onClick = onBackPressAction) {
                // The content description is a fixed English string and is not taken from string
                // resources.
                Icon(
                    painter = painterResource(id = R.drawable.ic_generic_back_24),
                    contentDescription = "Back"
                )
            }
        },
        backgroundColor = getTokens().barColors().background(),
        contentColor = getTokens().barColors().content(),
    )
}
