/*
 * Shows a dialog with a title and a list of titled bullet sections taken from the stored user,
 * choosing the list by an integer type passed in the arguments. newInstance stores the type and
 * title. onCreateView binds the views, reads the arguments, then fills the list. onResume sizes
 * the window to 90% of the display width. If there is no user, the type is not 1, 2 or 3, or the
 * chosen list is null or empty, only the title is shown.
 */
package com.ns.rentt.features.profile.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ns.rentt.R;

import java.util.List;

import unnamed.BaseDialogFragment;
import unnamed.BulletList;
import android.support.v4.app.FragmentActivity;
import unnamed.PrefsHelper;
import unnamed.User;

public class PolicyDialogFragment extends BaseDialogFragment {

    int type;

    @BindView(R.id.root_view)
    LinearLayout rootView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llViews)
    LinearLayout llViews;
    @BindView(R.id.btnClose)
    Button btnClose;
    String title;

    /**
     * Builds one row for a section: its title, plus its descriptions joined by formatDescriptions.
     * The row is inflated with no parent, and addItems attaches it to llViews.
     */
    private View buildItemView(BulletList bl) {
        LinearLayout view = (LinearLayout)getLayoutInflater().inflate(
                R.layout.item_policy, null);

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvDescription = view.findViewById(R.id.tvDescription);

        tvTitle.setText(bl.getTitle());
        tvDescription.setText(formatDescriptions(bl.getDescription()));
        return  view;
    }

    /**
     * Stores the type under "from" and the title under "title", the keys bindArguments reads back.
     */
    public static PolicyDialogFragment newInstance(int type,String title) {
        PolicyDialogFragment fragment = new PolicyDialogFragment ();
        Bundle args = new Bundle();
        args.putInt("from", type);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run after ButterKnife.bind, because btnClose is only assigned there. getArguments is
     * used without a null check, so the fragment has to be created through newInstance.
     */
    private void bindArguments() {
        type = getArguments().getInt("from");
        title = getArguments().getString("title");
        btnClose.setOnClickListener(v -> dismissDialog());
    }

    /**
     * Runs after bindArguments, since it needs both type and title. Every early return leaves
     * llViews as inflated, with no items added.
     */
    private void populateContent() {
        User user = PrefsHelper.getUser();
        tvTitle.setText(title);
        if(user != null){
            List<BulletList> bulletLists = null;
            // Type 1 selects location descriptions, type 3 service delivery descriptions, and type
            // 2 (in the nested else) service shipping descriptions.
            if (type == 1) {
                if (user.getLocationDescriptions() == null || user.getLocationDescriptions().isEmpty()) {
                    return;
                }
                bulletLists = user.getLocationDescriptions();
            }else if (type == 3) {
                if (user.getServiceDeliveryDescriptions() == null || user.getServiceDeliveryDescriptions().isEmpty()) {
                    return;
                }
                bulletLists = user.getServiceDeliveryDescriptions();
            }else{
                if (type == 2) {
                    if (user.getServiceShippingDescriptions() == null || user.getServiceShippingDescriptions().isEmpty()) {
                        return;
                    }
                    bulletLists = user.getServiceShippingDescriptions();
                }else{
                    // Any type other than 1, 2 or 3 shows only the title.
                    return;
                }
            }
            addItems(bulletLists);
        }

    }

    /**
     * Clears the container first, so calling this again replaces the rows instead of appending.
     * data must not be null.
     */
    public void addItems(List<BulletList> data){
        llViews.removeAllViews();
        for(BulletList bl : data){
            llViews.addView(buildItemView(bl));
        }
    }


    /**
     * Example: ["A", "B"] gives "- A\n- B\n", with a trailing newline. A null or empty list gives
     * "".
     */
    public String formatDescriptions(List<String> descriptions){
        StringBuilder sb = new StringBuilder();
        if(descriptions != null){
            for(String description : descriptions){
                sb.append("- ");
                sb.append(description);
                sb.append("\n");
            }
        }
        return sb.toString();
    }


    /**
     * Checks for a dialog before dismissing, so a call with no dialog does nothing.
     */
    public void dismissDialog() { if (getDialog() != null) getDialog().dismiss(); }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_policy, container, false);
        ButterKnife.bind(this, view);
        // Order matters: binding assigns the views, bindArguments sets type, title and the close
        // listener, and populateContent uses all of them.
        bindArguments();
        populateContent();
        return view;
    }

    @Override
    public void onResume() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Example: a display 1080 px wide gives 1080 × 0.9 = 972 px, truncated to int by the cast.
        int width = (int) (((FragmentActivity)getActivity()).getWindowManager().getDefaultDisplay().getWidth()*0.9);
        @SuppressWarnings("unused")
        int height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        params.width = width;//width
        // Height wraps the content, so the dialog grows with the number of sections.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;//height
        getDialog().getWindow().setAttributes(params);
        // The rounded background is applied on every resume, together with the size.
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.bg_dialog_rounded);
        setCancelable(true);
        super.onResume();
    }

}
