/*
 * Groups DocumentAttribute items in a list that starts empty; its one subclass adds only a static
 * marker.
 */
package unnamed;

import java.util.ArrayList;

public class MediaGroup extends TLObject {
    public ArrayList<DocumentAttribute> items = new ArrayList<>();

    public static class Variant1 extends MediaGroup {
        public static int marker = 590459437;
    }
}
