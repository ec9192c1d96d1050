/*
 * Decodes the tax-status reply with kotlinx.serialization. The envelope holds Data, which holds a
 * required Status and optional Articles.
 */
package com.norravia.useraccounts.dac7.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The user's DAC7 tax status as dac7/v1/accounts/tax-status sends it. */
@Serializable
class Dac7StatusResponse(val data: Data) {

    /**
     * articles defaults to an Articles with both links null, so a reply without it still decodes;
     * status has no default and must be present.
     */
    @Serializable
    class Data(val status: Status, val articles: Articles = Articles())

    /**
     * Only value is required; the dates and the form link read snake_case keys and stay null when
     * absent.
     */
    @Serializable
    class Status(
        val value: String,
        @SerialName("created_date") val createdDate: String? = null,
        @SerialName("modification_date") val modificationDate: String? = null,
        @SerialName("expiration_date") val expirationDate: String? = null,
        @SerialName("form_url") val formUrl: String? = null,
    )

    @Serializable
    class Articles(
        @SerialName("dac7_info_article_url") val dac7InfoArticleUrl: String? = null,
        @SerialName("cookie_manager_info_article_url") val cookieManagerInfoArticleUrl: String? = null,
    )
}
