/*
 * A SparseArray of Parcelable values that can be written to a Parcel and rebuilt from one.
 * writeToParcel writes the size, then all keys as an int array, then all values as a Parcelable
 * array. The Parcel constructor reads them back in that same order. CREATOR lets the framework
 * call that constructor with or without a ClassLoader.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.RestrictTo;
import android.util.SparseArray;

/**
 * @hide
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ParcelableSparseArray extends SparseArray<Parcelable>
        implements Parcelable {

    public ParcelableSparseArray() {
    }

    /**
     * This must read size, keys and values in exactly the order writeToParcel wrote them. The
     * loader is passed on to resolve the classes of the values.
     */
    public ParcelableSparseArray(Parcel source, ClassLoader loader) {
        int size = source.readInt();

        int[] keys = new int[size];
        source.readIntArray(keys);
        Parcelable[] values =
                source.readParcelableArray(loader);

        // Index i pairs keys[i] with values[i], as they were packed. The keys arrive in the
        // ascending order keyAt produced, so each put rebuilds the same mapping.
        for (int i = 0; i < size; i++) {
            put(keys[i], values[i]);
        }
    }

    @Override
    public int describeContents() {
        // Returns 0 because the contents carry no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        final int size = size();

        int[] keys = new int[size];
        Parcelable[] values = new Parcelable[size];

        // SparseArray has no bulk export, so the pairs are copied out one index at a time into two
        // parallel arrays.
        for (int i = 0; i < size; i++) {
            keys[i] = keyAt(i);
            values[i] = valueAt(i);
        }

        dest.writeInt(size);
        dest.writeIntArray(keys);
        dest.writeParcelableArray(values, flags);
    }

    public static final Creator<ParcelableSparseArray> CREATOR =
            new ClassLoaderCreator<ParcelableSparseArray>() {
                @Override
                public ParcelableSparseArray createFromParcel(Parcel in) {
                    return new ParcelableSparseArray(in, null);
                }

                @Override
                public ParcelableSparseArray createFromParcel(Parcel in, ClassLoader loader) {
                    return new ParcelableSparseArray(in, loader);
                }

                @Override
                public ParcelableSparseArray[] newArray(int size) {
                    return new ParcelableSparseArray[size];
                }
            };
}
