/*
 * Builds categories from product groups. Each category takes the group's type as its id, the
 * group's title as its name, and the group's items converted to Product3 in the same order.
 * fromNonEmpty applies this to a list of groups. getProducts returns the instance's own list, so
 * changes a caller makes to that list appear in the category.
 */
package unnamed;

import java.util.ArrayList;

public class CategoryMain {
    private  int categoryId;
    private String categoryName;
    private ArrayList<Product3> productsList;

    public CategoryMain(ProductGroup productGroup) {
        this.categoryId = productGroup.getType();
        this.categoryName = productGroup.getTitle();
        this.productsList = new ArrayList<>();
        for(ProductGroup.RentalProductItem rentalProductItem :productGroup.getListProducts())
            productsList.add(new Product3(rentalProductItem));
    }
    /**
     * Input order is kept, and any group with an empty product list is skipped. For example, three
     * groups with an empty middle group give two categories.
     */
    public static ArrayList<CategoryMain> fromNonEmpty(ArrayList<ProductGroup> productGroupArrayList){
        ArrayList<CategoryMain> categoryMains=new ArrayList<>();
        for(int i=0;i<productGroupArrayList.size();i++){
            if(!productGroupArrayList.get(i).getListProducts().isEmpty())
                categoryMains.add(new CategoryMain(productGroupArrayList.get(i)));
        }

        return categoryMains;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public ArrayList<Product3> getProducts() {
        return productsList;
    }

    public int getCategoryId() {
        return categoryId;
    }

    @Override
    public String toString() {
        return "CategoryMain{" +
                "categoryId='" + categoryId + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", productsList=" + productsList +
                '}';
    }
}
