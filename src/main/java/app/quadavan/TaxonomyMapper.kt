/*
 * Reads taxonomy JSON into model objects. mapStrings copies a flat object of primitive values into
 * a string map. mapTaxonomy turns each top-level entry into a TaxonomyItem keyed by that entry's
 * name, carrying its label and its list of child names.
 */
package app.quadavan

import com.norravia.motors_parts_module.infrastructure.entities.Taxonomy
import com.norravia.motors_parts_module.infrastructure.entities.TaxonomyItem
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object TaxonomyMapper {

    fun mapStrings(json: JsonObject): Map<String, String> {
        val map = mutableMapOf<String, String>()

        json.entries.forEach { (key, element) ->
            val value = element.jsonPrimitive.content
            map[key] = value
        }

        return map
    }

    fun mapTaxonomy(json: JsonObject): Taxonomy {
        val taxonomy = Taxonomy()

        json.entries.forEach { entry ->
            val label = findLabel(entry)
            val taxonomyItem = TaxonomyItem(
                label = label,
                taxonomy = entry.key,
                children = mapChildren((entry.value as JsonObject).entries)
            )
            taxonomy.items[entry.key] = taxonomyItem
        }

        return taxonomy
    }

    fun mapChildren(entries: Set<Map.Entry<String, JsonElement>>) : List<String>{
        val children = mutableListOf<String>()
        entries.forEach { entry ->
            if(entry.key == "children") {
                // Only the "children" key is read, and each child must be a primitive; its content
                // is kept without quotes.
                entry.value.jsonArray.forEach { t ->
                    t.jsonPrimitive.content.let { children.add(it) }
                }
            }
        }
        return children.toList()
    }

    fun findLabel(entry: Map.Entry<String, JsonElement>): String {
        // A missing label yields the text "null", because toString is applied to the null result.
        return entry.value.jsonObject.entries.firstOrNull { field ->
            field.key == "label"
        }?.value?.jsonPrimitive?.content.toString()
    }
}
