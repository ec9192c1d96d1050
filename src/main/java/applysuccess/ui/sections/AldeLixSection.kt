/*
 * Shows one of two initial cards, picked by useNewCard, and passes the same parse-CV callback to
 * either.
 */
package applysuccess.ui.sections

import androidx.compose.runtime.Composable
import aldelix.AldeLixInitialCard
import aldelix.AldeLixInitialNewCard

@Composable
fun showAldeLix(
    useNewCard: Boolean,
    onParseCvAction: () -> Unit
) {
    if (useNewCard) {
        AldeLixInitialNewCard(onParseCvAction)
    } else {
        AldeLixInitialCard(onParseCvAction)
    }
}
