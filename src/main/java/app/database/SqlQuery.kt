package app.database

/**
 * A SQL text with the arguments it binds to a statement, as SimpleSqlQuery implements it (its one
 * user; written from its overrides).
 */
interface SqlQuery {
    val sql: String

    fun bindTo(statement: SqliteStatement)
}
