/*
 * Renders one Compose widget for a given Widget.Type by dispatching to a private builder that
 * wraps a single widget composable. CreateView, the interface entry point, forwards everything to
 * CreateViewWithAdId with an empty ad id, and a `when` over the type picks the builder. Each
 * builder takes only the arguments its widget needs and ignores the rest. The compatibility list
 * builders first turn the AdCompatibility data into sections, then hand the sections to an
 * expandable list. The constructor's SelectRepository reaches only the select-tree widget.
 */
package com.norravia.motors_parts_module.impl.view.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.fragment.app.FragmentManager
import compose.CollapsableState
import com.norravia.motors_parts_module.domain.entities.RelatedAd
import com.norravia.motors_parts_module.impl.view.ui.widgets.donor_vehicle.OLXDonorVehicleCompose
import com.norravia.motors_parts_module.impl.view.ui.widgets.expandablelist.CompatibilitySectionsBuilder
import com.norravia.motors_parts_module.impl.view.ui.widgets.expandablelist.OLXExpandableListCompose
import com.norravia.motors_parts_module.impl.view.ui.widgets.expandablelist.v2.PartNumberSectionBuilder
import com.norravia.motors_parts_module.impl.view.ui.widgets.expandablelist.v2.OLXExpandableListComposeV2
import com.norravia.motors_parts_module.impl.view.ui.widgets.selecttreeoption.compose.OLXSelectTreeWithAllOptionWidgetCompose
import com.norravia.motors_parts_module.impl.view.ui.widgets.selecttreeoption.compose.selectItemOrDefault
import com.norravia.motors_parts_module.infrastructure.entities.compatibility.AdCompatibility
import com.norravia.motors_parts_module.infrastructure.repository.SellerSettingsRepository
import com.norravia.motors_parts_module.utils.TrackingWrapper
import com.norravia.motors_parts_module.view.ui.interfaces.Widget
import com.norravia.motors_parts_module.view.ui.interfaces.WidgetComposableFactoryView as WidgetComposableFactory
import com.norravia.motors_parts_module.view.ui.widgets.models.WidgetSpec
import app.widget.KeyValueStore
import kotlinx.coroutines.CoroutineScope
import app.widget2.WidgetEntryNode
import repositories.SelectRepository

/**
 * Implements the interface imported under the alias WidgetComposableFactory. The repository held
 * here is passed on only in the PART_SELECT_TREE_EXTENDED branch, not through the caller's
 * arguments.
 */
