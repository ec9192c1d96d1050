/*
 * Stores and reads chat list rows in the SQLite table ChatListItem through Room, implementing
 * ChatSellingDao. Each row flattens a ChatListItem into its own primaryKey, thirteen columns for
 * the nested conversation, and one type column each for the optional image and label items. The
 * ad, respondent and messages are kept as text produced by ConversationTypeConverters. Writes go
 * through three reusable SQL statements or one upsertion adapter, each wrapped in a transaction on
 * Room's coroutine executor. Reads build a pooled query, map cursor rows back into objects and
 * release the query in a finally block, while two methods run the interface's default bodies
 * inside a Room transaction.
 */
package com.norravia.chat.databases;

import android.database.Cursor;
import android.os.CancellationSignal;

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

/**
 * Every member shares the one RoomDatabase passed to the constructor. The statement and adapter
 * fields are built once there and reused by every call, so the SQL text they hold must keep
 * matching the ChatListItem table's columns and their order.
 */
public final class ChatListItemDaoImpl2 implements ChatSellingDao {
    /**
     * Database handle used both to run work on Room's executors and to open transactions
     * explicitly; all statements and adapters below are bound to this same instance.
     */
    public final RoomDatabase db;

    /**
     * Deletes every row of the table; deleteAll reports the count that executeUpdateDelete
     * returns. Like the two statements below, it is compiled when first acquired and then reused,
     * and each acquire must be paired with a release so later calls can share it.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * Matches on the conversation id column, not on primaryKey, so every row carrying that id is
     * removed by one execution.
     */
    public final SharedSQLiteStatement deleteByIdStatement;

    /**
     * Placeholder order is the new value first and the id second; setObserved binds its arguments
     * in that order.
     */
    public final SharedSQLiteStatement setObservedStatement;

    /**
     * Pairs a plain INSERT with an UPDATE keyed on primaryKey. Room's upsertion adapter tries the
     * insert first and, when it fails on a unique-key conflict, runs the update for that entity
     * instead, so an existing row is overwritten in place rather than duplicated.
     */
    public final EntityUpsertionAdapter<ChatListItem> upsertAdapter;

