/*
 * Builds a map from each animated property name to its timing, taken from an animator XML
 * resource, and reports the overall length as the latest delay-plus-duration end. fromTypedArray
 * turns a styled attribute into a resource id and passes it to fromAnimatorResource. That method
 * inflates the animator and feeds each ObjectAnimator through fromAnimators and addAnimator into
 * one new spec. Load failures come back as null rather than as exceptions.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AnimatorRes;
import android.support.annotation.Nullable;
import android.support.annotation.StyleableRes;
import android.support.v4.util.SimpleArrayMap;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MotionSpec {

    /**
     * Keyed by property name, so there is one entry per property. A later animator for the same
     * name replaces the earlier timing.
     */
    private final SimpleArrayMap<String, PropertyTiming> propertyValues = new SimpleArrayMap<>();

    /**
     * Only the direct children of an AnimatorSet are read. A nested set among them is not an
     * ObjectAnimator, so addAnimator throws, and the catch below turns that into a logged warning
     * and a null result.
     */
    @Nullable
    public static MotionSpec fromAnimatorResource(Context context, @AnimatorRes int animId) {
        try {
            Animator animator = AnimatorInflater.loadAnimator(context, animId);
            if (animator instanceof AnimatorSet) {
                return fromAnimators(((AnimatorSet) animator).getChildAnimations());
            } else if (animator != null) {
                List<Animator> animators = new ArrayList<>();
                animators.add(animator);
                return fromAnimators(animators);
            }
        } catch (Exception e) {
            Log.w("MotionSpec", "Can't load animation resource ID #0x" + Integer.toHexString(animId), e);
        }
        return null;
    }

    @Nullable
    public static MotionSpec fromTypedArray(
            Context context, TypedArray a, @StyleableRes int index) {
        if (a.hasValue(index)) {
            // 0 is the default passed here and is not a valid resource id, so it marks an
            // attribute that holds no resource reference.
            int resId = a.getResourceId(index, 0);
            if (resId != 0) {
                return fromAnimatorResource(context, resId);
            }
        }
        return null;
    }

    private static MotionSpec fromAnimators(List<Animator> animators) {
        MotionSpec spec = new MotionSpec();
        int count = animators.size();
        for (int i = 0; i < count; i++) {
            addAnimator(spec, animators.get(i));
        }
        return spec;
    }

    private static void addAnimator(MotionSpec spec, Animator animator) {
        // Other Animator types have no property name to key the timing by, so they are rejected.
        // Callers going through fromAnimatorResource see this as a null return.
        if (!(animator instanceof ObjectAnimator)) {
            throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
        }

        ObjectAnimator objectAnimator = (ObjectAnimator) animator;
        spec.putPropertyValues(objectAnimator.getPropertyName(), PropertyTiming.fromAnimator(objectAnimator));
    }

    /**
     * Takes the latest end time across properties, not the sum. Timings of 100 delay + 200
     * duration and 0 delay + 250 duration give max(300, 250) = 300. An empty spec returns 0.
     */
    public long getTotalDuration() {
        long totalDuration = 0;
        int count = propertyValues.size();
        for (int i = 0; i < count; i++) {
            PropertyTiming propertyTiming = propertyValues.valueAt(i);
            totalDuration =
                    Math.max(
                            totalDuration,
                            propertyTiming.getDelay() + propertyTiming.getDuration());
        }
        return totalDuration;
    }

    public void putPropertyValues(String propertyName, @Nullable PropertyTiming propertyValues) {
        this.propertyValues.put(propertyName, propertyValues);
    }

    /**
     * A name mapped to null through putPropertyValues counts as absent, since get returns null
     * both for a missing key and for a null value.
     */
    public boolean hasPropertyValues(String propertyName) {
        return propertyValues.get(propertyName) != null;
    }

    /**
     * Throws IllegalArgumentException for an absent name, so call hasPropertyValues first when a
     * property may be missing.
     */
    public PropertyTiming getPropertyValues(String propertyName) {
        if (!hasPropertyValues(propertyName)) {
            throw new IllegalArgumentException();
        }
        return propertyValues.get(propertyName);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MotionSpec that = (MotionSpec) o;
        // Equality rests only on the map contents, which matches hashCode below hashing that same
        // map.
        return propertyValues.equals(that.propertyValues);
    }

    @Override
    public int hashCode() {
        return propertyValues.hashCode();
    }

    @Override
    public String toString() {
        // Wrapped in newlines and tagged with the identity hash, so separate instances stay
        // distinguishable in logs even when their timings print the same.
        return '\n'
                + getClass().getName()
                + '{'
                + Integer.toHexString(System.identityHashCode(this))
                + " timings: "
                + propertyValues
                + "}\n";
    }
}
