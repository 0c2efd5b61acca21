package unnamed;

import android.arch.persistence.db.SupportSQLiteProgram;
import android.arch.persistence.db.SupportSQLiteQuery;
import android.arch.persistence.room.RoomSQLiteQuery;

/**
 * Stands for android.arch.persistence.room.RoomSQLiteQuery under its obfuscated name:
 * a(sql, argCount) = acquire, a(index, value) = bindLong, b() = release.
 */
public class ay implements SupportSQLiteQuery {
    private final RoomSQLiteQuery query;

    private ay(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static ay a(String sql, int argCount) {
        return new ay(RoomSQLiteQuery.acquire(sql, argCount));
    }

    public void a(int index, long value) {
        query.bindLong(index, value);
    }

    public void b() {
        query.release();
    }

    @Override
    public String getSql() {
        return query.getSql();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        query.bindTo(statement);
    }

    @Override
    public int getArgCount() {
        return query.getArgCount();
    }
}
