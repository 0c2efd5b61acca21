/*
 * Declares the Room operations on the product table: whole-table reads as a list or as LiveData, a
 * lookup by id, single-row insert, update and delete, and clearing the table.
 */
package unnamed;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

@Dao
public interface ProductDao {

    @Query("select * from product")
    List<Product> getAll();

    @Query("select * from product where id = :id")
    Product findById(int id);


    /**
     * A product whose id already exists is skipped without an error.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(Product product);

    /**
     * Unlike getAll, the LiveData result reruns the query after the table changes.
     */
    @Query("select * from product")
    LiveData<List<Product>> getAllLive();

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(Product product);

    @Query("DELETE FROM Product")
    public void deleteAll();

    @Delete()
    public void delete(Product bookingItem);
}
