/*
 * Tracks whether an ExpandableWidget is expanded and which component id it is tied to, and saves
 * or restores both through a Bundle. When a restore finds the widget expanded, it tells an
 * enclosing CoordinatorLayout that this view changed, so views depending on it are updated.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.design.expandable.ExpandableWidget;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.view.ViewParent;

public final class ExpandableBehaviorHelper {
    private final View view;
    private boolean expanded = false;
    @IdRes
    private int expandedComponentId = 0;

    public ExpandableBehaviorHelper(ExpandableWidget widget) {
        // The widget must itself be a View; otherwise this cast throws ClassCastException.
        this.view = (View) widget;
    }

    private void resetCoordinator() {
        ViewParent parent = this.view.getParent();
        if (parent instanceof CoordinatorLayout) {
            ((CoordinatorLayout) parent).dispatchDependentViewsChanged(this.view);
        }

    }

    public void setExpandedComponentId(@IdRes int id) {
        this.expandedComponentId = id;
    }

    public void restoreState(Bundle state) {
        this.expanded = state.getBoolean("expanded", false);
        // Missing keys fall back to false and 0, and these keys must match the ones saveState
        // writes.
        this.expandedComponentId = state.getInt("expandedComponentIdHint", 0);
        if (this.expanded) {
            this.resetCoordinator();
        }

    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public Bundle saveState() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("expanded", this.expanded);
        bundle.putInt("expandedComponentIdHint", this.expandedComponentId);
        return bundle;
    }

    @IdRes
    public int getExpandedComponentId() {
        return this.expandedComponentId;
    }
}
