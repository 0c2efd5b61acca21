package unnamed;

import java.io.Serializable;

/**
 * Required-product detail, built from the ClassifiedItem the server returns for one item.
 */
public class Product4 implements Serializable {
    private int productId;
    private String name;
    private String image;
    private String description;
    private String createdDate;
    private int categoryId;
    private String categoryName;
    private int cityId;
    private String cityName;
    private boolean active;

    public Product4(ClassifiedItem item) {
        productId = item.getId();
        name = item.getName();
        image = item.getImg();
        description = item.getDescription();
        createdDate = item.getCdate();
        categoryId = item.getIdCategory();
        categoryName = item.getIdCategoryText();
        cityId = item.getIdCountrieCities();
        cityName = item.getIdCountrieCitiesText();
        active = item.getIsActive() != null && item.getIsActive();
    }

    public int getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public boolean getActive() {
        return active;
    }
}
