/*
 * Fills a variant card with its feature rows. Highlighted features go into an always-visible
 * container, and each can open a bottom sheet describing the feature. The rest go into a collapsed
 * container that a toggle shows or hides. Both containers are cleared first, so binding the same
 * card again replaces the rows instead of duplicating them.
 */
package com.syletia.olx.monetization.presentation.variants

import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import app.invoice.binding.VariantBinding
import databinding.ViewTypeManager
import model.ManageEvent
import com.syletia.olx.monetization.data.model.FeatureType
import com.syletia.olx.monetization.domain.model.Feature
import com.syletia.olx.monetization.domain.model.FeatureDescription
import monetization.ui.FeaturesBottomSheet

fun ManageEvent.bindVariantFeatures(
    parentFragmentManager: FragmentManager,
    binding: VariantBinding,
    layoutInflater: LayoutInflater,
    trackToggle: () -> Unit,
) {
    binding.variantFeatures.removeAllViews()
    features
        .filter { it.isHighlighted }
        .forEach { feature ->
            val variantFeatureBinding = ViewTypeManager.inflate(layoutInflater)
            variantFeatureBinding.label.text = feature.label
            // Only highlighted rows get the info tap; collapsed rows show just the label.
            bindFeatureInfo(parentFragmentManager, featureDescriptions, feature, variantFeatureBinding)
            binding.variantFeatures.addView(variantFeatureBinding.root)
        }

    // Each bind starts collapsed, with the toggle unchecked below, whatever state a previous bind
    // left.
    binding.variantFeaturesCollapsed.isVisible = false
    binding.variantFeaturesCollapsed.removeAllViews()
    features
        .filter { it.isHighlighted.not() }
        .forEach { feature ->
            val itemBinding = ViewTypeManager.inflate(layoutInflater)
            itemBinding.label.text = feature.label
            binding.variantFeaturesCollapsed.addView(itemBinding.root)
        }
    // For example, three features that are all highlighted leave nothing to expand, so the toggle
    // is hidden.
    binding.featuresToggle.isVisible = features.any { it.isHighlighted.not() }
    binding.featuresToggle.isChecked = false
    binding.featuresToggle.setOnClickListener {
        binding.variantFeaturesCollapsed.isVisible = !binding.variantFeaturesCollapsed.isVisible
        // trackToggle runs only when the list expands, not when it collapses.
        if (binding.variantFeaturesCollapsed.isVisible) {
            trackToggle()
        }
    }
}

fun bindFeatureInfo(
    parentFragmentManager: FragmentManager,
    featureDescriptions: List<FeatureDescription>,
    feature: Feature,
    binding: ViewTypeManager
) {
    // The first description with the same key and a known type wins; with no match, the row gets
    // no click listener and its featureInfo visibility is left as inflated.
    featureDescriptions.find {
        it.key == feature.key && it.type != FeatureType.UNKNOWN
    }?.let { featureDescription ->
        binding.root.setOnClickListener {
            // The sheet receives the whole description list and is told which key to focus.
            val dialog = FeaturesBottomSheet.newInstance(
                features = featureDescriptions,
                selectedFeatureKey = featureDescription.key
            )
            dialog.show(parentFragmentManager, "features_dialog")
        }
        binding.featureInfo.isVisible = true
    }
}
