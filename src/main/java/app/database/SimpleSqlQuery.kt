/*
 * Wraps a fixed SQL string and an optional argument array as a SqlQuery. The argument array is
 * bound to a SqliteStatement only when bindTo is called. Each argument is bound by its position,
 * and its runtime type picks the bind call used.
 */
package app.database

/**
 * A simple implementation of [SqlQuery] with SQL string and arguments.
 *
 * @property query The SQL query string
 * @property args Arguments for placeholder values (optional)
 */
public class SimpleSqlQuery(
    private val query: String,
    private val args: Array<Any?>?,
) : SqlQuery {
    /**
     * Builds a query that has no arguments, so bindTo binds nothing.
     */
    public constructor(query: String) : this(query, null)

    override val sql: String
        get() = query

    override fun bindTo(statement: SqliteStatement) {
        // Array position 0 becomes parameter 1, because SQLite parameter indices start at 1; for
        // example arrayOf("a", true, null) gives bindText(1, "a"), bindLong(2, 1), bindNull(3).
        ArgumentBinder.bindAll(statement, args)
    }

    private companion object ArgumentBinder {
        fun bindAll(statement: SqliteStatement, args: Array<Any?>?) {
            // A null array binds nothing. A statement whose SQL has placeholders is then left with
            // no values bound to them.
            if (args == null) return

            args.forEachIndexed { index, arg ->
                bindValue(statement, index + 1, arg)
            }
        }

        private fun bindValue(statement: SqliteStatement, index: Int, value: Any?) {
            // Int, Short, Byte and Boolean are widened to Long, with true as 1 and false as 0.
            // Float is widened to Double. Any other type throws IllegalArgumentException, and the
            // arguments before it stay bound.
            when (value) {
                null -> statement.bindNull(index)
                is String -> statement.bindText(index, value)
                is Int -> statement.bindLong(index, value.toLong())
                is Long -> statement.bindLong(index, value)
                is Short -> statement.bindLong(index, value.toLong())
                is Byte -> statement.bindLong(index, value.toLong())
                is Boolean -> statement.bindLong(index, if (value) 1L else 0L)
                is Double -> statement.bindDouble(index, value)
                is Float -> statement.bindDouble(index, value.toDouble())
                is ByteArray -> statement.bindBlob(index, value)

                else -> throw IllegalArgumentException(
                    "Cannot bind $value at index $index " +
                        "Supported types: Null, ByteArray, Float, Double, Long, Int, " +
                        "Short, Byte, String",
                )
            }
        }
    }
}
