/*
 * Connects MessagesFragment to its inflated layout. The constructor looks up each required view by
 * id, casts it to the field's type and stores it on the fragment. It also attaches debounced click
 * listeners that call login and chatWithAdmin. unbind reverses all of this by nulling every view
 * field and removing both listeners. It works once: a second call throws IllegalStateException.
 */
package com.ns.rentt.features.myChats.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ns.rentt.R;
import com.wang.avi.AVLoadingIndicatorView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MessagesFragment_ViewBinding implements Unbinder {
    private MessagesFragment target;

    /**
     * Kept so unbind can clear their click listeners after the fragment's own fields have already
     * been nulled.
     */
    private View textLoginView;
    private View llAdminMsgView;

    /**
     * Each lookup throws if its id is missing from source or has the wrong type. The description
     * string only names the field or method in that error.
     */
    @UiThread
    public MessagesFragment_ViewBinding(MessagesFragment target, View source) {
        this.target = target;

        target.iv_adminAvatar = Utils.findRequiredViewAsType(source, R.id.iv_adminAvatar, "field 'iv_adminAvatar'", ImageView.class);
        target.unSeenMsgCount = Utils.findRequiredViewAsType(source, R.id.unSeenMsgCount, "field 'unSeenMsgCount'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_notifTime = Utils.findRequiredViewAsType(source, R.id.tv_notifTime, "field 'tv_notifTime'", TextView.class);
        target.tv_notifDesc = Utils.findRequiredViewAsType(source, R.id.tv_notifDesc, "field 'tv_notifDesc'", TextView.class);
        target.imageProgress = Utils.findRequiredViewAsType(source, R.id.imageProgress, "field 'imageProgress'", AVLoadingIndicatorView.class);
        // The local view is reused for both clickable targets; each one is also saved to its own
        // field for unbind.
        View view = Utils.findRequiredView(source, R.id.text_login, "field 'text_login' and method 'login'");
        target.text_login = Utils.castView(view, R.id.text_login, "field 'text_login'", Button.class);
        textLoginView = view;
        // The debouncing listener drops repeated taps that arrive before the previous click is
        // handled, so login is not started twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.login();
            }
        });
        target.layout_not_login = Utils.findRequiredViewAsType(source, R.id.layout_not_login, "field 'layout_not_login'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.llAdminMsg, "field 'llAdminMsg' and method 'chatWithAdmin'");
        target.llAdminMsg = Utils.castView(view, R.id.llAdminMsg, "field 'llAdminMsg'", LinearLayout.class);
        llAdminMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.chatWithAdmin();
            }
        });
        target.text_coming = Utils.findRequiredViewAsType(source, R.id.text_coming, "field 'text_coming'", TextView.class);
        target.rlIsLogin = Utils.findRequiredViewAsType(source, R.id.rlIsLogin, "field 'rlIsLogin'", RelativeLayout.class);
        target.tvWarn = Utils.findRequiredViewAsType(source, R.id.tvWarn, "field 'tvWarn'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is read into a local and then nulled before anything else, so a repeated call
        // hits the guard instead of clearing twice.
        MessagesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_adminAvatar = null;
        target.unSeenMsgCount = null;
        target.tv_name = null;
        target.tv_notifTime = null;
        target.tv_notifDesc = null;
        target.imageProgress = null;
        target.text_login = null;
        target.layout_not_login = null;
        target.llAdminMsg = null;
        target.text_coming = null;
        target.rlIsLogin = null;
        target.tvWarn = null;
        target.rvList = null;

        // The saved references are used because target.text_login and target.llAdminMsg are
        // already null at this point.
        textLoginView.setOnClickListener(null);
        textLoginView = null;
        llAdminMsgView.setOnClickListener(null);
        llAdminMsgView = null;
    }
}
