package unnamed;

import android.support.design.widget.BottomSheetDialogFragment;

/**
 * The design library's BottomSheetDialogFragment under its shortened name; a() is dismiss().
 */
public class ek extends BottomSheetDialogFragment {
    public void a() {
        dismiss();
    }
}
