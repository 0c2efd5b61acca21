package unnamed;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.RoomDatabase;

/**
 * Stands for android.arch.persistence.room.EntityDeletionOrUpdateAdapter under its obfuscated
 * name: a() = createQuery, a(stmt, value) = bind, a(entity) = handle.
 */
public abstract class ar<T> extends EntityDeletionOrUpdateAdapter<T> {

    public ar(RoomDatabase database) {
        super(database);
    }

    public abstract String a();

    public abstract void a(ak stmt, T value);

    public int a(T entity) {
        return handle(entity);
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
