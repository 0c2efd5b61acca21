/*
 * Draws a View as if it had rotation, scale, translation, pivot and alpha properties. It does this
 * with a zero-length, fill-after Animation whose transformation is rebuilt from stored fields at
 * draw time. obtain() finds or creates the instance bound to a view. Each geometric setter records
 * the old drawn bounds, changes its field, then invalidates the old and new area in the parent.
 */
package unnamed;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * An extension of {@link Animation} that sets the parameters on its target
 * in order to mimic the {@code android.view.View} properties from Android 3.0 (Honeycomb).
 */
public final class ViewTransformAnimation extends Animation
{
   /**
    * Build.VERSION.SDK holds the API level as a string, so it is parsed before the comparison with
    * HONEYCOMB (API 11).
    */
   public static final boolean PRE_HONEYCOMB = Integer.valueOf(Build.VERSION.SDK) < Build.VERSION_CODES.HONEYCOMB;

   /**
    * Reuses the cached instance only while it is still the view's current animation; if that
    * animation was cleared or replaced, a new instance with default values is created, installed
    * and cached.
    */
   public static ViewTransformAnimation obtain(View target)
   {
      ViewTransformAnimation transform = instances.get(target);
      if (transform == null || transform != target.getAnimation())
      {
         transform = new ViewTransformAnimation(target);
         instances.put(target, transform);
      }

      return transform;
   }

   private ViewTransformAnimation(View target)
   {
      // Zero duration with fill-after keeps the last transformation applied once the animation
      // ends, so the stored values stay on the view.
      setDuration(0);
      setFillAfter(true);
      target.setAnimation(this);
      viewRef = new WeakReference<View>(target);
   }

   /**
    * Keys are weak and each value reaches its view only through viewRef, so an entry can go once
    * the view is otherwise unreachable.
    */
   private static final WeakHashMap<View, ViewTransformAnimation> instances =
      new WeakHashMap<View, ViewTransformAnimation>();

   private final WeakReference<View> viewRef;

   private final Camera camera = new Camera();
   private float alpha = 1, scaleX = 1, scaleY = 1;
   private float pivotX, pivotY;
   private float rotationX, rotationY, rotationZ;
   private float translationX, translationY;
   /**
    * While false, the pivot is the view's centre, taken from its current size each time
    * applyMatrix runs.
    */
   private boolean pivotSet;
   private final RectF bounds = new RectF();
   private final RectF tempBounds = new RectF();
   private final Matrix matrix = new Matrix();

   private void updateBounds()
   {
      View target = viewRef.get();
      if (target != null) computeBounds(this.bounds, target);
   }

   private void applyMatrix(Matrix matrix, View view)
   {
      float width = view.getWidth();
      float height = view.getHeight();

      final float px = pivotSet ? pivotX : width / 2f;
      final float py = pivotSet ? pivotY : height / 2f;

      float rx = rotationX;
      float ry = rotationY;
      final float rz = rotationZ;

      if (rx != 0 || ry != 0 || rz != 0)
      {
         Camera camera = this.camera;

         camera.save();
         camera.rotateX(rx);
         camera.rotateY(ry);
         camera.rotateZ(-rz);

         camera.getMatrix(matrix);

         camera.restore();

         // Moving the pivot to the origin first and back afterwards makes the Camera rotations
         // turn about the pivot instead of the top-left corner.
         matrix.preTranslate(-px, -py);
         matrix.postTranslate(px, py);
      }

      float sx = scaleX;
      float sy = scaleY;

      if (sx != 1 || sy != 1)
      {
         matrix.postScale(sx, sy);
         // postScale scales about the origin, and this translation moves the pivot back. Example:
         // width 100, pivot 50, sx 2 maps x=50 to 100, and -(50/100)*(200-100) = -50 returns it to
         // 50.
         matrix.postTranslate(-(px / width) * (sx * width - width), -(py / height) * (sy * height - height));
      }

      matrix.postTranslate(translationX, translationY);
   }

   private void computeBounds(RectF bounds, View view)
   {
      bounds.set(0, 0, view.getWidth(), view.getHeight());
      Matrix matrix = this.matrix;
      matrix.reset();

      applyMatrix(matrix, view);

      matrix.mapRect(bounds);

      bounds.offset(view.getLeft(), view.getTop());

      if (bounds.right < bounds.left)
      {
         final float f = bounds.right;
         bounds.right = bounds.left;
         bounds.left = f;
      }
      if (bounds.bottom < bounds.top)
      {
         final float f = bounds.top;
         bounds.top = bounds.bottom;
         bounds.bottom = f;
      }
   }

   private void invalidateParent()
   {
      View target = viewRef.get();
      if (target != null && target.getParent() != null)
      {
         RectF temp = tempBounds;
         computeBounds(temp, target);
         // The union of old and new areas is rounded outward with floor and ceil, so the parent
         // redraws both where the view was and where it is now.
         temp.union(bounds);

         ((View)target.getParent()).invalidate((int)Math.floor(temp.left), (int)Math.floor(temp.top),
                                               (int)Math.ceil(temp.right), (int)Math.ceil(temp.bottom));
      }
   }

   public void setAlpha(float alpha)
   {
      if (this.alpha != alpha)
      {
         this.alpha = alpha;
         View target = viewRef.get();
         if (target != null) target.invalidate();
      }
   }

   /**
    * interpolatedTime is not used: every frame applies the current field values, and nothing is
    * applied once the view has been collected.
    */
   @Override
   protected void applyTransformation(float interpolatedTime, Transformation transformation)
   {
      View target = viewRef.get();

      if (target != null)
      {
         transformation.setAlpha(alpha);
         applyMatrix(transformation.getMatrix(), target);
      }
   }

   /**
    * The first call runs even when px equals the stored value, because pivotSet is still false.
    * Setting either pivot marks both as set, so the other keeps its stored value: setPivotX(10) on
    * a 100x100 view gives pivot (10, 0), not (10, 50).
    */
   public void setPivotX(float px)
   {
      if (!pivotSet || pivotX != px)
      {
         updateBounds();
         pivotSet = true;
         pivotX = px;
         invalidateParent();
      }
   }

   public void setPivotY(float py)
   {
      if (!pivotSet || pivotY != py)
      {
         updateBounds();
         pivotSet = true;
         pivotY = py;
         invalidateParent();
      }
   }

   /**
    * updateBounds() must run before the field changes so bounds holds the old area;
    * invalidateParent() afterwards adds the new one.
    */
   public void setRotation(float rz)
   {
      if (rotationZ != rz)
      {
         updateBounds();
         rotationZ = rz;
         invalidateParent();
      }
   }

   public void setRotationX(float rx)
   {
      if (rotationX != rx)
      {
         updateBounds();
         rotationX = rx;
         invalidateParent();
      }
   }

   public void setRotationY(float ry)
   {
      if (rotationY != ry)
      {
         updateBounds();
         rotationY = ry;
         invalidateParent();
      }
   }

   public void setScaleX(float sx)
   {
      if (scaleX != sx)
      {
         updateBounds();
         scaleX = sx;
         invalidateParent();
      }
   }

   public void setScaleY(float sy)
   {
      if (scaleY != sy)
      {
         updateBounds();
         scaleY = sy;
         invalidateParent();
      }
   }

   public void setTranslationX(float tx)
   {
      if (translationX != tx)
      {
         updateBounds();
         translationX = tx;
         invalidateParent();
      }
   }

   public void setTranslationY(float ty)
   {
      if (translationY != ty)
      {
         updateBounds();
         translationY = ty;
         invalidateParent();
      }
   }
}
