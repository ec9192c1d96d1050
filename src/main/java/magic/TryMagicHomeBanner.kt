package magic

import androidx.compose.runtime.Composable

/** The home feed's banner for [viewModel]; the tree gives it no content (no text, picture or action), so it draws nothing. */
@Composable
fun TryMagicHomeBanner(viewModel: TryMagicViewModel) {
}
