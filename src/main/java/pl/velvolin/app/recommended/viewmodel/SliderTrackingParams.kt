package pl.velvolin.app.recommended.viewmodel

import tracking.TrackingScope

/** Where the event's action went ("single": one ad), as the sliders' favourite events name it (written from its caller). */
fun TrackingScope.sendTo(action: String) {
    params["action"] = action
}
