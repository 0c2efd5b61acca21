/*
 * Presents a searchable list of CategoryItem entries in an AlertDialog. The constructor inflates
 * the layout and wires an ItemAdapter to the RecyclerView, registering this object both as the
 * adapter's listener and as the search field's text watcher. Each text change filters the adapter,
 * which reports back whether the result is empty so that either the list or the empty-state view
 * is shown. A tapped item clears the search and is handed to the ItemSelectListener. show and
 * dismiss skip their call once the activity is destroyed or finishing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

public class SearchListDialog implements TextWatcher, ItemAdapter.ItemListener {
    private ItemAdapter adapter;
    private ItemSelectListener listener;
    private Activity activity;
    private View contentView;
    private EditText searchInput;
    private TextView emptyView;
    private RecyclerView recyclerView;
    private AlertDialog dialog;

    public SearchListDialog(Activity context) {
        activity = context;
        contentView = context.getLayoutInflater().inflate(R.layout.dialog_list_picker, null);
        if (contentView != null) {
            searchInput = contentView.findViewById(R.id.searchInput);
            emptyView = contentView.findViewById(R.id.empty_state);
            recyclerView = contentView.findViewById(R.id.recycler_view);
            // The value 1 is the vertical orientation, which draws a divider between rows.
            recyclerView.addItemDecoration(new DividerItemDecoration(contentView.getContext(), 1));
            adapter = new ItemAdapter(context);
            adapter.setListener(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
            // Registered last, once the adapter exists, because each text change calls
            // adapter.filter.
            this.searchInput.addTextChangedListener(this);
        }
        dialog = new AlertDialog.Builder(context, R.style.DialogTheme)
                .setView(contentView)
                .create();
    }

    public void show() {
        if (activity.isDestroyed())
        {
            return;
        }
        if (dialog != null && !dialog.isShowing()) {
            // Also checks the activity behind the dialog's own context, and returns without
            // showing if it is finishing.
            Context baseContext = ((ContextWrapper) dialog.getContext()).getBaseContext();
            if (baseContext instanceof Activity && ((Activity) baseContext).isFinishing())
                return;
            dialog.show();
        }
    }

    public void dismiss() {
        if (activity.isDestroyed())
        {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            Context baseContext = ((ContextWrapper) dialog.getContext()).getBaseContext();
            if (baseContext instanceof Activity && ((Activity) baseContext).isFinishing())
                return;
            dialog.dismiss();
        }
    }

    @Override
    public void onItemSelected(CategoryItem item) {
        // Clearing the text fires onTextChanged with an empty string, which restores the full list
        // before the listener is told. The dialog itself stays open.
        searchInput.setText(null);
        listener.onSelect(item);
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onEmptyStateChanged(Boolean isEmpty) {
        if (isEmpty) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    public void setItems(List<CategoryItem> list) {
        Log.e("dataSize:", list.size() + "");
        // The adapter replaces its lists without applying the current search text, so filtering
        // resumes on the next text change.
        adapter.setItems(list);
    }

    /*******************************************************************************************************************************/
    /************************************************Text Watcher Interface Methods*************************************************/
    /*******************************************************************************************************************************/

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null) {
            // Runs on every keystroke and re-filters the full item list from scratch rather than
            // the previous result.
            adapter.filter(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /*******************************************************************************************************************************/
    /************************************************Custom Interfaces*************************************************/
    /*******************************************************************************************************************************/

    public interface ItemSelectListener {
        /**
         * Receives the tapped item. setListener must be called before any tap, since
         * onItemSelected calls the listener directly.
         */
        void onSelect(CategoryItem item);
    }
}
