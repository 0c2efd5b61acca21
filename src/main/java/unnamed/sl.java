package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * butterknife's DebouncingOnClickListener under its shortened name; subclasses implement a(View),
 * the listener's doClick(View).
 */
public abstract class sl extends DebouncingOnClickListener {
    public abstract void a(View view);

    @Override
    public void doClick(View view) {
        a(view);
    }
}
