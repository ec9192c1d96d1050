/*
 * Renders an optional description block: an uppercased caption heading from a string resource,
 * then a TextView embedded through AndroidView that shows the description after toHtmlSpanned. The
 * factory builds the view once, and the update callback binds the text again each time it runs, so
 * a new description replaces the shown text.
 */
package description

import android.content.Context
import android.widget.TextView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.norravia.design.core.compose.typography.SmallCapsStyles
import com.norravia.design.core.compose.typography.TypographyStyles
import com.norravia.common.extensions.toHtmlSpanned
import res.StringIds

@Composable
fun DescriptionSection(description: String?) {
    // A null description renders nothing, not even the heading.
    if (description == null) return

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 8.dp)
    ) {
        Text(
            text = stringResource(StringIds.description).uppercase(),
            style = TypographyStyles.toTextStyle(SmallCapsStyles.captionLarge)
        )

        AndroidView(
            factory = { createDescriptionView(it) },
            modifier = Modifier.padding(top = 12.dp),
            update = { bindDescription(description, it) }
        )
    }
}

private fun createDescriptionView(context: Context) = TextView(context).apply {
    // Selection plus the click and long-click flags let the view take taps and long presses, so
    // the text can be selected and copied.
    setTextIsSelectable(true)
    isClickable = true
    isLongClickable = true
}

private fun bindDescription(description: String, view: TextView) {
    // Runs on every update pass, so the view always shows the latest converted description.
    view.text = description.toHtmlSpanned()
}
