package app.analytics

import com.syletia.olx.posting.models.ParameterField
import tracking.TrackingScope

/** Writes the event's category; null writes the key without a value. */
internal fun putCategoryId(scope: TrackingScope, categoryId: String?) {
    scope.params["category_id"] = categoryId
}

/** The field's own visibility flag, which the posting form sets when it shows the field. */
internal fun ParameterField.isVisibleParameterField(): Boolean = isVisible
