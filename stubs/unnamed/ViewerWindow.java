// Stand-in for the telegram gallery's photo viewer window (com.tangxiaolv.telegramgallery
// PhotoViewer), under the name KeyEventInterceptor uses: one shared viewer whose window content is
// a ContainerView; close() takes that view off the screen.
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ViewerWindow {

    private static ViewerWindow instance;

    private ContainerView container;
    private boolean closed;

    public static synchronized ViewerWindow getInstance() {
        if (instance == null) instance = new ViewerWindow();
        return instance;
    }

    public void close(boolean animated, boolean fromEditMode) {
        closed = true;
        if (container != null && container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
    }

    public boolean isClosed() {
        return closed;
    }

    /** The viewer's window content. */
    public class ContainerView extends FrameLayout {
        public ContainerView(Context context) {
            super(context);
            container = this;
            closed = false;
        }
    }
}
