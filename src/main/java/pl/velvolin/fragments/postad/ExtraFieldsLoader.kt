/*
 * Adds a category's parameter fields to the post-ad form, then replays the current photo state and
 * calls the completion callback.
 */
package pl.velvolin.fragments.postad

import com.syletia.olx.posting.models.ParameterField
import pl.velvolin.data.fields.RangeParameterField
import pl.velvolin.data.fields.ValueParameterField

internal class ExtraFieldsLoader(
    private val postAdDefinitionForCategory: List<ParameterField>,
    private val fragment: PostAdFragment,
    private val categoryId: String,
    private val callback: () -> Unit
) {

    suspend operator fun invoke() {
        for (parameter in postAdDefinitionForCategory) {
            parameter.isVisible = true
            // The filter below only applies when the form has an offer_seek entry.
            if (fragment.formValues.containsKey("offer_seek")) {
                val formOfferSeek = fragment.formValues["offer_seek"]?.value
                val isSeek = formOfferSeek == "seek" || formOfferSeek == "offer"
                val isRangeParams = parameter is RangeParameterField || parameter is ValueParameterField
                // Example: with the form set to "offer", a non-global range or value field whose
                // offerSeek is "seek" is skipped, while one with a null offerSeek is still added.
                val offerSeekChanged = parameter.offerSeek != null && parameter.offerSeek != formOfferSeek
                // Skips non-global range/value fields that belong to a different offer/seek mode
                if (isSeek && !parameter.isGlobal && isRangeParams && offerSeekChanged) continue
            }
            fragment.addFieldForCategory(parameter, categoryId)
        }
        // This runs after all fields are added.
        fragment.photoState?.let { fragment.onPhotoStateUpdated(it) }
        callback()
    }
}
