package unnamed;

/**
 * Stands for android.arch.persistence.room.RoomDatabase, the base of AppDatabase; it goes through
 * av, which carries the obfuscated member names the generated ProductDaoImpl uses.
 */
public abstract class RoomDatabaseHandle extends av {
}
