/*
 * Stores chat list rows in the ChatListItem SQLite table through Room and rebuilds them. Each
 * ChatListItem is flattened into sixteen columns: a key, an optional embedded conversation model,
 * an optional image type and an optional label type. Writes use three shared statements created in
 * the constructor, or the upsert adapter, and each one runs under CoroutinesRoom.execute inside an
 * explicit begin, mark-successful, end transaction. Reads take a pooled RoomSQLiteQuery, map the
 * cursor row by row through ConversationTypeConverters, and close the cursor and release the query
 * in a finally block. Paged reads come from a LimitOffsetPagingSource over the whole table, and
 * two methods hand their work to the ChatBuyingDao defaults inside withTransaction.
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

import com.norravia.chat.models.ConversationAd;
import com.norravia.chat.models.ConversationMessage;
import com.norravia.chat.models.Respondent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import l5.a_2;
import l5.b_2;
import m5.k_2;

/**
 * Each suspending method takes the caller's Continuation as its last argument and returns whatever
 * the Room coroutine helper returns. Under the Kotlin calling convention the real result is
 * delivered through that continuation when the call suspends.
 */
public final class ChatListItemDaoImpl implements ChatBuyingDao {
    /**
     * Every shared statement, pooled query and paging source below is built against this one
     * database, and every write opens and ends its own transaction on it.
     */
    public final RoomDatabase database;

    /**
     * Built once in the constructor from an insertion adapter and an update adapter whose bind
     * methods fill the same sixteen columns. Both insertAll and upsertAll pass their whole list to
     * it inside an explicit transaction.
     */
    public final EntityUpsertionAdapter upsertAdapter;

    /**
     * Held for the life of the DAO and reused by every deleteAll call. Each use pairs acquire with
     * release in a finally block, so the statement is handed back even when the delete throws.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * Has a single placeholder for the id column of the embedded model, not primaryKey, so one
     * call removes every row that stores that conversation id.
     */
    public final SharedSQLiteStatement deleteByIdStatement;

    /**
     * Has two placeholders, in this order: the observed flag as 1 or 0, then the id to match.
     * updateObserved binds them in exactly that order.
     */
    public final SharedSQLiteStatement updateObservedStatement;

