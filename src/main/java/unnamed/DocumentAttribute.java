/*
 * Plain data holder for a named attribute with a file location, width, height, size and thumbnail
 * bytes; each of its two subclasses adds only a static int marker.
 */
package unnamed;

public class DocumentAttribute extends TLObject {
    public String name;
    public FileLocation location;
    public int width;
    public int height;
    public int size;
    public byte[] thumb;

    public static class Variant1 extends DocumentAttribute {
        public static int marker = -374917894;
    }

    public static class Variant2 extends DocumentAttribute {
        public static int marker = 2009052699;
    }
}
