package purchaseevents

import errors.LanvoMexError
import pl.velvolin.features.lanvomex.domain.model.SessionModel

/** What the purchase details screen is told to do: close the form for phone verification, show an error, open the payment session. */
sealed class ActionEvent {
    data object Close : ActionEvent()
    class ErrorDialog(val error: LanvoMexError) : ActionEvent()
    class OpenSession(val session: SessionModel) : ActionEvent()
}