    /**
     * Only builds the statement holders and adapters; no SQL runs here, and the text from each
     * createQuery is compiled when its statement is first acquired.
     */
    public ChatListItemDaoImpl2(RoomDatabase db) {
        this.db = db;
        this.deleteAllStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM ChatListItem";
                return query;
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM ChatListItem WHERE id == ? ";
                return query;
            }
        };
        this.setObservedStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String query = "UPDATE ChatListItem SET isObserved = ? WHERE id == ?";
                return query;
            }
        };
        this.upsertAdapter = new EntityUpsertionAdapter<ChatListItem>(new EntityInsertionAdapter<ChatListItem>(db) {
            @Override
            public String createQuery() {
                // Sixteen column names and sixteen placeholders; bind below must fill indexes 1 to
                // 16 in exactly this order. The insert has no conflict clause, so a duplicate
                // primaryKey raises the constraint error the upsertion adapter uses to switch to
                // the update.
                final String query = "INSERT INTO `ChatListItem` (`primaryKey`,`id`,`ad`,`respondent`,`messages`,`isObserved`,`isArchived`,`isReadOnly`,`unreadCount`,`hasAttachment`,`timestamp`,`next`,`isOnline`,`adImageUrl`,`imageType`,`labelType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                return query;
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ChatListItem entity) {
                // Index 1 is the row key and is bound for every entity, whatever its nested parts
                // hold.
                statement.bindString(1, entity.getPrimaryKey());
                // A null conversation is stored as NULL in all thirteen of its columns, indexes 2
                // to 14. The readers treat exactly that all-NULL pattern as no conversation, so
                // this branch and their test must stay in step.
                PagedConversationModel conversation = entity.getConversation();
                if (conversation != null) {
                    statement.bindString(2, conversation.getId());
                    // Nested objects are stored as the text the converter returns, and a null
                    // result is stored as SQL NULL.
                    String _tmp_1 = ConversationTypeConverters.INSTANCE.adToJson(conversation.getAd());
                    if (_tmp_1 == null) {
                        statement.bindNull(3);
                    } else {
                        statement.bindString(3, _tmp_1);
                    }
                    String _tmp_2 = ConversationTypeConverters.INSTANCE.respondentToJson(conversation.getRespondent());
                    if (_tmp_2 == null) {
                        statement.bindNull(4);
                    } else {
                        statement.bindString(4, _tmp_2);
                    }
                    String _tmp_3 = ConversationTypeConverters.INSTANCE.messagesToJson(conversation.getMessages());
                    if (_tmp_3 == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindString(5, _tmp_3);
                    }
                    // Booleans are stored as 1 or 0; the readers turn any non-zero value back into
                    // true.
                    final int _tmp_4 = conversation.getIsObserved() ? 1 : 0;
                    statement.bindLong(6, (long)_tmp_4);
                    final int _tmp_5 = conversation.getIsArchived() ? 1 : 0;
                    statement.bindLong(7, (long)_tmp_5);
                    final int _tmp_6 = conversation.getIsReadOnly() ? 1 : 0;
                    statement.bindLong(8, (long)_tmp_6);
                    // Unread count and timestamp are stored as plain integers; the count queries
                    // and the read and unread lists filter on these two columns.
                    statement.bindLong(9, (long)conversation.getUnreadCount());
                    final int _tmp_7 = conversation.getHasAttachment() ? 1 : 0;
                    statement.bindLong(10, (long)_tmp_7);
                    statement.bindLong(11, conversation.getTimestamp());
                    // next and adImageUrl are optional and are bound as NULL when absent.
                    if (conversation.getNext() == null) {
                        statement.bindNull(12);
                    } else {
                        statement.bindString(12, conversation.getNext());
                    }
                    final int _tmp_8 = conversation.getIsOnline() ? 1 : 0;
                    statement.bindLong(13, (long)_tmp_8);
                    if (conversation.getAdImageUrl() == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindString(14, conversation.getAdImageUrl());
                    }
                } else {
                    statement.bindNull(2);
                    statement.bindNull(3);
                    statement.bindNull(4);
                    statement.bindNull(5);
                    statement.bindNull(6);
                    statement.bindNull(7);
                    statement.bindNull(8);
                    statement.bindNull(9);
                    statement.bindNull(10);
                    statement.bindNull(11);
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                }
                // Only the image item's type is stored. A missing item and a type that the
                // converter maps to null both leave index 15 NULL, and both read back as no image
                // item.
                ChatImageItemModel image = entity.getImageItem();
                if (image != null) {
                    String _tmp_9 = ConversationTypeConverters.INSTANCE.imageTypeToString(image.getType());
                    if (_tmp_9 == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindString(15, _tmp_9);
                    }
                } else {
                    statement.bindNull(15);
                }
                // Same rule for the label at index 16: whenever labelType ends up NULL, the
                // readers return no label item.
                ChatLabelItemModel label = entity.getLabelItem();
                if (label != null) {
                    String _tmp_10 = ConversationTypeConverters.INSTANCE.labelTypeToString(label.getType());
                    if (_tmp_10 == null) {
                        statement.bindNull(16);
                    } else {
                        statement.bindString(16, _tmp_10);
                    }
                } else {
                    statement.bindNull(16);
                }
            }
        }, new EntityDeletionOrUpdateAdapter<ChatListItem>(db) {
            @Override
            public String createQuery() {
                // Seventeen placeholders: the sixteen column values in insert order, then
                // primaryKey again for the WHERE clause, so the update finds the row by its key
                // and writes the same key back.
                final String query = "UPDATE `ChatListItem` SET `primaryKey` = ?,`id` = ?,`ad` = ?,`respondent` = ?,`messages` = ?,`isObserved` = ?,`isArchived` = ?,`isReadOnly` = ?,`unreadCount` = ?,`hasAttachment` = ?,`timestamp` = ?,`next` = ?,`isOnline` = ?,`adImageUrl` = ?,`imageType` = ?,`labelType` = ? WHERE `primaryKey` = ?";
                return query;
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ChatListItem entity) {
                // Indexes 1 to 16 are bound exactly as in the insert adapter above; a column
                // change must be made in both bind methods and in every reader.
                statement.bindString(1, entity.getPrimaryKey());
                PagedConversationModel conversation = entity.getConversation();
                if (conversation != null) {
                    statement.bindString(2, conversation.getId());
                    String _tmp_1 = ConversationTypeConverters.INSTANCE.adToJson(conversation.getAd());
                    if (_tmp_1 == null) {
                        statement.bindNull(3);
                    } else {
                        statement.bindString(3, _tmp_1);
                    }
                    String _tmp_2 = ConversationTypeConverters.INSTANCE.respondentToJson(conversation.getRespondent());
                    if (_tmp_2 == null) {
                        statement.bindNull(4);
                    } else {
                        statement.bindString(4, _tmp_2);
                    }
                    String _tmp_3 = ConversationTypeConverters.INSTANCE.messagesToJson(conversation.getMessages());
                    if (_tmp_3 == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindString(5, _tmp_3);
                    }
                    final int _tmp_4 = conversation.getIsObserved() ? 1 : 0;
                    statement.bindLong(6, (long)_tmp_4);
                    final int _tmp_5 = conversation.getIsArchived() ? 1 : 0;
                    statement.bindLong(7, (long)_tmp_5);
                    final int _tmp_6 = conversation.getIsReadOnly() ? 1 : 0;
                    statement.bindLong(8, (long)_tmp_6);
                    statement.bindLong(9, (long)conversation.getUnreadCount());
                    final int _tmp_7 = conversation.getHasAttachment() ? 1 : 0;
                    statement.bindLong(10, (long)_tmp_7);
                    statement.bindLong(11, conversation.getTimestamp());
                    if (conversation.getNext() == null) {
                        statement.bindNull(12);
                    } else {
                        statement.bindString(12, conversation.getNext());
                    }
                    final int _tmp_8 = conversation.getIsOnline() ? 1 : 0;
                    statement.bindLong(13, (long)_tmp_8);
                    if (conversation.getAdImageUrl() == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindString(14, conversation.getAdImageUrl());
                    }
                } else {
                    statement.bindNull(2);
                    statement.bindNull(3);
                    statement.bindNull(4);
                    statement.bindNull(5);
                    statement.bindNull(6);
                    statement.bindNull(7);
                    statement.bindNull(8);
                    statement.bindNull(9);
                    statement.bindNull(10);
                    statement.bindNull(11);
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                }
                ChatImageItemModel image = entity.getImageItem();
                if (image != null) {
                    String _tmp_9 = ConversationTypeConverters.INSTANCE.imageTypeToString(image.getType());
                    if (_tmp_9 == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindString(15, _tmp_9);
                    }
                } else {
                    statement.bindNull(15);
                }
                ChatLabelItemModel label = entity.getLabelItem();
                if (label != null) {
                    String _tmp_10 = ConversationTypeConverters.INSTANCE.labelTypeToString(label.getType());
                    if (_tmp_10 == null) {
                        statement.bindNull(16);
                    } else {
                        statement.bindString(16, _tmp_10);
                    }
                } else {
                    statement.bindNull(16);
                }
                // Index 17 feeds WHERE primaryKey = ?, choosing the row to overwrite.
                statement.bindString(17, entity.getPrimaryKey());
            }
        });
    }

    public static List<Object> __getUpsertionAdapters() {
        return Collections.<Object>emptyList();
    }

    /**
     * Reaches the interface's default upsertAll body, so that upsertAll below can wrap it in a
     * transaction without calling itself again.
     */
    private Object upsertAllDefault(List<ChatListItem> items, Continuation<? super Unit> $completion) {
        return ChatSellingDao.DefaultImpls.upsertAll(ChatListItemDaoImpl2.this, items, $completion);
    }

    /**
     * Gives setObservedInTransaction a way to reach the interface's default
     * setObservedInTransaction body rather than the override below.
     */
    private Object setObservedDefault(String id, boolean isObserved,
                                      Continuation<? super Unit> $completion) {
        return ChatSellingDao.DefaultImpls.setObservedInTransaction(this, id, isObserved, $completion);
    }

    /**
     * Removes rows whose conversation id equals the argument; a missing id removes nothing and
     * completes normally. Passing true runs the callable on Room's transaction executor, and the
     * callable still opens its own transaction.
     */
    @Override
    public Object deleteById(final String id, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired and bound before the transaction starts. The outer
                // finally releases it even when the delete or the commit throws, so the shared
                // statement is never left held.
                final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
                int _argIndex = 1;
                _stmt.bindString(_argIndex, id);
                try {
                    db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        // Marking success before endTransaction is what commits; if
                        // executeUpdateDelete throws, this line is skipped and endTransaction
                        // rolls the work back.
                        db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    deleteByIdStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Reads one row by conversation id and completes with null when none matches. Since id is not
     * the key, several rows may share it, and moveToFirst then takes whichever of them the cursor
     * returns first.
     */
    @Override
    public Object getById(final String id, Continuation<? super ChatListItem> $completion) {
        final String _sql = "SELECT * FROM ChatListItem WHERE id == ?";
        // Pooled query sized for one argument. It is released in the finally block after the
        // cursor closes, so each call takes and returns its own query object.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        query.bindString(_argIndex, id);
        // The cancellation signal lets Room abort the query when the calling coroutine is
        // cancelled; false keeps this read outside a transaction.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<ChatListItem>() {
            @Override
            public ChatListItem call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, query, false, null);
                try {
                    // Column positions are looked up by name once per call, so the SELECT * maps
                    // correctly whatever the physical column order; a missing column throws here
                    // before any row is read.
                    final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfAd = CursorUtil.getColumnIndexOrThrow(_cursor, "ad");
                    final int _cursorIndexOfRespondent = CursorUtil.getColumnIndexOrThrow(_cursor, "respondent");
                    final int _cursorIndexOfMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "messages");
                    final int _cursorIndexOfIsObserved = CursorUtil.getColumnIndexOrThrow(_cursor, "isObserved");
                    final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
                    final int _cursorIndexOfIsReadOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "isReadOnly");
                    final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
                    final int _cursorIndexOfHasAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAttachment");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
                    final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
                    final int _cursorIndexOfAdImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "adImageUrl");
                    final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "imageType");
                    final int _cursorIndexOfLabelType = CursorUtil.getColumnIndexOrThrow(_cursor, "labelType");
                    final ChatListItem _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmpPrimaryKey;
                        _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
                        final PagedConversationModel _tmpConversation;
                        // The conversation is treated as absent only when all thirteen of its
                        // columns are NULL, mirroring what bind writes for a null conversation. A
                        // single non-NULL column, for example a timestamp of 0 with the rest NULL,
                        // is enough to build one, and the ad, respondent and messages converters
                        // must then return non-null or the read throws.
                        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfAd) && _cursor.isNull(_cursorIndexOfRespondent) && _cursor.isNull(_cursorIndexOfMessages) && _cursor.isNull(_cursorIndexOfIsObserved) && _cursor.isNull(_cursorIndexOfIsArchived) && _cursor.isNull(_cursorIndexOfIsReadOnly) && _cursor.isNull(_cursorIndexOfUnreadCount) && _cursor.isNull(_cursorIndexOfHasAttachment) && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfNext) && _cursor.isNull(_cursorIndexOfIsOnline) && _cursor.isNull(_cursorIndexOfAdImageUrl)) {
                            _tmpConversation = null;
                        } else {
                            final String _tmpId;
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                            final String _tmpAd;
                            if (_cursor.isNull(_cursorIndexOfAd)) {
                                _tmpAd = null;
                            } else {
                                _tmpAd = _cursor.getString(_cursorIndexOfAd);
                            }
                            // Each converted nested value must be non-null; a null result throws
                            // IllegalStateException, which fails the whole read instead of giving
                            // a partial item.
                            final ConversationAd _tmpAd_1 = ConversationTypeConverters.jsonToAd(_tmpAd);
                            if (_tmpAd_1 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.norravia.chat.models.ConversationAd', but it was NULL.");
                            }
                            final String _tmpRespondent;
                            if (_cursor.isNull(_cursorIndexOfRespondent)) {
                                _tmpRespondent = null;
                            } else {
                                _tmpRespondent = _cursor.getString(_cursorIndexOfRespondent);
                            }
                            final Respondent _tmpRespondent_1 = ConversationTypeConverters.INSTANCE.jsonToRespondent(_tmpRespondent);
                            if (_tmpRespondent_1 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.norravia.chat.models.Respondent', but it was NULL.");
                            }
                            final String _tmpMessages;
                            if (_cursor.isNull(_cursorIndexOfMessages)) {
                                _tmpMessages = null;
                            } else {
                                _tmpMessages = _cursor.getString(_cursorIndexOfMessages);
                            }
                            final List<ConversationMessage> _tmpMessages_1 = ConversationTypeConverters.INSTANCE.jsonToMessages(_tmpMessages);
                            if (_tmpMessages_1 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.norravia.chat.models.ConversationMessage>', but it was NULL.");
                            }
                            // Integer columns become booleans by comparing with zero, so 1 or any
                            // other non-zero value reads as true.
                            final boolean _tmpIsObserved = _cursor.getInt(_cursorIndexOfIsObserved) != 0;
                            final boolean _tmpIsArchived = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
                            final boolean _tmpIsReadOnly = _cursor.getInt(_cursorIndexOfIsReadOnly) != 0;
                            // unreadCount is read as an int and timestamp as a long, matching the
                            // types bind used for them.
                            final int _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
                            final boolean _tmpHasAttachment = _cursor.getInt(_cursorIndexOfHasAttachment) != 0;
                            final long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                            final String _tmpNext;
                            if (_cursor.isNull(_cursorIndexOfNext)) {
                                _tmpNext = null;
                            } else {
                                _tmpNext = _cursor.getString(_cursorIndexOfNext);
                            }
                            final boolean _tmpIsOnline = _cursor.getInt(_cursorIndexOfIsOnline) != 0;
                            final String _tmpAdImageUrl;
                            if (_cursor.isNull(_cursorIndexOfAdImageUrl)) {
                                _tmpAdImageUrl = null;
                            } else {
                                _tmpAdImageUrl = _cursor.getString(_cursorIndexOfAdImageUrl);
                            }
                            // Constructor arguments follow the same field order as the thirteen
                            // conversation columns.
                            _tmpConversation = new PagedConversationModel(_tmpId, _tmpAd_1, _tmpRespondent_1, _tmpMessages_1, _tmpIsObserved, _tmpIsArchived, _tmpIsReadOnly, _tmpUnreadCount, _tmpHasAttachment, _tmpTimestamp, _tmpNext, _tmpIsOnline, _tmpAdImageUrl);
                        }
                        final ChatImageItemModel _tmpImageItem;
                        // The image item exists exactly when imageType is non-NULL. Inside the
                        // else branch the column is known to be non-NULL, so the stored text
                        // always reaches stringToImageType, and a null conversion result throws.
                        if (_cursor.isNull(_cursorIndexOfImageType)) {
                            _tmpImageItem = null;
                        } else {
                            final String _tmpType;
                            if (_cursor.isNull(_cursorIndexOfImageType)) {
                                _tmpType = null;
                            } else {
                                _tmpType = _cursor.getString(_cursorIndexOfImageType);
                            }
                            final ChatImageItemModel.ImageType _tmpType_1 = ConversationTypeConverters.INSTANCE.stringToImageType(_tmpType);
                            if (_tmpType_1 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.norravia.chat.databases.ChatImageItemModel.ImageType', but it was NULL.");
                            }
                            _tmpImageItem = new ChatImageItemModel(_tmpType_1);
                        }
                        final ChatLabelItemModel _tmpLabelItem;
                        // Same rule for the label: a non-NULL labelType must convert to a non-null
                        // LabelType or the read throws.
                        if (_cursor.isNull(_cursorIndexOfLabelType)) {
                            _tmpLabelItem = null;
                        } else {
                            final String _tmpType_2;
                            if (_cursor.isNull(_cursorIndexOfLabelType)) {
                                _tmpType_2 = null;
                            } else {
                                _tmpType_2 = _cursor.getString(_cursorIndexOfLabelType);
                            }
                            final ChatLabelItemModel.LabelType _tmpType_3 = ConversationTypeConverters.INSTANCE.stringToLabelType(_tmpType_2);
                            if (_tmpType_3 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.norravia.chat.databases.ChatLabelItemModel.LabelType', but it was NULL.");
                            }
                            _tmpLabelItem = new ChatLabelItemModel(_tmpType_3);
                        }
                        // primaryKey goes last to the constructor even though it is the first
                        // column.
                        _result = new ChatListItem(_tmpConversation, _tmpImageItem, _tmpLabelItem, _tmpPrimaryKey);
                    } else {
                        // An empty result yields null rather than an exception.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the query is released, because release returns
                    // the query to Room's shared pool, where another call may bind it again.
                    _cursor.close();
                    query.release();
                }
            }
        }, $completion);
    }

    /**
     * Empties the table in one transaction and completes with the number of rows removed: 5 when
     * five rows existed, 0 on an empty table.
     */
    @Override
    public Object deleteAll(Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                try {
                    db.beginTransaction();
                    try {
                        final Integer _result = _stmt.executeUpdateDelete();
                        db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    // Released in the outer finally so that a failed delete still hands the
                    // statement back for the next deleteAll call.
                    deleteAllStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Upserts every item in list order inside one transaction, so either all rows are written or,
     * if any item throws, none are. An empty list commits with no change, and two items with the
     * same primaryKey both run, the later one overwriting the first.
     */
    @Override
    public Object insertAll(final List<ChatListItem> items, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The transaction is opened inside the callable, so begin, upsert and end all run
                // within the one call on Room's transaction executor.
                db.beginTransaction();
                try {
                    // For each item the adapter runs the insert and falls back to the update only
                    // when that insert hits a unique-key conflict.
                    upsertAdapter.upsert(items);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Takes the same path as insertAll: one all-or-nothing transaction, and rows whose primaryKey
     * already exists are overwritten.
     */
    @Override
    public Object insertAllItems(final List<ChatListItem> items,
                                 Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                db.beginTransaction();
                try {
                    upsertAdapter.upsert(items);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Returns a source that reads the table page by page. LimitOffsetPagingSource adds LIMIT and
     * OFFSET to this query for each load and watches the ChatListItem table, invalidating itself
     * when it changes so the pager builds a new source. No ORDER BY is given, so rows come in
     * whatever order SQLite returns.
     */
    @Override
    public PagingSource<Integer, ChatListItem> getAllPagingSource() {
        final String _sql = "SELECT * FROM ChatListItem";
        // Acquired once with no arguments and kept by the source for all of its page loads; it is
        // not released in this method.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new LimitOffsetPagingSource<ChatListItem>(_statement, db, "ChatListItem") {
            @Override
            public List<ChatListItem> convertRows(final Cursor cursor) {
                final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(cursor, "primaryKey");
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                final int _cursorIndexOfAd = CursorUtil.getColumnIndexOrThrow(cursor, "ad");
                final int _cursorIndexOfRespondent = CursorUtil.getColumnIndexOrThrow(cursor, "respondent");
                final int _cursorIndexOfMessages = CursorUtil.getColumnIndexOrThrow(cursor, "messages");
                final int _cursorIndexOfIsObserved = CursorUtil.getColumnIndexOrThrow(cursor, "isObserved");
                final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(cursor, "isArchived");
                final int _cursorIndexOfIsReadOnly = CursorUtil.getColumnIndexOrThrow(cursor, "isReadOnly");
                final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(cursor, "unreadCount");
                final int _cursorIndexOfHasAttachment = CursorUtil.getColumnIndexOrThrow(cursor, "hasAttachment");
                final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                final int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(cursor, "next");
                final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(cursor, "isOnline");
                final int _cursorIndexOfAdImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "adImageUrl");
                final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(cursor, "imageType");
                final int _cursorIndexOfLabelType = CursorUtil.getColumnIndexOrThrow(cursor, "labelType");
                // Capacity matches the page's row count, so the list does not grow while filling.
                final List<ChatListItem> _result = new ArrayList<ChatListItem>(cursor.getCount());
                // The cursor starts before its first row, so the loop visits every row of the
                // page, and an empty page gives an empty list.
                while (cursor.moveToNext()) {
                    final ChatListItem _item;
                    final String _tmpPrimaryKey;
                    _tmpPrimaryKey = cursor.getString(_cursorIndexOfPrimaryKey);
                    final PagedConversationModel _tmpConversation;
                    // Same all-NULL test as in getById decides whether the row carries a
                    // conversation.
                    if (cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfAd) && cursor.isNull(_cursorIndexOfRespondent) && cursor.isNull(_cursorIndexOfMessages) && cursor.isNull(_cursorIndexOfIsObserved) && cursor.isNull(_cursorIndexOfIsArchived) && cursor.isNull(_cursorIndexOfIsReadOnly) && cursor.isNull(_cursorIndexOfUnreadCount) && cursor.isNull(_cursorIndexOfHasAttachment) && cursor.isNull(_cursorIndexOfTimestamp) && cursor.isNull(_cursorIndexOfNext) && cursor.isNull(_cursorIndexOfIsOnline) && cursor.isNull(_cursorIndexOfAdImageUrl)) {
                        _tmpConversation = null;
                    } else {
                        final String _tmpId;
                        _tmpId = cursor.getString(_cursorIndexOfId);
                        final String _tmpAd;
                        if (cursor.isNull(_cursorIndexOfAd)) {
                            _tmpAd = null;
                        } else {
                            _tmpAd = cursor.getString(_cursorIndexOfAd);
                        }
                        final ConversationAd _tmpAd_1 = ConversationTypeConverters.jsonToAd(_tmpAd);
                        if (_tmpAd_1 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.norravia.chat.models.ConversationAd', but it was NULL.");
                        }
                        final String _tmpRespondent;
                        if (cursor.isNull(_cursorIndexOfRespondent)) {
                            _tmpRespondent = null;
                        } else {
                            _tmpRespondent = cursor.getString(_cursorIndexOfRespondent);
                        }
                        final Respondent _tmpRespondent_1 = ConversationTypeConverters.INSTANCE.jsonToRespondent(_tmpRespondent);
                        if (_tmpRespondent_1 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.norravia.chat.models.Respondent', but it was NULL.");
                        }
                        final String _tmpMessages;
                        if (cursor.isNull(_cursorIndexOfMessages)) {
                            _tmpMessages = null;
                        } else {
                            _tmpMessages = cursor.getString(_cursorIndexOfMessages);
                        }
                        final List<ConversationMessage> _tmpMessages_1 = ConversationTypeConverters.INSTANCE.jsonToMessages(_tmpMessages);
                        if (_tmpMessages_1 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.norravia.chat.models.ConversationMessage>', but it was NULL.");
                        }
                        final boolean _tmpIsObserved = cursor.getInt(_cursorIndexOfIsObserved) != 0;
                        final boolean _tmpIsArchived = cursor.getInt(_cursorIndexOfIsArchived) != 0;
                        final boolean _tmpIsReadOnly = cursor.getInt(_cursorIndexOfIsReadOnly) != 0;
                        final int _tmpUnreadCount = cursor.getInt(_cursorIndexOfUnreadCount);
                        final boolean _tmpHasAttachment = cursor.getInt(_cursorIndexOfHasAttachment) != 0;
                        final long _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
                        final String _tmpNext;
                        if (cursor.isNull(_cursorIndexOfNext)) {
                            _tmpNext = null;
                        } else {
                            _tmpNext = cursor.getString(_cursorIndexOfNext);
                        }
                        final boolean _tmpIsOnline = cursor.getInt(_cursorIndexOfIsOnline) != 0;
                        final String _tmpAdImageUrl;
                        if (cursor.isNull(_cursorIndexOfAdImageUrl)) {
                            _tmpAdImageUrl = null;
                        } else {
                            _tmpAdImageUrl = cursor.getString(_cursorIndexOfAdImageUrl);
                        }
                        _tmpConversation = new PagedConversationModel(_tmpId, _tmpAd_1, _tmpRespondent_1, _tmpMessages_1, _tmpIsObserved, _tmpIsArchived, _tmpIsReadOnly, _tmpUnreadCount, _tmpHasAttachment, _tmpTimestamp, _tmpNext, _tmpIsOnline, _tmpAdImageUrl);
                    }
                    final ChatImageItemModel _tmpImageItem;
                    if (cursor.isNull(_cursorIndexOfImageType)) {
                        _tmpImageItem = null;
                    } else {
                        final String _tmpType;
                        if (cursor.isNull(_cursorIndexOfImageType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = cursor.getString(_cursorIndexOfImageType);
                        }
                        final ChatImageItemModel.ImageType _tmpType_1 = ConversationTypeConverters.INSTANCE.stringToImageType(_tmpType);
                        if (_tmpType_1 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.norravia.chat.databases.ChatImageItemModel.ImageType', but it was NULL.");
                        }
                        _tmpImageItem = new ChatImageItemModel(_tmpType_1);
                    }
                    final ChatLabelItemModel _tmpLabelItem;
                    if (cursor.isNull(_cursorIndexOfLabelType)) {
                        _tmpLabelItem = null;
                    } else {
                        final String _tmpType_2;
                        if (cursor.isNull(_cursorIndexOfLabelType)) {
                            _tmpType_2 = null;
                        } else {
                            _tmpType_2 = cursor.getString(_cursorIndexOfLabelType);
                        }
                        final ChatLabelItemModel.LabelType _tmpType_3 = ConversationTypeConverters.INSTANCE.stringToLabelType(_tmpType_2);
                        if (_tmpType_3 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.norravia.chat.databases.ChatLabelItemModel.LabelType', but it was NULL.");
                        }
                        _tmpLabelItem = new ChatLabelItemModel(_tmpType_3);
                    }
                    // Each row becomes one ChatListItem, with any of the three nested parts left
                    // null as decided above.
                    _item = new ChatListItem(_tmpConversation, _tmpImageItem, _tmpLabelItem, _tmpPrimaryKey);
                    _result.add(_item);
                }
                return _result;
            }
        };
    }

    /**
     * Writes isObserved as 1 or 0 on every row whose conversation id matches. The affected-row
     * count is discarded, so an unknown id completes normally with no change.
     */
    @Override
    public Object setObserved(final String id, final boolean isObserved,
                              Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = setObservedStatement.acquire();
                int _argIndex = 1;
                // The value goes to placeholder 1 and the id to placeholder 2, matching the SET
                // then WHERE order of the statement.
                final int _tmp = isObserved ? 1 : 0;
                _stmt.bindLong(_argIndex, (long)_tmp);
                _argIndex = 2;
                _stmt.bindString(_argIndex, id);
                try {
                    db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    // Released after endTransaction in the outer finally, so the statement is
                    // returned even when the update or commit throws.
                    setObservedStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Opens a Room transaction and runs the interface's default body through setObservedDefault
     * inside it, so all database work that body does commits together or rolls back together. The
     * lambda is handed the continuation that withTransaction supplies and passes it straight on.
     */
    @Override
    public Object setObservedInTransaction(final String id, final boolean isObserved,
                                           Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(db, (continuation) ->
                        setObservedDefault(id, isObserved, continuation),
                $completion);
    }

    /**
     * Same pattern as setObservedInTransaction: the interface's default upsertAll body runs within
     * one transaction opened by withTransaction, reached through upsertAllDefault so this override
     * is not entered again.
     */
    @Override
    public Object upsertAll(final List<ChatListItem> items, Continuation<? super Unit> $completion) {
        return RoomDatabaseKt.withTransaction(db, (continuation) ->
                        upsertAllDefault(items, continuation),
                $completion);
    }

    /**
     * Matches the stored respondent text with SQL LIKE, binding the argument unchanged, so the
     * caller supplies any wildcards. With %abc% any row whose respondent text contains abc
     * matches, while abc alone matches only text equal to it, with ASCII letter case ignored as in
     * SQLite's default LIKE. Rows with a NULL respondent never match.
     */
    @Override
    public Object getByRespondent(final String respondent,
                                  Continuation<? super List<ChatListItem>> $completion) {
        final String _sql = "SELECT * FROM ChatListItem WHERE respondent LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, respondent);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal,
                new Callable<List<ChatListItem>>() {
                    @Override
                    public List<ChatListItem> call() throws Exception {
                        // Rows are mapped exactly as in convertRows of the paging source; the
                        // finally block closes the cursor and releases the query even when a
                        // conversion throws.
                        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                        try {
                            final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryKey");
                            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                            final int _cursorIndexOfAd = CursorUtil.getColumnIndexOrThrow(_cursor, "ad");
                            final int _cursorIndexOfRespondent = CursorUtil.getColumnIndexOrThrow(_cursor, "respondent");
                            final int _cursorIndexOfMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "messages");
                            final int _cursorIndexOfIsObserved = CursorUtil.getColumnIndexOrThrow(_cursor, "isObserved");
                            final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
                            final int _cursorIndexOfIsReadOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "isReadOnly");
                            final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadCount");
                            final int _cursorIndexOfHasAttachment = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAttachment");
                            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                            final int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
                            final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
                            final int _cursorIndexOfAdImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "adImageUrl");
                            final int _cursorIndexOfImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "imageType");
                            final int _cursorIndexOfLabelType = CursorUtil.getColumnIndexOrThrow(_cursor, "labelType");
                            final List<ChatListItem> _result = new ArrayList<ChatListItem>(_cursor.getCount());
                            while (_cursor.moveToNext()) {
                                final ChatListItem _item;
                                final String _tmpPrimaryKey;
                                _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
                                final PagedConversationModel _tmpConversation;
                                if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfAd) && _cursor.isNull(_cursorIndexOfRespondent) && _cursor.isNull(_cursorIndexOfMessages) && _cursor.isNull(_cursorIndexOfIsObserved) && _cursor.isNull(_cursorIndexOfIsArchived) && _cursor.isNull(_cursorIndexOfIsReadOnly) && _cursor.isNull(_cursorIndexOfUnreadCount) && _cursor.isNull(_cursorIndexOfHasAttachment) && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfNext) && _cursor.isNull(_cursorIndexOfIsOnline) && _cursor.isNull(_cursorIndexOfAdImageUrl)) {
                                    _tmpConversation = null;
                                } else {
                                    final String _tmpId;
                                    _tmpId = _cursor.getString(_cursorIndexOfId);
                                    final String _tmpAd;
                                    if (_cursor.isNull(_cursorIndexOfAd)) {
                                        _tmpAd = null;
                                    } else {
                                        _tmpAd = _cursor.getString(_cursorIndexOfAd);
                                    }
                                    final ConversationAd _tmpAd_1 = ConversationTypeConverters.jsonToAd(_tmpAd);
                                    if (_tmpAd_1 == null) {
                                        throw new IllegalStateException("Expected NON-NULL 'com.norravia.chat.models.ConversationAd', but it was NULL.");
                                    }
                                    final String _tmpRespondent;
                                    if (_cursor.isNull(_cursorIndexOfRespondent)) {
                                        _tmpRespondent = null;
                                    } else {
                                        _tmpRespondent = _cursor.getString(_cursorIndexOfRespondent);
                                    }
                                    final Respondent _tmpRespondent_1 = ConversationTypeConverters.INSTANCE.jsonToRespondent(_tmpRespondent);
                                    if (_tmpRespondent_1 == null) {
                                        throw new IllegalStateException("Expected NON-NULL 'com.norravia.chat.models.Respondent', but it was NULL.");
                                    }
                                    final String _tmpMessages;
                                    if (_cursor.isNull(_cursorIndexOfMessages)) {
                                        _tmpMessages = null;
                                    } else {
                                        _tmpMessages = _cursor.getString(_cursorIndexOfMessages);
                                    }
                                    final List<ConversationMessage> _tmpMessages_1 = ConversationTypeConverters.INSTANCE.jsonToMessages(_tmpMessages);
                                    if (_tmpMessages_1 == null) {
                                        throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.norravia.chat.models.ConversationMessage>', but it was NULL.");
                                    }
                                    final boolean _tmpIsObserved = _cursor.getInt(_cursorIndexOfIsObserved) != 0;
                                    final boolean _tmpIsArchived = _cursor.getInt(_cursorIndexOfIsArchived) != 0;
                                    final boolean _tmpIsReadOnly = _cursor.getInt(_cursorIndexOfIsReadOnly) != 0;
                                    final int _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
                                    final boolean _tmpHasAttachment = _cursor.getInt(_cursorIndexOfHasAttachment) != 0;
                                    final long _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                                    final String _tmpNext;
                                    if (_cursor.isNull(_cursorIndexOfNext)) {
                                        _tmpNext = null;
                                    } else {
                                        _tmpNext = _cursor.getString(_cursorIndexOfNext);
                                    }
                                    final boolean _tmpIsOnline = _cursor.getInt(_cursorIndexOfIsOnline) != 0;
                                    final String _tmpAdImageUrl;
                                    if (_cursor.isNull(_cursorIndexOfAdImageUrl)) {
                                        _tmpAdImageUrl = null;
                                    } else {
                                        _tmpAdImageUrl = _cursor.getString(_cursorIndexOfAdImageUrl);
                                    }
                                    _tmpConversation = new PagedConversationModel(_tmpId, _tmpAd_1, _tmpRespondent_1, _tmpMessages_1, _tmpIsObserved, _tmpIsArchived, _tmpIsReadOnly, _tmpUnreadCount, _tmpHasAttachment, _tmpTimestamp, _tmpNext, _tmpIsOnline, _tmpAdImageUrl);
                                }
                                final ChatImageItemModel _tmpImageItem;
                                if (_cursor.isNull(_cursorIndexOfImageType)) {
                                    _tmpImageItem = null;
                                } else {
                                    final String _tmpType;
                                    if (_cursor.isNull(_cursorIndexOfImageType)) {
                                        _tmpType = null;
                                    } else {
                                        _tmpType = _cursor.getString(_cursorIndexOfImageType);
                                    }
                                    final ChatImageItemModel.ImageType _tmpType_1 = ConversationTypeConverters.INSTANCE.stringToImageType(_tmpType);
                                    if (_tmpType_1 == null) {
                                        throw new IllegalStateException("Expected NON-NULL 'com.norravia.chat.databases.ChatImageItemModel.ImageType', but it was NULL.");
                                    }
                                    _tmpImageItem = new ChatImageItemModel(_tmpType_1);
                                }
                                final ChatLabelItemModel _tmpLabelItem;
                                if (_cursor.isNull(_cursorIndexOfLabelType)) {
                                    _tmpLabelItem = null;
                                } else {
                                    final String _tmpType_2;
                                    if (_cursor.isNull(_cursorIndexOfLabelType)) {
                                        _tmpType_2 = null;
                                    } else {
                                        _tmpType_2 = _cursor.getString(_cursorIndexOfLabelType);
                                    }
                                    final ChatLabelItemModel.LabelType _tmpType_3 = ConversationTypeConverters.INSTANCE.stringToLabelType(_tmpType_2);
                                    if (_tmpType_3 == null) {
                                        throw new IllegalStateException("Expected NON-NULL 'com.norravia.chat.databases.ChatLabelItemModel.LabelType', but it was NULL.");
                                    }
                                    _tmpLabelItem = new ChatLabelItemModel(_tmpType_3);
                                }
                                // The primaryKey read from the row is carried into each item, so
                                // callers can pass results back to update.
                                _item = new ChatListItem(_tmpConversation, _tmpImageItem, _tmpLabelItem, _tmpPrimaryKey);
                                _result.add(_item);
                            }
                            return _result;
                        } finally {
                            _cursor.close();
                            _statement.release();
                        }
                    }
                }, $completion);
    }

    /**
     * Goes through the upsertion adapter, so an item whose primaryKey is already stored overwrites
     * that row, and an item whose key is absent is inserted.
     */
    @Override
    public Object update(final ChatListItem item, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                db.beginTransaction();
                try {
                    // A single entity is passed, so the insert-then-update fallback applies to
                    // this one row only.
                    upsertAdapter.upsert(item);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Returns the conversation part of rows whose unreadCount is above zero, without their
     * primaryKey, image or label. Rows with a NULL or negative unreadCount appear in neither this
     * list nor getReadItems.
     */
    @Override
    public Object getUnreadItems(Continuation<? super List<PagedConversationModel>> $completion) {
        // The outer select lists columns in a fixed order, so the cursor is read by position, id
        // at 0 through adImageUrl at 12; changing this list means renumbering every getter call
        // below.
        final String _sql = "SELECT `id`, `ad`, `respondent`, `messages`, `isObserved`, `isArchived`, `isReadOnly`, `unreadCount`, `hasAttachment`, `timestamp`, `next`, `isOnline`, `adImageUrl` FROM (SELECT * FROM ChatListItem WHERE unreadCount > 0)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<PagedConversationModel>>() {
            @Override
            public List<PagedConversationModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // Capacity matches the number of matching rows, so the list does not grow
                    // while filling.
                    final List<PagedConversationModel> _result = new ArrayList<PagedConversationModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PagedConversationModel _item;
                        final String _tmpId;
                        // Every row here becomes a conversation. A row written with no
                        // conversation has a NULL unreadCount, which fails the filter, so it never
                        // reaches this loop.
                        _tmpId = _cursor.getString(0);
                        final String _tmpAd;
                        if (_cursor.isNull(1)) {
                            _tmpAd = null;
                        } else {
                            _tmpAd = _cursor.getString(1);
                        }
                        // A null from any of the three converters throws and fails the whole list.
                        final ConversationAd _tmpAd_1 = ConversationTypeConverters.jsonToAd(_tmpAd);
                        if (_tmpAd_1 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.norravia.chat.models.ConversationAd', but it was NULL.");
                        }
                        final String _tmpRespondent;
                        if (_cursor.isNull(2)) {
                            _tmpRespondent = null;
                        } else {
                            _tmpRespondent = _cursor.getString(2);
                        }
                        final Respondent _tmpRespondent_1 = ConversationTypeConverters.INSTANCE.jsonToRespondent(_tmpRespondent);
                        if (_tmpRespondent_1 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.norravia.chat.models.Respondent', but it was NULL.");
                        }
                        final String _tmpMessages;
                        if (_cursor.isNull(3)) {
                            _tmpMessages = null;
                        } else {
                            _tmpMessages = _cursor.getString(3);
                        }
                        final List<ConversationMessage> _tmpMessages_1 = ConversationTypeConverters.INSTANCE.jsonToMessages(_tmpMessages);
                        if (_tmpMessages_1 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.norravia.chat.models.ConversationMessage>', but it was NULL.");
                        }
                        final boolean _tmpIsObserved;
                        final int _tmp;
                        // Booleans at positions 4, 5, 6, 8 and 11 are read as integers and
                        // compared with zero.
                        _tmp = _cursor.getInt(4);
                        _tmpIsObserved = _tmp != 0;
                        final boolean _tmpIsArchived;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(5);
                        _tmpIsArchived = _tmp_1 != 0;
                        final boolean _tmpIsReadOnly;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(6);
                        _tmpIsReadOnly = _tmp_2 != 0;
                        final int _tmpUnreadCount;
                        _tmpUnreadCount = _cursor.getInt(7);
                        final boolean _tmpHasAttachment;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(8);
                        _tmpHasAttachment = _tmp_3 != 0;
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(9);
                        final String _tmpNext;
                        if (_cursor.isNull(10)) {
                            _tmpNext = null;
                        } else {
                            _tmpNext = _cursor.getString(10);
                        }
                        final boolean _tmpIsOnline;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(11);
                        _tmpIsOnline = _tmp_4 != 0;
                        final String _tmpAdImageUrl;
                        if (_cursor.isNull(12)) {
                            _tmpAdImageUrl = null;
                        } else {
                            _tmpAdImageUrl = _cursor.getString(12);
                        }
                        // primaryKey is not selected, so these models carry only the conversation
                        // id, which several rows may share.
                        _item = new PagedConversationModel(_tmpId, _tmpAd_1, _tmpRespondent_1, _tmpMessages_1, _tmpIsObserved, _tmpIsArchived, _tmpIsReadOnly, _tmpUnreadCount, _tmpHasAttachment, _tmpTimestamp, _tmpNext, _tmpIsOnline, _tmpAdImageUrl);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Counts rows with a positive timestamp. COUNT(id) skips rows whose id is NULL, and a NULL
     * timestamp fails the filter, so rows stored without a conversation are never counted. With
     * timestamps 5, 0 and 12 stored, the result is 2.
     */
    @Override
    public Object countWithTimestamp(Continuation<? super Integer> $completion) {
        final String _sql = "SELECT COUNT(id) FROM ChatListItem WHERE timestamp > 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final Integer _result;
                    // COUNT yields one row, so the fallback of 0 is reached only if the cursor
                    // comes back with no rows at all.
                    if (_cursor.moveToFirst()) {
                        final int _tmp;
                        _tmp = _cursor.getInt(0);
                        _result = _tmp;
                    } else {
                        _result = 0;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Counterpart of getUnreadItems for rows whose unreadCount is exactly zero, read by position 0
     * to 12 in the same way. Rows stored with no conversation have a NULL unreadCount and are
     * excluded.
     */
    @Override
    public Object getReadItems(Continuation<? super List<PagedConversationModel>> $completion) {
        // Column order here must stay identical to the positional reads below, as in
        // getUnreadItems.
        final String _sql = "SELECT `id`, `ad`, `respondent`, `messages`, `isObserved`, `isArchived`, `isReadOnly`, `unreadCount`, `hasAttachment`, `timestamp`, `next`, `isOnline`, `adImageUrl` FROM (SELECT * FROM ChatListItem WHERE unreadCount == 0)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<List<PagedConversationModel>>() {
            @Override
            public List<PagedConversationModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final List<PagedConversationModel> _result = new ArrayList<PagedConversationModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PagedConversationModel _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(0);
                        final String _tmpAd;
                        if (_cursor.isNull(1)) {
                            _tmpAd = null;
                        } else {
                            _tmpAd = _cursor.getString(1);
                        }
                        final ConversationAd _tmpAd_1 = ConversationTypeConverters.jsonToAd(_tmpAd);
                        if (_tmpAd_1 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.norravia.chat.models.ConversationAd', but it was NULL.");
                        }
                        final String _tmpRespondent;
                        if (_cursor.isNull(2)) {
                            _tmpRespondent = null;
                        } else {
                            _tmpRespondent = _cursor.getString(2);
                        }
                        final Respondent _tmpRespondent_1 = ConversationTypeConverters.INSTANCE.jsonToRespondent(_tmpRespondent);
                        if (_tmpRespondent_1 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.norravia.chat.models.Respondent', but it was NULL.");
                        }
                        final String _tmpMessages;
                        if (_cursor.isNull(3)) {
                            _tmpMessages = null;
                        } else {
                            _tmpMessages = _cursor.getString(3);
                        }
                        final List<ConversationMessage> _tmpMessages_1 = ConversationTypeConverters.INSTANCE.jsonToMessages(_tmpMessages);
                        if (_tmpMessages_1 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.norravia.chat.models.ConversationMessage>', but it was NULL.");
                        }
                        final boolean _tmpIsObserved;
                        final int _tmp;
                        _tmp = _cursor.getInt(4);
                        _tmpIsObserved = _tmp != 0;
                        final boolean _tmpIsArchived;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(5);
                        _tmpIsArchived = _tmp_1 != 0;
                        final boolean _tmpIsReadOnly;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(6);
                        _tmpIsReadOnly = _tmp_2 != 0;
                        final int _tmpUnreadCount;
                        _tmpUnreadCount = _cursor.getInt(7);
                        final boolean _tmpHasAttachment;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(8);
                        _tmpHasAttachment = _tmp_3 != 0;
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(9);
                        final String _tmpNext;
                        if (_cursor.isNull(10)) {
                            _tmpNext = null;
                        } else {
                            _tmpNext = _cursor.getString(10);
                        }
                        final boolean _tmpIsOnline;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(11);
                        _tmpIsOnline = _tmp_4 != 0;
                        final String _tmpAdImageUrl;
                        if (_cursor.isNull(12)) {
                            _tmpAdImageUrl = null;
                        } else {
                            _tmpAdImageUrl = _cursor.getString(12);
                        }
                        _item = new PagedConversationModel(_tmpId, _tmpAd_1, _tmpRespondent_1, _tmpMessages_1, _tmpIsObserved, _tmpIsArchived, _tmpIsReadOnly, _tmpUnreadCount, _tmpHasAttachment, _tmpTimestamp, _tmpNext, _tmpIsOnline, _tmpAdImageUrl);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Counts rows whose unreadCount equals zero and whose id is non-NULL. With unread counts 0, 3,
     * 0 and 1 stored, the result is 2 here and also 2 from countUnread.
     */
    @Override
    public Object countRead(Continuation<? super Integer> $completion) {
        final String _sql = "SELECT COUNT(id) FROM ChatListItem WHERE unreadCount == 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        final int _tmp;
                        _tmp = _cursor.getInt(0);
                        _result = _tmp;
                    } else {
                        _result = 0;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Counts rows whose unreadCount is above zero. Together with countRead this covers every row
     * that has a non-NULL id and a non-negative unread count, so the two results add up to the
     * number of such rows.
     */
    @Override
    public Object countUnread(Continuation<? super Integer> $completion) {
        final String _sql = "SELECT COUNT(id) FROM ChatListItem WHERE unreadCount > 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        final int _tmp;
                        _tmp = _cursor.getInt(0);
                        _result = _tmp;
                    } else {
                        _result = 0;
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the query goes back to the pool, the same order
                    // every read in this class keeps.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}
