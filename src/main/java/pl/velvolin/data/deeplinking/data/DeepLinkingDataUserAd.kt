package pl.velvolin.data.deeplinking.data

import kotlinx.serialization.Serializable

/** The data of an "ads:user" link: whose ads to show. */
@Serializable
data class DeepLinkingDataUserAd(val userId: String)
