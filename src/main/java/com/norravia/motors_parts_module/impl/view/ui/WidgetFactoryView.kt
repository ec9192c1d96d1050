/*
 * Builds part-related widget views from a Widget.Type and returns a plain empty View for any type
 * it doesn't handle. createWidget and createAdWidget share one path and take a three-argument
 * change callback that also receives the widget. createWidgetWithSpec instead takes a two-argument
 * callback and tracking parameters, and handles only the two select-tree types. Each private
 * builder adapts the caller's callback to the listener shape its widget expects. Both select-tree
 * builders use the repository given to the constructor, while the part-number widget gets its
 * repository from RepositoryProvider.
 */
package com.norravia.motors_parts_module.impl.view.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import app.widget.WidgetEntry
import app.widget2.WidgetEntryNode
import com.norravia.motors_parts_module.domain.entities.validations.exceptions.ValidationException
import com.norravia.motors_parts_module.impl.StringResources
import com.norravia.motors_parts_module.impl.infrastructure.repository.RepositoryProvider
import repositories.SelectRepository
import com.norravia.motors_parts_module.impl.view.ui.widgets.selecttree.SelectTreeWidget
import com.norravia.motors_parts_module.impl.view.ui.widgets.selecttreealloption.SelectTreeWithAllOptionWidget
import com.norravia.motors_parts_module.view.ui.interfaces.Widget
import com.norravia.motors_parts_module.view.ui.interfaces.WidgetFactory
import com.norravia.motors_parts_module.view.ui.widgets.models.WidgetSpec
import validation5.PartNumberValidator
import widgetconfig.WidgetConfig

/**
 * The repository is handed to every select-tree widget this factory builds.
 */
