/*
 * Moves rows of the Room product table to and from booking objects. fetchCartProducts reads every
 * row and wraps each in a BookingItem. saveProduct copies a Booking's values into a new Product
 * and inserts it. saveCartProduct rebuilds a Product from a BookingItem and deletes the matching
 * row. Each method calls database.productDao() directly and waits for the result on the calling
 * thread.
 */
package unnamed;

import android.util.Log;

import com.ns.rentt.data.database.AppDatabase;

import java.util.ArrayList;
import java.util.List;

public class CartProducts
{
   private static final String LOG_TAG = "csf";

   public static List<BookingItem> fetchCartProducts(AppDatabase database)
   {
      List<BookingItem> rentProducts = new ArrayList<>();
      List<Product> products = database.productDao()  .getAll();
      // Logs the row count at error level under the "csf" tag; an empty table logs 0 and the
      // method returns an empty list.
      Log.e(LOG_TAG, "fetchCartProducts: "+products.size());
      for (Product product : products)
      {
         rentProducts.add(new BookingItem(product));
      }
      return rentProducts;
   }


   // Builds a Product from the booking item and removes it from the database.
   public static void saveCartProduct(AppDatabase database, BookingItem selectedProduct)
   {
      Product rentProduct=new Product();
      rentProduct.setId(selectedProduct.getCategory());
      rentProduct.setAmount(selectedProduct.getQuantity());
      rentProduct.setFromDate(selectedProduct.getBrand());
      rentProduct.setFromTime(selectedProduct.getModel());
      rentProduct.setToDate(selectedProduct.getFuelType());
      rentProduct.setToTime(selectedProduct.getTransmission());
      rentProduct.setImage(selectedProduct.getCode());
      rentProduct.setPrice(selectedProduct.getDailyRate());
      rentProduct.setInsurancePrice(selectedProduct.getDeposit());
      rentProduct.setName(selectedProduct.getName());
      rentProduct.setDeliveryMethodId(selectedProduct.getImageUrl());
      // Room deletes by primary key, so only the id taken from getCategory() decides which row
      // goes; if no stored row has that id, nothing is removed.
      database.productDao().delete(rentProduct);

   }

   public static void saveProduct(AppDatabase database, Booking rentProduct)
   {
      Product product = new Product();
      product.setId(rentProduct.getPhone());
      product.setName(rentProduct.getDetail().getName());
      // Integer.parseInt throws NumberFormatException when getDescription() is not whole-number
      // text, and then nothing is inserted.
      product.setAmount(Integer.parseInt(rentProduct.getDescription()));
      product.setFromDate(rentProduct.getId());
      product.setToDate(rentProduct.getCategoryName());
      product.setToTime(rentProduct.getImg());
      product.setFromTime(rentProduct.getName());
      product.setImage(rentProduct.getDetail().getImg());
      product.setInsurancePrice(rentProduct.getDetail().getPriceInsurance());
      product.setPrice(rentProduct.getDistance());
      product.setMaxAmount(rentProduct.getQuantity());
      product.setDeliveryMethodId(rentProduct.getCityName());
      // The DAO insert ignores conflicts, so a Booking whose getPhone() value is already a stored
      // id leaves the old row unchanged and raises no error.
      database.productDao().insert(product);
   }
}
