/*
 * Wraps OlxError so it fills the space and scrolls vertically inside a nested-scroll parent. The
 * second overload serves content hosted in a classic ComposeView: it builds an interop connection
 * from that view and delegates to the first.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import com.norravia.ui.view.OlxError

@Composable
fun NestedScrollableOlxError(
    modifier: Modifier = Modifier,
    error: OlxError,
    scrollConnection: NestedScrollConnection
) = OlxError(
    modifier = modifier.fillMaxSize()
        .nestedScroll(connection = scrollConnection)
        .verticalScroll(state = rememberScrollState()),
    error = error
)

@Composable
fun NestedScrollableOlxError(
    modifier: Modifier = Modifier,
    error: OlxError,
    hostView: ComposeView
) = NestedScrollableOlxError(
    modifier = modifier,
    error = error,
    scrollConnection = rememberNestedScrollInteropConnection(hostView)
)
