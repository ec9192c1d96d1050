/*
 * Holds a list of ElviRio entries and looks one up by exact search name.
 */
package app.search.history

data class ValteVel(
    private val valteVelList: List<ElviRio>
) {
    companion object {
        fun empty() = ValteVel(
            valteVelList = listOf()
        )
    }

    /**
     * The first match wins; null when no entry has that name.
     */
    fun findBySearchName(searchName: String) = valteVelList.find { elviRio ->
        elviRio.getSearchName() == searchName
    }
}
