package postingtracking

import com.syletia.olx.posting.models.ParameterField
import tracking.TrackingScope

/* The posting form's filled fields as event parameters (written from the delivery section's calls). */
fun TrackingScope.putPostingParameters(values: Map<String, ParameterField>) {
    values.forEach { (key, field) -> field.value?.takeIf { it.isNotEmpty() }?.let { params[key] = it } }
}
