/*
 * Shows a bottom sheet with a title and two tappable options, and reports which option was picked
 * to a ChoiceListener. Instances come from newInstance, which stores the title in the arguments
 * that onViewCreated later reads. onAttach takes the listener from the parent fragment if there is
 * one, otherwise from the host context, and onDetach drops it again. Each click dismisses the
 * sheet before calling the matching callback.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ChoiceDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Set in onAttach and cleared in onDetach, so a value passed to setListener before attaching
     * is replaced.
     */
    private ChoiceListener listener;

    public static ChoiceDialogFragment newInstance(String title) {
        ChoiceDialogFragment fragment = new ChoiceDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(ChoiceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment takes priority over the activity, and whichever is used must
        // implement ChoiceListener or the cast throws ClassCastException.
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            this.listener = (ChoiceListener) parentFragment;
        } else {
            this.listener = (ChoiceListener) context;
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks that arrive while no listener is held are ignored and leave the sheet open.
        switch (view.getId()) {
            case R.id.firstOption:
                if (listener != null) {
                    dismiss();
                    listener.onFirstOptionClick();
                }
                break;
            case R.id.secondOption:
                if (listener != null) {
                    dismiss();
                    listener.onSecondOptionClick();
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.change_dialog, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        TextView titleText = view.findViewById(R.id.title);
        // Relies on the arguments set by newInstance, since a fragment built another way has no
        // arguments here.
        titleText.setText(getArguments().getString("title"));
        LinearLayout firstOption = view.findViewById(R.id.firstOption);
        LinearLayout secondOption = view.findViewById(R.id.secondOption);
        firstOption.setOnClickListener(this);
        secondOption.setOnClickListener(this);
    }

    public interface ChoiceListener
    {
        void onFirstOptionClick();
        void onSecondOptionClick();
    }
}
