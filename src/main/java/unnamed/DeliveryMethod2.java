/*
 * Serializable copy of a server RentProduct.DeliveryMethod that keeps its id as a String (7
 * becomes "7"), its name and its active flag.
 */
package unnamed;

import java.io.Serializable;

public class DeliveryMethod2 implements Serializable{
    private String id;
    private String name;
    private boolean isActive;
    public DeliveryMethod2(RentProduct.DeliveryMethod deliveryMethod) {
        this.id = String.valueOf(deliveryMethod.getIdX());
        this.name = deliveryMethod.getNameX();
        this.isActive = deliveryMethod.isIsActive();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
