/*
 * Implements ProductDao against the Room runtime: each method binds values into SQL over the
 * product table and maps cursor rows back to Product objects. The constructor builds the reusable
 * statement objects used by the writes, and every write method runs inside its own transaction on
 * __db. Reads acquire a RoomSQLiteQuery, walk the cursor and then close and release both. The
 * exception is getAllLive, which keeps its query for the life of the returned LiveData and reruns
 * it whenever the invalidation tracker reports a change to product.
 */
package unnamed;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ProductDaoImpl implements ProductDao {
    /**
     * Every query, transaction and invalidation registration in this class goes through this
     * database.
     */
    private final RoomDatabase __db;
    /**
     * Serves insert(); its bind() fills the twelve placeholders from a Product's fields.
     */
    private final EntityInsertionAdapter<Product> __insertionAdapterOfProduct;
    /**
     * Serves delete(), binding only the id.
     */
    private final EntityDeletionOrUpdateAdapter<Product> __deletionAdapterOfProduct;
    /**
     * Serves update(), binding every field plus the id again for the WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter<Product> __updateAdapterOfProduct;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByName;
    /**
     * Backs deleteAll(), which acquires and releases it around each call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Only wires up the adapter and statement objects; Room compiles each one's createQuery() text
     * when it is first used and reuses that compiled statement while no other call holds it.
     */
    public ProductDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfProduct = new EntityInsertionAdapter<Product>(__db) {
            public String createQuery() {
                // The twelve columns are listed in the order bind() fills placeholders 1 to 12;
                // changing one list without the other stores values in the wrong columns.
                return "INSERT OR IGNORE INTO `Product`(`id`,`name`,`image`,`amount`,`maxAmount`,`fromDate`,`fromTime`,`toDate`,`toTime`,`deliveryMethodId`,`price`,`insurancePrice`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // A null field goes through bindNull, which takes only the index; a non-null field
            // goes through bindString. The int and double fields are always passed with a value.
            public void bind(SupportSQLiteStatement stmt, Product value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }

                if (value.name == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.name);
                }

                if (value.image == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.image);
                }

                // The int counts are widened to long for SQLite's integer binding.
                stmt.bindLong(4, value.amount);
                stmt.bindLong(5, value.maxAmount);
                if (value.fromDate == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.fromDate);
                }

                if (value.fromTime == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.fromTime);
                }

                if (value.toDate == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.toDate);
                }

                if (value.toTime == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.toTime);
                }

                if (value.deliveryMethodId == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.deliveryMethodId);
                }

                stmt.bindDouble(11, value.price);
                stmt.bindDouble(12, value.insurancePrice);
            }
        };
        this.__deletionAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
            public String createQuery() {
                // Only the primary key is bound; a Product with a null id binds NULL, and id =
                // NULL matches no row in SQL, so nothing is deleted.
                return "DELETE FROM `Product` WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, Product value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }

            }
        };
        this.__updateAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
            public String createQuery() {
                // Thirteen placeholders: 1 to 12 set the new values in the same order as the
                // insert, and 13 is the WHERE key. Both receive the same id, so the matched row
                // keeps its key, and OR REPLACE resolves a uniqueness conflict by removing the
                // conflicting row instead of failing.
                return "UPDATE OR REPLACE `Product` SET `id` = ?,`name` = ?,`image` = ?,`amount` = ?,`maxAmount` = ?,`fromDate` = ?,`fromTime` = ?,`toDate` = ?,`toTime` = ?,`deliveryMethodId` = ?,`price` = ?,`insurancePrice` = ? WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, Product value) {
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }

                if (value.name == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.name);
                }

                if (value.image == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.image);
                }

                stmt.bindLong(4, value.amount);
                stmt.bindLong(5, value.maxAmount);
                if (value.fromDate == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.fromDate);
                }

                if (value.fromTime == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.fromTime);
                }

                if (value.toDate == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.toDate);
                }

                if (value.toTime == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.toTime);
                }

                if (value.deliveryMethodId == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.deliveryMethodId);
                }

                stmt.bindDouble(11, value.price);
                stmt.bindDouble(12, value.insurancePrice);
                // Placeholder 13 repeats the id for the WHERE clause, so an entity whose id is not
                // stored updates no row.
                if (value.id == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.id);
                }

            }
        };
        this.__preparedStmtOfDeleteByName = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                // The bound value is used as a LIKE pattern, so % and _ in it act as wildcards.
                return "delete from product where name like ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM Product";
            }
        };
    }

    /**
     * Returns the first row matching the given number as a Product, or null when the cursor is
     * empty; the int is bound with bindLong.
     */
    public Product findById(int id) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from product where id = ?", 1);
        _statement.bindLong(1, id);
        Cursor _cursor = this.__db.query(_statement);

        try {
            // Column positions are looked up once before any row is read; getColumnIndexOrThrow
            // throws IllegalArgumentException if the result lacks one of these columns.
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
            int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
            int _cursorIndexOfMaxAmount = _cursor.getColumnIndexOrThrow("maxAmount");
            int _cursorIndexOfFromDate = _cursor.getColumnIndexOrThrow("fromDate");
            int _cursorIndexOfFromTime = _cursor.getColumnIndexOrThrow("fromTime");
            int _cursorIndexOfToDate = _cursor.getColumnIndexOrThrow("toDate");
            int _cursorIndexOfToTime = _cursor.getColumnIndexOrThrow("toTime");
            int _cursorIndexOfDeliveryMethodId = _cursor.getColumnIndexOrThrow("deliveryMethodId");
            int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
            int _cursorIndexOfInsurancePrice = _cursor.getColumnIndexOrThrow("insurancePrice");
            Product _result;
            // Only the first row is read, and an empty cursor yields null rather than an
            // exception.
            if (_cursor.moveToFirst()) {
                _result = new Product();
                _result.id = _cursor.getString(_cursorIndexOfId);
                _result.name = _cursor.getString(_cursorIndexOfName);
                _result.image = _cursor.getString(_cursorIndexOfImage);
                _result.amount = _cursor.getInt(_cursorIndexOfAmount);
                _result.maxAmount = _cursor.getInt(_cursorIndexOfMaxAmount);
                _result.fromDate = _cursor.getString(_cursorIndexOfFromDate);
                _result.fromTime = _cursor.getString(_cursorIndexOfFromTime);
                _result.toDate = _cursor.getString(_cursorIndexOfToDate);
                _result.toTime = _cursor.getString(_cursorIndexOfToTime);
                _result.deliveryMethodId = _cursor.getString(_cursorIndexOfDeliveryMethodId);
                _result.price = _cursor.getDouble(_cursorIndexOfPrice);
                _result.insurancePrice = _cursor.getDouble(_cursorIndexOfInsurancePrice);
            } else {
                _result = null;
            }

            return _result;
        } finally {
            _cursor.close();
            // release() runs after the cursor closes, on both the normal and the exceptional path.
            _statement.release();
        }
    }

    /**
     * Reads every row into a new list; an empty table gives an empty list, never null.
     */
    public List<Product> getAll() {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from product", 0);
        Cursor _cursor = this.__db.query(_statement);

        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
            int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
            int _cursorIndexOfMaxAmount = _cursor.getColumnIndexOrThrow("maxAmount");
            int _cursorIndexOfFromDate = _cursor.getColumnIndexOrThrow("fromDate");
            int _cursorIndexOfFromTime = _cursor.getColumnIndexOrThrow("fromTime");
            int _cursorIndexOfToDate = _cursor.getColumnIndexOrThrow("toDate");
            int _cursorIndexOfToTime = _cursor.getColumnIndexOrThrow("toTime");
            int _cursorIndexOfDeliveryMethodId = _cursor.getColumnIndexOrThrow("deliveryMethodId");
            int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
            int _cursorIndexOfInsurancePrice = _cursor.getColumnIndexOrThrow("insurancePrice");
            // Presized to the row count so adding rows does not regrow the list.
            List<Product> _tmpList = new ArrayList<>(_cursor.getCount());

            // The cursor starts before the first row, so moveToNext() both advances to each row
            // and ends the loop after the last one.
            while (_cursor.moveToNext()) {
                Product _item = new Product();
                _item.id = _cursor.getString(_cursorIndexOfId);
                _item.name = _cursor.getString(_cursorIndexOfName);
                _item.image = _cursor.getString(_cursorIndexOfImage);
                _item.amount = _cursor.getInt(_cursorIndexOfAmount);
                _item.maxAmount = _cursor.getInt(_cursorIndexOfMaxAmount);
                _item.fromDate = _cursor.getString(_cursorIndexOfFromDate);
                _item.fromTime = _cursor.getString(_cursorIndexOfFromTime);
                _item.toDate = _cursor.getString(_cursorIndexOfToDate);
                _item.toTime = _cursor.getString(_cursorIndexOfToTime);
                _item.deliveryMethodId = _cursor.getString(_cursorIndexOfDeliveryMethodId);
                _item.price = _cursor.getDouble(_cursorIndexOfPrice);
                _item.insurancePrice = _cursor.getDouble(_cursorIndexOfInsurancePrice);
                _tmpList.add(_item);
            }

            return _tmpList;
        } finally {
            _cursor.close();
            // Returns the query object to Room's shared pool, so it must not be touched after
            // this.
            _statement.release();
        }
    }

    /**
     * A product whose id is already stored is skipped by INSERT OR IGNORE: the row stays as it was
     * and no error is raised.
     */
    public void insert(Product product) {
        // The adapter call sits between beginTransaction() and endTransaction(), with
        // endTransaction() in finally, and setTransactionSuccessful() is reached only if the call
        // returns normally. update and delete use the same shape.
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfProduct.insert(product);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    /**
     * Returns a LiveData that runs the query when it becomes active and again after every change
     * to the product table; ComputableLiveData runs compute() on a background executor and posts
     * each new list.
     */
    public LiveData<List<Product>> getAllLive() {
       final  RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from product", 0);


        return (new ComputableLiveData<List<Product>>() {
            // Kept in a field because the tracker holds it only weakly; without this reference the
            // observer could be collected and updates would stop.
            private InvalidationTracker.Observer observer;
            protected List<Product> compute() {
                return this.queryProducts();
            }

            protected List<Product> queryProducts() {
                // The null check makes later recomputes reuse the first observer instead of
                // registering another.
                if (this.observer == null) {
                    this.observer = new InvalidationTracker.Observer( "product") {
                        @Override
                        public void onInvalidated(@NonNull Set<String> tables) {
                            // invalidate() on the ComputableLiveData schedules compute() again,
                            // which re-reads the table and posts a fresh list.
                            invalidate();
                        }
                    };

                    __db.getInvalidationTracker().addWeakObserver(this.observer);
                }

                // _statement is shared by every rerun, so only the cursor is closed here, and
                // release() on the statement is left to finalize.
                Cursor _cursor = ProductDaoImpl.this.__db.query(_statement);

                List<Product> _result;
                try {
                    int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
                    int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                    int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
                    int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("amount");
                    int _cursorIndexOfMaxAmount = _cursor.getColumnIndexOrThrow("maxAmount");
                    int _cursorIndexOfFromDate = _cursor.getColumnIndexOrThrow("fromDate");
                    int _cursorIndexOfFromTime = _cursor.getColumnIndexOrThrow("fromTime");
                    int _cursorIndexOfToDate = _cursor.getColumnIndexOrThrow("toDate");
                    int _cursorIndexOfToTime = _cursor.getColumnIndexOrThrow("toTime");
                    int _cursorIndexOfDeliveryMethodId = _cursor.getColumnIndexOrThrow("deliveryMethodId");
                    int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
                    int _cursorIndexOfInsurancePrice = _cursor.getColumnIndexOrThrow("insurancePrice");
                    List<Product> _tmpList = new ArrayList<>(_cursor.getCount());

                    while(_cursor.moveToNext()) {
                        Product _item = new Product();
                        _item.id = _cursor.getString(_cursorIndexOfId);
                        _item.name = _cursor.getString(_cursorIndexOfName);
                        _item.image = _cursor.getString(_cursorIndexOfImage);
                        _item.amount = _cursor.getInt(_cursorIndexOfAmount);
                        _item.maxAmount = _cursor.getInt(_cursorIndexOfMaxAmount);
                        _item.fromDate = _cursor.getString(_cursorIndexOfFromDate);
                        _item.fromTime = _cursor.getString(_cursorIndexOfFromTime);
                        _item.toDate = _cursor.getString(_cursorIndexOfToDate);
                        _item.toTime = _cursor.getString(_cursorIndexOfToTime);
                        _item.deliveryMethodId = _cursor.getString(_cursorIndexOfDeliveryMethodId);
                        _item.price = _cursor.getDouble(_cursorIndexOfPrice);
                        _item.insurancePrice = _cursor.getDouble(_cursorIndexOfInsurancePrice);
                        _tmpList.add(_item);
                    }

                    _result = _tmpList;
                } finally {
                    _cursor.close();

                }

                return _result;
            }

            // The garbage collector decides when this runs, so the pooled query stays out of the
            // pool until this object is unreachable.
            protected void finalize() {
                _statement.release();
            }
        }).getLiveData();



    }

    /**
     * Writes this product's values over the stored row with the same id; handle() reports a row
     * count that is dropped here, so a missing row changes nothing and gives no signal.
     */
    public void update(Product product) {
        this.__db.beginTransaction();

        try {
            this.__updateAdapterOfProduct.handle(product);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    public void deleteAll() {
        // The statement is taken before beginTransaction() and handed back with release() in
        // finally, even when execution throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();

        try {
            // Removes every row; on an empty table it changes nothing and does not throw.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Hands the compiled statement back so the next deleteAll can reuse it.
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }

    }

    /**
     * Deletes the stored row with the same id as bookingItem; no other field is compared, and an
     * unmatched id deletes nothing.
     */
    public void delete(Product bookingItem) {
        this.__db.beginTransaction();

        try {
            this.__deletionAdapterOfProduct.handle(bookingItem);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

}
