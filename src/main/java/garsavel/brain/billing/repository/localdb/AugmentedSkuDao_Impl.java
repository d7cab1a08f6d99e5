/*
 * Carries out the product DAO on SQLite through Room's helpers. insert binds the seven fields into
 * an INSERT OR REPLACE and commits it in a transaction. update reuses a shared prepared statement
 * to set canPurchase for one sku. The query returns LiveData linked to the invalidation tracker,
 * so its Callable reruns and delivers a fresh list after each write to the AugmentedSkuDetails
 * table. Booleans are stored as the integers 1 and 0.
 */
package garsavel.brain.billing.repository.localdb;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Exception;
import java.lang.Override;
import java.lang.String;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AugmentedSkuDao_Impl implements AugmentedSkuDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AugmentedSkuDetails> __insertionAdapterOfAugmentedSkuDetails;

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  public AugmentedSkuDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAugmentedSkuDetails = new EntityInsertionAdapter<AugmentedSkuDetails>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the bind indexes below: canPurchase is 1, sku is 2, and so on up
        // to originalJson at 7. Adding or moving a column means changing both.
        return "INSERT OR REPLACE INTO `AugmentedSkuDetails` (`canPurchase`,`sku`,`type`,`price`,`title`,`description`,`originalJson`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AugmentedSkuDetails value) {
        final int _tmp;
        // SQLite has no boolean type, so true is bound as 1 and false as 0. The reader turns any
        // non-zero value back into true.
        _tmp = value.isCanPurchase() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        bindText(stmt, 2, value.getSku());
        bindText(stmt, 3, value.getType());
        bindText(stmt, 4, value.getPrice());
        bindText(stmt, 5, value.getTitle());
        bindText(stmt, 6, value.getDescription());
        bindText(stmt, 7, value.getOriginalJson());
      }
    };
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE AugmentedSkuDetails SET canPurchase = ? WHERE sku = ?";
        return _query;
      }
    };
  }

  // A null string is bound as SQL NULL, because bindString is not given null.
  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insert(final AugmentedSkuDetails details) {
    __db.assertNotSuspendingTransaction();
    // The write is committed only if setTransactionSuccessful is reached. An exception skips that
    // call, and endTransaction in finally then rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAugmentedSkuDetails.insert(details);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final String sku, final boolean canPurchase) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared prepared statement; its placeholders take canPurchase (as 1 or 0) and
    // then the sku.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
    final int _tmp;
    _tmp = canPurchase ? 1 : 0;
    _stmt.bindLong(1, _tmp);
    bindText(_stmt, 2, sku);
    __db.beginTransaction();
    try {
      // Changes at most one row, since sku is the primary key; an unknown sku changes nothing and
      // raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is handed back only after the transaction ends, including when the update
      // throws, so the next update can reuse it.
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public LiveData<List<AugmentedSkuDetails>> getSkuDetails() {
    final String _sql = "SELECT * FROM AugmentedSkuDetails";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the Callable does not run inside a transaction. It runs while the LiveData is
    // observed and again after each write to the listed table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AugmentedSkuDetails"}, false, new Callable<List<AugmentedSkuDetails>>() {
      @Override
      public List<AugmentedSkuDetails> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the mapping doesn't depend on the table's column order;
          // a missing column throws.
          final int _cursorIndexOfCanPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "canPurchase");
          final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfOriginalJson = CursorUtil.getColumnIndexOrThrow(_cursor, "originalJson");
          final List<AugmentedSkuDetails> _result = new ArrayList<AugmentedSkuDetails>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AugmentedSkuDetails _item;
            final boolean _tmpCanPurchase;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfCanPurchase);
            _tmpCanPurchase = _tmp != 0;
            _item = new AugmentedSkuDetails(_tmpCanPurchase, _cursor.getString(_cursorIndexOfSku),
                _cursor.getString(_cursorIndexOfType), _cursor.getString(_cursorIndexOfPrice),
                _cursor.getString(_cursorIndexOfTitle), _cursor.getString(_cursorIndexOfDescription),
                _cursor.getString(_cursorIndexOfOriginalJson));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released only when the Callable is garbage-collected, because the LiveData
        // may rerun it any number of times.
        _statement.release();
      }
    });
  }
}
