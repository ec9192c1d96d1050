/*
 * Hosts the category chooser: shows a loading screen while the view model's state is loading, then
 * the chooser screen, whose category clicks and back presses go to the view model. When the view
 * model emits a selection event, the chosen category and its parents go into a result intent, the
 * activity returns RESULT_OK and closes. The menu's cancel action closes the activity without
 * calling setResult here.
 */
package com.norravia.common.category.chooser

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.core.view.MenuProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import category.picker.CategoryPickerContract
import com.fixeads.olxportugal.R
import com.norravia.common.category.chooser.compose.CategoryChooserScreen
import com.norravia.common.category.chooser.compose.LoadingScreen
import com.norravia.common.core.android.collectLatestLifecycleFlow
import com.norravia.design.core.compose.OlxThemeAuto

class CategoryChooserActivity : BaseCategoryChooserActivity() {

    private val viewModel: CategoryChooserViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            OlxThemeAuto {
                // Collection pauses while the activity is below STARTED, so the screen recomposes
                // only while visible.
                val state by viewModel.state.collectAsStateWithLifecycle()

                if (state.loading) {
                    LoadingScreen()
                } else {
                    CategoryChooserScreen(
                        state = state,
                        onCategoryClick = { categoryId -> viewModel.selectCategory(categoryId) },
                        onNavigateBack = { viewModel.popCategoryStack() }
                    )
                }
            }
        }

        // Closing is the only thing cancel does; any result comes from the selection path.
        addMenuProvider(CancelMenuProvider {
            finish()
        })

        // Selection events are collected separately from the UI state, so a pick ends the activity
        // whatever is on screen.
        observeEvents()
    }

    private fun observeEvents() {
        collectLatestLifecycleFlow(viewModel.selectionEventsFlow) { event ->
            val resultIntent = CategoryPickerContract.buildResultIntent(
                selectedCategory = event.selectedCategory,
                parents = event.parentCategories
            )
            // The result must be set before finish so the caller receives it with the intent.
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    private class CancelMenuProvider(val onCancel: () -> Unit) : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_categories_filtering, menu)
        }

        /**
         * Returning false for other item ids leaves them to other menu handlers, such as those of
         * the base activity.
         */
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return when (menuItem.itemId) {
                R.id.action_cancel -> {
                    onCancel()
                    true
                }
                else -> false
            }
        }
    }
}
