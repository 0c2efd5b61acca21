package unnamed;

import android.arch.persistence.db.SupportSQLiteStatement;

/**
 * Stands for android.arch.persistence.db.SupportSQLiteStatement under its obfuscated name:
 * a(i) = bindNull, a(i, value) = bindString/bindLong/bindDouble, a() = executeUpdateDelete.
 */
public class ak {
    final SupportSQLiteStatement statement;

    ak(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public void a(int index) {
        statement.bindNull(index);
    }

    public void a(int index, String value) {
        statement.bindString(index, value);
    }

    public void a(int index, long value) {
        statement.bindLong(index, value);
    }

    public void a(int index, double value) {
        statement.bindDouble(index, value);
    }

    public int a() {
        return statement.executeUpdateDelete();
    }
}
