// Stand-in for the ad-slot SDK (Baxter) behind baxter.BaxterTileView: no ad server is reachable here,
// so every slot stays empty (a zero-height view) and refresh/reset have nothing to load.
package baxter

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView

class BaxterTileViewStandIn(val page: String, val lifecycle: Lifecycle) : BaxterTileView {
    private var source: (() -> Any)? = null
    private var listener: (() -> Unit)? = null

    override fun setSourceToMetaModelConverter(source: () -> Any) {
        this.source = source
    }

    override fun setOnItemMovementListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun resetLayout() {}

    override fun refresh() {}

    override fun createViewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(View(viewGroup.context)) {}

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, positionItem: Int, item: Any) {}

    object Factory : BaxterTileView.Factory {
        override fun create(page: String, lifecycle: Lifecycle): BaxterTileView = BaxterTileViewStandIn(page, lifecycle)
    }
}
