package com.quariza.shadowalkservice.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quariza.shadowalkservice.db.entity.MqMsgRecordEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for MqMsgRecordEntity. Every write runs in its own transaction, and every read closes
 * its cursor in a finally block.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MqMsgDao_Impl extends MqMsgDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<MqMsgRecordEntity> __insertionAdapterOfMqMsgRecordEntity;

  private final EntityDeletionOrUpdateAdapter<MqMsgRecordEntity> __deletionAdapterOfMqMsgRecordEntity;

  private final EntityDeletionOrUpdateAdapter<MqMsgRecordEntity> __updateAdapterOfMqMsgRecordEntity;

  public MqMsgDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfMqMsgRecordEntity = new EntityInsertionAdapter<MqMsgRecordEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid. A nonzero id
        // that already exists replaces that row because of OR REPLACE.
        return "INSERT OR REPLACE INTO `MqMsgRecordEntity` (`id`,`msgId`,`time`,`type`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MqMsgRecordEntity value) {
        // Binding order follows the column list: id, msgId, time, type. msgId and time may be
        // null.
        stmt.bindLong(1, value.getId());
        if (value.getMsgId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMsgId());
        }
        if (value.getTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTime());
        }
        stmt.bindLong(4, value.getType());
      }
    };
    this.__deletionAdapterOfMqMsgRecordEntity = new EntityDeletionOrUpdateAdapter<MqMsgRecordEntity>(__db) {
      @Override
      public String createQuery() {
        // Deletes by primary key only. The other fields of the entity are ignored.
        return "DELETE FROM `MqMsgRecordEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MqMsgRecordEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfMqMsgRecordEntity = new EntityDeletionOrUpdateAdapter<MqMsgRecordEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation roll back the statement. Parameter 5 is the
        // original id for the WHERE clause.
        return "UPDATE OR ABORT `MqMsgRecordEntity` SET `id` = ?,`msgId` = ?,`time` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MqMsgRecordEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getMsgId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMsgId());
        }
        if (value.getTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTime());
        }
        stmt.bindLong(4, value.getType());
        // The same id is bound for SET and WHERE, so the primary key never changes through this
        // update.
        stmt.bindLong(5, value.getId());
      }
    };
  }

  @Override
  public long insert(final MqMsgRecordEntity obj) {
    // Throws if called inside a suspending transaction, because this blocking path must not run
    // there.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Returns the new rowid. Under OR REPLACE an existing row with the same id is replaced
      // rather than rejected.
      long _result = __insertionAdapterOfMqMsgRecordEntity.insertAndReturnId(obj);
      // Without this call, endTransaction rolls the insert back. An exception skips it, so nothing
      // is committed.
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public long[] insert(final MqMsgRecordEntity... obj) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Inserts all entities in one transaction. The returned ids are in input order, and a
      // failure rolls all of them back.
      long[] _result = __insertionAdapterOfMqMsgRecordEntity.insertAndReturnIdsArray(obj);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends MqMsgRecordEntity> obj) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Same as the array form, returning the ids as a list in input order.
      List<Long> _result = __insertionAdapterOfMqMsgRecordEntity.insertAndReturnIdsList(obj);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final MqMsgRecordEntity obj) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Deleting an id with no row is not an error and changes nothing.
      __deletionAdapterOfMqMsgRecordEntity.handle(obj);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int update(final MqMsgRecordEntity... obj) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      int _total = 0;
      // The total counts rows actually updated. Entities whose id has no row add 0.
      _total +=__updateAdapterOfMqMsgRecordEntity.handleMultiple(obj);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  protected List<MqMsgRecordEntity> doFindAll(final SupportSQLiteQuery query) {
    db.assertNotSuspendingTransaction();
    // Raw query with no cancellation signal. The cursor is closed in finally even if conversion
    // throws.
    final Cursor _cursor = DBUtil.query(db, query, false, null);
    try {
      final List<MqMsgRecordEntity> _result = new ArrayList<MqMsgRecordEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MqMsgRecordEntity _item;
        _item = entityCursorConverter(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected MqMsgRecordEntity doFind(final SupportSQLiteQuery query) {
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, query, false, null);
    try {
      // Only the first row is used. An empty result returns null.
      if(_cursor.moveToFirst()) {
        return entityCursorConverter(_cursor);
      } else {
        return null;
      }
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected int doDeleteAll(final SupportSQLiteQuery query) {
    db.assertNotSuspendingTransaction();
    // Reads only the first column of the first row as the count. An empty cursor gives 0.
    final Cursor _cursor = DBUtil.query(db, query, false, null);
    try {
      int _result = 0;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected int doDeleteByParams(final SupportSQLiteQuery query) {
    db.assertNotSuspendingTransaction();
    // Same as doDeleteAll: reads the first integer of the first row, or returns 0 when there is no
    // row.
    final Cursor _cursor = DBUtil.query(db, query, false, null);
    try {
      int _result = 0;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected List<MqMsgRecordEntity> doQueryByLimit(final SupportSQLiteQuery query) {
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, query, false, null);
    try {
      // The list is pre-sized to the cursor row count, so reading the cursor copies each row once.
      final List<MqMsgRecordEntity> _result = new ArrayList<MqMsgRecordEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MqMsgRecordEntity _item;
        _item = entityCursorConverter(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected List<MqMsgRecordEntity> doQueryByOrder(final SupportSQLiteQuery query) {
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, query, false, null);
    try {
      final List<MqMsgRecordEntity> _result = new ArrayList<MqMsgRecordEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MqMsgRecordEntity _item;
        _item = entityCursorConverter(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Looks up columns by name so partial projections still work. A column missing from the query
  // gives 0 or null instead of throwing.
  private MqMsgRecordEntity entityCursorConverter(Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfMsgId = cursor.getColumnIndex("msgId");
    final int _cursorIndexOfTime = cursor.getColumnIndex("time");
    final int _cursorIndexOfType = cursor.getColumnIndex("type");

    final long _tmpId;
    // getColumnIndex returns -1 for an absent column, and the id then defaults to 0.
    if (_cursorIndexOfId == -1) {
      _tmpId = 0;
    } else {
      _tmpId = cursor.getLong(_cursorIndexOfId);
    }
    final String _tmpMsgId;
    if (_cursorIndexOfMsgId == -1) {
      _tmpMsgId = null;
    } else {
      _tmpMsgId = cursor.getString(_cursorIndexOfMsgId);
    }
    final String _tmpTime;
    if (_cursorIndexOfTime == -1) {
      _tmpTime = null;
    } else {
      _tmpTime = cursor.getString(_cursorIndexOfTime);
    }
    final int _tmpType;
    if (_cursorIndexOfType == -1) {
      _tmpType = 0;
    } else {
      _tmpType = cursor.getInt(_cursorIndexOfType);
    }
    final MqMsgRecordEntity _result = new MqMsgRecordEntity(_tmpId,_tmpMsgId,_tmpTime,_tmpType);
    return _result;
  }
}
