/*
 * Lets an ad-report model be read directly from serialized response data. It reuses the response
 * serializer's descriptor and decoding, then maps the result through toAdReportModel.
 */
package app.adreport

import com.norravia.adreport.data.model.AdReportModel
import com.norravia.adreport.data.responses.AdReportResponse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class AdReportModelSerializer: KSerializer<AdReportModel> {
    /**
     * The descriptor comes from the response type, so the input must be shaped like the response,
     * not the model.
     */
    override val descriptor: SerialDescriptor = AdReportResponse.serializer().descriptor

    override fun deserialize(decoder: Decoder): AdReportModel {
        return AdReportResponse.serializer().deserialize(decoder).toAdReportModel()
    }

    override fun serialize(encoder: Encoder, value: AdReportModel) {
        // Intentionally encodes nothing.
    }
}
