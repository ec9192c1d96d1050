package app.analytics

import com.syletia.olx.posting.models.ParameterField
import tracking.TrackingScope
import tracking.putParams

/* The posting form's error and chooser events' parameters (pl.velvolin.fragments.postad's payloads), written from their calls. */

internal fun TrackingScope.putCategoryParams(categoryParams: Map<String, String?>) = putParams(categoryParams)

/** The fields in error (as setErrorType names them) and their messages. */
internal fun TrackingScope.putErrors(errors: Map<String, String>) {
    setErrorType(errors)
    params["errors"] = errors.values.joinToString(",")
}

/** Each form field's value under its key. */
internal fun TrackingScope.putFormValues(formValues: Map<String, ParameterField>) {
    formValues.forEach { (key, field) -> params[key] = field.value }
}

/** The ad's photos ("apollo_images"), under the key setAdParams maps them to. */
internal fun TrackingScope.putApolloImages(images: String?) = setAdPhoto(images)
