/*
 * Wraps two lists read from one JSON response: ListProducts into RentalProduct elements and
 * ListProductsRequired into Product2 elements. Either list is null when its key is absent, and
 * each getter returns the stored list itself, not a copy.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductListResponse {
    @Expose
    @SerializedName("ListProducts")
    private List<RentalProduct> ListProducts;
    @Expose
    @SerializedName("ListProductsRequired")
    private List<Product2> ListProductsRequired;

    public List<RentalProduct> getListProducts() {
        return this.ListProducts;
    }

    public List<Product2> getListProductsRequired() {
        return this.ListProductsRequired;
    }

    public void setListProducts(List<RentalProduct> p_listProducts) {
        this.ListProducts = p_listProducts;
    }

    public void setListProductsRequired(List<Product2> p_listProductsRequired) {
        this.ListProductsRequired = p_listProductsRequired;
    }
}
