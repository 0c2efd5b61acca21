/*
 * Data holder for a file's location: ids, a secret, a volume id, and key and iv bytes; each of its
 * three subclasses adds nothing but a static int marker.
 */
package unnamed;

public class FileLocation extends TLObject {
    public int localId;
    public long secret;
    public int dcId;
    public long volumeId;
    public byte[] fileKey;
    public byte[] iv;

    public static class Variant1 extends FileLocation {
        public static int marker = 1431655764;
    }

    public static class Variant2 extends FileLocation {
        public static int marker = 1406570614;
    }

    public static class Variant3 extends FileLocation {
        public static int marker = 2086234950;
    }
}