    /**
     * Builds the three shared statements and the upsert adapter up front. Only the SQL text is
     * supplied here; Room compiles each statement when it is first acquired, so constructing the
     * DAO runs no query.
     */
    public ChatListItemDaoImpl(final RoomDatabase __db) {
        this.database = __db;
        // createQuery is what the shared statement compiles. The other two shared statements and
        // the per-call delete statement follow the same pattern.
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row is removed, whether or not it carries a
                // model, an image or a label.
                final String _query = "DELETE FROM ChatListItem";
                return _query;
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // SQLite treats == like =, and a comparison with NULL is never true. A row whose
                // id column is NULL, such as one stored without a model, is therefore never
                // removed by deleteById.
                final String _query = "DELETE FROM ChatListItem WHERE id == ? ";
                return _query;
            }
        };
        this.updateObservedStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only isObserved changes. unreadCount, timestamp and every other column keep
                // their stored values, and a row with a NULL id cannot be reached by this update.
                final String _query = "UPDATE ChatListItem SET isObserved = ? WHERE id == ?";
                return _query;
            }
        };
        // Inserts new rows and updates existing ones by primary key.
        this.upsertAdapter = new EntityUpsertionAdapter<ChatListItem>(new EntityInsertionAdapter<ChatListItem>(__db) {
            // This insertion half is what EntityUpsertionAdapter tries first for each entity. Only
            // when the insert hits a unique-constraint conflict does the library fall back to the
            // update half defined after it.
            @Override
            public String createQuery() {
                // Sixteen columns and sixteen placeholders appear in the same order, and bind
                // fills placeholder n with the value for column n. A new column must be added
                // here, in both bind methods and in the UPDATE text at matching positions.
                final String _query = "INSERT INTO `ChatListItem` (`primaryKey`,`id`,`ad`,`respondent`,`messages`,`isObserved`,`isArchived`,`isReadOnly`,`unreadCount`,`hasAttachment`,`timestamp`,`next`,`isOnline`,`adImageUrl`,`imageType`,`labelType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                return _query;
            }

            // Each of the sixteen placeholders is reached on every path through this method, by
            // z1, U1 or x2. No branch leaves a position untouched.
            @Override
            public void bind(final k_2 statement, final ChatListItem entity) {
                // Placeholder 1 is filled from getPrimaryKey before the model is even inspected.
                // This is the only value set the same way whether or not a model exists.
                statement.z1(1, entity.getPrimaryKey());
                // The entity holds its conversation fields in this nested model. When it is null,
                // positions 2 to 14 all go through the else branch further down.
                final PagedConversationModel modelOnline = entity.getModel();
                // A present model fills positions 2 to 14 from its getters. An absent one sends
                // all thirteen of those positions through x2 instead, and the readers recognise
                // that exact shape.
                if (modelOnline != null) {
                    statement.z1(2, modelOnline.getId());
                    // One converter object serves the ad, the respondent and the message list
                    // below. The image and label branches reach the same INSTANCE again by its
                    // full name.
                    final com.norravia.chat.databases.ConversationTypeConverters converters = ConversationTypeConverters.INSTANCE;
                    // The ad travels as converter text. If fromConversationAd returns null,
                    // position 3 takes the x2 path instead of failing the insert, and a later read
                    // will then call toConversationAd with null.
                    final String _tmp = converters.fromConversationAd(modelOnline.getAd());
                    if (_tmp == null) {
                        statement.x2(3);
                    } else {
                        statement.z1(3, _tmp);
                    }
                    // The respondent is stored as converter text in column 4. This is the text
                    // getByRespondent later compares with LIKE.
                    final String _tmp_1 = converters.fromRespondent(modelOnline.getRespondent());
                    if (_tmp_1 == null) {
                        statement.x2(4);
                    } else {
                        statement.z1(4, _tmp_1);
                    }
                    // The whole message list is packed into the single text column 5. Its size is
                    // bounded only by what the converter produces for the list.
                    final String _tmp_2 = converters.fromMessages(modelOnline.getMessages());
                    if (_tmp_2 == null) {
                        statement.x2(5);
                    } else {
                        statement.z1(5, _tmp_2);
                    }
                    // Booleans are written as integers, with true as 1 and false as 0. The readers
                    // turn any non-zero value back into true. Example: isObserved true becomes 1
                    // in column 6, and 1 reads back as true.
                    final int _tmp_3 = modelOnline.isObserved() ? 1 : 0;
                    statement.U1(6, _tmp_3);
                    final int _tmp_4 = modelOnline.isArchived() ? 1 : 0;
                    statement.U1(7, _tmp_4);
                    final int _tmp_5 = modelOnline.isReadOnly() ? 1 : 0;
                    statement.U1(8, _tmp_5);
                    // unreadCount is written as it stands. The read-state queries split rows on
                    // this column, treating 0 as read and anything above 0 as unread.
                    statement.U1(9, modelOnline.getUnreadCount());
                    final int _tmp_6 = modelOnline.getHasAttachment() ? 1 : 0;
                    statement.U1(10, _tmp_6);
                    // The timestamp goes through the same U1 call as the integer columns.
                    // countTimestamped later counts only rows where this value is above 0, and the
                    // readers fetch it with getLong.
                    statement.U1(11, modelOnline.getTimestamp());
                    // next and adImageUrl are the model's plain string fields that are checked for
                    // null. Each one picks z1 for a value or x2 for null, matching the isNull
                    // checks the readers make on columns 12 and 14.
                    if (modelOnline.getNext() == null) {
                        statement.x2(12);
                    } else {
                        statement.z1(12, modelOnline.getNext());
                    }
                    // isOnline lands in column 13 with the same 1-or-0 encoding as the other
                    // flags.
                    final int _tmp_7 = modelOnline.isOnline() ? 1 : 0;
                    statement.U1(13, _tmp_7);
                    // A null adImageUrl takes the x2 path, and the readers map a NULL column 14
                    // back to a null string, not to an error.
                    if (modelOnline.getAdImageUrl() == null) {
                        statement.x2(14);
                    } else {
                        statement.z1(14, modelOnline.getAdImageUrl());
                    }
                } else {
                    // With no model, columns 2 to 14 all take x2. Every reader of whole entities
                    // tests all thirteen of these columns for NULL together before deciding the
                    // row has no model.
                    statement.x2(2);
                    statement.x2(3);
                    statement.x2(4);
                    statement.x2(5);
                    statement.x2(6);
                    statement.x2(7);
                    statement.x2(8);
                    statement.x2(9);
                    statement.x2(10);
                    statement.x2(11);
                    statement.x2(12);
                    statement.x2(13);
                    statement.x2(14);
                }
                // The image and label are independent of the model and of each other. A row can
                // therefore carry an image type, a label type, both or neither, in columns 15 and
                // 16.
                final ChatImageItemModel imageItem = entity.getImageModel();
                if (imageItem != null) {
                    // The image type is converted to text. A null conversion takes the same x2
                    // path as a missing image, so a later read reports such a row as having no
                    // image model at all.
                    final String _tmp_8 = com.norravia.chat.databases.ConversationTypeConverters.INSTANCE.fromImageType(imageItem.getImageType());
                    if (_tmp_8 == null) {
                        statement.x2(15);
                    } else {
                        statement.z1(15, _tmp_8);
                    }
                } else {
                    // A missing image model leaves column 15 on the x2 path. The readers only
                    // build a ChatImageItemModel when this column is non-NULL.
                    statement.x2(15);
                }
                // The label follows the same rules as the image: converter text in column 16, or
                // the x2 path when the label is absent or converts to null.
                final ChatLabelItemModel labelItem = entity.getLabelModel();
                if (labelItem != null) {
                    final String _tmp_9 = com.norravia.chat.databases.ConversationTypeConverters.INSTANCE.fromLabelType(labelItem.getLabelType());
                    if (_tmp_9 == null) {
                        statement.x2(16);
                    } else {
                        statement.z1(16, _tmp_9);
                    }
                } else {
                    // With no label, column 16 takes x2, and readers produce a null label model
                    // for the row.
                    statement.x2(16);
                }
            }
        }, new EntityDeletionOrUpdateAdapter<ChatListItem>(__db) {
            // This is the fallback half of the upsert pair. It runs only for entities whose insert
            // conflicted, and it binds positions 1 to 16 with the same layout as the insertion
            // half.
            @Override
            public String createQuery() {
                // There are seventeen placeholders: the sixteen SET values, then primaryKey in the
                // WHERE clause. primaryKey is set to the same value it is matched on, so this path
                // overwrites every other column of the existing row while its key stays put.
                final String _query = "UPDATE `ChatListItem` SET `primaryKey` = ?,`id` = ?,`ad` = ?,`respondent` = ?,`messages` = ?,`isObserved` = ?,`isArchived` = ?,`isReadOnly` = ?,`unreadCount` = ?,`hasAttachment` = ?,`timestamp` = ?,`next` = ?,`isOnline` = ?,`adImageUrl` = ?,`imageType` = ?,`labelType` = ? WHERE `primaryKey` = ?";
                return _query;
            }

            // For each entity this path reaches, the same entity was just tried by the insertion
            // half, so its values come from identical getters.
            @Override
            public void bind(final k_2 statement, final ChatListItem entity) {
                // Positions 1 to 16 mirror the insertion bind line for line. A change to one bind
                // method must be repeated in the other, or inserted rows and updated rows will
                // store different layouts.
                statement.z1(1, entity.getPrimaryKey());
                // Updating with a null model takes the else branch below and rewrites the thirteen
                // model columns the same way an insert without a model would. This can clear a
                // model that an earlier write stored.
                final PagedConversationModel modelOnline = entity.getModel();
                if (modelOnline != null) {
                    statement.z1(2, modelOnline.getId());
                    final com.norravia.chat.databases.ConversationTypeConverters converters = ConversationTypeConverters.INSTANCE;
                    final String _tmp = converters.fromConversationAd(modelOnline.getAd());
                    if (_tmp == null) {
                        statement.x2(3);
                    } else {
                        statement.z1(3, _tmp);
                    }
                    final String _tmp_1 = converters.fromRespondent(modelOnline.getRespondent());
                    if (_tmp_1 == null) {
                        statement.x2(4);
                    } else {
                        statement.z1(4, _tmp_1);
                    }
                    final String _tmp_2 = converters.fromMessages(modelOnline.getMessages());
                    if (_tmp_2 == null) {
                        statement.x2(5);
                    } else {
                        statement.z1(5, _tmp_2);
                    }
                    final int _tmp_3 = modelOnline.isObserved() ? 1 : 0;
                    statement.U1(6, _tmp_3);
                    final int _tmp_4 = modelOnline.isArchived() ? 1 : 0;
                    statement.U1(7, _tmp_4);
                    final int _tmp_5 = modelOnline.isReadOnly() ? 1 : 0;
                    statement.U1(8, _tmp_5);
                    statement.U1(9, modelOnline.getUnreadCount());
                    final int _tmp_6 = modelOnline.getHasAttachment() ? 1 : 0;
                    statement.U1(10, _tmp_6);
                    statement.U1(11, modelOnline.getTimestamp());
                    if (modelOnline.getNext() == null) {
                        statement.x2(12);
                    } else {
                        statement.z1(12, modelOnline.getNext());
                    }
                    final int _tmp_7 = modelOnline.isOnline() ? 1 : 0;
                    statement.U1(13, _tmp_7);
                    if (modelOnline.getAdImageUrl() == null) {
                        statement.x2(14);
                    } else {
                        statement.z1(14, modelOnline.getAdImageUrl());
                    }
                } else {
                    // This is the same all-x2 block as the insertion side, so an updated row
                    // without a model satisfies the readers' all-NULL test just as an inserted one
                    // does.
                    statement.x2(2);
                    statement.x2(3);
                    statement.x2(4);
                    statement.x2(5);
                    statement.x2(6);
                    statement.x2(7);
                    statement.x2(8);
                    statement.x2(9);
                    statement.x2(10);
                    statement.x2(11);
                    statement.x2(12);
                    statement.x2(13);
                    statement.x2(14);
                }
                // The image and label handling repeats the insertion side for positions 15 and 16.
                final ChatImageItemModel imageItem = entity.getImageModel();
                if (imageItem != null) {
                    final String _tmp_8 = com.norravia.chat.databases.ConversationTypeConverters.INSTANCE.fromImageType(imageItem.getImageType());
                    if (_tmp_8 == null) {
                        statement.x2(15);
                    } else {
                        statement.z1(15, _tmp_8);
                    }
                } else {
                    statement.x2(15);
                }
                final ChatLabelItemModel labelItem = entity.getLabelModel();
                if (labelItem != null) {
                    final String _tmp_9 = com.norravia.chat.databases.ConversationTypeConverters.INSTANCE.fromLabelType(labelItem.getLabelType());
                    if (_tmp_9 == null) {
                        statement.x2(16);
                    } else {
                        statement.z1(16, _tmp_9);
                    }
                } else {
                    statement.x2(16);
                }
                // Position 17 feeds the WHERE clause, so the update targets the row whose
                // primaryKey equals the entity's own. It stays last because the query lists the
                // condition after all sixteen SET values.
                statement.z1(17, entity.getPrimaryKey());
            }
        });
    }

    /**
     * Removes rows by conversation id. Rows that share the same primaryKey pattern but hold a
     * different id are untouched.
     */
    @Override
    public Object deleteById(final String id, final Continuation<? super Unit> arg1) {
        // The true flag tells CoroutinesRoom.execute to run the callable on Room's transaction
        // executor. The callable still opens its own transaction on top of that.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is acquired before binding and released in the outer
                // finally. It goes back to the pool even when Y() or the transaction calls throw.
                final k_2 _stmt = deleteByIdStatement.acquire();
                int _argIndex = 1;
                // The id fills position 1, the only placeholder in the DELETE text.
                _stmt.z1(_argIndex, id);
                try {
                    // If Y() throws, setTransactionSuccessful is skipped and endTransaction in the
                    // inner finally rolls the delete back instead of committing it.
                    database.beginTransaction();
                    try {
                        _stmt.Y();
                        // Marking success before endTransaction is what makes the delete
                        // permanent. Reordering these two calls would roll back every delete.
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // The statement is released after the transaction has ended, so it is returned
                    // only once nothing in this call uses it any more.
                    deleteByIdStatement.release(_stmt);
                }
            }
        }, arg1);
    }

    /**
     * Returns the first row whose embedded id matches, or null when none does.
     */
    @Override
    public Object getById(final String id, final Continuation<? super ChatListItem> arg1) {
        // Matching is on the model's id column rather than primaryKey. If several rows share an
        // id, only the first row the cursor yields is mapped, and rows without a model can never
        // match because their id is NULL.
        final String _sql = "SELECT * FROM ChatListItem WHERE id == ?";
        // The query comes from Room's pool with one argument slot. It is returned to the pool in
        // the finally block after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, id);
        // This signal goes to CoroutinesRoom.execute, which cancels it if the calling coroutine is
        // cancelled, so a running read can be abandoned.
        final CancellationSignal _cancellationSignal = b_2.a();
        // The false flag means no transaction is opened for this read.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<ChatListItem>() {
            @Override
            public com.norravia.chat.databases.ChatListItem call() throws Exception {
                // The cursor comes from b_2.c over the bound query. It is closed in the finally
                // block on success and on every exception thrown while mapping.
                final Cursor _cursor = b_2.c(database, _statement, false, null);
                try {
                    // All sixteen index variables are filled once, before the row is read, and
                    // then reused for every column access in the mapping below.
                    final int _cursorIndexOfPrimaryKey = a_2.e(_cursor, "primaryKey");
                    final int _cursorIndexOfId = a_2.e(_cursor, "id");
                    final int _cursorIndexOfAd = a_2.e(_cursor, "ad");
                    final int _cursorIndexOfRespondent = a_2.e(_cursor, "respondent");
                    final int _cursorIndexOfMessages = a_2.e(_cursor, "messages");
                    final int _cursorIndexOfIsObserved = a_2.e(_cursor, "isObserved");
                    final int _cursorIndexOfIsArchived = a_2.e(_cursor, "isArchived");
                    final int _cursorIndexOfIsReadOnly = a_2.e(_cursor, "isReadOnly");
                    final int _cursorIndexOfUnreadCount = a_2.e(_cursor, "unreadCount");
                    final int _cursorIndexOfHasAttachment = a_2.e(_cursor, "hasAttachment");
                    final int _cursorIndexOfTimestamp = a_2.e(_cursor, "timestamp");
                    final int _cursorIndexOfNext = a_2.e(_cursor, "next");
                    final int _cursorIndexOfIsOnline = a_2.e(_cursor, "isOnline");
                    final int _cursorIndexOfAdImageUrl = a_2.e(_cursor, "adImageUrl");
                    final int _cursorIndexOfImageType = a_2.e(_cursor, "imageType");
                    final int _cursorIndexOfLabelType = a_2.e(_cursor, "labelType");
                    // _result is assigned exactly once on each branch, as a built entity or as
                    // null.
                    final com.norravia.chat.databases.ChatListItem _result;
                    // moveToFirst returns false for an empty result, which makes the method return
                    // null rather than throw.
                    if (_cursor.moveToFirst()) {
                        final String _tmpPrimaryKey;
                        // primaryKey is read straight with getString. The model, image and label
                        // columns are each checked for NULL before use.
                        _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
                        final PagedConversationModel _tmpModel;
                        // The embedded model is absent only when all of its columns are null.
                        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfAd) && _cursor.isNull(_cursorIndexOfRespondent) && _cursor.isNull(_cursorIndexOfMessages) && _cursor.isNull(_cursorIndexOfIsObserved) && _cursor.isNull(_cursorIndexOfIsArchived) && _cursor.isNull(_cursorIndexOfIsReadOnly) && _cursor.isNull(_cursorIndexOfUnreadCount) && _cursor.isNull(_cursorIndexOfHasAttachment) && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfNext) && _cursor.isNull(_cursorIndexOfIsOnline) && _cursor.isNull(_cursorIndexOfAdImageUrl)) {
                            _tmpModel = null;
                        } else {
                            // Once any of the thirteen model columns is non-NULL, the whole model
                            // is built. Its three converter columns must then yield non-null
                            // objects, or the read throws.
                            final String _tmpId;
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                            final ConversationAd _tmpAd;
                            final String _tmp;
                            // A NULL ad column is passed to the converter as null. Whatever
                            // toConversationAd returns for null decides whether the row maps or
                            // the read fails.
                            if (_cursor.isNull(_cursorIndexOfAd)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfAd);
                            }
                            // The ad is converted through a static call on
                            // ConversationTypeConverters, while the respondent, messages, image
                            // and label use its INSTANCE.
                            final ConversationAd _tmp_1 = ConversationTypeConverters.toConversationAd(_tmp);
                            // A null ad aborts the whole read with IllegalStateException. The
                            // finally block still closes the cursor and releases the query.
                            if (_tmp_1 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.norravia.chat.models.ConversationAd', but it was NULL.");
                            } else {
                                _tmpAd = _tmp_1;
                            }
                            final Respondent _tmpRespondent;
                            final String _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfRespondent)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getString(_cursorIndexOfRespondent);
                            }
                            // A null respondent, including one converted from a NULL column,
                            // throws the same way as a null ad.
                            final Respondent _tmp_3 = com.norravia.chat.databases.ConversationTypeConverters.INSTANCE.toRespondent(_tmp_2);
                            if (_tmp_3 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.norravia.chat.models.Respondent', but it was NULL.");
                            } else {
                                _tmpRespondent = _tmp_3;
                            }
                            final List<ConversationMessage> _tmpMessages;
                            final String _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfMessages)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getString(_cursorIndexOfMessages);
                            }
                            // The message list must also convert to non-null. An empty list is
                            // accepted, because only null triggers the exception.
                            final List<ConversationMessage> _tmp_5 = com.norravia.chat.databases.ConversationTypeConverters.INSTANCE.toMessages(_tmp_4);
                            if (_tmp_5 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.norravia.chat.models.ConversationMessage>', but it was NULL.");
                            } else {
                                _tmpMessages = _tmp_5;
                            }
                            // The flags and counts below are read without isNull checks, unlike
                            // next and adImageUrl.
                            final boolean _tmpIsObserved;
                            final int _tmp_6;
                            // Each stored integer becomes a boolean by comparing it with zero. For
                            // example, 1 and 7 both read as true, and 0 reads as false.
                            _tmp_6 = _cursor.getInt(_cursorIndexOfIsObserved);
                            _tmpIsObserved = _tmp_6 != 0;
                            final boolean _tmpIsArchived;
                            final int _tmp_7;
                            _tmp_7 = _cursor.getInt(_cursorIndexOfIsArchived);
                            _tmpIsArchived = _tmp_7 != 0;
                            final boolean _tmpIsReadOnly;
                            final int _tmp_8;
                            _tmp_8 = _cursor.getInt(_cursorIndexOfIsReadOnly);
                            _tmpIsReadOnly = _tmp_8 != 0;
                            final int _tmpUnreadCount;
                            // unreadCount keeps its stored integer unchanged. A negative value
                            // would pass straight into the model.
                            _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
                            final boolean _tmpHasAttachment;
                            final int _tmp_9;
                            _tmp_9 = _cursor.getInt(_cursorIndexOfHasAttachment);
                            _tmpHasAttachment = _tmp_9 != 0;
                            final long _tmpTimestamp;
                            // timestamp is read with getLong, unlike the integer columns around
                            // it.
                            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                            final String _tmpNext;
                            // next is the first nullable plain string. A NULL column gives a null
                            // string here, with no error.
                            if (_cursor.isNull(_cursorIndexOfNext)) {
                                _tmpNext = null;
                            } else {
                                _tmpNext = _cursor.getString(_cursorIndexOfNext);
                            }
                            final boolean _tmpIsOnline;
                            final int _tmp_10;
                            _tmp_10 = _cursor.getInt(_cursorIndexOfIsOnline);
                            _tmpIsOnline = _tmp_10 != 0;
                            final String _tmpAdImageUrl;
                            if (_cursor.isNull(_cursorIndexOfAdImageUrl)) {
                                _tmpAdImageUrl = null;
                            } else {
                                _tmpAdImageUrl = _cursor.getString(_cursorIndexOfAdImageUrl);
                            }
                            // The argument order must match the PagedConversationModel
                            // constructor: id, ad, respondent, messages, isObserved, isArchived,
                            // isReadOnly, unreadCount, hasAttachment, timestamp, next, isOnline,
                            // adImageUrl.
                            _tmpModel = new PagedConversationModel(_tmpId,_tmpAd,_tmpRespondent,_tmpMessages,_tmpIsObserved,_tmpIsArchived,_tmpIsReadOnly,_tmpUnreadCount,_tmpHasAttachment,_tmpTimestamp,_tmpNext,_tmpIsOnline,_tmpAdImageUrl);
                        }
                        final ChatImageItemModel _tmpImageModel;
                        final boolean _tmp_11;
                        // A NULL imageType column means the row has no image model. Otherwise the
                        // stored text is converted and wrapped in a new ChatImageItemModel.
                        _tmp_11 = !_cursor.isNull(_cursorIndexOfImageType);
                        if (_tmp_11) {
                            final ChatImageItemModel.ImageType _tmpImageType;
                            final String _tmp_12;
                            // This branch runs only when the outer test found the column non-NULL,
                            // so the value handed to toImageType here is the stored text.
                            if (_cursor.isNull(_cursorIndexOfImageType)) {
                                _tmp_12 = null;
                            } else {
                                _tmp_12 = _cursor.getString(_cursorIndexOfImageType);
                            }
                            // Text that toImageType cannot turn into a type, that is, any input
                            // for which it returns null, makes the whole read throw below.
                            final ChatImageItemModel.ImageType _tmp_13 = com.norravia.chat.databases.ConversationTypeConverters.INSTANCE.toImageType(_tmp_12);
                            if (_tmp_13 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.norravia.chat.databases.ChatImageItemModel.ImageType', but it was NULL.");
                            } else {
                                _tmpImageType = _tmp_13;
                            }
                            // The image model carries only its type. No other image data is stored
                            // in this table.
                            _tmpImageModel = new ChatImageItemModel(_tmpImageType);
                        } else {
                            _tmpImageModel = null;
                        }
                        final ChatLabelItemModel _tmpLabelModel;
                        final boolean _tmp_14;
                        // The label gets the same treatment as the image: no label model when the
                        // column is NULL, otherwise a converted type that must not be null.
                        _tmp_14 = !_cursor.isNull(_cursorIndexOfLabelType);
                        if (_tmp_14) {
                            final ChatLabelItemModel.LabelType _tmpLabelType;
                            final String _tmp_15;
                            if (_cursor.isNull(_cursorIndexOfLabelType)) {
                                _tmp_15 = null;
                            } else {
                                _tmp_15 = _cursor.getString(_cursorIndexOfLabelType);
                            }
                            // A null LabelType from stored text fails the read with
                            // IllegalStateException, just as an unknown image type does.
                            final ChatLabelItemModel.LabelType _tmp_16 = com.norravia.chat.databases.ConversationTypeConverters.INSTANCE.toLabelType(_tmp_15);
                            if (_tmp_16 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.norravia.chat.databases.ChatLabelItemModel.LabelType', but it was NULL.");
                            } else {
                                _tmpLabelType = _tmp_16;
                            }
                            _tmpLabelModel = new ChatLabelItemModel(_tmpLabelType);
                        } else {
                            _tmpLabelModel = null;
                        }
                        // The entity is assembled as model, image, label, key. Any of the first
                        // three may be null according to the checks above.
                        _result = new ChatListItem(_tmpModel,_tmpImageModel,_tmpLabelModel,_tmpPrimaryKey);
                    } else {
                        // No row matched the id, so the suspending call resumes with null.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing runs on every exit path, including the IllegalStateException throws
                    // above, so no cursor outlives the call.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, arg1);
    }

    /**
     * Clears the table and returns the Integer produced by Y() on the shared statement.
     */
    @Override
    public Object deleteAll(final Continuation<? super Integer> arg0) {
        // Like the other writes, this runs on Room's transaction executor and inside an explicit
        // transaction in the callable.
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // Acquired once per call and released in the outer finally. Two overlapping
                // deleteAll calls each get a usable statement from the shared pool.
                final k_2 _stmt = deleteAllStatement.acquire();
                try {
                    database.beginTransaction();
                    try {
                        final Integer _result;
                        // The value from Y() is kept in _result and returned only after
                        // setTransactionSuccessful. A throw before that point means nothing is
                        // returned and the rows stay.
                        _result = _stmt.Y();
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // Ends the transaction whether or not it was marked successful. Without
                        // the mark, the delete is rolled back.
                        database.endTransaction();
                    }
                } finally {
                    // Released after the transaction ends, so the statement is back in the shared
                    // slot for the next deleteAll.
                    deleteAllStatement.release(_stmt);
                }
            }
        }, arg0);
    }

    /**
     * Sends the list through upsertAdapter, the same path as upsertAll. A row whose primaryKey
     * already exists is therefore updated by the adapter's fallback and not rejected.
     */
    @Override
    public Object insertAll(final List<com.norravia.chat.databases.ChatListItem> list,
            final Continuation<? super Unit> arg1) {
        // The true flag runs the callable on Room's transaction executor, and the explicit
        // transaction below groups the list.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The explicit transaction makes the whole list one unit. If the adapter call
                // throws partway, none of the list's changes are committed.
                database.beginTransaction();
                try {
                    // The list is passed as it is. Its order is the order in which the adapter
                    // receives the entities.
                    upsertAdapter.b(list);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, arg1);
    }

    /**
     * Its body matches insertAll's line for line, so the two methods behave the same for any list.
     */
    @Override
    public Object upsertAll(final List<com.norravia.chat.databases.ChatListItem> list,
            final Continuation<? super Unit> arg1) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // The same grouping as insertAll applies: the whole list commits together or
                    // not at all.
                    upsertAdapter.b(list);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, arg1);
    }

    /**
     * Returns a new paging source over every row. There is no ORDER BY, so page order is whatever
     * SQLite yields for a plain table scan.
     */
    @Override
    public PagingSource<Integer, ChatListItem> getPagingSource() {
        // The base query has no filter. LimitOffsetPagingSource adds its own LIMIT and OFFSET for
        // each page it loads.
        final String _sql = "SELECT * FROM ChatListItem";
        // Zero argument slots are needed because the base query binds nothing.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table name given here is what the paging source watches. Writes to ChatListItem
        // invalidate it so that fresh pages are loaded.
        return new LimitOffsetPagingSource<ChatListItem>(_statement, database, "ChatListItem") {
            @Override
            public java.util.List<ChatListItem> convertRows(android.database.Cursor cursor) {
                // The column positions are worked out again for each page's cursor, before its
                // rows are walked.
                final int _cursorIndexOfPrimaryKey = a_2.e(cursor, "primaryKey");
                final int _cursorIndexOfId = a_2.e(cursor, "id");
                final int _cursorIndexOfAd = a_2.e(cursor, "ad");
                final int _cursorIndexOfRespondent = a_2.e(cursor, "respondent");
                final int _cursorIndexOfMessages = a_2.e(cursor, "messages");
                final int _cursorIndexOfIsObserved = a_2.e(cursor, "isObserved");
                final int _cursorIndexOfIsArchived = a_2.e(cursor, "isArchived");
                final int _cursorIndexOfIsReadOnly = a_2.e(cursor, "isReadOnly");
                final int _cursorIndexOfUnreadCount = a_2.e(cursor, "unreadCount");
                final int _cursorIndexOfHasAttachment = a_2.e(cursor, "hasAttachment");
                final int _cursorIndexOfTimestamp = a_2.e(cursor, "timestamp");
                final int _cursorIndexOfNext = a_2.e(cursor, "next");
                final int _cursorIndexOfIsOnline = a_2.e(cursor, "isOnline");
                final int _cursorIndexOfAdImageUrl = a_2.e(cursor, "adImageUrl");
                final int _cursorIndexOfImageType = a_2.e(cursor, "imageType");
                final int _cursorIndexOfLabelType = a_2.e(cursor, "labelType");
                // The list is presized to the page's row count, so a page of 20 rows fills it
                // without regrowth.
                final java.util.List<ChatListItem> _result = new ArrayList<ChatListItem>(cursor.getCount());
                // The cursor starts before the first row, so the first moveToNext lands on row 0
                // and the loop stops after the last row. An empty page returns an empty list,
                // never null.
                while (cursor.moveToNext()) {
                    final ChatListItem _item;
                    final String _tmpPrimaryKey;
                    // primaryKey is taken first, before the model block, exactly as in getById.
                    _tmpPrimaryKey = cursor.getString(_cursorIndexOfPrimaryKey);
                    final PagedConversationModel _tmpModel;
                    // This is the same all-NULL test as in getById: all thirteen model columns
                    // must be NULL for the model to be null. A row with only next set still builds
                    // a model and then needs non-null converter output for ad, respondent and
                    // messages.
                    if (cursor.isNull(_cursorIndexOfId) && cursor.isNull(_cursorIndexOfAd) && cursor.isNull(_cursorIndexOfRespondent) && cursor.isNull(_cursorIndexOfMessages) && cursor.isNull(_cursorIndexOfIsObserved) && cursor.isNull(_cursorIndexOfIsArchived) && cursor.isNull(_cursorIndexOfIsReadOnly) && cursor.isNull(_cursorIndexOfUnreadCount) && cursor.isNull(_cursorIndexOfHasAttachment) && cursor.isNull(_cursorIndexOfTimestamp) && cursor.isNull(_cursorIndexOfNext) && cursor.isNull(_cursorIndexOfIsOnline) && cursor.isNull(_cursorIndexOfAdImageUrl)) {
                        _tmpModel = null;
                    } else {
                        final String _tmpId;
                        _tmpId = cursor.getString(_cursorIndexOfId);
                        final ConversationAd _tmpAd;
                        final String _tmp;
                        if (cursor.isNull(_cursorIndexOfAd)) {
                            _tmp = null;
                        } else {
                            _tmp = cursor.getString(_cursorIndexOfAd);
                        }
                        // The ad conversion here matches getById, including the static call.
                        final ConversationAd _tmp_1 = ConversationTypeConverters.toConversationAd(_tmp);
                        if (_tmp_1 == null) {
                            // One row that fails conversion fails the whole page load with this
                            // exception, not just that row.
                            throw new IllegalStateException("Expected NON-NULL 'com.norravia.chat.models.ConversationAd', but it was NULL.");
                        } else {
                            _tmpAd = _tmp_1;
                        }
                        final Respondent _tmpRespondent;
                        final String _tmp_2;
                        if (cursor.isNull(_cursorIndexOfRespondent)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = cursor.getString(_cursorIndexOfRespondent);
                        }
                        // The respondent must convert to non-null for every row that has any model
                        // column set.
                        final Respondent _tmp_3 = com.norravia.chat.databases.ConversationTypeConverters.INSTANCE.toRespondent(_tmp_2);
                        if (_tmp_3 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.norravia.chat.models.Respondent', but it was NULL.");
                        } else {
                            _tmpRespondent = _tmp_3;
                        }
                        final List<ConversationMessage> _tmpMessages;
                        final String _tmp_4;
                        if (cursor.isNull(_cursorIndexOfMessages)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = cursor.getString(_cursorIndexOfMessages);
                        }
                        // Messages follow the same rule: null fails the page, and an empty list is
                        // fine.
                        final List<ConversationMessage> _tmp_5 = com.norravia.chat.databases.ConversationTypeConverters.INSTANCE.toMessages(_tmp_4);
                        if (_tmp_5 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.norravia.chat.models.ConversationMessage>', but it was NULL.");
                        } else {
                            _tmpMessages = _tmp_5;
                        }
                        final boolean _tmpIsObserved;
                        final int _tmp_6;
                        _tmp_6 = cursor.getInt(_cursorIndexOfIsObserved);
                        _tmpIsObserved = _tmp_6 != 0;
                        final boolean _tmpIsArchived;
                        final int _tmp_7;
                        _tmp_7 = cursor.getInt(_cursorIndexOfIsArchived);
                        _tmpIsArchived = _tmp_7 != 0;
                        final boolean _tmpIsReadOnly;
                        final int _tmp_8;
                        _tmp_8 = cursor.getInt(_cursorIndexOfIsReadOnly);
                        _tmpIsReadOnly = _tmp_8 != 0;
                        final int _tmpUnreadCount;
                        // The integer and boolean columns are read directly, and non-zero flags
                        // become true.
                        _tmpUnreadCount = cursor.getInt(_cursorIndexOfUnreadCount);
                        final boolean _tmpHasAttachment;
                        final int _tmp_9;
                        _tmp_9 = cursor.getInt(_cursorIndexOfHasAttachment);
                        _tmpHasAttachment = _tmp_9 != 0;
                        final long _tmpTimestamp;
                        // timestamp is read with getLong, as in the other readers.
                        _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
                        final String _tmpNext;
                        if (cursor.isNull(_cursorIndexOfNext)) {
                            _tmpNext = null;
                        } else {
                            _tmpNext = cursor.getString(_cursorIndexOfNext);
                        }
                        final boolean _tmpIsOnline;
                        final int _tmp_10;
                        _tmp_10 = cursor.getInt(_cursorIndexOfIsOnline);
                        _tmpIsOnline = _tmp_10 != 0;
                        final String _tmpAdImageUrl;
                        if (cursor.isNull(_cursorIndexOfAdImageUrl)) {
                            _tmpAdImageUrl = null;
                        } else {
                            _tmpAdImageUrl = cursor.getString(_cursorIndexOfAdImageUrl);
                        }
                        // The model constructor receives the same thirteen arguments in the same
                        // order as in getById.
                        _tmpModel = new PagedConversationModel(_tmpId,_tmpAd,_tmpRespondent,_tmpMessages,_tmpIsObserved,_tmpIsArchived,_tmpIsReadOnly,_tmpUnreadCount,_tmpHasAttachment,_tmpTimestamp,_tmpNext,_tmpIsOnline,_tmpAdImageUrl);
                    }
                    final ChatImageItemModel _tmpImageModel;
                    final boolean _tmp_11;
                    // A NULL imageType gives no image model. Otherwise its converted type must be
                    // non-null.
                    _tmp_11 = !cursor.isNull(_cursorIndexOfImageType);
                    if (_tmp_11) {
                        final ChatImageItemModel.ImageType _tmpImageType;
                        final String _tmp_12;
                        if (cursor.isNull(_cursorIndexOfImageType)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = cursor.getString(_cursorIndexOfImageType);
                        }
                        final ChatImageItemModel.ImageType _tmp_13 = com.norravia.chat.databases.ConversationTypeConverters.INSTANCE.toImageType(_tmp_12);
                        if (_tmp_13 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.norravia.chat.databases.ChatImageItemModel.ImageType', but it was NULL.");
                        } else {
                            _tmpImageType = _tmp_13;
                        }
                        _tmpImageModel = new ChatImageItemModel(_tmpImageType);
                    } else {
                        _tmpImageModel = null;
                    }
                    final ChatLabelItemModel _tmpLabelModel;
                    final boolean _tmp_14;
                    // A NULL labelType gives no label model, with the same conversion rule as the
                    // image.
                    _tmp_14 = !cursor.isNull(_cursorIndexOfLabelType);
                    if (_tmp_14) {
                        final ChatLabelItemModel.LabelType _tmpLabelType;
                        final String _tmp_15;
                        if (cursor.isNull(_cursorIndexOfLabelType)) {
                            _tmp_15 = null;
                        } else {
                            _tmp_15 = cursor.getString(_cursorIndexOfLabelType);
                        }
                        final ChatLabelItemModel.LabelType _tmp_16 = com.norravia.chat.databases.ConversationTypeConverters.INSTANCE.toLabelType(_tmp_15);
                        if (_tmp_16 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.norravia.chat.databases.ChatLabelItemModel.LabelType', but it was NULL.");
                        } else {
                            _tmpLabelType = _tmp_16;
                        }
                        _tmpLabelModel = new ChatLabelItemModel(_tmpLabelType);
                    } else {
                        _tmpLabelModel = null;
                    }
                    // Each row becomes its own ChatListItem, added in cursor order.
                    _item = new ChatListItem(_tmpModel,_tmpImageModel,_tmpLabelModel,_tmpPrimaryKey);
                    // Rows are appended in the order the cursor returns them, which is the order
                    // the page is shown in.
                    _result.add(_item);
                }
                // The list holds one entity per cursor row.
                return _result;
            }
        };
    }

    /**
     * Sets the observed flag on every row with the given conversation id. The transaction commits
     * even when no row matches.
     */
    @Override
    public Object updateObserved(final String id, final boolean isObserved,
            final Continuation<? super Unit> arg2) {
        // This runs on Room's transaction executor with an explicit transaction inside, like the
        // other writes.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Binding happens on the acquired shared statement before the transaction opens.
                final k_2 _stmt = updateObservedStatement.acquire();
                int _argIndex = 1;
                // true becomes 1 and false becomes 0, the same encoding bind uses for column 6.
                final int _tmp = isObserved ? 1 : 0;
                _stmt.U1(_argIndex, _tmp);
                // The id goes to position 2 because the query lists SET before WHERE. Swapping the
                // two indexes would write the id into isObserved and match on the flag.
                _argIndex = 2;
                _stmt.z1(_argIndex, id);
                // A throw from Y() skips the success mark, so the update is rolled back and the
                // statement is still released.
                try {
                    database.beginTransaction();
                    try {
                        _stmt.Y();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // The statement is released only after endTransaction has run.
                    updateObservedStatement.release(_stmt);
                }
            }
        }, arg2);
    }

    /**
     * Wraps updateObservedBody in a single database transaction.
     */
    @Override
    public Object updateObservedInTransaction(final String id, final boolean isObserved,
            final Continuation<? super Unit> arg2) {
        // withTransaction runs the lambda as a suspending block inside one transaction and
        // supplies its own continuation to it. arg2 receives the final result once the transaction
        // completes.
        return androidx.room.RoomDatabaseKt.withTransaction(database, continuation -> updateObservedBody(id, isObserved, continuation),
                arg2);
    }

    /**
     * Wraps upsertBody in a single database transaction.
     */
    @Override
    public Object upsertInTransaction(final List<com.norravia.chat.databases.ChatListItem> list,
            final Continuation<? super Unit> arg1) {
        // Whatever upsertBody does runs within one transaction, which commits only if the block
        // finishes without throwing.
        return androidx.room.RoomDatabaseKt.withTransaction(database, continuation -> upsertBody(list, continuation),
                arg1);
    }

    /**
     * Returns every row whose stored respondent text matches the given pattern.
     */
    @Override
    public Object getByRespondent(final String respondent, final Continuation<? super List<ChatListItem>> arg1) {
        // LIKE compares the argument with the respondent column's converter text. A pattern such
        // as %abc% matches any row whose stored text contains abc, and SQLite's LIKE ignores case
        // for ASCII letters, so ABC matches abc too.
        final String _sql = "SELECT * FROM ChatListItem WHERE respondent LIKE ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, respondent);
        // The signal is cancelled by CoroutinesRoom.execute if the caller's coroutine is
        // cancelled, as in the other reads.
        final CancellationSignal _cancellationSignal = b_2.a();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<ChatListItem>>() {
            @Override
            public List<ChatListItem> call() throws Exception {
                // The cursor is closed and the pooled query released in the finally block, on
                // success or failure.
                final Cursor _cursor = b_2.c(database, _statement, false, null);
                try {
                    final int _cursorIndexOfPrimaryKey = a_2.e(_cursor, "primaryKey");
                    final int _cursorIndexOfId = a_2.e(_cursor, "id");
                    final int _cursorIndexOfAd = a_2.e(_cursor, "ad");
                    final int _cursorIndexOfRespondent = a_2.e(_cursor, "respondent");
                    final int _cursorIndexOfMessages = a_2.e(_cursor, "messages");
                    final int _cursorIndexOfIsObserved = a_2.e(_cursor, "isObserved");
                    final int _cursorIndexOfIsArchived = a_2.e(_cursor, "isArchived");
                    final int _cursorIndexOfIsReadOnly = a_2.e(_cursor, "isReadOnly");
                    final int _cursorIndexOfUnreadCount = a_2.e(_cursor, "unreadCount");
                    final int _cursorIndexOfHasAttachment = a_2.e(_cursor, "hasAttachment");
                    final int _cursorIndexOfTimestamp = a_2.e(_cursor, "timestamp");
                    final int _cursorIndexOfNext = a_2.e(_cursor, "next");
                    final int _cursorIndexOfIsOnline = a_2.e(_cursor, "isOnline");
                    final int _cursorIndexOfAdImageUrl = a_2.e(_cursor, "adImageUrl");
                    final int _cursorIndexOfImageType = a_2.e(_cursor, "imageType");
                    final int _cursorIndexOfLabelType = a_2.e(_cursor, "labelType");
                    // Unlike getById, every matching row is mapped, and no match gives an empty
                    // list rather than null.
                    final List<ChatListItem> _result = new ArrayList<ChatListItem>(_cursor.getCount());
                    // Rows appear in the order SQLite returns them, since the query has no ORDER
                    // BY.
                    while (_cursor.moveToNext()) {
                        final ChatListItem _item;
                        final String _tmpPrimaryKey;
                        _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
                        final PagedConversationModel _tmpModel;
                        // Every returned row has a non-NULL respondent, because NULL LIKE anything
                        // is never true. The respondent test in this chain therefore always fails
                        // here, and each entity from this query carries a model.
                        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfAd) && _cursor.isNull(_cursorIndexOfRespondent) && _cursor.isNull(_cursorIndexOfMessages) && _cursor.isNull(_cursorIndexOfIsObserved) && _cursor.isNull(_cursorIndexOfIsArchived) && _cursor.isNull(_cursorIndexOfIsReadOnly) && _cursor.isNull(_cursorIndexOfUnreadCount) && _cursor.isNull(_cursorIndexOfHasAttachment) && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfNext) && _cursor.isNull(_cursorIndexOfIsOnline) && _cursor.isNull(_cursorIndexOfAdImageUrl)) {
                            _tmpModel = null;
                        } else {
                            final String _tmpId;
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                            final ConversationAd _tmpAd;
                            final String _tmp;
                            if (_cursor.isNull(_cursorIndexOfAd)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getString(_cursorIndexOfAd);
                            }
                            // The ad conversion and its null check are the same as in the other
                            // entity readers. One unconvertible ad fails the whole list.
                            final ConversationAd _tmp_1 = ConversationTypeConverters.toConversationAd(_tmp);
                            if (_tmp_1 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.norravia.chat.models.ConversationAd', but it was NULL.");
                            } else {
                                _tmpAd = _tmp_1;
                            }
                            final Respondent _tmpRespondent;
                            final String _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfRespondent)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getString(_cursorIndexOfRespondent);
                            }
                            final Respondent _tmp_3 = com.norravia.chat.databases.ConversationTypeConverters.INSTANCE.toRespondent(_tmp_2);
                            if (_tmp_3 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.norravia.chat.models.Respondent', but it was NULL.");
                            } else {
                                _tmpRespondent = _tmp_3;
                            }
                            final List<ConversationMessage> _tmpMessages;
                            final String _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfMessages)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getString(_cursorIndexOfMessages);
                            }
                            final List<ConversationMessage> _tmp_5 = com.norravia.chat.databases.ConversationTypeConverters.INSTANCE.toMessages(_tmp_4);
                            if (_tmp_5 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.norravia.chat.models.ConversationMessage>', but it was NULL.");
                            } else {
                                _tmpMessages = _tmp_5;
                            }
                            final boolean _tmpIsObserved;
                            final int _tmp_6;
                            _tmp_6 = _cursor.getInt(_cursorIndexOfIsObserved);
                            _tmpIsObserved = _tmp_6 != 0;
                            final boolean _tmpIsArchived;
                            final int _tmp_7;
                            _tmp_7 = _cursor.getInt(_cursorIndexOfIsArchived);
                            _tmpIsArchived = _tmp_7 != 0;
                            final boolean _tmpIsReadOnly;
                            final int _tmp_8;
                            _tmp_8 = _cursor.getInt(_cursorIndexOfIsReadOnly);
                            _tmpIsReadOnly = _tmp_8 != 0;
                            final int _tmpUnreadCount;
                            _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
                            final boolean _tmpHasAttachment;
                            final int _tmp_9;
                            _tmp_9 = _cursor.getInt(_cursorIndexOfHasAttachment);
                            _tmpHasAttachment = _tmp_9 != 0;
                            final long _tmpTimestamp;
                            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                            final String _tmpNext;
                            if (_cursor.isNull(_cursorIndexOfNext)) {
                                _tmpNext = null;
                            } else {
                                _tmpNext = _cursor.getString(_cursorIndexOfNext);
                            }
                            final boolean _tmpIsOnline;
                            final int _tmp_10;
                            _tmp_10 = _cursor.getInt(_cursorIndexOfIsOnline);
                            _tmpIsOnline = _tmp_10 != 0;
                            final String _tmpAdImageUrl;
                            if (_cursor.isNull(_cursorIndexOfAdImageUrl)) {
                                _tmpAdImageUrl = null;
                            } else {
                                _tmpAdImageUrl = _cursor.getString(_cursorIndexOfAdImageUrl);
                            }
                            _tmpModel = new PagedConversationModel(_tmpId,_tmpAd,_tmpRespondent,_tmpMessages,_tmpIsObserved,_tmpIsArchived,_tmpIsReadOnly,_tmpUnreadCount,_tmpHasAttachment,_tmpTimestamp,_tmpNext,_tmpIsOnline,_tmpAdImageUrl);
                        }
                        final ChatImageItemModel _tmpImageModel;
                        final boolean _tmp_11;
                        _tmp_11 = !_cursor.isNull(_cursorIndexOfImageType);
                        if (_tmp_11) {
                            final ChatImageItemModel.ImageType _tmpImageType;
                            final String _tmp_12;
                            if (_cursor.isNull(_cursorIndexOfImageType)) {
                                _tmp_12 = null;
                            } else {
                                _tmp_12 = _cursor.getString(_cursorIndexOfImageType);
                            }
                            final ChatImageItemModel.ImageType _tmp_13 = com.norravia.chat.databases.ConversationTypeConverters.INSTANCE.toImageType(_tmp_12);
                            if (_tmp_13 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.norravia.chat.databases.ChatImageItemModel.ImageType', but it was NULL.");
                            } else {
                                _tmpImageType = _tmp_13;
                            }
                            _tmpImageModel = new ChatImageItemModel(_tmpImageType);
                        } else {
                            _tmpImageModel = null;
                        }
                        final ChatLabelItemModel _tmpLabelModel;
                        final boolean _tmp_14;
                        _tmp_14 = !_cursor.isNull(_cursorIndexOfLabelType);
                        if (_tmp_14) {
                            final ChatLabelItemModel.LabelType _tmpLabelType;
                            final String _tmp_15;
                            if (_cursor.isNull(_cursorIndexOfLabelType)) {
                                _tmp_15 = null;
                            } else {
                                _tmp_15 = _cursor.getString(_cursorIndexOfLabelType);
                            }
                            final ChatLabelItemModel.LabelType _tmp_16 = com.norravia.chat.databases.ConversationTypeConverters.INSTANCE.toLabelType(_tmp_15);
                            if (_tmp_16 == null) {
                                throw new IllegalStateException("Expected NON-NULL 'com.norravia.chat.databases.ChatLabelItemModel.LabelType', but it was NULL.");
                            } else {
                                _tmpLabelType = _tmp_16;
                            }
                            _tmpLabelModel = new ChatLabelItemModel(_tmpLabelType);
                        } else {
                            _tmpLabelModel = null;
                        }
                        // The entity is assembled from model, image, label and key, like the other
                        // readers.
                        _item = new ChatListItem(_tmpModel,_tmpImageModel,_tmpLabelModel,_tmpPrimaryKey);
                        _result.add(_item);
                    }
                    // The list is returned only after every matching row has mapped without an
                    // exception.
                    return _result;
                } finally {
                    // This runs whether the loop finished or a conversion threw.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, arg1);
    }

    /**
     * Removes rows by primaryKey rather than id, so rows that share this entity's conversation id
     * but have another key are kept.
     */
    @Override
    public Object delete(final com.norravia.chat.databases.ChatListItem value, final Continuation<? super Unit> arg1) {
        // This runs on Room's transaction executor with its own explicit transaction, like the
        // other deletes.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // This statement is built inside each call rather than held as a field like the
                // other three, so every delete creates a new SharedSQLiteStatement object.
                final SharedSQLiteStatement deleteStatement = new SharedSQLiteStatement(database) {
                    @Override
                    public String createQuery() {
                        // The single placeholder matches primaryKey, the same column the update
                        // adapter uses in its WHERE clause.
                        return "DELETE FROM ChatListItem WHERE primaryKey == ?";
                    }
                };
                // It is acquired from the statement just created and released in the outer
                // finally.
                final k_2 _stmt = deleteStatement.acquire();
                try {
                    // The row is removed inside a transaction. It is matched by its primaryKey
                    // value.
                    _stmt.z1(1, value.getPrimaryKey());
                    // Binding happens before the transaction begins, inside the try, so a failure
                    // while binding still reaches the release.
                    database.beginTransaction();
                    try {
                        // Without setTransactionSuccessful, a throw here leaves the row in place
                        // when endTransaction runs.
                        _stmt.Y();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // This returns the statement to the object created at the start of this call.
                    deleteStatement.release(_stmt);
                }
            }
        }, arg1);
    }

    // Runs the interface's default implementation; called inside a transaction.
    public final Object upsertBody(List<com.norravia.chat.databases.ChatListItem> newList,
            Continuation<? super Unit> cnt) {
        // Passes this instance, the list and the continuation supplied by withTransaction to the
        // ChatBuyingDao defaults.
        return ChatBuyingDao.ChatListDaoDefaults.upsertBody(this, newList, cnt);
    }

    // Runs the interface's default implementation; called inside a transaction.
    public final Object updateObservedBody(String id, boolean isObserved, Continuation<? super Unit> cnt) {
        // Passes this instance, the id, the flag and the transaction's continuation to the
        // ChatBuyingDao defaults.
        return ChatBuyingDao.ChatListDaoDefaults.updateObservedBody(this, id, isObserved, cnt);
    }

    /**
     * Returns bare models for rows with unread messages, without primaryKey, image or label.
     */
    @Override
    public Object getUnreadItems(final Continuation<? super List<PagedConversationModel>> arg0) {
        // The inner SELECT keeps rows with unreadCount above 0, and the outer SELECT keeps only
        // the thirteen model columns. For example, a row with unreadCount 3 is included and a row
        // with 0 is not.
        final String _sql = "SELECT `id`, `ad`, `respondent`, `messages`, `isObserved`, `isArchived`, `isReadOnly`, `unreadCount`, `hasAttachment`, `timestamp`, `next`, `isOnline`, `adImageUrl` FROM (SELECT * FROM ChatListItem WHERE unreadCount > 0)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = b_2.a();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<PagedConversationModel>>() {
            @Override
            public List<PagedConversationModel> call() throws Exception {
                // The cursor is closed and the query released in the finally block, as in the
                // entity readers.
                final Cursor _cursor = b_2.c(database, _statement, false, null);
                try {
                    // Columns are read by fixed positions 0 to 12, which follow the order of the
                    // outer SELECT list. Reordering that list without changing these numbers would
                    // feed values into the wrong fields.
                    final List<PagedConversationModel> _result = new ArrayList<PagedConversationModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PagedConversationModel _item;
                        final String _tmpId;
                        // There is no all-NULL test here. Every selected row becomes a model, so
                        // its ad, respondent and messages must all convert to non-null values.
                        _tmpId = _cursor.getString(0);
                        final ConversationAd _tmpAd;
                        final String _tmp;
                        if (_cursor.isNull(1)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(1);
                        }
                        // A null ad throws and abandons the entire list, including rows that were
                        // already mapped.
                        final ConversationAd _tmp_1 = ConversationTypeConverters.toConversationAd(_tmp);
                        // The exception leaves through the finally block, so the cursor is still
                        // closed.
                        if (_tmp_1 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.norravia.chat.models.ConversationAd', but it was NULL.");
                        } else {
                            _tmpAd = _tmp_1;
                        }
                        final Respondent _tmpRespondent;
                        final String _tmp_2;
                        if (_cursor.isNull(2)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(2);
                        }
                        final Respondent _tmp_3 = com.norravia.chat.databases.ConversationTypeConverters.INSTANCE.toRespondent(_tmp_2);
                        if (_tmp_3 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.norravia.chat.models.Respondent', but it was NULL.");
                        } else {
                            _tmpRespondent = _tmp_3;
                        }
                        final List<ConversationMessage> _tmpMessages;
                        final String _tmp_4;
                        if (_cursor.isNull(3)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(3);
                        }
                        final List<ConversationMessage> _tmp_5 = com.norravia.chat.databases.ConversationTypeConverters.INSTANCE.toMessages(_tmp_4);
                        if (_tmp_5 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.norravia.chat.models.ConversationMessage>', but it was NULL.");
                        } else {
                            _tmpMessages = _tmp_5;
                        }
                        final boolean _tmpIsObserved;
                        final int _tmp_6;
                        // Positions 4, 5, 6, 8 and 11 hold the flags, and each turns into true
                        // when non-zero.
                        _tmp_6 = _cursor.getInt(4);
                        _tmpIsObserved = _tmp_6 != 0;
                        final boolean _tmpIsArchived;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(5);
                        _tmpIsArchived = _tmp_7 != 0;
                        final boolean _tmpIsReadOnly;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(6);
                        _tmpIsReadOnly = _tmp_8 != 0;
                        final int _tmpUnreadCount;
                        // Position 7 is unreadCount, and for every row returned here it is above
                        // 0.
                        _tmpUnreadCount = _cursor.getInt(7);
                        final boolean _tmpHasAttachment;
                        final int _tmp_9;
                        _tmp_9 = _cursor.getInt(8);
                        _tmpHasAttachment = _tmp_9 != 0;
                        final long _tmpTimestamp;
                        // Position 9 is timestamp, read with getLong.
                        _tmpTimestamp = _cursor.getLong(9);
                        final String _tmpNext;
                        if (_cursor.isNull(10)) {
                            _tmpNext = null;
                        } else {
                            _tmpNext = _cursor.getString(10);
                        }
                        final boolean _tmpIsOnline;
                        final int _tmp_10;
                        _tmp_10 = _cursor.getInt(11);
                        _tmpIsOnline = _tmp_10 != 0;
                        final String _tmpAdImageUrl;
                        if (_cursor.isNull(12)) {
                            _tmpAdImageUrl = null;
                        } else {
                            _tmpAdImageUrl = _cursor.getString(12);
                        }
                        // The model gets the same constructor argument order as in the entity
                        // readers.
                        _item = new PagedConversationModel(_tmpId,_tmpAd,_tmpRespondent,_tmpMessages,_tmpIsObserved,_tmpIsArchived,_tmpIsReadOnly,_tmpUnreadCount,_tmpHasAttachment,_tmpTimestamp,_tmpNext,_tmpIsOnline,_tmpAdImageUrl);
                        _result.add(_item);
                    }
                    // Rows come back in SQLite's order, since there is no ORDER BY.
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, arg0);
    }

    /**
     * Counts rows with a positive timestamp.
     */
    @Override
    public Object countTimestamped(final Continuation<? super Integer> arg0) {
        // COUNT(id) skips rows whose id is NULL, so a row with timestamp 5 but no id adds nothing.
        // A row with timestamp 0 or below is excluded by the WHERE clause.
        final String _sql = "SELECT COUNT(id) FROM ChatListItem WHERE timestamp > 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = b_2.a();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // The cursor holds the single aggregate row.
                final Cursor _cursor = b_2.c(database, _statement, false, null);
                try {
                    final Integer _result;
                    // COUNT without GROUP BY returns exactly one row, even for an empty table
                    // where the value is 0, so this branch is the one taken.
                    if (_cursor.moveToFirst()) {
                        _result = _cursor.getInt(0);
                    } else {
                        // This is reached only if the cursor has no row, and it returns the same 0
                        // that an empty table would give.
                        _result = 0;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, arg0);
    }

    /**
     * Returns bare models for rows with no unread messages.
     */
    @Override
    public Object getReadItems(final Continuation<? super List<PagedConversationModel>> arg0) {
        // This mirrors getUnreadItems with unreadCount == 0. A row with a negative or NULL
        // unreadCount falls into neither list.
        final String _sql = "SELECT `id`, `ad`, `respondent`, `messages`, `isObserved`, `isArchived`, `isReadOnly`, `unreadCount`, `hasAttachment`, `timestamp`, `next`, `isOnline`, `adImageUrl` FROM (SELECT * FROM ChatListItem WHERE unreadCount == 0)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = b_2.a();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<PagedConversationModel>>() {
            @Override
            public List<PagedConversationModel> call() throws Exception {
                final Cursor _cursor = b_2.c(database, _statement, false, null);
                try {
                    // The list is presized to the cursor count, and an empty result gives an empty
                    // list.
                    final List<PagedConversationModel> _result = new ArrayList<PagedConversationModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PagedConversationModel _item;
                        final String _tmpId;
                        // Fixed positions 0 to 12 follow this query's outer SELECT list, which has
                        // the same column order as getUnreadItems.
                        _tmpId = _cursor.getString(0);
                        final ConversationAd _tmpAd;
                        final String _tmp;
                        if (_cursor.isNull(1)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(1);
                        }
                        // An unconvertible ad in any read row fails the whole call.
                        final ConversationAd _tmp_1 = ConversationTypeConverters.toConversationAd(_tmp);
                        if (_tmp_1 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.norravia.chat.models.ConversationAd', but it was NULL.");
                        } else {
                            _tmpAd = _tmp_1;
                        }
                        final Respondent _tmpRespondent;
                        final String _tmp_2;
                        if (_cursor.isNull(2)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(2);
                        }
                        final Respondent _tmp_3 = com.norravia.chat.databases.ConversationTypeConverters.INSTANCE.toRespondent(_tmp_2);
                        if (_tmp_3 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'com.norravia.chat.models.Respondent', but it was NULL.");
                        } else {
                            _tmpRespondent = _tmp_3;
                        }
                        final List<ConversationMessage> _tmpMessages;
                        final String _tmp_4;
                        if (_cursor.isNull(3)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(3);
                        }
                        final List<ConversationMessage> _tmp_5 = com.norravia.chat.databases.ConversationTypeConverters.INSTANCE.toMessages(_tmp_4);
                        if (_tmp_5 == null) {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.List<com.norravia.chat.models.ConversationMessage>', but it was NULL.");
                        } else {
                            _tmpMessages = _tmp_5;
                        }
                        final boolean _tmpIsObserved;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(4);
                        _tmpIsObserved = _tmp_6 != 0;
                        final boolean _tmpIsArchived;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(5);
                        _tmpIsArchived = _tmp_7 != 0;
                        final boolean _tmpIsReadOnly;
                        final int _tmp_8;
                        _tmp_8 = _cursor.getInt(6);
                        _tmpIsReadOnly = _tmp_8 != 0;
                        final int _tmpUnreadCount;
                        // Position 7 is unreadCount, and for every row returned here it is 0.
                        _tmpUnreadCount = _cursor.getInt(7);
                        final boolean _tmpHasAttachment;
                        final int _tmp_9;
                        _tmp_9 = _cursor.getInt(8);
                        _tmpHasAttachment = _tmp_9 != 0;
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(9);
                        final String _tmpNext;
                        if (_cursor.isNull(10)) {
                            _tmpNext = null;
                        } else {
                            _tmpNext = _cursor.getString(10);
                        }
                        final boolean _tmpIsOnline;
                        final int _tmp_10;
                        _tmp_10 = _cursor.getInt(11);
                        _tmpIsOnline = _tmp_10 != 0;
                        final String _tmpAdImageUrl;
                        if (_cursor.isNull(12)) {
                            _tmpAdImageUrl = null;
                        } else {
                            _tmpAdImageUrl = _cursor.getString(12);
                        }
                        // The model is built with the same thirteen arguments in the same order as
                        // elsewhere.
                        _item = new PagedConversationModel(_tmpId,_tmpAd,_tmpRespondent,_tmpMessages,_tmpIsObserved,_tmpIsArchived,_tmpIsReadOnly,_tmpUnreadCount,_tmpHasAttachment,_tmpTimestamp,_tmpNext,_tmpIsOnline,_tmpAdImageUrl);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, arg0);
    }

    /**
     * Counts rows whose unreadCount is exactly 0.
     */
    @Override
    public Object countRead(final Continuation<? super Integer> arg0) {
        // This counts the same rows getReadItems returns, minus any whose id is NULL, since
        // COUNT(id) skips those.
        final String _sql = "SELECT COUNT(id) FROM ChatListItem WHERE unreadCount == 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = b_2.a();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = b_2.c(database, _statement, false, null);
                try {
                    final Integer _result;
                    // The single aggregate row is always present, so its first column is the
                    // count.
                    if (_cursor.moveToFirst()) {
                        _result = _cursor.getInt(0);
                    } else {
                        _result = 0;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, arg0);
    }

    /**
     * Counts rows whose unreadCount is above 0.
     */
    @Override
    public Object countUnread(final Continuation<? super Integer> arg0) {
        // This pairs with getUnreadItems. countRead plus countUnread equals the table's row count
        // only when every row has a non-NULL id and an unreadCount of 0 or more. For example, with
        // rows whose counts are 0, 2 and -1, the two counts give 1 and 1 out of 3 rows.
        final String _sql = "SELECT COUNT(id) FROM ChatListItem WHERE unreadCount > 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = b_2.a();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = b_2.c(database, _statement, false, null);
                try {
                    final Integer _result;
                    // As with the other counts, a missing row falls back to 0.
                    if (_cursor.moveToFirst()) {
                        _result = _cursor.getInt(0);
                    } else {
                        _result = 0;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, arg0);
    }

    /**
     * Tells Room which converter classes must be supplied from outside.
     */
    public static List getRequiredConverters() {
        // The list is empty. The converters here are reached through
        // ConversationTypeConverters.INSTANCE or its static method, not through an instance handed
        // to the database builder.
        return Collections.emptyList();
    }
}
