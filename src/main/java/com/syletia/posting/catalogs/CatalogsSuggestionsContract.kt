/*
 * Describes how the suggestions activity is launched and how its answer is read back. createIntent
 * packs the input into extras under the keys the activity reads, and parseResult returns the
 * selected suggestion only on success.
 */
package com.syletia.posting.catalogs

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.syletia.olx.posting.models.SuggestionField

object CatalogsSuggestionsContract : ActivityResultContract<CatalogsSuggestionsContract.SuggestionsInput, SuggestionField?>() {

    override fun createIntent(context: Context, input: SuggestionsInput): Intent {
        val intent = Intent(context, CatalogsSuggestionsActivity::class.java)
        // Copies the list into an ArrayList so it can be stored as a Serializable extra; a null
        // list stays null.
        intent.putExtra("suggestions", input.suggestions?.let { ArrayList(it) })
        intent.putExtra("selected_suggestion", input.selectedSuggestion)
        intent.putExtra("category_id", input.categoryId)
        intent.putExtra("posting_id", input.postingId)
        return intent
    }

    /**
     * Yields null whenever the result is not RESULT_OK or the extra is missing; for example,
     * RESULT_CANCELED with a suggestion attached still gives null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): SuggestionField? {
        return intent?.getParcelableExtra<SuggestionField?>("selected_suggestion")
            .let { if (resultCode == Activity.RESULT_OK && it != null) it else null }
    }

    /**
     * Nullable fields pass straight into the intent extras.
     */
    class SuggestionsInput(
        val suggestions: List<SuggestionField>?,
        val selectedSuggestion: SuggestionField?,
        val categoryId: String?,
        val postingId: String?,
    )
}
