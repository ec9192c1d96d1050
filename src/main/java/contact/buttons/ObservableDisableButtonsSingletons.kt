/*
 * Holds the two button labels as composable lambdas in one object, so each button gets the same
 * label instance on every recomposition.
 */
package contact.buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow

import com.norravia.design.core.compose.typography.body1Bold

object ObservableDisableButtonsSingletons {
    /**
     * Label text is bold, kept to one line, and ends in an ellipsis when a translation is too long
     * for the button's width.
     */
    val callLabel : @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = callstrings.R.string.ad_button_call_sms_text),
            style = body1Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
    val writeLabel : @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = chatstrings.R.string.ad_button_write_message_text),
            style = body1Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
