/*
 * Implements LocalBillingDb on Room for three tables: it gives their names to the invalidation
 * tracker, supplies an open helper at schema version 2 that creates, drops, opens and validates
 * them, empties them in clearAllTables(), and lazily creates one instance of each DAO.
 */
package garsavel.brain.billing.repository.localdb;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalBillingDb_Impl extends LocalBillingDb {
  // Each DAO field stays null until its accessor first runs; volatile lets the unlocked null check
  // see a DAO that was set under the lock.
  private volatile PurchaseDao _purchaseDao;

  private volatile AugmentedSkuDao _augmentedSkuDao;

  private volatile LevelsUnlockedDao _levelsUnlockedDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The tracker is given no shadow-table or view mappings, only the three table names below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Writes to any of these three tables mark them invalidated, which is how observers of queries
    // on them learn to re-run.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AugmentedSkuDetails","purchase_table","all_levels_unlocked_account");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration _configuration) {
    // 2 is the schema version; a file at another version goes through migration, and
    // LocalBillingDb's builder turns a missing migration into dropAllTables() followed by
    // createAllTables().
    final RoomOpenHelper _openHelper = new RoomOpenHelper(_configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The column types, NOT NULL flags and primary keys here must agree with the expectations
        // built in onValidateSchema(), or validation fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AugmentedSkuDetails` (`canPurchase` INTEGER NOT NULL, `sku` TEXT NOT NULL, `type` TEXT, `price` TEXT, `title` TEXT, `description` TEXT, `originalJson` TEXT, PRIMARY KEY(`sku`))");
        // AUTOINCREMENT makes SQLite hand out ids that are never reused, even after rows are
        // deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `purchase_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT NOT NULL)");
        // id is the sole primary key, so a row with an existing id can only replace or conflict
        // with it, never add a second one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `all_levels_unlocked_account` (`entitled` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table keeps one row, id 42, whose identity_hash is the same string passed as
        // the first hash to RoomOpenHelper below; INSERT OR REPLACE keeps it to that single row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7519e6049b169e1250a5b00af54345cf')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // This drops all three tables, losing cached products, purchases and the unlock flag, and
        // then notifies each entry of mCallbacks.
        _db.execSQL("DROP TABLE IF EXISTS `AugmentedSkuDetails`");
        _db.execSQL("DROP TABLE IF EXISTS `purchase_table`");
        _db.execSQL("DROP TABLE IF EXISTS `all_levels_unlocked_account`");
        if (LocalBillingDb_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = LocalBillingDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            LocalBillingDb_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // onCreate only forwards to registered callbacks; the tables themselves are made in
      // createAllTables().
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (LocalBillingDb_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = LocalBillingDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            LocalBillingDb_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened database is stored before the tracker is set up and before any callback is notified.
        LocalBillingDb_Impl.this.mDatabase = _db;
        // The tracker is set up on the open connection so later writes to the tracked tables can
        // be detected.
        LocalBillingDb_Impl.this.internalInitInvalidationTracker(_db);
        if (LocalBillingDb_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = LocalBillingDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            LocalBillingDb_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // No work runs after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Triggers that keep full-text tables in sync are removed before migration, so they cannot
        // fire against tables being changed.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Each table is checked in turn: the expected TableInfo is compared with the one read from
      // the file, and the first mismatch returns false with both shapes in the message. In each
      // Column the arguments after the type are NOT NULL, primary-key position (0 for none),
      // default value and origin; for example, sku is NOT NULL and the first key column.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsAugmentedSkuDetails = new HashMap<String, TableInfo.Column>(7);
        _columnsAugmentedSkuDetails.put("canPurchase", new TableInfo.Column("canPurchase", "INTEGER", true, 0, null, 1));
        _columnsAugmentedSkuDetails.put("sku", new TableInfo.Column("sku", "TEXT", true, 1, null, 1));
        _columnsAugmentedSkuDetails.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsAugmentedSkuDetails.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, 1));
        _columnsAugmentedSkuDetails.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsAugmentedSkuDetails.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsAugmentedSkuDetails.put("originalJson", new TableInfo.Column("originalJson", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAugmentedSkuDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAugmentedSkuDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAugmentedSkuDetails = new TableInfo("AugmentedSkuDetails", _columnsAugmentedSkuDetails, _foreignKeysAugmentedSkuDetails, _indicesAugmentedSkuDetails);
        // TableInfo.read() reads the table's actual columns, foreign keys and indices from the
        // open file.
        final TableInfo _existingAugmentedSkuDetails = TableInfo.read(_db, "AugmentedSkuDetails");
        if (! _infoAugmentedSkuDetails.equals(_existingAugmentedSkuDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "AugmentedSkuDetails(garsavel.brain.billing.repository.localdb.AugmentedSkuDetails).\n"
                  + " Expected:\n" + _infoAugmentedSkuDetails + "\n"
                  + " Found:\n" + _existingAugmentedSkuDetails);
        }
        final HashMap<String, TableInfo.Column> _columnsPurchaseTable = new HashMap<String, TableInfo.Column>(2);
        // id is NOT NULL with key position 1, matching INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL
        // in createAllTables().
        _columnsPurchaseTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPurchaseTable.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchaseTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchaseTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchaseTable = new TableInfo("purchase_table", _columnsPurchaseTable, _foreignKeysPurchaseTable, _indicesPurchaseTable);
        final TableInfo _existingPurchaseTable = TableInfo.read(_db, "purchase_table");
        if (! _infoPurchaseTable.equals(_existingPurchaseTable)) {
          return new RoomOpenHelper.ValidationResult(false, "purchase_table(garsavel.brain.billing.repository.localdb.CachedPurchase).\n"
                  + " Expected:\n" + _infoPurchaseTable + "\n"
                  + " Found:\n" + _existingPurchaseTable);
        }
        final HashMap<String, TableInfo.Column> _columnsAllLevelsUnlockedAccount = new HashMap<String, TableInfo.Column>(2);
        _columnsAllLevelsUnlockedAccount.put("entitled", new TableInfo.Column("entitled", "INTEGER", true, 0, null, 1));
        _columnsAllLevelsUnlockedAccount.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAllLevelsUnlockedAccount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAllLevelsUnlockedAccount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAllLevelsUnlockedAccount = new TableInfo("all_levels_unlocked_account", _columnsAllLevelsUnlockedAccount, _foreignKeysAllLevelsUnlockedAccount, _indicesAllLevelsUnlockedAccount);
        final TableInfo _existingAllLevelsUnlockedAccount = TableInfo.read(_db, "all_levels_unlocked_account");
        if (! _infoAllLevelsUnlockedAccount.equals(_existingAllLevelsUnlockedAccount)) {
          return new RoomOpenHelper.ValidationResult(false, "all_levels_unlocked_account(garsavel.brain.billing.repository.localdb.AllLevelsUnlockedAccount).\n"
                  + " Expected:\n" + _infoAllLevelsUnlockedAccount + "\n"
                  + " Found:\n" + _existingAllLevelsUnlockedAccount);
        }
        // Reached only when all three tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7519e6049b169e1250a5b00af54345cf", "d615b4eb026b95078bc4239c6e8d7f9a");
    // The open helper built above is installed as the SQLite callback, so create, open and upgrade
    // events reach the delegate, under the file name from the configuration.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(_configuration.context);
    _sqliteConfigBuilder.name(_configuration.name);
    _sqliteConfigBuilder.callback(_openHelper);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = _configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Clearing does blocking I/O, so this throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three DELETEs share one transaction, so either every table is emptied or, if one
      // fails, none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `AugmentedSkuDetails`");
      _db.execSQL("DELETE FROM `purchase_table`");
      _db.execSQL("DELETE FROM `all_levels_unlocked_account`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction() runs in finally, so a failed DELETE still closes the transaction and
      // rolls it back.
      super.endTransaction();
      // A full WAL checkpoint copies the write-ahead log into the main file before VACUUM; VACUUM
      // runs only outside a transaction, where SQLite permits it, to shrink the file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked: the unlocked read serves later calls, and the check inside the lock stops two
  // first callers from each creating a DAO.
  @Override
  public AugmentedSkuDao augmentedSkuDao() {
    if (_augmentedSkuDao != null) {
      return _augmentedSkuDao;
    } else {
      synchronized(this) {
        if(_augmentedSkuDao == null) {
          _augmentedSkuDao = new AugmentedSkuDao_Impl(this);
        }
        return _augmentedSkuDao;
      }
    }
  }

  // Same lazy, single-instance creation as augmentedSkuDao().
  @Override
  public PurchaseDao purchaseDao() {
    if (_purchaseDao != null) {
      return _purchaseDao;
    } else {
      synchronized(this) {
        if(_purchaseDao == null) {
          _purchaseDao = new PurchaseDao_Impl(this);
        }
        return _purchaseDao;
      }
    }
  }

  // Same lazy, single-instance creation as augmentedSkuDao().
  @Override
  public LevelsUnlockedDao levelsUnlockedDao() {
    if (_levelsUnlockedDao != null) {
      return _levelsUnlockedDao;
    } else {
      synchronized(this) {
        if(_levelsUnlockedDao == null) {
          _levelsUnlockedDao = new LevelsUnlockedDao_Impl(this);
        }
        return _levelsUnlockedDao;
      }
    }
  }
}
