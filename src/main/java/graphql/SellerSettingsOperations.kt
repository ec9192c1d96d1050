/*
 * Declares three hand-written Apollo queries that share one pattern. Each names its operation,
 * carries its GraphQL text and writes its own variables. Each reads the response through
 * dataAdapter, which parses the data object into plain maps with AnyAdapter and passes them to a
 * lambda that builds the typed Data. All three use queryRoot as their root field and return their
 * name as their id.
 */
package graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/*
 * The car-parts seller settings' GraphQL operations (written from their caller,
 * SellerSettingsPartsApolloProviderImpl): the seller's services, the donor vehicle of a category, and
 * one level of donor-vehicle options (make, model or generation) under a parent path.
 */

/** The response data read as plain JSON values (maps, lists, strings), turned into [D]. */
private fun <D : Query.Data> dataAdapter(read: (Map<*, *>) -> D, write: (D) -> Any?) = object : Adapter<D> {
    // The data object must be a JSON object, or the Map cast throws.
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): D =
        read(AnyAdapter.fromJson(reader, customScalarAdapters) as Map<*, *>)

    // Each write lambda below returns a map, so the !! holds; that map goes out through AnyAdapter
    // as the data object.
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: D) =
        AnyAdapter.toJson(writer, customScalarAdapters, write(value)!!)
}

/**
 * One root field named data, of type Query, shared by all three operations.
 */
private val queryRoot = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

class ProfileQuery : Query<ProfileQuery.Data> {
    data class Data(val services: List<String>?) : Query.Data

    override fun id() = name()
    override fun name() = "SellerServices"
    override fun document() = "query SellerServices { services }"
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}
    // A services value that is absent or not a list gives null; each element is turned to text
    // with a template, so the number 3 becomes the text 3 and a null element becomes the text
    // null.
    override fun adapter(): Adapter<Data> = dataAdapter({ m -> Data((m["services"] as? List<*>)?.map { "$it" }) }, { mapOf("services" to it.services) })
    override fun rootField() = queryRoot
}

data class DonorQuery(val categoryId: Int) : Query<DonorQuery.Data> {
    data class Donor(val make: String?, val model: String?, val generation: String?)
    data class Data(val donor: Donor?) : Query.Data

    override fun id() = name()
    override fun name() = "Donor"
    /**
     * The backslashes keep $categoryId literal in the document instead of making it a Kotlin
     * string template.
     */
    override fun document() = "query Donor(\$categoryId: Int!) { donor(categoryId: \$categoryId) { make model generation } }"
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("categoryId").value(categoryId)
    }
    /**
     * A donor that is absent or not an object gives null; make, model and generation must be
     * strings or null, since any other type makes the String? cast throw.
     */
    override fun adapter(): Adapter<Data> = dataAdapter({ m ->
        Data((m["donor"] as? Map<*, *>)?.let { Donor(it["make"] as String?, it["model"] as String?, it["generation"] as String?) })
    }, { mapOf("donor" to it.donor?.let { d -> mapOf("make" to d.make, "model" to d.model, "generation" to d.generation) }) })
    override fun rootField() = queryRoot
}

/** The options of one donor-vehicle attribute (attributeCode) of a category under the chosen parent path. */
data class AvatarMutation(val categoryId: Int, val attributeCode: String, val pathValue: Optional<String?>) : Query<AvatarMutation.Data> {
    data class Option(val key: String, val label: String)
    data class Data(val options: List<Option>) : Query.Data

    override fun id() = name()
    override fun name() = "DonorAttributes"
    /**
     * The options alias renames donorAttributes in the response, and options is the key the
     * adapter reads.
     */
    override fun document() = "query DonorAttributes(\$categoryId: Int!, \$attributeCode: String!, \$pathValue: String) { options: donorAttributes(categoryId: \$categoryId, attributeCode: \$attributeCode, pathValue: \$pathValue) { key label } }"
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("categoryId").value(categoryId)
        writer.name("attributeCode").value(attributeCode)
        // pathValue is written only when it is Present and non-null, so Absent and Present(null)
        // both leave the variable out.
        if (pathValue is Optional.Present) pathValue.value?.let { writer.name("pathValue").value(it) }
    }
    /**
     * Missing options give an empty list; each element must be an object, and key and label are
     * turned to text, so a missing key becomes the text null.
     */
    override fun adapter(): Adapter<Data> = dataAdapter({ m ->
        Data((m["options"] as? List<*>).orEmpty().map { o -> (o as Map<*, *>).let { Option("${it["key"]}", "${it["label"]}") } })
    }, { mapOf("options" to it.options.map { o -> mapOf("key" to o.key, "label" to o.label) }) })
    override fun rootField() = queryRoot
}