class WidgetComposableFactoryView(private val widgetTreeRepository: SelectRepository) :

    WidgetComposableFactory {

    /**
     * Hands the related-ad selection callback to the warranty information view unchanged. The
     * related-ads widget receives the same callback from CreateViewWithAdId.
     */
    @Composable
    private fun CreateWarrantyInformationView(onWidgetItemSelectedListener: (relatedAd: RelatedAd?) -> Unit) {
        OlxWarrantyInformationEditView(onWidgetItemSelectedListener)
    }

    /**
     * The arguments are reordered for OlxRelatedAds, which takes the spec before the ad list. A
     * null favorite listener is forwarded as null.
     */
    @Composable
    private fun CreatePartRelatedAdsView(
        ads: List<RelatedAd>,
        widgetSpec: WidgetSpec,
        onWidgetItemSelectedListener: (relatedAd: RelatedAd?) -> Unit,
        onFavoriteListener: KeyValueStore?
    ) {
        OlxRelatedAds(widgetSpec, ads, onWidgetItemSelectedListener, onFavoriteListener)
    }

    /**
     * Only named calls can use the modifier default, because non-default parameters follow it. In
     * this file it is always passed by position.
     */
    @Composable
    private fun CreateSelectTreeExtendedView(
        context: Context,
        modifier: Modifier = Modifier,
        fragmentManager: FragmentManager,
        scope: CoroutineScope,
        selectedItem: WidgetEntryNode,
        widgetData: WidgetSpec,
        trackingParameters: Map<String, Any?>,
        widgetTreeRepository: SelectRepository,
        selectTreeListener: ((
            selectTree: WidgetEntryNode?,
            state: Widget.State?,
        ) -> Unit)?
    ) {

        // Builds the select-tree widget object from every argument, including the repository and
        // the listener that receives the chosen node and its state.
        val selectItemCompose = OLXSelectTreeWithAllOptionWidgetCompose(
            modifier,
            context,
            scope,
            widgetData,
            fragmentManager,
            selectedItem,
            widgetTreeRepository,
            trackingParameters,
            selectTreeListener
        )

        // Rendering goes through selectItemOrDefault, which receives only the selected node and
        // the context.
        selectItemOrDefault(
            selectedItem,
            context
        )
    }

    /**
     * The donor-vehicle picker over the seller settings' make, model and generation options.
     */
    @Composable
    private fun CreateDonorVehicleView(
        modifier: Modifier,
        widgetSpec: WidgetSpec,
        selectedItem: WidgetEntryNode,
        tracking: TrackingWrapper,
        repository: SellerSettingsRepository,
        onChosenItemAction: (name: String) -> Unit
    ) {
        // The first three arguments are positional and the rest are named. The chosen-item
        // callback receives a name string, not the node.
        OLXDonorVehicleCompose(
            modifier,
            widgetSpec,
            selectedItem,
            tracking = tracking,
            repository = repository,
            onChosenItemAction = onChosenItemAction
        )
    }

    /**
     * Version 1 of the compatibility list, built from CompatibilitySectionsBuilder sections.
     * Unlike version 2, it takes the WidgetSpec and requires a non-null tracking map.
     */
    @Composable
    private fun CreateWarrantyAdPageView(
        context: Context,
        modifier: Modifier,
        widgetSpec: WidgetSpec,
        compatibilityContent: AdCompatibility,
        compatibilityContentList: SnapshotStateList<Any>,
        trackingParameters: Map<String, Any?>,
        collapsable: CollapsableState,
        collapsableUpdate: () -> Unit
    ) {
        // The sections are not wrapped in remember, so they are rebuilt from
        // compatibilityContent.data each time this composable runs.
        val sections = CompatibilitySectionsBuilder.buildSections(
            context,
            compatibilityContent.data
        )

        OLXExpandableListCompose(
            modifier = modifier,
            widgetSpec = widgetSpec,
            sections = sections,
            compatibilityContentList = compatibilityContentList,
            trackingParameters = trackingParameters,
            collapsable = collapsable,
            collapsableUpdate = collapsableUpdate
        )
    }

    /**
     * The V2 list takes emptyMessage and has no WidgetSpec parameter. Its tracking map is
     * nullable, unlike the V1 list.

     */
    @Composable
    private fun CreateWarrantyAdPageViewV2(
        context: Context,
        modifier: Modifier,
        emptyMessage: String,
        compatibilityContent: AdCompatibility,
        compatibilityContentList: SnapshotStateList<Any>,
        trackingParameters: Map<String, Any?>?,
        collapsable: CollapsableState,
        collapsableUpdate: () -> Unit
    ) {
        // Version 2 builds its sections with PartNumberSectionBuilder from the same
        // AdCompatibility data.
        val sections = PartNumberSectionBuilder.buildSections(
            context,
            compatibilityContent.data
        )

        // orEmpty turns a null tracking map into an empty one, and toMutableMap creates a new
        // mutable map. The list therefore never sees null, and changes it makes do not reach the
        // caller's map.
        OLXExpandableListComposeV2(
            modifier = modifier,
            emptyMessage = emptyMessage,
            sections = sections,
            compatibilityContentList = compatibilityContentList,
            trackingParameters = trackingParameters.orEmpty().toMutableMap(),
            collapsable = collapsable,
            collapsableUpdate = collapsableUpdate
        )
    }

    /**
     * Public variant that also takes an ad id. Only the PART_SELECT_TREE_EXTENDED branch reads
     * adId, so for every other type it has no effect.
     */
    @Composable
    fun CreateViewWithAdId(
        modifier: Modifier,
        adId: String,
        emptyMessage: String,
        type: Widget.Type,
        context: Context,
        compatibilityContent: AdCompatibility,
        compatibilityContentList: SnapshotStateList<Any>,
        scope: CoroutineScope,
        fragmentManager: FragmentManager,
        widgetSpec: WidgetSpec,
        alreadySelectedItem: WidgetEntryNode,
        onWidgetItemSelectedListener: (relatedAd: RelatedAd?) -> Unit,
        onWidgetTreeItemSelectedListener: ((selectTree: WidgetEntryNode?, state: Widget.State?) -> Unit)?,
        onFavoriteListener: KeyValueStore?,
        ads: List<RelatedAd>,
        tracking: TrackingWrapper,
        collapsable: CollapsableState,
        sellerSettingsRepository: SellerSettingsRepository,
        collapsableUpdate: () -> Unit,
        onChosenItemAction: (name: String) -> Unit
    ) {
        // Exactly one widget is emitted per call. Types not listed here fall through to the empty
        // else branch and produce no UI.
        when (type) {
            // Uses alreadySelectedItem as the donor vehicle's selected node, together with the
            // seller settings repository and the chosen-item callback.
            Widget.Type.PART_DONOR_VEHICLE -> CreateDonorVehicleView(
                modifier,
                widgetSpec,
                alreadySelectedItem,
                tracking,
                sellerSettingsRepository,
                onChosenItemAction
            )

            // Tracking parameters come from the TrackingWrapper rather than a separate argument.
            // The same happens in the V2 branch and the extended select-tree branch.
            Widget.Type.PART_COMPATIBILITY_AD_PAGE -> {
                val trackingParameters = tracking.trackingParams

                CreateWarrantyAdPageView(
                    context,
                    modifier,
                    widgetSpec,
                    compatibilityContent,
                    compatibilityContentList,
                    trackingParameters,
                    collapsable,
                    collapsableUpdate
                )
            }

            // Same inputs as the V1 branch, except that emptyMessage replaces widgetSpec.
            Widget.Type.PART_COMPATIBILITY_AD_PAGE_V2 -> {
                val trackingParameters = tracking.trackingParams

                CreateWarrantyAdPageViewV2(
                    context,
                    modifier,
                    emptyMessage,
                    compatibilityContent,
                    compatibilityContentList,
                    trackingParameters,
                    collapsable,
                    collapsableUpdate
                )
            }

            // Uses the ad list and favorite listener, which no other branch reads.
            Widget.Type.PART_RELATED_ADS -> CreatePartRelatedAdsView(
                ads,
                widgetSpec,
                onWidgetItemSelectedListener,
                onFavoriteListener
            )

            // Receives only the related-ad callback. All other inputs are ignored for this type.
            Widget.Type.PART_WARRANTY_INFORMATION -> {
                CreateWarrantyInformationView(onWidgetItemSelectedListener)
            }

            // The caller's spec is not used directly. Only its title and allowSelectAnyItem are
            // carried into a new WidgetSpec, whose first argument is adId and whose second is the
            // fixed type string "PART_SELECT_TREE". When the call comes through CreateView, that
            // first argument is the empty string.
            Widget.Type.PART_SELECT_TREE_EXTENDED -> {
                // The extended tree is shown as a plain select tree bound to the ad id
                val localWidgetSpec = WidgetSpec(
                    adId,
                    "PART_SELECT_TREE",
                    widgetSpec.title,
                    widgetSpec.allowSelectAnyItem
                )
                // Passes the class's widgetTreeRepository, not a caller-supplied one, along with
                // the tree listener, which may be null.
                CreateSelectTreeExtendedView(
                    context,
                    modifier,
                    fragmentManager,
                    scope,
                    alreadySelectedItem,
                    localWidgetSpec,
                    tracking.trackingParams,
                    widgetTreeRepository,
                    onWidgetTreeItemSelectedListener
                )
            }

            else -> {}
        }
    }

    /**
     * Interface implementation. It takes the same inputs as CreateViewWithAdId except adId, in a
     * different order: type comes before emptyMessage, and fragmentManager before scope.
     */
    @Composable
    override fun CreateView(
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
        onWidgetItemSelectedListener: (relatedAd: RelatedAd?) -> Unit,
        onWidgetTreeItemSelectedListener: ((selectTree: WidgetEntryNode?, state: Widget.State?) -> Unit)?,
        onFavoriteListener: KeyValueStore?,
        ads: List<RelatedAd>,
        tracking: TrackingWrapper,
        collapsable: CollapsableState,
        sellerSettingsRepository: SellerSettingsRepository,
        collapsableUpdate: () -> Unit,
        onChosenItemAction: (name: String) -> Unit
    ) {
        // Arguments are matched by position, so scope and fragmentManager must stay swapped
        // relative to this method's own parameter order. The empty string fills the adId slot.
        CreateViewWithAdId(
            modifier,
            "",
            emptyMessage,
            type,
            context,
            compatibilityContent,
            compatibilityContentList,
            scope,
            fragmentManager,
            widgetSpec,
            alreadySelectedItem,
            onWidgetItemSelectedListener,
            onWidgetTreeItemSelectedListener,
            onFavoriteListener,
            ads,
            tracking,
            collapsable,
            sellerSettingsRepository,
            collapsableUpdate,
            onChosenItemAction
        )
    }
}
