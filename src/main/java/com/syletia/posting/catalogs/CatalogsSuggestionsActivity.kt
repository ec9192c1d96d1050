/*
 * Shows a themed Compose screen listing catalog suggestions taken from the launching intent, logs
 * an analytics action whenever a model is chosen, and hands the chosen suggestion back as the
 * activity result. Intent extras are exposed through getters, so each access reads the current
 * intent again rather than caching it. The tracker and country code are lateinit fields, so
 * reading them before they are injected throws.
 */
package com.syletia.posting.catalogs

import analytics.putNumberParam
import analytics.putStringParam
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.ui.Modifier
import com.norravia.common.util.Tracker2
import com.norravia.design.core.compose.withOlxTheme
import com.syletia.olx.posting.models.SuggestionField
import com.syletia.posting.putCountryCode
import com.syletia.posting.putPostingId
import com.syletia.posting.trackAction
import javax.inject.Inject
import posting.catalogs.ui.CatalogsSuggestionsScreen

class CatalogsSuggestionsActivity: CatalogsSuggestionsActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        withOlxTheme {
            CatalogsSuggestionsScreen(
                modifier = Modifier,
                suggestions = suggestionsExtra,
                selectedField = selectedSuggestionExtra,
                onModelSelected = { pos, name ->
                    tracker.trackAction(
                        actionName = "posting_catalog_model_click",
                        false,
                    ) {
                        putDefaultParams()
                        putCountryCode(countryCode)
                        putPostingId(postingIdExtra)
                        putCategoryId(categoryIdExtra)
                        putStringParam("model_name", name as String?)
                        // Positions are reported starting from 1
                        putNumberParam("model_position", pos + 1)
                    }
                },
                onFinished = { suggestion ->
                    setResult(RESULT_OK, intent.putExtra("selected_suggestion", suggestion))
                    finish()
                }
            )
        }
    }

    @Inject
    lateinit var tracker: Tracker2

    @Inject
    lateinit var countryCode: String

    /**
     * Each getter yields null when the extra is absent.
     */
    private val categoryIdExtra: String? get() = intent.getStringExtra("category_id")
    private val postingIdExtra: String? get() = intent.getStringExtra("posting_id")

    /**
     * requireNotNull throws IllegalArgumentException when no suggestions extra was passed, so the
     * screen never starts without a list; the cast assumes the serialized value is an ArrayList.
     */
    @Suppress("UNCHECKED_CAST")
    private val suggestionsExtra: ArrayList<SuggestionField> get() =
        requireNotNull(intent.getSerializableExtra("suggestions")) as ArrayList<SuggestionField>

    /**
     * The safe cast turns a missing extra, or one of another Parcelable type, into null, meaning
     * nothing is preselected.
     */
    private val selectedSuggestionExtra: SuggestionField? get() =
        intent.getParcelableExtra<Parcelable>("selected_suggestion") as? SuggestionField


    companion object

}