internal class WidgetFactoryView(private val widgetTreeRepository: SelectRepository) :
    WidgetFactory {
    override fun createWidget(
        type: Widget.Type,
        scope: LifecycleCoroutineScope,
        context: FragmentActivity,
        fragmentManager: FragmentManager,
        mandatory: Boolean,
        alreadySelectedItem: WidgetEntryNode,
        onWidgetChange: ((Widget, WidgetEntryNode?, WidgetEntry) -> Unit)?,
        config: WidgetConfig
    ): View {
        // Only the argument order changes on the way to createAdWidget, and config arrives there
        // as widgetConfig.
        return createAdWidget(
            "",
            scope,
            type,
            context,
            fragmentManager,
            mandatory,
            alreadySelectedItem,
            onWidgetChange,
            config
        )
    }

    /**
     * Only title and allowSelectAnyItem come from widgetData. The id comes from adId, with null
     * turned into an empty string, and the type string is fixed per branch. For example, adId
     * "123" with title "Brakes" yields WidgetSpec("123", "PART_SELECT_TREE", "Brakes", flag).
     */
    fun createWidgetWithSpec(
        adId: String?,
        context: FragmentActivity,
        scope: LifecycleCoroutineScope,
        fragmentManager: FragmentManager,
        type: Widget.Type,
        mandatory: Boolean,
        trackingParameters: Map<String, String>,
        currentSelectedItem: WidgetEntryNode,
        onWidgetChange: ((WidgetEntry, WidgetEntryNode?) -> Unit)?,
        widgetData: WidgetSpec
    ): View {
        val widgetView: View
        when (type) {
            // The spec's id and type string set here override whatever widgetData carries for
            // them.
            Widget.Type.PART_SELECT_TREE -> {
                widgetView = createSelectTreeView(
                    context,
                    scope = scope,
                    fragmentManager = fragmentManager,
                    mandatory,
                    currentSelectedItem,
                    widgetTreeRepository,
                    onWidgetChange,
                    widgetSpec = WidgetSpec(
                        adId.orEmpty(),
                        "PART_SELECT_TREE",
                        widgetData.title,
                        widgetData.allowSelectAnyItem
                    ),
                    trackingParameters,
                )
            }

            // Unlike the plain tree, this branch builds the variant with an all-option, again with
            // a rebuilt spec.
            Widget.Type.PART_SELECT_TREE_EXTENDED -> {
                widgetView = createSelectTreeExtendedView(
                    context = context,
                    scope = scope,
                    fragmentManager = fragmentManager,
                    mandatory = mandatory,
                    currentSelectedItem = currentSelectedItem,
                    onWidgetChange = onWidgetChange,
                    widgetSpec = WidgetSpec(
                        adId.orEmpty(),
                        "PART_SELECT_TREE_EXTENDED",
                        widgetData.title,
                        widgetData.allowSelectAnyItem
                    ),
                    trackingParameters,
                    widgetTreeRepository,
                )
            }

            else -> widgetView = View(context)

        }
        return widgetView
    }

    override fun createAdWidget(
        adId: String,
        scope: LifecycleCoroutineScope,
        type: Widget.Type,
        context: FragmentActivity,
        fragmentManager: FragmentManager,
        mandatory: Boolean,
        alreadySelectedItem: WidgetEntryNode,
        onWidgetChange: ((Widget, WidgetEntryNode?, WidgetEntry) -> Unit)?,
        widgetConfig: WidgetConfig
    ): View {
        val widgetView: View
        when (type) {
            // Only this branch and the select tree pass mandatory on; the compatibility and
            // search-index branches do not use it.
            Widget.Type.PART_NUMBER -> {
                widgetView =
                    createPartNumberView(context, fragmentManager, mandatory, onWidgetChange)
            }
            Widget.Type.PART_COMPATIBILITY -> {
                widgetView = createCompatibilityView(adId, context, fragmentManager, onWidgetChange)
            }
            Widget.Type.PART_SEARCH_INDEX -> {
                widgetView = createSearchIndexView(context)
            }
            // The builder gets a null callback and the listener is set afterwards, because the
            // three-argument callback needs the tree itself, which exists only once it is built.
            // The selected node is then turned into a WidgetEntry of its key and label.
            Widget.Type.PART_SELECT_TREE -> {
                // The config's spec gives the title; without one a fixed "Title" spec with
                // allowSelectAnyItem off is used. Changes reach onWidgetChange with the tree.
                widgetView = createSelectTreeView(
                    context = context,
                    scope,
                    fragmentManager,
                    mandatory = mandatory,
                    alreadySelectedItem = alreadySelectedItem,
                    repository = widgetTreeRepository,
                    onWidgetChange = null,
                    widgetSpec = widgetConfig.spec?.copy(id = adId) ?: WidgetSpec(adId, "PART_SELECT_TREE", "Title", false)
                ).also { tree ->
                    onWidgetChange?.let { change -> tree.onValueSelectedListener = { node, _ -> change(tree, node, WidgetEntry(node.key, node.label)) } }
                }
            }
            else -> {
                // Types without a branch get an empty View, so callers always receive a non-null
                // view.
                widgetView = View(context)
            }
        }

        return widgetView
    }

    private fun createCompatibilityView(
        adId: String,
        context: FragmentActivity,
        fragmentManager: FragmentManager,
        onWidgetChange: ((Widget, WidgetEntryNode?, WidgetEntry) -> Unit)?
    ): OlxCompatibilityView {
        // The listener adapter drops the third argument and passes null as the node, so callers
        // never get a tree node from this widget. The id and texts are fixed literals.
        var view = OlxCompatibilityView.Factory.create(
            adID = adId,
            parentFragmentManager = fragmentManager,
            id = "compatibilityView",
            title = "Some Title",
            description = "Some Description",
            widgetItemSelectedListener = onWidgetChange?.let { change -> { widget, entry, _ -> change(widget, null, entry) } },
            context = context
        )
        // Width fills the parent and height wraps the content; the part-number view uses the same
        // parameters.
        view.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
        )
        return view
    }

    private fun createPartNumberView(
        context: FragmentActivity,
        fragmentManager: FragmentManager,
        mandatory: Boolean,
        onWidgetChange: ((Widget, WidgetEntryNode?, WidgetEntry) -> Unit)?
    ): OlxPartNumberView {
        // Title and legend come from string resources, while the hint is a fixed literal.
        val partNumberTitle = context.resources.getString(StringResources.part_number)
        val partNumberLegend = context.resources.getString(StringResources.part_number_legend)
        // As with the compatibility view, the listener passes null as the node.
        val view = OlxPartNumberView.Factory.create(
            context = context,
            parentFragmentManager = fragmentManager,
            id = "partNumber",
            mandatory = mandatory,
            title = partNumberTitle,
            hint = "p. 123123123",
            message = partNumberLegend,
            widgetRepository = RepositoryProvider.getPartsRepository(),
            listener = onWidgetChange?.let { change -> { widget, entry, _ -> change(widget, null, entry) } },
            widgetValidator = { widget, entry ->
                try {
                    // A new validator is built on each validation and applied to entry.value. If
                    // validate throws ValidationException, the widget is rejected with false;
                    // otherwise it returns true.
                    PartNumberValidator()
                        .isOfLength(isOfLength = false)
                        .maxLength(50)
                        .isAlphabetic()
                        .isKeyAlphanumeric()
                        .isOptional()
                        .build()
                        .validate(entry.value)
                    true
                } catch (e: ValidationException) {
                    // An exception without a message still returns false, but no error is shown.
                    e.message?.let { widget.showError(it) }
                    false
                }
            }
        )
        view.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
        )
        return view
    }

    private fun createSearchIndexView(
        context: FragmentActivity,
    ): WidgetLayout {
        // Only the context is used; no callback or id is attached to this widget.
        return WidgetLayout.Factory.create(context)
    }

    private fun createSelectTreeExtendedView(
        context: FragmentActivity,
        scope: LifecycleCoroutineScope,
        fragmentManager: FragmentManager,
        mandatory: Boolean,
        currentSelectedItem: WidgetEntryNode?,
        onWidgetChange: ((WidgetEntry, WidgetEntryNode?) -> Unit)?,
        widgetSpec: WidgetSpec,
        trackingParameters: Map<String, String>,
        widgetTreeRepository: SelectRepository
    ): SelectTreeWithAllOptionWidget {
        // The spec's title serves as both title and hint, editing is always false, and a null
        // selection becomes an empty WidgetEntryNode.
        val widgetView = SelectTreeWithAllOptionWidget.Builder.build(
            context = context,
            scope = scope,
            widgetId = widgetSpec.id,
            editing = false,
            required = mandatory,
            title = widgetSpec.title,
            hint = widgetSpec.title,
            selectedItem = currentSelectedItem ?: WidgetEntryNode(),
            repository = widgetTreeRepository,
            trackingParameters = trackingParameters,
            fm = fragmentManager
        )
        // The listener is set only when a callback is given. Its second argument is ignored, and
        // the node is passed both as a WidgetEntry of its key and label and as itself.
        onWidgetChange?.apply {
            widgetView.onValueSelectedListener = { node, _ -> onWidgetChange(WidgetEntry(node.key, node.label), node) }
        }
        return widgetView
    }

    /**
     * When left out, mandatory defaults to false and trackingParameters to an empty map, which is
     * what createAdWidget relies on.
     */
    private fun createSelectTreeView(
        context: FragmentActivity,
        scope: LifecycleCoroutineScope,
        fragmentManager: FragmentManager,
        mandatory: Boolean = false,
        alreadySelectedItem: WidgetEntryNode?,
        repository: SelectRepository,
        onWidgetChange: ((WidgetEntry, WidgetEntryNode?) -> Unit)?,
        widgetSpec: WidgetSpec,
        trackingParameters: Map<String, String> = mutableMapOf(),
    ): SelectTreeWidget {
        val widget = SelectTreeWidget.Builder.build(
            context,
            widgetId = widgetSpec.id,
            editing = false,
            required = mandatory,
            currentItem = alreadySelectedItem ?: WidgetEntryNode(),
            scope = scope,
            title = widgetSpec.title,
            hint = widgetSpec.title,
            fm = fragmentManager,
            repository = repository,
            trackingParameters = trackingParameters
        )
        // This is set again after build with the same fallback given to currentItem, so a null
        // selection leaves an empty node in both.
        widget.selectedValue = alreadySelectedItem ?: WidgetEntryNode()
        onWidgetChange?.apply {
            widget.onValueSelectedListener = { node, _ -> onWidgetChange(WidgetEntry(node.key, node.label), node) }
        }
        return widget
    }

}
