/*
 * Holds one banner offer for display, built from a BannerItem. fromList converts a list of banner
 * items one to one, in order. The class implements Serializable, so instances can be written with
 * Java serialization.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Offer implements Serializable {

    private String id;

    private String productOfferId;

    private String title;

    private String description;

    private String imageUrl;

    /**
     * Only the no-argument constructor keeps this empty default; the BannerItem constructor
     * replaces it with whatever the item returns.
     */
    private String linkTableName="";
    private String link;


    public Offer() {
    }


    public Offer(BannerItem bannerItem) {
        this.id = String.valueOf(bannerItem.getId());
        this.title =bannerItem.getTitle();
        this.description = bannerItem.getDescription();
        this.imageUrl = bannerItem.getImageURL();
        this.linkTableName=bannerItem.getLinkTableName();
        // The link is always stored as text, whatever type the banner item returns.
        this.link=String.valueOf(bannerItem.getLink());
    }



    /**
     * A null list throws here, and an empty list gives an empty result.
     */
    public static ArrayList<Offer> fromList(List<BannerItem> bannerItems) {
        ArrayList<Offer> offers = new ArrayList<>();
        for (int i = 0; i < bannerItems.size(); i++)
            offers.add(new Offer(bannerItems.get(i)));
         return offers;

    }

    public String getLinkTableName() {
        return linkTableName;
    }

    public String getLink() {
        return link;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getId() {
        return id;
    }


    /**
     * The title is printed under the label desc; the description and the link are left out.
     */
    @Override
    public String toString() {
        return "Offer{" +
                "id='" + id + '\'' +
                ", productOfferId='" + productOfferId + '\'' +
                ", desc='" + title + '\'' +
                ", image='" + imageUrl + '\'' +
                '}';
    }
}
