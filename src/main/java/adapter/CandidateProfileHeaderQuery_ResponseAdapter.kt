/*
 * Reads and writes the header query's response, whose only field is an optional cpCv object of
 * three strings. The outer adapter wraps CpCv in obj() and nullable(), so a JSON null or a missing
 * cpCv both give Data with a null cpCv. CpCv collects its fields in an array indexed by name
 * position.
 */
package adapter

import applyform.graphql.CandidateProfileHeaderQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/** Reads CandidateProfileHeaderQuery's response: cpCv { fileName filePath fileType }. */
object CandidateProfileHeaderQuery_ResponseAdapter {
    object CandidateProfileHeaderData : Adapter<CandidateProfileHeaderQuery.Data> {
        private val NAMES = listOf("cpCv")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfileHeaderQuery.Data {
            var cpCv: CandidateProfileHeaderQuery.CpCv? = null
            while (true) {
                when (reader.selectName(NAMES)) {
                    0 -> cpCv = CpCv.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return CandidateProfileHeaderQuery.Data(cpCv = cpCv)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CandidateProfileHeaderQuery.Data) {
            writer.name("cpCv")
            CpCv.obj().nullable().toJson(writer, customScalarAdapters, value.cpCv)
        }
    }

    object CpCv : Adapter<CandidateProfileHeaderQuery.CpCv> {
        /**
         * The order fileName, filePath, fileType sets both the array slots read in fromJson and
         * the keys written in toJson.
         */
        private val NAMES = listOf("fileName", "filePath", "fileType")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CandidateProfileHeaderQuery.CpCv {
            val values = arrayOfNulls<String>(NAMES.size)
            while (true) {
                val index = reader.selectName(NAMES)
                // Any index outside 0 until 3 ends the loop, and a repeated key overwrites its
                // slot.
                if (index !in NAMES.indices) break
                values[index] = StringAdapter.fromJson(reader, customScalarAdapters)
            }
            // All three strings are required. A cpCv object lacking fileType leaves values[2] null
            // and the !! throws, which fails the whole response even though cpCv itself may be
            // null.
            return CandidateProfileHeaderQuery.CpCv(fileName = values[0]!!, filePath = values[1]!!, fileType = values[2]!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CandidateProfileHeaderQuery.CpCv) {
            listOf(value.fileName, value.filePath, value.fileType).forEachIndexed { index, text ->
                writer.name(NAMES[index])
                StringAdapter.toJson(writer, customScalarAdapters, text)
            }
        }
    }
}
