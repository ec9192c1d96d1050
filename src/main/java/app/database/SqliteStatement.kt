package app.database

/**
 * A prepared statement's 1-based argument slots, with the binds SimpleSqlQuery calls (the shape of
 * androidx.sqlite 2.5's driver SQLiteStatement, which the build's sqlite 2.4.0 does not have).
 */
interface SqliteStatement {
    fun bindNull(index: Int)

    fun bindText(index: Int, value: String)

    fun bindLong(index: Int, value: Long)

    fun bindDouble(index: Int, value: Double)

    fun bindBlob(index: Int, value: ByteArray)
}
