/*
 * Implements AppDatabase on Room's open-helper machinery for a single Product table. When the
 * database is built, createOpenHelper gives a RoomOpenHelper delegate to the configured SQLite
 * factory. The delegate creates, drops and validates Product, and on open it stores the connection
 * in mDatabase and starts the invalidation tracker. clearAllTables empties Product inside a
 * transaction, and productDao lazily builds one ProductDaoImpl bound to this database.
 */
package com.ns.rentt.data.database;

import java.util.HashMap;
import java.util.HashSet;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;
import unnamed.ProductDao;
import unnamed.ProductDaoImpl;

public class AppDatabase_Impl extends AppDatabase {
  /**
   * Set on the first productDao call; volatile so a thread reading it outside the lock sees a
   * fully built DAO.
   */
  private volatile ProductDao productDaoInstance;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 3 must match the @Database version on AppDatabase; the first hash string passed
    // after the delegate equals the one written to room_master_table.
    final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Called when the database has to be rebuilt, as under the destructive fallback set in
        // AppDatabase, before createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `Product`");
      }

      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Product` (`id` TEXT NOT NULL, `name` TEXT, `image` TEXT, `amount` INTEGER NOT NULL, `maxAmount` INTEGER NOT NULL, `fromDate` TEXT, `fromTime` TEXT, `toDate` TEXT, `toTime` TEXT, `deliveryMethodId` TEXT, `price` REAL NOT NULL, `insurancePrice` REAL NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id makes INSERT OR REPLACE keep a single hash row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"120cec47ca93c31b6c2c827f275ac90b\")");
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Checks that the stored Product table matches the expected schema.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsProduct = new HashMap<String, TableInfo.Column>(12);
        // Column arguments are name, type, not-null flag and primary-key position; 1 makes id the
        // first key column, and 0 leaves a column out of the key.
        _columnsProduct.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsProduct.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsProduct.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsProduct.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0));
        _columnsProduct.put("maxAmount", new TableInfo.Column("maxAmount", "INTEGER", true, 0));
        _columnsProduct.put("fromDate", new TableInfo.Column("fromDate", "TEXT", false, 0));
        _columnsProduct.put("fromTime", new TableInfo.Column("fromTime", "TEXT", false, 0));
        _columnsProduct.put("toDate", new TableInfo.Column("toDate", "TEXT", false, 0));
        _columnsProduct.put("toTime", new TableInfo.Column("toTime", "TEXT", false, 0));
        _columnsProduct.put("deliveryMethodId", new TableInfo.Column("deliveryMethodId", "TEXT", false, 0));
        _columnsProduct.put("price", new TableInfo.Column("price", "REAL", true, 0));
        _columnsProduct.put("insurancePrice", new TableInfo.Column("insurancePrice", "REAL", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProduct = new TableInfo("Product", _columnsProduct, _foreignKeysProduct, _indicesProduct);
        // Reads the live Product schema; any difference in column type, nullability, key position,
        // foreign keys or indices fails the comparison and throws.
        final TableInfo _existingProduct = TableInfo.read(_db, "Product");
        if (! _infoProduct.equals(_existingProduct)) {
          throw new IllegalStateException("Migration didn't properly handle Product(com.ns.rentt.data.database.Product).\n"
                  + " Expected:\n" + _infoProduct + "\n"
                  + " Found:\n" + _existingProduct);
        }
      }
    }, "120cec47ca93c31b6c2c827f275ac90b", "16c481ea5bd97047bf771477ec7d7d3a");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(openHelper)
        .build();
    // openHelper is the callback, so create, upgrade and open events from the factory's helper
    // reach the delegate above.
    final SupportSQLiteOpenHelper _db = configuration.sqliteOpenHelperFactory.create(_sqliteConfigBuilder);
    return _db;
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If DELETE throws, success is never marked, so endTransaction rolls the delete back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Product`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint moves write-ahead-log pages into the main file; the cursor is closed at
      // once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when no outer transaction is
      // open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "Product");
  }

  @Override
  public ProductDao productDao() {
    if (productDaoInstance != null) {
      return productDaoInstance;
    } else {
      synchronized(this) {
        // Rechecked under the lock so two threads that both missed the fast path do not each
        // create a DAO.
        if(productDaoInstance == null) {
          productDaoInstance = new ProductDaoImpl(this);
        }
        return productDaoInstance;
      }
    }
  }
}
