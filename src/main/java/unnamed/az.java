package unnamed;

import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.SharedSQLiteStatement;

/**
 * Stands for android.arch.persistence.room.SharedSQLiteStatement under its obfuscated name:
 * a() = createQuery, c() = acquire, a(stmt) = release.
 */
public abstract class az extends SharedSQLiteStatement {

    public az(RoomDatabase database) {
        super(database);
    }

    public abstract String a();

    public ak c() {
        return new ak(acquire());
    }

    public void a(ak stmt) {
        release(stmt.statement);
    }

    @Override
    protected String createQuery() {
        return a();
    }
}
