/*
 * Records the bind calls that SimpleSqlQuery makes on a fake statement, to check which bind method
 * each argument type reaches and at which index.
 */
package app.database

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

/** SimpleSqlQuery's binding rules: 1-based slots, booleans as 1/0, widened numbers, no Char. */
class SimpleSqlQueryTest {
    /**
     * Each call appends its index, its kind and its value, so the order of the calls and their
     * values compare as one list.
     */
    private class Recorder : SqliteStatement {
        val bound = mutableListOf<String>()
        override fun bindNull(index: Int) { bound += "$index:null" }
        override fun bindText(index: Int, value: String) { bound += "$index:text:$value" }
        override fun bindLong(index: Int, value: Long) { bound += "$index:long:$value" }
        override fun bindDouble(index: Int, value: Double) { bound += "$index:double:$value" }
        override fun bindBlob(index: Int, value: ByteArray) { bound += "$index:blob:${value.size}" }
    }

    @Test
    fun bindsEachArgumentToItsSlotAndRefusesOthers() {
        val statement = Recorder()
        // The Int 7 goes to bindLong, true to bindLong as 1, the Float 1.5 to bindDouble, and null
        // to bindNull.
        val query = SimpleSqlQuery("SELECT * FROM ads WHERE a=? AND b=? AND c=? AND d=? AND e=?", arrayOf("x", 7, true, 1.5f, null))
        query.bindTo(statement)
        assertEquals(listOf("1:text:x", "2:long:7", "3:long:1", "4:double:1.5", "5:null"), statement.bound)

        // Without an argument array, nothing is bound.
        val noArgs = Recorder().also { SimpleSqlQuery("SELECT 1").bindTo(it) }
        assertEquals(emptyList<String>(), noArgs.bound)
        // A Char argument has no bind method and raises IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { SimpleSqlQuery("SELECT ?", arrayOf('c')).bindTo(Recorder()) }
    }
}
