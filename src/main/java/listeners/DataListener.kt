package listeners

import android.content.Context
import android.os.Bundle

/** Told by analytics.dispatch.EventDispatcher of each data bundle it dispatches. */
interface DataListener {
    fun onDataReceived(context: Context, data: Bundle)
}
