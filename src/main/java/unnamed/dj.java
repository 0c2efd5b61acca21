package unnamed;

import android.support.design.expandable.ExpandableWidget;

/**
 * The design library's ExpandableWidget under its shortened name.
 */
public interface dj extends ExpandableWidget {
}
