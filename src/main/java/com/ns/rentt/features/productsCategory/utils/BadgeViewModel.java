/*
 * Derives cart summaries from the database's live product list: a row count, a total price and a
 * total deposit. Each is a Transformations.map over the same LiveData source, so each recomputes
 * whenever the source emits, as long as it is observed.
 */
package com.ns.rentt.features.productsCategory.utils;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;

import com.ns.rentt.data.database.AppDatabase;

import java.util.List;

import unnamed.Product;

public class BadgeViewModel extends AndroidViewModel {

    private static final String TAG = BadgeViewModel.class.getSimpleName();
    private AppDatabase database;
    private LiveData<Integer> itemCount;
    private LiveData<Double> totalValue;
    private LiveData<Double> totalQuantity;

    public BadgeViewModel(Application application) {
        super(application);
        initDatabase();
    }

    private void initDatabase() {
        database = AppDatabase.getDatabase(getApplication());
        observeData();
    }

    private void observeData() {
        LiveData<List<Product>> source = database.productDao().getAllLive();
        itemCount = Transformations.map(source, List::size);
        totalValue = Transformations.map(source, cartList -> {
            Double totalValue = 0d;
            for (Product product : cartList) {
                // Each row adds amount times price. Two rows with amount 2 at price 10 and amount
                // 1 at price 5 give 25.0, and an empty list gives 0.0.
                totalValue += (product.getAmount() * product.getPrice());
            }
            return totalValue;
        });
        totalQuantity = Transformations.map(source, cartList -> {
            Double totalQuantity = 0d;
            for (Product product : cartList) {
                // This sums insurance prices, not quantities, and getTotalDeposit exposes the
                // result.
                totalQuantity += product.getInsurancePrice();
            }
            return totalQuantity;
        });

    }

    public LiveData<Double> getTotalPrice() {
        return totalValue;
    }

    public LiveData<Double> getTotalDeposit() {
        return totalQuantity;
    }

}
