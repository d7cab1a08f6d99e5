package garsavel.brain.billing.repository.localdb;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.t.f_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalBillingDb_Impl extends LocalBillingDb {
  private volatile PurchaseDao _purchaseDao;

  private volatile AugmentedSkuDao _augmentedSkuDao;

  private volatile LevelsUnlockedDao _levelsUnlockedDao;

  @Override
  protected InvalidationTracker e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These three names must match the tables created below.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AugmentedSkuDetails","purchase_table","all_levels_unlocked_account");
  }

  @Override
  protected d.q.a.c_2 f(DatabaseConfiguration _configuration) {
    // 2 is the schema version this helper works with.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(_configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void a(d.q.a.b _db) {
        // The column types, NOT NULL flags and primary keys here must agree with the expectations
        // built in g(), or validation fails.
        _db.h("CREATE TABLE IF NOT EXISTS `AugmentedSkuDetails` (`canPurchase` INTEGER NOT NULL, `sku` TEXT NOT NULL, `type` TEXT, `price` TEXT, `title` TEXT, `description` TEXT, `originalJson` TEXT, PRIMARY KEY(`sku`))");
        _db.h("CREATE TABLE IF NOT EXISTS `purchase_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT NOT NULL)");
        _db.h("CREATE TABLE IF NOT EXISTS `all_levels_unlocked_account` (`entitled` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.h("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash is the same string passed as the first hash to the helper below, and the two
        // must stay identical.
        _db.h("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7519e6049b169e1250a5b00af54345cf')");
      }

      @Override
      public void b(d.q.a.b _db) {
        // This drops all three tables, losing cached products, purchases and the unlock flag, and
        // then notifies each entry of h_3.
        _db.h("DROP TABLE IF EXISTS `AugmentedSkuDetails`");
        _db.h("DROP TABLE IF EXISTS `purchase_table`");
        _db.h("DROP TABLE IF EXISTS `all_levels_unlocked_account`");
        if (LocalBillingDb_Impl.this.h_3 != null) {
          for (int _i = 0, _size = LocalBillingDb_Impl.this.h_3.size(); _i < _size; _i++) {
            LocalBillingDb_Impl.this.h_3.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(d.q.a.b _db) {
        if (LocalBillingDb_Impl.this.h_3 != null) {
          for (int _i = 0, _size = LocalBillingDb_Impl.this.h_3.size(); _i < _size; _i++) {
            LocalBillingDb_Impl.this.h_3.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(d.q.a.b _db) {
        // The opened database is stored before o() runs and before any h_3 entry is notified.
        LocalBillingDb_Impl.this.a_4 = _db;
        LocalBillingDb_Impl.this.o(_db);
        if (LocalBillingDb_Impl.this.h_3 != null) {
          for (int _i = 0, _size = LocalBillingDb_Impl.this.h_3.size(); _i < _size; _i++) {
            LocalBillingDb_Impl.this.h_3.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(d.q.a.b _db) {
      }

      @Override
      public void f(d.q.a.b _db) {
        androidx.room.t.c_2.a(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult g(d.q.a.b _db) {
        // Expected shape of AugmentedSkuDetails: seven columns, with sku as the only primary-key
        // column (position 1). Only canPurchase and sku are not null.
        final HashMap<String, f_2.a> _columnsAugmentedSkuDetails = new HashMap<String, f_2.a>(7);
        _columnsAugmentedSkuDetails.put("canPurchase", new f_2.a("canPurchase", "INTEGER", true, 0, null, 1));
        _columnsAugmentedSkuDetails.put("sku", new f_2.a("sku", "TEXT", true, 1, null, 1));
        _columnsAugmentedSkuDetails.put("type", new f_2.a("type", "TEXT", false, 0, null, 1));
        _columnsAugmentedSkuDetails.put("price", new f_2.a("price", "TEXT", false, 0, null, 1));
        _columnsAugmentedSkuDetails.put("title", new f_2.a("title", "TEXT", false, 0, null, 1));
        _columnsAugmentedSkuDetails.put("description", new f_2.a("description", "TEXT", false, 0, null, 1));
        _columnsAugmentedSkuDetails.put("originalJson", new f_2.a("originalJson", "TEXT", false, 0, null, 1));
        final HashSet<f_2.b> _foreignKeysAugmentedSkuDetails = new HashSet<f_2.b>(0);
        final HashSet<f_2.d_2> _indicesAugmentedSkuDetails = new HashSet<f_2.d_2>(0);
        final f_2 _infoAugmentedSkuDetails = new f_2("AugmentedSkuDetails", _columnsAugmentedSkuDetails, _foreignKeysAugmentedSkuDetails, _indicesAugmentedSkuDetails);
        final f_2 _existingAugmentedSkuDetails = f_2.a(_db, "AugmentedSkuDetails");
        // Validation stops at the first table that differs. The message shows both the expected
        // and the found schema.
        if (! _infoAugmentedSkuDetails.equals(_existingAugmentedSkuDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "AugmentedSkuDetails(garsavel.brain.billing.repository.localdb.AugmentedSkuDetails).\n"
                  + " Expected:\n" + _infoAugmentedSkuDetails + "\n"
                  + " Found:\n" + _existingAugmentedSkuDetails);
        }
        final HashMap<String, f_2.a> _columnsPurchaseTable = new HashMap<String, f_2.a>(2);
        // id is primary-key position 1 and not null, matching INTEGER PRIMARY KEY AUTOINCREMENT
        // NOT NULL above.
        _columnsPurchaseTable.put("id", new f_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsPurchaseTable.put("data", new f_2.a("data", "TEXT", true, 0, null, 1));
        final HashSet<f_2.b> _foreignKeysPurchaseTable = new HashSet<f_2.b>(0);
        final HashSet<f_2.d_2> _indicesPurchaseTable = new HashSet<f_2.d_2>(0);
        final f_2 _infoPurchaseTable = new f_2("purchase_table", _columnsPurchaseTable, _foreignKeysPurchaseTable, _indicesPurchaseTable);
        final f_2 _existingPurchaseTable = f_2.a(_db, "purchase_table");
        if (! _infoPurchaseTable.equals(_existingPurchaseTable)) {
          return new RoomOpenHelper.ValidationResult(false, "purchase_table(garsavel.brain.billing.repository.localdb.CachedPurchase).\n"
                  + " Expected:\n" + _infoPurchaseTable + "\n"
                  + " Found:\n" + _existingPurchaseTable);
        }
        final HashMap<String, f_2.a> _columnsAllLevelsUnlockedAccount = new HashMap<String, f_2.a>(2);
        _columnsAllLevelsUnlockedAccount.put("entitled", new f_2.a("entitled", "INTEGER", true, 0, null, 1));
        // id alone is the primary key, and entitled must not be null.
        _columnsAllLevelsUnlockedAccount.put("id", new f_2.a("id", "INTEGER", true, 1, null, 1));
        final HashSet<f_2.b> _foreignKeysAllLevelsUnlockedAccount = new HashSet<f_2.b>(0);
        final HashSet<f_2.d_2> _indicesAllLevelsUnlockedAccount = new HashSet<f_2.d_2>(0);
        final f_2 _infoAllLevelsUnlockedAccount = new f_2("all_levels_unlocked_account", _columnsAllLevelsUnlockedAccount, _foreignKeysAllLevelsUnlockedAccount, _indicesAllLevelsUnlockedAccount);
        final f_2 _existingAllLevelsUnlockedAccount = f_2.a(_db, "all_levels_unlocked_account");
        if (! _infoAllLevelsUnlockedAccount.equals(_existingAllLevelsUnlockedAccount)) {
          return new RoomOpenHelper.ValidationResult(false, "all_levels_unlocked_account(garsavel.brain.billing.repository.localdb.AllLevelsUnlockedAccount).\n"
                  + " Expected:\n" + _infoAllLevelsUnlockedAccount + "\n"
                  + " Found:\n" + _existingAllLevelsUnlockedAccount);
        }
        // This is reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7519e6049b169e1250a5b00af54345cf", "d615b4eb026b95078bc4239c6e8d7f9a");
    final d.q.a.c_2.b.a _sqliteConfigBuilder = d.q.a.c_2.b.a(_configuration.b);
    _sqliteConfigBuilder.c(_configuration.c);
    _sqliteConfigBuilder.b(_openHelper);
    final d.q.a.c_2.b _sqliteConfig = _sqliteConfigBuilder.a();
    final d.q.a.c_2 _helper = _configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public AugmentedSkuDao augmentedSkuDao() {
    // The DAO is created lazily with double-checked locking. The volatile field makes a published
    // DAO visible to other threads, and locking on the database stops a second one from being
    // built.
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

  @Override
  public PurchaseDao purchaseDao() {
    // Same lazy, locked creation as augmentedSkuDao().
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

  @Override
  public LevelsUnlockedDao levelsUnlockedDao() {
    // Same lazy, locked creation as augmentedSkuDao().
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
