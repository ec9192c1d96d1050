package jobs.design.bars

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.HeadingStyles
import com.norravia.design.core.compose.typography.OlxTypography
import com.norravia.design.core.compose.typography.TypographyStyles
import jobs.design.R
import resources.StringResources

/**
 * This method creates new top app bar where delete action can be placed
 * @param onBackPressAction, runs code if back button is pressed
 * @param onDeleteAction, runs code if delete button is pressed
 */
@Composable
fun DefaultDeleteItemTopBar(
    title: String?,
    onBackPressAction: () -> Unit,
    onDeleteAction: () -> Unit,
) {
    // A null title leaves the title slot empty while the back and delete actions still show. The
    // title takes the page title style, as DefaultTopBar: heading1 (40sp) does not fit the bar.
    TopAppBar(
        title = {
            title?.let { Text(text = it, style = HeadingStyles.pageTitle()) }
        },
        navigationIcon = {
            IconButton(onClick = onBackPressAction) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_generic_back_24),
                    contentDescription = "Back",
                )
            }
        },
        actions = {
            val cpDeleteItemWidth = 110.dp
            Text(
                text = stringResource(StringResources.cp_profile_delete_position),
                modifier = Modifier
                    .width(cpDeleteItemWidth)
                    .padding(end = 16.dp)
                    .clickable { onDeleteAction() },
                textAlign = TextAlign.End,
                style = OlxTypography.resolve(OlxTypography.normalize(TypographyStyles.actionText()))
                    .copy(color = getTokens().textColors().action()),
            )
        },
        backgroundColor = getTokens().barColors().background(),
        contentColor = getTokens().barColors().content(),
    )
}
