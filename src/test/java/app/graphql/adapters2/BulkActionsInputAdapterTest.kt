/*
 * Writes DeliveryOptInRequestInput through BulkActionsInputAdapter into a MapJsonWriter and
 * compares the map that results. Present values are written under their field names, nested inputs
 * become nested maps, enums become their names, and Absent fields leave no key at all.
 */
package app.graphql.adapters2

import app.myads.bulk.CsvApiBulkActions
import app.myads.bulk.CsvApiDelivery
import app.myads.bulk.DeliveryFilters
import app.myads.bulk.DeliveryOptInRequestInput
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.MapJsonWriter
import com.norravia.myads.type.B2CAdStatus
import com.norravia.myads.type.FilterDeliveryStatus
import org.junit.Assert.assertEquals
import org.junit.Test

class BulkActionsInputAdapterTest {

    /**
     * The adapter writes only the fields, so the enclosing object is opened and closed here;
     * root() then returns it as a Map.
     */
    private fun write(value: DeliveryOptInRequestInput): Any? {
        val writer = MapJsonWriter()
        writer.beginObject()
        BulkActionsInputAdapter.toJson(writer, CustomScalarAdapters.Empty, value)
        writer.endObject()
        return writer.root()
    }

    @Test
    fun `an opt-in request writes only the present fields, with nested filters and delivery`() {
        // The filter's middle field is Absent and its last Present, so only deliveryStatus and
        // search appear among the filters.
        val request = DeliveryOptInRequestInput(
            bulkActions = Optional.Present(
                listOf(
                    CsvApiBulkActions(
                        DeliveryFilters(FilterDeliveryStatus.WITHOUT_DELIVERY, Optional.Absent, Optional.Present("bike")),
                        CsvApiDelivery(listOf("small")),
                    )
                )
            ),
            manualActions = Optional.Absent,
            adStatus = Optional.Present(B2CAdStatus.ACTIVE),
        )
        // manualActions is Absent, so the expected map has no key for it.
        assertEquals(
            mapOf(
                "bulkActions" to listOf(
                    mapOf(
                        "filters" to mapOf("deliveryStatus" to "WITHOUT_DELIVERY", "search" to "bike"),
                        "delivery" to mapOf("packageIds" to listOf("small")),
                    )
                ),
                "adStatus" to "ACTIVE",
            ),
            write(request),
        )
    }

    @Test
    fun `a present null is written as null, an absent field not at all`() {
        // Optional.Present(null) still writes its key, with a null value, while both Absent fields
        // are left out.
        val request = DeliveryOptInRequestInput(Optional.Absent, Optional.Present(null), Optional.Absent)
        assertEquals(mapOf("manualActions" to null), write(request))
    }
}
