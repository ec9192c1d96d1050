/*
 * Unlike room-paging's source, which first counts the query's rows and gives each page its items
 * before and after, this one runs only the LIMIT and OFFSET query, so its pages carry no such
 * counts.
 */
package androidx.room.paging

/*
 * Stands for room-paging's LimitOffsetPagingSource (androidx.room:room-paging, not in the build's
 * libraries): the pages of a Room query, read with LIMIT and OFFSET, invalidated when one of its
 * tables changes. Only the members the generated DAO code uses.
 */

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

abstract class LimitOffsetPagingSource<Value : Any>(
    private val sourceQuery: RoomSQLiteQuery,
    private val db: RoomDatabase,
    vararg tables: String,
) : PagingSource<Int, Value>() {

    private val observer = object : InvalidationTracker.Observer(tables) {
        override fun onInvalidated(tables: Set<String>) = invalidate()
    }

    init {
        db.invalidationTracker.addObserver(observer)
        registerInvalidatedCallback { db.invalidationTracker.removeObserver(observer) }
    }

    protected abstract fun convertRows(cursor: Cursor): List<Value>

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> =
        withContext(db.queryExecutor.asCoroutineDispatcher()) {
            val offset = params.key ?: 0
            val args = sourceQuery.argCount
            val query = RoomSQLiteQuery.acquire("SELECT * FROM ( ${sourceQuery.sql} ) LIMIT ? OFFSET ?", args + 2)
            query.copyArgumentsFrom(sourceQuery)
            query.bindLong(args + 1, params.loadSize.toLong())
            query.bindLong(args + 2, offset.toLong())
            val rows = try {
                db.query(query).use { convertRows(it) }
            } finally {
                query.release()
            }
            LoadResult.Page(
                data = rows,
                prevKey = if (offset > 0) maxOf(0, offset - params.loadSize) else null,
                nextKey = if (rows.size < params.loadSize) null else offset + rows.size,
            )
        }

    override fun getRefreshKey(state: PagingState<Int, Value>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }
}
