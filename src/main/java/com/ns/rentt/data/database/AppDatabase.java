/*
 * Declares the Room database of Product rows at schema version 3 and keeps one lazily built
 * instance, opened from the application context under the name rentt; clearInstance closes it so
 * the next getDatabase call opens a fresh one.
 */
package com.ns.rentt.data.database;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.content.Context;

import android.arch.persistence.room.RoomDatabase;
import unnamed.Product;
import unnamed.ProductDao;

@Database(entities = {Product.class}, version = 3,exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract ProductDao productDao();

    private static AppDatabase instance;

    public static AppDatabase getDatabase(Context context) {
        if (instance == null) {
            // A version change with no migration drops and recreates the tables, losing stored
            // rows.
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "rentt")
                    .fallbackToDestructiveMigration()
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }

    public static void clearInstance() {
        if (instance != null) {
            instance.close();
        }
        instance = null;
    }
}
