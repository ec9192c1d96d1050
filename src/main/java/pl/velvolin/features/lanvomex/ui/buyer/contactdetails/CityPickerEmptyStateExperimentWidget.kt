/*
 * Shows the empty-state screen of the delivery pickers: a centred search icon above centred body
 * text in a vertically scrollable column inside a Scaffold. The city and post-office variants only
 * choose the text and pass it to PickerEmptyStateWidget, which does all the layout. The city
 * variant reads the view model's shipping method and current search query. For courier delivery
 * the typed query goes into the message, and other methods get a fixed title.
 */
package pl.velvolin.features.lanvomex.ui.buyer.contactdetails

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.asFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.bodyText
import app.drawable.DrawableIds
import res.StringResources

@Composable
fun CityPickerEmptyStateExperimentWidget(
    modifier: Modifier = Modifier,
    viewModel: CityPickerViewModel,
) {
    // The LiveData query is turned into a Flow and collected as Compose state, so the text
    // recomposes on each new query; it starts as null until the first value arrives.
    val searchQuery = viewModel.searchQuery.asFlow().collectAsState(null)
    PickerEmptyStateWidget(
        modifier = modifier,
        text = if (viewModel.shippingMethod.isCourier) {
            // The courier title is a format string taking the query as its argument, with null
            // replaced by an empty string.
            stringResource(
                StringResources.delivery_ua_currier_city_picker_empty_state_title,
                searchQuery.value ?: ""
            )
        } else {
            // Non-courier methods use a title with no format argument, so the query is ignored.
            stringResource(StringResources.delivery_ua_city_picker_empty_state_title)
        }
    )
}

@Composable
fun PostOfficePickerEmptyStateExperimentWidget(modifier: Modifier = Modifier) {
    PickerEmptyStateWidget(
        modifier = modifier,
        text = stringResource(StringResources.delivery_ua_post_office_picker_empty_state_subtitle)
    )
}

@Composable
fun PickerEmptyStateWidget(modifier: Modifier = Modifier, text: String) {
    // The Scaffold's content padding (it) is applied after the caller's modifier and before
    // fillMaxSize, so the column stays clear of any Scaffold bars.
    Scaffold {
        Column(
            modifier = modifier
                .padding(it)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top
        ) {
            // A null content description marks the icon as decorative. Because the padding follows
            // the size modifiers, the 24 dp bottom gap lies inside the 96 dp square, leaving the
            // icon a 96 by 72 dp area.
            Image(
                painterResource(id = DrawableIds.olx_ic_search_neutral),
                null,
                Modifier
                    .width(96.dp)
                    .height(96.dp)
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = 24.dp)
            )
            // The text spans the full width so that centre alignment centres it on screen.
            Text(
                text = text,
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                textAlign = TextAlign.Center,
                style = bodyText.copy(
                    color = getTokens().text.primary
                )
            )
        }
    }
}
