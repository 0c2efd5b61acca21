package unnamed;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The click listener of the generated ButterKnife bindings: butterknife's DebouncingOnClickListener,
 * whose subclasses implement doClick(View).
 */
public abstract class ClickListener extends DebouncingOnClickListener {
}
