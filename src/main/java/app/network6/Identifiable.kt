package app.network6

/** A network result that may be known by an id. */
interface Identifiable {
    val id: String?
}
