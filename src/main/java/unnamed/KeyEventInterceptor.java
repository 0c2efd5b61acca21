/*
 * Container view that catches the back key before any input method sees it and closes the shared
 * viewer window when the key is released.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;

class KeyEventInterceptor extends ViewerWindow.ContainerView {

    KeyEventInterceptor(ViewerWindow owner, Context context) {
        // owner.super is required because ContainerView is an inner class of ViewerWindow, so each
        // instance must be bound to an enclosing ViewerWindow.
        owner.super(context);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Only ACTION_UP closes the window, so the matching ACTION_DOWN goes on to super; the
        // close acts on getInstance(), not on owner.
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            ViewerWindow.getInstance().close(true, false);
            return true;
        }
        return super.dispatchKeyEventPreIme(event);
    }
}
