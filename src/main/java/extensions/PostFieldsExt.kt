package extensions

import com.syletia.olx.posting.models.ParameterField

/** Puts the field under the key; without a field the map stays as it is (CarPartsPostingExperimentWrapper). */
fun LinkedHashMap<String, ParameterField>.putField(key: String, field: ParameterField?) {
    if (field != null) this[key] = field
}
