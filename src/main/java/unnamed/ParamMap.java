package unnamed;

import android.support.v4.util.ArrayMap;

/**
 * Stands for android.support.v4.util.ArrayMap: the form-field map handed to Retrofit's @FieldMap.
 */
public class ParamMap<K, V> extends ArrayMap<K, V> {
}
