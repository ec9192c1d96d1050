package app.ad.views

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norravia.design.core.compose.getTokens
import com.norravia.design.core.compose.typography.OlxTypography

/** The seller's about text (a private seller's name) under the seller section; written from TraderBox's and AboutListerContainer's calls. */
@Composable
fun aboutSeller(name: String, modifier: Modifier = Modifier) =
    Text(text = name, modifier = modifier, style = OlxTypography.body().copy(color = getTokens().textColors().primary()))
