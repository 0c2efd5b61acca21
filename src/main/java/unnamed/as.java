package unnamed;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;

/**
 * Stands for android.arch.persistence.room.EntityInsertionAdapter under its obfuscated name:
 * a() = createQuery, a(stmt, value) = bind, a(entity) = insert.
 */
public abstract class as<T> extends EntityInsertionAdapter<T> {

    public as(RoomDatabase database) {
        super(database);
    }

    public abstract String a();

    public abstract void a(ak stmt, T value);

    public void a(T entity) {
        insert(entity);
    }

    @Override
    protected String createQuery() {
        return a();
    }

    @Override
    protected void bind(SupportSQLiteStatement stmt, T value) {
        a(new ak(stmt), value);
    }
}
