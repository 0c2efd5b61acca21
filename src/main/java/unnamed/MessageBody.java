/*
 * Data holder for a message: user and chat ids, text, caption, flags, one attached
 * DocumentAttribute, ttl, iv and key bytes, and an entity list that starts empty. TypeA and TypeB
 * add only static markers.
 */
package unnamed;

import java.util.ArrayList;

public class MessageBody extends TLObject {
    public long userId;
    public long chatId;
    public String text;
    public String caption;
    public int flags;
    public DocumentAttribute media;
    public int ttl;
    public byte[] iv;
    public byte[] key;
    public ArrayList<MessageEntity> entities = new ArrayList<>();

    public static class TypeB extends MessageBody {
        public static int marker = 1431655768;
    }

    public static class TypeA extends MessageBody {
        public static int marker = -106717361;
    }
}
