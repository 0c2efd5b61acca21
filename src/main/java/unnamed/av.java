package unnamed;

import android.arch.persistence.db.SupportSQLiteQuery;
import android.arch.persistence.room.RoomDatabase;
import android.database.Cursor;

/**
 * Stands for android.arch.persistence.room.RoomDatabase under its obfuscated name, as the
 * generated ProductDaoImpl calls it: f() = beginTransaction, h() = setTransactionSuccessful,
 * g() = endTransaction, a(query) = query, i() = getInvalidationTracker.
 */
public abstract class av extends RoomDatabase {

    public void f() {
        beginTransaction();
    }

    public void g() {
        endTransaction();
    }

    public void h() {
        setTransactionSuccessful();
    }

    public Cursor a(SupportSQLiteQuery query) {
        return query(query);
    }

    public at i() {
        return new at(getInvalidationTracker());
    }
}
