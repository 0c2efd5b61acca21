/*
 * Edge treatment for a shape path that cuts a circular notch into a straight edge, with rounded
 * corners where the notch meets the edge. The setters hold the geometry: radius and depth set the
 * notch's full size, targetRadius sets the circle it shrinks toward, spread sets the corner
 * rounding, and offsetX shifts the notch from the edge's middle. The interpolation passed to
 * getEdgePath blends between no notch at 0 and the full notch at 1.
 */
package unnamed;

import android.support.design.shape.EdgeTreatment;
import android.support.design.shape.ShapePath;

public class CurvedNotch
        extends EdgeTreatment {

    private float radius;
    private float depth;
    private float spread;
    private float targetRadius;
    /**
     * A signed shift of the notch centre away from length / 2.
     */
    private float offsetX;
    public float getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    // Draws the edge with a cutout: a small corner arc into the cutout, the cutout arc itself and a small corner arc back out.
    @Override
    public void getEdgePath(float length, float interpolation, ShapePath path)
  {
    // With zero depth the edge is drawn as a straight line, whatever the other values are.
    if (depth == 0)
    {
      path.lineTo(length, 0.0F);
      return;
    }
    // This is the radius of the circle that forms the notch, equal to radius + depth / 2. For
    // example, radius 20 and depth 10 give 25.
    float height =  ((2.0F * radius) + depth) / 2.0F;
    float spreadOffset = interpolation * spread;
    float ValmovemntCheck = length / 2.0F + offsetX;
    // The circle's centre sits circleRadius above the edge, so the notch dips height −
    // circleRadius below it. At interpolation 0, circleRadius equals height and the dip is zero.
    float circleRadius  = interpolation * targetRadius + (1.0F - interpolation) * height;
    float radiusPercent = circleRadius / height;

    // A ratio of 1 or more means the circle no longer reaches below the edge, so a plain line is
    // drawn. This also keeps the square root below positive.
    if (radiusPercent >= 1.0F)
    {
      path.lineTo(length, 0.0F);
      return;
    }
    float outerHeight = height + spreadOffset;
    float outerRadius = circleRadius + spreadOffset;
    // The corner circles (radius spreadOffset) must touch both the edge and the notch circle, so
    // their centres lie height + spreadOffset from the notch centre, with a vertical gap of
    // circleRadius + spreadOffset. Example: height 25, circleRadius 15, spreadOffset 5 gives
    // sqrt(30² − 20²) ≈ 22.36.
    float halfWidth = (float)Math.sqrt(outerHeight * outerHeight - outerRadius * outerRadius);
    float leftToCenterCircle = ValmovemntCheck - halfWidth;
    float rightToCenterCircle = ValmovemntCheck + halfWidth;
    // alpha is the corner arc's sweep, from the top of the corner circle to its point of contact
    // with the notch circle. With the numbers above it is about 48.2°, so betta is about 41.8°.
    float alpha  = (float)Math.toDegrees(Math.atan(halfWidth / outerRadius));
    float betta = 90.0F - alpha;
    float startX = leftToCenterCircle - spreadOffset;
    path.lineTo(startX, 0.0F);
    float cornerSize = 2.0F * spreadOffset;
    path.addArc(startX, 0.0F, leftToCenterCircle + spreadOffset, cornerSize, 270.0F, alpha);
    // The bounding box centres the notch circle at (ValmovemntCheck, −circleRadius). The sweep
    // 2·betta − 180 is negative (about −96.4° above), which runs the arc between the two contact
    // points through the notch's lowest point.
    path.addArc(ValmovemntCheck - height, -height - circleRadius, ValmovemntCheck + height, height - circleRadius, 180.0F - betta, betta * 2.0F - 180.0F);
    path.addArc(rightToCenterCircle - spreadOffset, 0.0F, spreadOffset + rightToCenterCircle, cornerSize, 270.0F - alpha, alpha);
    path.lineTo(length, 0.0F);
  }

    public float getTargetRadius() {
        return targetRadius;
    }

    public void setTargetRadius(float targetRadius) {
        this.targetRadius = targetRadius;
    }

    public float getDepth() {
        return depth;
    }

    public void setDepth(float depth) {
        this.depth = depth;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public float getSpread() {
        return spread;
    }

    public void setSpread(float spread) {
        this.spread = spread;
    }

}
