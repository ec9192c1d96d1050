/*
 * Implements MyConversationsDao over a Room database for the PagedConversationModel table. The
 * constructor prepares shared SQL statements and an upsertion adapter. Write methods run these
 * through CoroutinesRoom.execute inside a beginTransaction/endTransaction pair. Read methods bind
 * a pooled RoomSQLiteQuery and map cursor rows to models, decoding the ad, respondent and messages
 * columns with ConversationTypeConverters and throwing if any of the three decodes to null. A
 * LimitOffsetPagingSource serves the table newest-first, and two methods run the interface's
 * default implementations inside withTransaction so those steps commit or roll back together.
 */
package com.norravia.chat.databases;

import android.database.Cursor;

import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.norravia.chat.models.ConversationAd;
import com.norravia.chat.models.ConversationMessage;
import com.norravia.chat.models.Respondent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PagedConversationDaoImpl implements MyConversationsDao {
    /**
     * Database that every statement, query and transaction here runs against; the shared
     * statements and adapters are all bound to it.
     */
    public final RoomDatabase __db;
    /**
     * Each SharedSQLiteStatement compiles its SQL once and lends the compiled statement out
     * through acquire. Callers must hand it back with release, which is why every use below
     * releases it in an outer finally.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    public final SharedSQLiteStatement __preparedStmtOfDeleteById;
    public final SharedSQLiteStatement __preparedStmtOfUpdateObserved;
    public final SharedSQLiteStatement __preparedStmtOfUpdateArchived;
    /**
     * Combines the insert and update adapters built in the constructor. upsert tries the INSERT
     * and, when that fails on a unique constraint, runs the UPDATE for the same entity instead.
     */
    public final EntityUpsertionAdapter<PagedConversationModel> __upsertionAdapterOfPagedConversationModel;

    /**
     * Only builds statement and adapter objects; their SQL is compiled later, the first time each
     * one is acquired.
     */
    public PagedConversationDaoImpl(RoomDatabase __db2) {
        this.__db = __db2;
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db2) {
            public String createQuery() {
                return "DELETE FROM PagedConversationModel";
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db2) {
            public String createQuery() {
                return "DELETE FROM PagedConversationModel WHERE id == ? ";
            }
        };
        this.__preparedStmtOfUpdateObserved = new SharedSQLiteStatement(__db2) {
            public String createQuery() {
                return "UPDATE PagedConversationModel SET isObserved = ? WHERE id == ?";
            }
        };
        this.__preparedStmtOfUpdateArchived = new SharedSQLiteStatement(__db2) {
            public String createQuery() {
                return "UPDATE PagedConversationModel SET isArchived = ? WHERE id == ?";
            }
        };
        // The insert and update adapters each carry their own copy of the 13-column binding. A
        // column change must be made in both bind methods and both createQuery strings, or values
        // land on the wrong placeholders.
        this.__upsertionAdapterOfPagedConversationModel = new EntityUpsertionAdapter<>(new EntityInsertionAdapter<PagedConversationModel>(__db2) {
            @Override
            public void bind(SupportSQLiteStatement statement, PagedConversationModel entity) {
                bindPagedConversationModel(statement, entity);
            }

            public String createQuery() {
                // No conflict clause is given, so an insert that breaks a unique constraint raises
                // an error, and the upsertion adapter answers that error with the UPDATE.
                return "INSERT INTO `PagedConversationModel` (`id`,`ad`,`respondent`,`messages`,`isObserved`,`isArchived`,`isReadOnly`,`unreadCount`,`hasAttachment`,`timestamp`,`next`,`isOnline`,`adImageUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Placeholders follow the column list: 1 id, 2 to 4 the ad, respondent and messages
            // JSON, 5 to 7, 9 and 12 the flags as 1 or 0, 8 unreadCount, 10 timestamp, 11 next and
            // 13 adImageUrl. A null from a converter or a nullable getter becomes bindNull; for
            // example, an entity with isObserved true and no next binds 1 at 5 and NULL at 11.
            public void bindPagedConversationModel(SupportSQLiteStatement statement, PagedConversationModel entity) {
                // The id has no null branch, unlike next and adImageUrl, so it must be present on
                // every entity written.
                statement.bindString(1, entity.getId());
                ConversationTypeConverters conversationTypeConverters = ConversationTypeConverters.INSTANCE;
                String adToJson = conversationTypeConverters.adToJson(entity.getAd());
                if (adToJson == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, adToJson);
                }
                String respondentToJson = conversationTypeConverters.respondentToJson(entity.getRespondent());
                if (respondentToJson == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, respondentToJson);
                }
                String messagesToJson = conversationTypeConverters.messagesToJson(entity.getMessages());
                if (messagesToJson == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, messagesToJson);
                }
                statement.bindLong(5, entity.isObserved() ? 1 : 0);
                statement.bindLong(6, entity.isArchived() ? 1 : 0);
                statement.bindLong(7, entity.isReadOnly() ? 1 : 0);
                // unreadCount widens from int to long for binding; the read side narrows it back
                // with getInt.
                statement.bindLong(8, (long) entity.getUnreadCount());
                statement.bindLong(9, entity.getHasAttachment() ? 1 : 0);
                statement.bindLong(10, entity.getTimestamp());
                if (entity.getNext() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getNext());
                }
                statement.bindLong(12, entity.isOnline() ? 1 : 0);
                if (entity.getAdImageUrl() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getAdImageUrl());
                }
            }
        }, new EntityDeletionOrUpdateAdapter<PagedConversationModel>(__db2) {
            @Override
            public void bind(SupportSQLiteStatement statement, PagedConversationModel entity) {
                bindPagedConversationModel(statement, entity);
            }

            public String createQuery() {
                // Updates by id and also rewrites id itself, so placeholder 1 and placeholder 14
                // both receive the entity's id and the row keeps its key.
                return "UPDATE `PagedConversationModel` SET `id` = ?,`ad` = ?,`respondent` = ?,`messages` = ?,`isObserved` = ?,`isArchived` = ?,`isReadOnly` = ?,`unreadCount` = ?,`hasAttachment` = ?,`timestamp` = ?,`next` = ?,`isOnline` = ?,`adImageUrl` = ? WHERE `id` = ?";
            }

            public void bindPagedConversationModel(SupportSQLiteStatement statement, PagedConversationModel entity) {
                statement.bindString(1, entity.getId());
                ConversationTypeConverters conversationTypeConverters = ConversationTypeConverters.INSTANCE;
                String adToJson = conversationTypeConverters.adToJson(entity.getAd());
                if (adToJson == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, adToJson);
                }
                String respondentToJson = conversationTypeConverters.respondentToJson(entity.getRespondent());
                if (respondentToJson == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, respondentToJson);
                }
                String messagesToJson = conversationTypeConverters.messagesToJson(entity.getMessages());
                if (messagesToJson == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, messagesToJson);
                }
                statement.bindLong(5, entity.isObserved() ? 1 : 0);
                statement.bindLong(6, entity.isArchived() ? 1 : 0);
                statement.bindLong(7, entity.isReadOnly() ? 1 : 0);
                statement.bindLong(8, (long) entity.getUnreadCount());
                statement.bindLong(9, entity.getHasAttachment() ? 1 : 0);
                statement.bindLong(10, entity.getTimestamp());
                if (entity.getNext() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getNext());
                }
                statement.bindLong(12, entity.isOnline() ? 1 : 0);
                if (entity.getAdImageUrl() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getAdImageUrl());
                }
                // Fills the WHERE id = ? placeholder; it must be the same id bound at 1.
                statement.bindString(14, entity.getId());
            }
        });
    }

    // No type converters are required by this DAO.
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object deleteById(final String id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            public Unit call() {
                SupportSQLiteStatement _stmt = PagedConversationDaoImpl.this.__preparedStmtOfDeleteById.acquire();
                _stmt.bindString(1, id);
                try {
                    PagedConversationDaoImpl.this.__db.beginTransaction();
                    try {
                        // The affected-row count is dropped, so an id with no row completes
                        // normally with nothing deleted.
                        _stmt.executeUpdateDelete();
                        // Without this call, endTransaction in the finally rolls the delete back;
                        // the call is reached only if the delete did not throw.
                        PagedConversationDaoImpl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        PagedConversationDaoImpl.this.__db.endTransaction();
                    }
                } finally {
                    PagedConversationDaoImpl.this.__preparedStmtOfDeleteById.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteConversation(final String id, Continuation<? super PagedConversationModel> continuation) {
        // The query is taken from Room's shared pool and bound on the calling thread, then read
        // inside the callable with inTransaction false. The cancellation signal lets a cancelled
        // coroutine abort the query. The result is the first row whose id matches, or null when
        // none does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PagedConversationModel WHERE id == ?", 1);
        _statement.bindString(1, id);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<PagedConversationModel>() {
            public PagedConversationModel call() {
                // Starts as null so that a NULL adImageUrl column simply leaves it null.
                String _tmpAdImageUrl = null;
                Cursor _cursor = DBUtil.query(PagedConversationDaoImpl.this.__db, _statement, false, null);
                try {
                    // Indexes are resolved by column name once per cursor; getColumnIndexOrThrow
                    // fails at once if the result lacks a column the model needs.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfAd = CursorUtil.getColumnIndexOrThrow(_cursor, "ad");
                    int _cursorIndexOfRespondent = CursorUtil.getColumnIndexOrThrow(_cursor, "respondent");
                    int _cursorIndexOfMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "messages");
                    int _cursorIndexOfIsObserved = CursorUtil.getColumnIndexOrThrow(_cursor, "isObserved");
                    int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
                    int _cursorIndexOfIsReadOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "isReadOnly");
                    int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
                    int _cursorIndexOfHasAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAttachment");
                    int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
                    int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
                    int _cursorIndexOfAdImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "adImageUrl");
                    PagedConversationModel _result = null;
                    // Only the first row is read; any further matching rows are ignored.
                    if (_cursor.moveToFirst()) {
                        String _tmpId = _cursor.getString(_cursorIndexOfId);
                        String _tmp = _cursor.isNull(_cursorIndexOfAd) ? null : _cursor.getString(_cursorIndexOfAd);
                        // Ad, respondent and messages are checked in that order. The first one
                        // whose column is NULL aborts the read with an IllegalStateException
                        // naming that type, so a row with both ad and respondent NULL reports only
                        // the ad.
                        ConversationAd _tmpAd = ConversationTypeConverters.jsonToAd(_tmp);
                        if (_tmpAd != null) {
                            String _tmp2 = _cursor.isNull(_cursorIndexOfRespondent) ? null : _cursor.getString(_cursorIndexOfRespondent);
                            ConversationTypeConverters conversationTypeConverters2 = ConversationTypeConverters.INSTANCE;
                            Respondent _tmpRespondent = conversationTypeConverters2.jsonToRespondent(_tmp2);
                            if (_tmpRespondent != null) {
                                List<ConversationMessage> _tmpMessages = conversationTypeConverters2.jsonToMessages(_cursor.isNull(_cursorIndexOfMessages) ? null : _cursor.getString(_cursorIndexOfMessages));
                                if (_tmpMessages != null) {
                                    boolean _tmpIsObserved = _cursor.getInt(_cursorIndexOfIsObserved) != 0;
                                    boolean _tmpIsArchived = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
                                    boolean _tmpIsReadOnly = _cursor.getInt(_cursorIndexOfIsReadOnly) != 0;
                                    int _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
                                    boolean _tmpHasAttachment = _cursor.getInt(_cursorIndexOfHasAttachment) != 0;
                                    long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                                    String _tmpNext = _cursor.isNull(_cursorIndexOfNext) ? null : _cursor.getString(_cursorIndexOfNext);
                                    // Ends up true for any non-zero stored value and false for 0,
                                    // the same outcome as the != 0 test used for the other flags.
                                    boolean _tmpIsOnline = true;
                                    if (_cursor.getInt(_cursorIndexOfIsOnline) == 0) {
                                        _tmpIsOnline = false;
                                    }
                                    if (!_cursor.isNull(_cursorIndexOfAdImageUrl)) {
                                        _tmpAdImageUrl = _cursor.getString(_cursorIndexOfAdImageUrl);
                                    }
                                    PagedConversationModel pagedConversationModel = new PagedConversationModel(_tmpId, _tmpAd, _tmpRespondent, _tmpMessages, _tmpIsObserved, _tmpIsArchived, _tmpIsReadOnly, _tmpUnreadCount, _tmpHasAttachment, _tmpTimestamp, _tmpNext, _tmpIsOnline, _tmpAdImageUrl);
                                    _result = pagedConversationModel;
                                } else {
                                    throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.norravia.chat.models.ConversationMessage>', but it was NULL.");
                                }
                            } else {
                                throw new IllegalStateException("Expected NON-NULL 'com.norravia.chat.models.Respondent', but it was NULL.");
                            }
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'com.norravia.chat.models.ConversationAd', but it was NULL.");
                        }
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the query goes back to the pool, and both happen
                    // even when a decode throws. After release the query must not be touched.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object clearAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            public Unit call() {
                SupportSQLiteStatement _stmt = PagedConversationDaoImpl.this.__preparedStmtOfDeleteAll.acquire();
                try {
                    PagedConversationDaoImpl.this.__db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        PagedConversationDaoImpl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        PagedConversationDaoImpl.this.__db.endTransaction();
                    }
                } finally {
                    PagedConversationDaoImpl.this.__preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateAll(final List<PagedConversationModel> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            public Unit call() {
                PagedConversationDaoImpl.this.__db.beginTransaction();
                try {
                    // upsert walks the list itself, binding each entity with the adapters'
                    // 13-column layout.
                    PagedConversationDaoImpl.this.__upsertionAdapterOfPagedConversationModel.upsert(list);
                    PagedConversationDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PagedConversationDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List<PagedConversationModel> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            public Unit call() {
                PagedConversationDaoImpl.this.__db.beginTransaction();
                try {
                    PagedConversationDaoImpl.this.__upsertionAdapterOfPagedConversationModel.upsert(list);
                    PagedConversationDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PagedConversationDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public PagingSource<Integer, PagedConversationModel> getPagingSource() {
        // LimitOffsetPagingSource runs this query with LIMIT and OFFSET for each page and watches
        // the named table. Any write to PagedConversationModel invalidates the source, so the
        // pager has to obtain a new one.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PagedConversationModel ORDER BY timestamp DESC", 0);
        return new LimitOffsetPagingSource<PagedConversationModel>(_statement, this.__db, "PagedConversationModel") {
            @Override
            public List<PagedConversationModel> convertRows(Cursor cursor) {
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int _cursorIndexOfAd = CursorUtil.getColumnIndexOrThrow(cursor, "ad");
                int _cursorIndexOfRespondent = CursorUtil.getColumnIndexOrThrow(cursor, "respondent");
                int _cursorIndexOfMessages = CursorUtil.getColumnIndexOrThrow(cursor, "messages");
                int _cursorIndexOfIsObserved = CursorUtil.getColumnIndexOrThrow(cursor, "isObserved");
                int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(cursor, "isArchived");
                int _cursorIndexOfIsReadOnly = CursorUtil.getColumnIndexOrThrow(cursor, "isReadOnly");
                int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(cursor, "unreadCount");
                int _cursorIndexOfHasAttachment = CursorUtil.getColumnIndexOrThrow(cursor, "hasAttachment");
                int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(cursor, "next");
                int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(cursor, "isOnline");
                int _cursorIndexOfAdImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "adImageUrl");
                // Sized to the page's row count, not the table's.
                ArrayList arrayList = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    String _tmpId = cursor.getString(_cursorIndexOfId);
                    String _tmp = cursor.isNull(_cursorIndexOfAd) ? null : cursor.getString(_cursorIndexOfAd);
                    ConversationAd _tmpAd = ConversationTypeConverters.jsonToAd(_tmp);
                    // A row with a NULL ad, respondent or messages column throws, failing the
                    // whole page load rather than skipping that row.
                    if (_tmpAd != null) {
                        String _tmp2 = cursor.isNull(_cursorIndexOfRespondent) ? null : cursor.getString(_cursorIndexOfRespondent);
                        ConversationTypeConverters conversationTypeConverters2 = ConversationTypeConverters.INSTANCE;
                        Respondent _tmpRespondent = conversationTypeConverters2.jsonToRespondent(_tmp2);
                        if (_tmpRespondent != null) {
                            List<ConversationMessage> _tmpMessages = conversationTypeConverters2.jsonToMessages(cursor.isNull(_cursorIndexOfMessages) ? null : cursor.getString(_cursorIndexOfMessages));
                            if (_tmpMessages != null) {
                                boolean _tmpIsObserved = cursor.getInt(_cursorIndexOfIsObserved) != 0;
                                boolean _tmpIsArchived = cursor.getInt(_cursorIndexOfIsArchived) != 0;
                                boolean _tmpIsReadOnly = cursor.getInt(_cursorIndexOfIsReadOnly) != 0;
                                int _tmpUnreadCount = cursor.getInt(_cursorIndexOfUnreadCount);
                                boolean _tmpHasAttachment = cursor.getInt(_cursorIndexOfHasAttachment) != 0;
                                long _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
                                String _tmpNext = cursor.isNull(_cursorIndexOfNext) ? null : cursor.getString(_cursorIndexOfNext);
                                boolean _tmpIsOnline = cursor.getInt(_cursorIndexOfIsOnline) != 0;
                                String _tmpAdImageUrl = cursor.isNull(_cursorIndexOfAdImageUrl) ? null : cursor.getString(_cursorIndexOfAdImageUrl);
                                PagedConversationModel pagedConversationModel = new PagedConversationModel(_tmpId, _tmpAd, _tmpRespondent, _tmpMessages, _tmpIsObserved, _tmpIsArchived, _tmpIsReadOnly, _tmpUnreadCount, _tmpHasAttachment, _tmpTimestamp, _tmpNext, _tmpIsOnline, _tmpAdImageUrl);
                                arrayList.add(pagedConversationModel);
                            } else {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.norravia.chat.models.ConversationMessage>', but it was NULL.");
                            }
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'com.norravia.chat.models.Respondent', but it was NULL.");
                        }
                    } else {
                        throw new IllegalStateException("Expected NON-NULL 'com.norravia.chat.models.ConversationAd', but it was NULL.");
                    }
                }
                return arrayList;
            }
        };
    }

    @Override
    public Object updateArchived(final String id, final boolean isArchived, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            public Unit call() {
                SupportSQLiteStatement _stmt = PagedConversationDaoImpl.this.__preparedStmtOfUpdateObserved.acquire();
                _stmt.bindLong(1, isArchived ? 1 : 0);
                _stmt.bindString(2, id);
                try {
                    PagedConversationDaoImpl.this.__db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        PagedConversationDaoImpl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        PagedConversationDaoImpl.this.__db.endTransaction();
                    }
                } finally {
                    PagedConversationDaoImpl.this.__preparedStmtOfUpdateObserved.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object updateRespondentFlag(final String respondentId, final boolean isObserved, Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(this.__db, continuation1 -> updateObservedDefault(respondentId, isObserved, continuation1), $completion);
    }

    @Override
    public Object replaceAll(final List<PagedConversationModel> list, Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(this.__db, continuation1 -> insertAllDefault(list, continuation1), $completion);
    }

    @Override
    public Object getConversationsByIdPrefix(final String prefix, Continuation<? super List<PagedConversationModel>> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PagedConversationModel WHERE respondent LIKE ?", 1);
        _statement.bindString(1, prefix);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<PagedConversationModel>>() {
            public List<PagedConversationModel> call() {
                List<PagedConversationModel> list;
                Cursor _cursor = DBUtil.query(PagedConversationDaoImpl.this.__db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfAd = CursorUtil.getColumnIndexOrThrow(_cursor, "ad");
                    int _cursorIndexOfRespondent = CursorUtil.getColumnIndexOrThrow(_cursor, "respondent");
                    int _cursorIndexOfMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "messages");
                    int _cursorIndexOfIsObserved = CursorUtil.getColumnIndexOrThrow(_cursor, "isObserved");
                    int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
                    int _cursorIndexOfIsReadOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "isReadOnly");
                    int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
                    int _cursorIndexOfHasAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAttachment");
                    int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
                    int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
                    int _cursorIndexOfAdImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "adImageUrl");
                    // No matches give an empty list, never null.
                    ArrayList arrayList = new ArrayList(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpId = _cursor.getString(_cursorIndexOfId);
                        String _tmp = _cursor.isNull(_cursorIndexOfAd) ? null : _cursor.getString(_cursorIndexOfAd);
                        ConversationAd _tmpAd = ConversationTypeConverters.jsonToAd(_tmp);
                        if (_tmpAd != null) {
                            String _tmp2 = _cursor.isNull(_cursorIndexOfRespondent) ? null : _cursor.getString(_cursorIndexOfRespondent);
                            ConversationTypeConverters conversationTypeConverters2 = ConversationTypeConverters.INSTANCE;
                            Respondent _tmpRespondent = conversationTypeConverters2.jsonToRespondent(_tmp2);
                            if (_tmpRespondent != null) {
                                List<ConversationMessage> _tmpMessages = conversationTypeConverters2.jsonToMessages(_cursor.isNull(_cursorIndexOfMessages) ? null : _cursor.getString(_cursorIndexOfMessages));
                                if (_tmpMessages != null) {
                                    boolean _tmpIsObserved = _cursor.getInt(_cursorIndexOfIsObserved) != 0;
                                    boolean _tmpIsArchived = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
                                    boolean _tmpIsReadOnly = _cursor.getInt(_cursorIndexOfIsReadOnly) != 0;
                                    int _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
                                    boolean _tmpHasAttachment = _cursor.getInt(_cursorIndexOfHasAttachment) != 0;
                                    long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                                    String _tmpNext = _cursor.isNull(_cursorIndexOfNext) ? null : _cursor.getString(_cursorIndexOfNext);
                                    boolean _tmpIsOnline = _cursor.getInt(_cursorIndexOfIsOnline) != 0;
                                    String _tmpAdImageUrl = _cursor.isNull(_cursorIndexOfAdImageUrl) ? null : _cursor.getString(_cursorIndexOfAdImageUrl);
                                    PagedConversationModel pagedConversationModel = new PagedConversationModel(_tmpId, _tmpAd, _tmpRespondent, _tmpMessages, _tmpIsObserved, _tmpIsArchived, _tmpIsReadOnly, _tmpUnreadCount, _tmpHasAttachment, _tmpTimestamp, _tmpNext, _tmpIsOnline, _tmpAdImageUrl);
                                    arrayList.add(pagedConversationModel);
                                } else {
                                    throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.norravia.chat.models.ConversationMessage>', but it was NULL.");
                                }
                            } else {
                                throw new IllegalStateException("Expected NON-NULL 'com.norravia.chat.models.Respondent', but it was NULL.");
                            }
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'com.norravia.chat.models.ConversationAd', but it was NULL.");
                        }
                    }
                    list = arrayList;
                    return list;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertConversation(final PagedConversationModel conversation, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            public Unit call() {
                PagedConversationDaoImpl.this.__db.beginTransaction();
                try {
                    PagedConversationDaoImpl.this.__upsertionAdapterOfPagedConversationModel.upsert(conversation);
                    PagedConversationDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PagedConversationDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteArchived(Continuation<? super Integer> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM PagedConversationModel", 0);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<Integer>() {
            public Integer call() {
                Cursor _cursor = DBUtil.query(PagedConversationDaoImpl.this.__db, _statement, false, null);
                try {
                    if (_cursor.moveToFirst()) {
                        return Integer.valueOf(_cursor.getInt(0));
                    }
                    return 0;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getConversationCount(Continuation<? super String> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT next FROM PagedConversationModel WHERE timestamp == (SELECT MIN(timeStamp) FROM PagedConversationModel)", 0);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<String>() {
            public String call() {
                String _result = null;
                Cursor _cursor = DBUtil.query(PagedConversationDaoImpl.this.__db, _statement, false, null);
                try {
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        _result = _cursor.getString(0);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateReadOnly(final String id, final boolean isReadOnly, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            public Unit call() {
                SupportSQLiteStatement _stmt = PagedConversationDaoImpl.this.__preparedStmtOfUpdateArchived.acquire();
                _stmt.bindLong(1, isReadOnly ? 1 : 0);
                _stmt.bindString(2, id);
                try {
                    PagedConversationDaoImpl.this.__db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        PagedConversationDaoImpl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        PagedConversationDaoImpl.this.__db.endTransaction();
                    }
                } finally {
                    PagedConversationDaoImpl.this.__preparedStmtOfUpdateArchived.release(_stmt);
                }
            }
        }, continuation);
    }

    // Runs the interface's default implementation; called inside a transaction.
    public final Object insertAllDefault(List list, Continuation continuation) {
        // Passes this DAO as the receiver, so any DAO method the default body calls runs on this
        // instance and inside the transaction that replaceAll opened.
        return MyConversationsDao.DefaultImpls.replaceAll(this, list, continuation);
    }

    // Runs the interface's default implementation; called inside a transaction.
    public final Object updateObservedDefault(String respondentId, boolean isObserved, Continuation continuation) {
        // Forwards respondentId and isObserved unchanged; any DAO method the default body calls
        // runs on this instance within updateRespondentFlag's transaction.
        return MyConversationsDao.DefaultImpls.updateRespondentFlag(this, respondentId, isObserved, continuation);
    }
}
