/*
 * Implements the entitlement DAO with Room's helpers. insert binds entitled as 1 or 0, plus the
 * id, into an INSERT OR REPLACE and commits it in a transaction. The read runs a one-row query on
 * the calling thread and maps that row back into an account.
 */
package garsavel.brain.billing.repository.localdb;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Override;
import java.lang.String;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LevelsUnlockedDao_Impl implements LevelsUnlockedDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AllLevelsUnlockedAccount> __insertionAdapterOfAllLevelsUnlockedAccount;

  public LevelsUnlockedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAllLevelsUnlockedAccount = new EntityInsertionAdapter<AllLevelsUnlockedAccount>(__db) {
      @Override
      public String createQuery() {
        // With id defaulting to 1, repeated inserts keep overwriting the same single row.
        return "INSERT OR REPLACE INTO `all_levels_unlocked_account` (`entitled`,`id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AllLevelsUnlockedAccount value) {
        final int _tmp;
        _tmp = value.isEntitled() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        stmt.bindLong(2, value.getId());
      }
    };
  }

  @Override
  public void insert(final AllLevelsUnlockedAccount account) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAllLevelsUnlockedAccount.insert(account);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public AllLevelsUnlockedAccount getLevelsUnlockedAccount() {
    final String _sql = "SELECT * FROM all_levels_unlocked_account LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEntitled = CursorUtil.getColumnIndexOrThrow(_cursor, "entitled");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final AllLevelsUnlockedAccount _result;
      // An empty table gives null instead of an account, so callers must check for it before
      // calling isEntitled.
      if(_cursor.moveToFirst()) {
        final boolean _tmpEntitled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEntitled);
        _tmpEntitled = _tmp != 0;
        _result = new AllLevelsUnlockedAccount(_tmpEntitled);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        // The constructor takes only entitled, so the stored id is set afterwards; a row saved
        // under another id keeps that id.
        _result.setId(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are both released here, even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
