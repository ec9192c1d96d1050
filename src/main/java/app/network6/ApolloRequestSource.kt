package app.network6

/** An Apollo request (query or mutation) passed on as the source of a network call. */
interface ApolloRequestSource
