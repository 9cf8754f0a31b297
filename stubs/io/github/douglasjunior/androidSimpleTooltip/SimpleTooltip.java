// Stand-in for the SimpleTooltip library: a small tooltip of its own. show() pops the text up in
// a PopupWindow beside the anchor view, on the side given by gravity, once the anchor is attached
// and laid out. A tap on the tooltip dismisses it, and so does a touch outside it when
// dismissOnOutsideTouch is set. The dismiss listener is called once, however it is dismissed.
// No arrow and no overlay are drawn: showArrow and overlayMatchParent are only stored.
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SimpleTooltip {
    private final Builder options;
    private final View anchorView;
    private PopupWindow popupWindow;
    private boolean showRequested = false;
    private boolean dismissed = false;

    // View.post on an anchor that is not attached yet waits for it to be attached; once attached,
    // the runnable runs after the pending layout, so the anchor has its size and place.
    private final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            if (dismissed)
                return;
            if (anchorView.isAttachedToWindow()) {
                showNow();
            } else {
                anchorView.post(this);
            }
        }
    };

    private SimpleTooltip(Builder builder) {
        options = builder;
        anchorView = builder.anchorView;
    }

    public void show() {
        if (showRequested || dismissed)
            return;

        showRequested = true;
        anchorView.post(showRunnable);
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (dismissed)
            return;

        dismissed = true;
        anchorView.removeCallbacks(showRunnable);
        if (isShowing()) {
            popupWindow.dismiss();
        }
        if (options.onDismissListener != null) {
            options.onDismissListener.onDismiss(this);
        }
    }

    private void showNow() {
        Context context = options.context;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float density = metrics.density;
        int margin = Math.round(8 * density);
        int padding = Math.round(12 * density);

        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.rgb(0x42, 0x42, 0x42));
        background.setCornerRadius(4 * density);

        TextView textView = new TextView(context);
        textView.setText(options.text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setPadding(padding, padding, padding, padding);
        textView.setBackground(background);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Window coordinates, as the popup is placed in the anchor's window.
        View root = anchorView.getRootView();
        int windowWidth = root.getWidth() > 0 ? root.getWidth() : metrics.widthPixels;
        int windowHeight = root.getHeight() > 0 ? root.getHeight() : metrics.heightPixels;
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        textView.measure(View.MeasureSpec.makeMeasureSpec(windowWidth - 2 * margin, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = textView.getMeasuredWidth();
        int height = textView.getMeasuredHeight();

        // Centred on the anchor, then moved to the requested side and kept inside the window.
        int x = location[0] + (anchorView.getWidth() - width) / 2;
        int y = location[1] + (anchorView.getHeight() - height) / 2;
        int side = Gravity.getAbsoluteGravity(options.gravity, anchorView.getLayoutDirection());
        if ((side & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP) {
            y = location[1] - height;
        } else if ((side & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            y = location[1] + anchorView.getHeight();
        } else if ((side & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
            x = location[0] - width;
        } else if ((side & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
            x = location[0] + anchorView.getWidth();
        }
        x = Math.max(margin, Math.min(x, windowWidth - width - margin));
        y = Math.max(0, Math.min(y, windowHeight - height));

        popupWindow = new PopupWindow(textView, width, height, false);
        popupWindow.setAnimationStyle(options.animated ? android.R.style.Animation_Toast : 0);
        // Only an outside-touchable popup is told of touches outside it; the interceptor decides.
        popupWindow.setOutsideTouchable(options.dismissOnOutsideTouch);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_OUTSIDE)
                    return false;
                if (options.dismissOnOutsideTouch) {
                    dismiss();
                }
                return true;
            }
        });
        // Reached however the popup goes away: a tap, an outside touch, or dismiss().
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismiss();
            }
        });
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
    }

    public interface OnDismissListener {
        void onDismiss(SimpleTooltip tooltip);
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private CharSequence text = "";
        private int gravity = Gravity.BOTTOM;
        private boolean animated = false;
        private boolean dismissOnOutsideTouch = false;
        private boolean showArrow = true;
        private boolean overlayMatchParent = true;
        private OnDismissListener onDismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder animated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public Builder onDismissListener(OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }

        public Builder dismissOnOutsideTouch(boolean dismissOnOutsideTouch) {
            this.dismissOnOutsideTouch = dismissOnOutsideTouch;
            return this;
        }

        public Builder showArrow(boolean showArrow) {
            this.showArrow = showArrow;
            return this;
        }

        public Builder overlayMatchParent(boolean overlayMatchParent) {
            this.overlayMatchParent = overlayMatchParent;
            return this;
        }

        public SimpleTooltip build() {
            if (anchorView == null)
                throw new IllegalArgumentException("SimpleTooltip needs an anchor view");
            return new SimpleTooltip(this);
        }
    }
}
