package unnamed;

/**
 * Stand-in for the telegram gallery's serialized-data base class (AbstractSerializedData) that the
 * copied ReusableBuffer extends; that library is not served, and nothing here reads the buffer.
 */
public abstract class BufferBase {
}
