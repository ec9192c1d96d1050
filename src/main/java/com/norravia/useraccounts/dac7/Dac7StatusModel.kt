package com.norravia.useraccounts.dac7

/**
 * The user's DAC7 state (made by GetDac7StatusUseCaseImpl). [flag] tells whether there is
 * anything to show the user; [dac7Data] is the form to fill in, when there is one.
 */
data class Dac7StatusModel(
    val isNotificationAvailable: Boolean,
    val status: Dac7Status,
    val createdDate: String? = null,
    val modificationDate: String? = null,
    val expirationDate: String? = null,
    val formUrl: String? = null,
    val dac7InfoArticleUrl: String? = null,
    val cookieManagerInfoArticleUrl: String? = null,
) {
    fun flag(): Boolean = isNotificationAvailable

    fun dac7Data(): String? = formUrl
}
