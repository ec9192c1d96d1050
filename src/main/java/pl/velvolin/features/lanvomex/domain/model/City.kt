/*
 * Holds a city's id and name, read from the JSON keys "id" and "name" by kotlinx.serialization.
 */
package pl.velvolin.features.lanvomex.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class City(

        @SerialName("id")
        val id: String,

        @SerialName("name")
        val name: String
)
