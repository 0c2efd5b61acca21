// Stand-in for it.sephiroth.android.library.tooltip.Tooltip (target tooltip library 1.3.x). The
// TooltipView is a PopupWindow with the builder's text (HTML allowed), typeface and max width, shown
// below/above/beside its anchor after showDelay; it closes on a touch outside (outside policy) or
// inside (inside policy) and after the close-policy timeout.
package it.sephiroth.android.library.tooltip;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class Tooltip {

    public enum Gravity { LEFT, RIGHT, TOP, BOTTOM, CENTER }

    public interface TooltipView {
        void show();

        void hide();

        boolean isShown();

        int getTooltipId();
    }

    public static TooltipView make(Context context, Builder builder) {
        return new PopupTooltip(context, builder);
    }

    public static class ClosePolicy {
        boolean insideTouch, insideConsume, outsideTouch, outsideConsume;

        public ClosePolicy insidePolicy(boolean close, boolean consume) {
            insideTouch = close;
            insideConsume = consume;
            return this;
        }

        public ClosePolicy outsidePolicy(boolean close, boolean consume) {
            outsideTouch = close;
            outsideConsume = consume;
            return this;
        }
    }

    public static class Builder {
        final int id;
        View anchor;
        Gravity gravity = Gravity.BOTTOM;
        ClosePolicy closePolicy = new ClosePolicy().insidePolicy(true, false).outsidePolicy(true, false);
        long closeTimeout, activateDelay, showDelay;
        CharSequence text = "";
        int maxWidth = -1;
        /**
         * The arrow and overlay flags are stored here but never read by PopupTooltip, so this stub
         * draws no arrow and no overlay; the library draws an arrow pointing at the anchor and an
         * overlay highlight on it when these are enabled.
         */
        boolean arrow = true, overlay = true;
        Typeface typeface;

        public Builder(int id) {
            this.id = id;
        }

        public Builder anchor(View view, Gravity gravity) {
            anchor = view;
            this.gravity = gravity;
            return this;
        }

        public Builder closePolicy(ClosePolicy policy, long timeoutMs) {
            closePolicy = policy;
            closeTimeout = timeoutMs;
            return this;
        }

        public Builder activateDelay(long ms) {
            activateDelay = ms;
            return this;
        }

        public Builder showDelay(long ms) {
            showDelay = ms;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder maxWidth(int px) {
            maxWidth = px;
            return this;
        }

        public Builder withArrow(boolean arrow) {
            this.arrow = arrow;
            return this;
        }

        public Builder typeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        public Builder withOverlay(boolean overlay) {
            this.overlay = overlay;
            return this;
        }

        public Builder build() {
            return this;
        }
    }

    private static final class PopupTooltip implements TooltipView {
        private final Builder builder;
        private final PopupWindow popup;
        private final TextView textView;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private long shownAt;
        private boolean pending;

        PopupTooltip(Context context, Builder builder) {
            this.builder = builder;
            textView = new TextView(context);
            String text = builder.text.toString();
            textView.setText(text.contains("<") ? Html.fromHtml(text) : builder.text);
            if (builder.typeface != null) textView.setTypeface(builder.typeface);
            if (builder.maxWidth > 0) textView.setMaxWidth(builder.maxWidth);
            textView.setPadding(24, 16, 24, 16);
            textView.setBackgroundColor(0xEE333333);
            textView.setTextColor(0xFFFFFFFF);
            popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setOutsideTouchable(builder.closePolicy.outsideTouch);
            popup.setTouchInterceptor((v, event) -> {
                boolean active = System.currentTimeMillis() - shownAt >= builder.activateDelay;
                boolean outside = event.getAction() == MotionEvent.ACTION_OUTSIDE;
                if (!active || event.getAction() != MotionEvent.ACTION_DOWN && !outside) return false;
                if (outside ? builder.closePolicy.outsideTouch : builder.closePolicy.insideTouch) {
                    hide();
                    return outside ? builder.closePolicy.outsideConsume : builder.closePolicy.insideConsume;
                }
                return false;
            });
        }

        @Override
        public void show() {
            if (pending || popup.isShowing() || builder.anchor == null) return;
            pending = true;
            handler.postDelayed(this::showNow, builder.showDelay);
        }

        private void showNow() {
            pending = false;
            View anchor = builder.anchor;
            if (anchor.getWindowToken() == null) return;
            textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int w = textView.getMeasuredWidth(), h = textView.getMeasuredHeight();
            switch (builder.gravity) {
                case TOP:
                    popup.showAsDropDown(anchor, (anchor.getWidth() - w) / 2, -anchor.getHeight() - h);
                    break;
                case LEFT:
                    popup.showAsDropDown(anchor, -w, -(anchor.getHeight() + h) / 2);
                    break;
                case RIGHT:
                    popup.showAsDropDown(anchor, anchor.getWidth(), -(anchor.getHeight() + h) / 2);
                    break;
                // CENTER also falls here, so this stub shows the tooltip below the anchor just as
                // for BOTTOM, unlike the library, which centres it over the anchor.
                default:
                    popup.showAsDropDown(anchor, (anchor.getWidth() - w) / 2, 0);
            }
            shownAt = System.currentTimeMillis();
            if (builder.closeTimeout > 0) handler.postDelayed(this::hide, builder.closeTimeout);
        }

        @Override
        public void hide() {
            pending = false;
            handler.removeCallbacksAndMessages(null);
            if (popup.isShowing()) popup.dismiss();
        }

        @Override
        public boolean isShown() {
            return popup.isShowing() || pending;
        }

        @Override
        public int getTooltipId() {
            return builder.id;
        }
    }
}
