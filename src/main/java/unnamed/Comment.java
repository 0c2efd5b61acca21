/*
 * Serializable review entry holding an author name, avatar image, float rating and text, built
 * either empty or from a server RentProduct.ProductComment.
 */
package unnamed;

import java.io.Serializable;

public class Comment implements Serializable {
    private String id;
    private String fullName;
    private float rating;
    private String img;
    private String comment;

    public Comment() {
    }

    Comment(RentProduct.ProductComment productComment) {
        // The server comment supplies no id here, so id is set to the empty string, and the rating
        // is narrowed to float.
        this.id = "";
        this.fullName = productComment.getFullNameMember();
        this.rating = (float) productComment.getRating();
        this.img = productComment.getImgMember();
        this.comment = productComment.getComment();
    }

    public String getFullName() {
        return fullName;
    }

    public float getRating() {
        return rating;
    }

    public String getImg() {
        return img;
    }

    public String getComment() {
        return comment;
    }
}
