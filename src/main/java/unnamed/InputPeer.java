/*
 * Data holder pairing an access hash with peer and photo ids, a dcId and a file size; each of its
 * three subclasses contributes only a static int marker.
 */
package unnamed;

public class InputPeer extends TLObject {
    public long accessHash;
    public long peerId;
    public long photoId;
    public int dcId;
    public long fileSize;

    public static class Variant1 extends InputPeer {
        public static int marker = 1313188841;
    }

    public static class Variant2 extends InputPeer {
        public static int marker = -182231723;
    }

    public static class Variant3 extends InputPeer {
        public static int marker = 342061462;
    }
}
