/*
 * Renders a car-history report section: a bold title, a subtitle, a partner line with a small
 * logo, and an underlined call to action in the link colour. Tapping the call to action passes the
 * VIN and context to openVinReport. That function builds a URL from string resources and starts an
 * ACTION_VIEW intent, so the page opens in whatever app handles the link.
 */
package app.ad.views

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.defaultTextStyle
import resources.StringResources
import adresources.StringRes
import adresources.Drawables

@Composable
fun CarReportView(context: Context, vin: String) {
    Column(modifier = Modifier.padding(8.dp)) {
        Text(
            text = stringResource(StringResources.ad_section_car_report_title),
            modifier = Modifier.padding(8.dp),
            style = defaultTextStyle.copy(fontWeight = FontWeight.Bold)
        )
        Text(
            text = stringResource(StringResources.ad_section_car_report_subtitle),
            modifier = Modifier.padding(8.dp),
            style = defaultTextStyle.copy()
        )
        Row {
            Text(
                text = stringResource(StringResources.ad_section_car_report_partner),
                modifier = Modifier.padding(horizontal = 8.dp),
                style = defaultTextStyle.copy()
            )

            // A null contentDescription marks the logo as decorative, so accessibility services
            // skip it.
            Image(
                painter = painterResource(id = Drawables.ic_carvertical_logo),
                contentDescription = null,
                modifier = Modifier.size(18.dp)
            )
        }

        // The clickable modifier comes after padding, so the 8 dp padding lies outside the touch
        // area.
        Text(
            text = stringResource(StringResources.ad_section_car_report_cta),
            modifier = Modifier
                .padding(8.dp)
                .clickable { openVinReport(vin, context) },
            style = defaultTextStyle.copy(
                color = getTokens().text.link,
                textDecoration = TextDecoration.Underline
            )
        )
    }
}

/**
 * A blank VIN (empty or only whitespace) opens the generic landing page. Any other VIN is
 * URL-encoded and appended as a vin parameter to the search URL; for example, "AB 12" is appended
 * as "&vin=AB%2012".
 */
fun openVinReport(vin: String, context: Context) {
    val landingUrl = if (vin.isBlank()) {
        context.getString(StringRes.ad_car_report_landing_url)
    } else {
        context.getString(StringRes.ad_car_report_search_url) + "&vin=" + Uri.encode(vin)
    }
    val intent = Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse(landingUrl)
    }
    // The intent is not checked against installed apps first, so ActivityNotFoundException
    // propagates if nothing handles the URL.
    ContextCompat.startActivity(context, intent, null)
}
