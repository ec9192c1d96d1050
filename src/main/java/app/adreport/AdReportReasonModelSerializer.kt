package app.adreport

import com.norravia.adreport.data.model.AdReportReasonModel
import com.norravia.adreport.data.responses.AdReportReasonsResponse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Reads the reasons as AdReportReasonsResponse and builds the tree with toReasonModel(), as AdReportModelSerializer does for a report's answer. */
internal class AdReportReasonModelSerializer : KSerializer<AdReportReasonModel> {
    override val descriptor: SerialDescriptor = AdReportReasonsResponse.serializer().descriptor

    override fun deserialize(decoder: Decoder): AdReportReasonModel =
        AdReportReasonsResponse.serializer().deserialize(decoder).toReasonModel()

    override fun serialize(encoder: Encoder, value: AdReportReasonModel) = Unit
}
