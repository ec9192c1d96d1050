package com.norravia.motors_parts_module.view.ui.interfaces

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentManager
import app.widget.KeyValueStore
import app.widget2.WidgetEntryNode
import com.norravia.motors_parts_module.domain.entities.RelatedAd
import com.norravia.motors_parts_module.infrastructure.entities.compatibility.AdCompatibility
import com.norravia.motors_parts_module.infrastructure.repository.SellerSettingsRepository
import com.norravia.motors_parts_module.utils.TrackingWrapper
import com.norravia.motors_parts_module.view.ui.widgets.models.WidgetSpec
import compose.CollapsableState
import kotlinx.coroutines.CoroutineScope

/*
 * Kotlin form of the compiled-Compose WidgetComposableFactoryView.java (which stays out): the parts
 * widgets' composable factory (the WidgetComposableFactory that impl.view.ui.WidgetComposableFactoryView
 * implements: the same nineteen parameters in the same order). The method name and the types and names
 * of the first ten are those of that implementation's override CreateView; the names of the last nine
 * are the ones its caller CarPartsCompatibilityAdDetailsPageExperimentWrapper passes by name.
 */
interface WidgetComposableFactoryView {

    @Composable
    fun CreateView(
        modifier: Modifier,
        type: Widget.Type,
        emptyMessage: String,
        context: Context,
        compatibilityContent: AdCompatibility,
        compatibilityContentList: SnapshotStateList<Any>,
        fragmentManager: FragmentManager,
        scope: CoroutineScope,
        widgetSpec: WidgetSpec,
        alreadySelectedItem: WidgetEntryNode,
        onRelatedAdClick: (RelatedAd?) -> Unit,
        onItemAppeared: ((WidgetEntryNode?, Widget.State?) -> Unit)?,
        trackingInfo: KeyValueStore?,
        dealerAds: List<RelatedAd>,
        trackingWrapper: TrackingWrapper,
        collapsableState: CollapsableState,
        settingsRepository: SellerSettingsRepository,
        onTopBarClick: () -> Unit,
        onSeeMoreClick: (String) -> Unit,
    )
}
