package listener

/** Told when what it shows has changed on the server (a transaction rejected), so it reloads. */
interface RefreshListener {

    fun refresh()
}
