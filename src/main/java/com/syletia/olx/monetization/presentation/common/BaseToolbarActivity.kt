package com.syletia.olx.monetization.presentation.common

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.invoice.binding.AppBarBinding
import app.invoice.binding.MonetizationToolbarBinding
import com.norravia.common.core.android.addConditionalBackPressedCallback
import com.syletia.olx.monetization.presentation.categories.CategorySelectionStore
import ids.Ids

/* Defines a logic for working with an activity which has a persistent AppBar */
abstract class BaseToolbarActivity : AppCompatActivity(), CategorySelectionStore {

    lateinit var appBarBinding: AppBarBinding

    private var title = ""

    /** The plain toolbar of the screens that use one instead of the app bar (packages). */
    private lateinit var toolbarBinding: MonetizationToolbarBinding

    fun setToolbarBinding(binding: MonetizationToolbarBinding) {
        toolbarBinding = binding
    }

    fun getToolbarBinding(): MonetizationToolbarBinding = toolbarBinding

    /** Through the action bar when the toolbar is one (it keeps the activity's title otherwise). */
    fun setToolbarTitle(value: String) {
        supportActionBar?.title = value
        toolbarBinding.tlToolbar.title = value
    }

    /**
     * Clears fragments from both the view container and the Compose container, so back press
     * empties whichever one is in use.
     */
    private fun clearFragments() {
        supportFragmentManager.findFragmentById(Ids.content)?.let { supportFragmentManager.beginTransaction().remove(it).commitNow() }
        supportFragmentManager.findFragmentById(Ids.composableContent)?.let { supportFragmentManager.beginTransaction().remove(it).commitNow() }
    }

    override fun getSelectedCategory(): String = title

    override fun setSelectedCategory(value: String) {
        with(appBarBinding.collapsingToolbar) {
            // An empty category hides the toolbar entirely instead of showing a blank title.
            visibility = if (value.isNotEmpty()) View.VISIBLE else View.GONE
            setTitle(value)
        }
        title = value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The callback is added before super.onCreate, so it is in place before any state restore
        // or fragment setup runs.
        addConditionalBackPressedCallback { clearFragments() }
        super.onCreate(savedInstanceState)
    }
}
