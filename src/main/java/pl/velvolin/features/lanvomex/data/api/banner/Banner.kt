/*
 * Describes a promotional banner payload decoded with kotlinx.serialization: a list of promos,
 * each with optional conditions, a legal link and three optional image blocks.
 */
package pl.velvolin.features.lanvomex.data.api.banner

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Banner(
    val promos: List<Promo> = emptyList()
) {

    @Keep
    @Serializable
    data class Promo(
        val id: String? = null,
        val conditions: Conditions? = null,
        val legal: Legal? = null,
        val adInfoBlock: Block? = null,
        val shippingBlock: Block? = null,
        val checkoutBlock: Block? = null
    ) {

        /**
         * imageBanner has no default, so a block that is present without it fails to decode.
         */
        @Keep
        @Serializable
        data class Block(
            val imageBanner: ImageBanner
        ) {

            @Keep
            @Serializable
            data class ImageBanner(
                val backgroundColor: String,
                val url: String,
                val clickUrl: String? = null
            )
        }

        @Keep
        @Serializable
        data class Conditions(
            val restrictToCategories: List<String> = emptyList(),
            val shippingMethods: List<String> = emptyList()
        )

        @Keep
        @Serializable
        data class Legal(val label: String, val url: String)
    }
}
