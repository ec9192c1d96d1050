/*
 * Displays a date string, already formatted by the caller, as caption text.
 */
package jobad.adinfo

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.norravia.design.core.compose.typography.OlxTypography

@Composable
fun AdDateItem(date: String) {
    Text(
        text = date,
        style = OlxTypography.caption()
    )
}
