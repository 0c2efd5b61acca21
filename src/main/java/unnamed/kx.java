package unnamed;

/**
 * Stands for android.support.v4.util.ArrayMap under its obfuscated name; it is passed where a
 * ParamMap is expected.
 */
public class kx<K, V> extends ParamMap<K, V> {
}
