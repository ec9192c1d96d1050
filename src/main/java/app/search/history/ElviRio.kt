/*
 * Immutable pair of a search id and search name, read through getters.
 */
package app.search.history

data class ElviRio(
    private val searchId: String,
    private val searchName: String
) {

    fun getSearchId() = searchId

    fun getSearchName() = searchName
}
