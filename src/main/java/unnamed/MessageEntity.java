/*
 * Holds a single text string; PlainEntity, its only subclass, adds just a static marker.
 */
package unnamed;

public class MessageEntity extends TLObject {
    public String text;

    public static class PlainEntity extends MessageEntity {
        public static int marker = 358154344;
    }
}
