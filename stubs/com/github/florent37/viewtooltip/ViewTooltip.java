/*
 * Stand-in for the ViewTooltip library (com.github.florent37:viewtooltip), which no registry here
 * serves. Written from this app's callers: only the members they use. The tooltip is a rounded
 * text bubble added to the activity's content view, placed above or below its anchor.
 */
package com.github.florent37.viewtooltip;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ViewTooltip {
    private final View anchor;
    private final FrameLayout container;
    public final TooltipView tooltipView;

    public enum ALIGN { START, CENTER, END }

    /**
     * Only top and bottom here; the library can also place the tooltip left or right of its
     * anchor.
     */
    public enum Position { TOP, BOTTOM }

    public interface ListenerDisplay {
        void onDisplay(View view);
    }

    public interface ListenerHide {
        void onHide(View view);
    }

    private ViewTooltip(Activity activity, View anchor) {
        this.anchor = anchor;
        this.container = activity.findViewById(android.R.id.content);
        this.tooltipView = new TooltipView(activity);
    }

    public static ViewTooltip on(Activity activity, View anchor) {
        return new ViewTooltip(activity, anchor);
    }

    public ViewTooltip clickToHide(boolean clickToHide) {
        tooltipView.setClickToHide(clickToHide);
        return this;
    }

    public ViewTooltip autoHide(boolean autoHide, long duration) {
        tooltipView.setAutoHide(autoHide, duration);
        return this;
    }

    public ViewTooltip corner(int corner) {
        tooltipView.setCorner(corner);
        return this;
    }

    public ViewTooltip color(int color) {
        tooltipView.setColor(color);
        return this;
    }

    public ViewTooltip align(ALIGN align) {
        tooltipView.setAlign(align);
        return this;
    }

    public ViewTooltip position(Position position) {
        tooltipView.setPosition(position);
        return this;
    }

    public ViewTooltip withShadow(boolean withShadow) {
        tooltipView.setWithShadow(withShadow);
        return this;
    }

    public ViewTooltip text(int text) {
        tooltipView.setText(text);
        return this;
    }

    public ViewTooltip onDisplay(ListenerDisplay listener) {
        tooltipView.setListenerDisplay(listener);
        return this;
    }

    public ViewTooltip onHide(ListenerHide listener) {
        tooltipView.setListenerHide(listener);
        return this;
    }

    /**
     * The bubble appears at once, with no arrow and no fade; the library's tooltip points an arrow
     * at its anchor and fades in.
     */
    public void show() {
        container.addView(tooltipView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        if (anchor.isLaidOut() && container.isLaidOut()) {
            tooltipView.placeBy(anchor, container);
        } else {
            anchor.post(() -> tooltipView.placeBy(anchor, container));
        }
        tooltipView.shown();
    }

    /** The bubble: a FrameLayout around one TextView (childView), with a rounded background. */
    public static class TooltipView extends FrameLayout {
        public final View childView;
        private final GradientDrawable background = new GradientDrawable();
        private ALIGN align = ALIGN.CENTER;
        private Position position = Position.BOTTOM;
        private boolean clickToHide;
        private boolean autoHide;
        private long duration;
        private ListenerDisplay listenerDisplay;
        private ListenerHide listenerHide;

        public TooltipView(Context context) {
            super(context);
            TextView textView = new TextView(context);
            textView.setTextColor(Color.WHITE);
            childView = textView;
            int padding = dp(10);
            setPadding(padding, padding / 2, padding, padding / 2);
            background.setColor(Color.BLACK);
            setBackground(background);
            addView(childView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            setOnClickListener(v -> {
                if (clickToHide) {
                    hide();
                }
            });
        }

        private int dp(int value) {
            return Math.round(value * getResources().getDisplayMetrics().density);
        }

        public void setClickToHide(boolean clickToHide) {
            this.clickToHide = clickToHide;
        }

        public void setAutoHide(boolean autoHide, long duration) {
            this.autoHide = autoHide;
            this.duration = duration;
        }

        public void setCorner(int corner) {
            background.setCornerRadius(corner);
        }

        public void setColor(int color) {
            background.setColor(color);
        }

        public void setAlign(ALIGN align) {
            this.align = align;
        }

        public void setPosition(Position position) {
            this.position = position;
        }

        public void setWithShadow(boolean withShadow) {
            setElevation(withShadow ? dp(4) : 0);
        }

        public void setText(int text) {
            ((TextView) childView).setText(text);
        }

        public void setText(String text) {
            ((TextView) childView).setText(text);
        }

        public void setListenerDisplay(ListenerDisplay listenerDisplay) {
            this.listenerDisplay = listenerDisplay;
        }

        public void setListenerHide(ListenerHide listenerHide) {
            this.listenerHide = listenerHide;
        }

        void placeBy(View anchor, View container) {
            int[] anchorAt = new int[2];
            int[] containerAt = new int[2];
            anchor.getLocationInWindow(anchorAt);
            container.getLocationInWindow(containerAt);
            int anchorLeft = anchorAt[0] - containerAt[0];
            int anchorTop = anchorAt[1] - containerAt[1];
            measure(MeasureSpec.makeMeasureSpec(container.getWidth(), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(container.getHeight(), MeasureSpec.AT_MOST));
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            int x;
            if (align == ALIGN.START) {
                x = anchorLeft;
            } else if (align == ALIGN.END) {
                x = anchorLeft + anchor.getWidth() - width;
            } else {
                x = anchorLeft + (anchor.getWidth() - width) / 2;
            }
            x = Math.max(0, Math.min(x, container.getWidth() - width));
            int y = position == Position.TOP ? anchorTop - height : anchorTop + anchor.getHeight();
            LayoutParams params = (LayoutParams) getLayoutParams();
            params.leftMargin = x;
            params.topMargin = Math.max(0, y);
            setLayoutParams(params);
        }

        void shown() {
            if (listenerDisplay != null) {
                listenerDisplay.onDisplay(this);
            }
            if (autoHide) {
                postDelayed(this::hide, duration);
            }
        }

        /**
         * Removes the bubble at once; the library fades it out before removing it.
         */
        public void hide() {
            if (getParent() == null) {
                return;
            }
            ((ViewGroup) getParent()).removeView(this);
            if (listenerHide != null) {
                listenerHide.onHide(this);
            }
        }
    }
}
