// Stand-in for xuexiang's XUI TitleBar (not served here).
package com.xuexiang.xui.widget.actionbar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A page's title bar: an optional back action on the left, the title, then text actions on the
 * right.
 */
public class TitleBar extends LinearLayout {
    private final TextView titleView;

    public TitleBar(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFF299EE3);
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
        titleView = addText("", -1);
        titleView.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        titleView.setTextSize(18);
    }

    private TextView addText(String text, int index) {
        TextView view = new TextView(getContext());
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setTextColor(Color.WHITE);
        view.setText(text);
        addView(view, index);
        return view;
    }

    /**
     * Shows a back action on the left that runs the listener.
     */
    public TitleBar setLeftClickListener(OnClickListener listener) {
        addText("返回", 0).setOnClickListener(listener);
        return this;
    }

    /**
     * Sets the title.
     */
    public TitleBar o(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    /**
     * Adds an action on the right and returns its view.
     */
    public View a(Action action) {
        TextView view = addText(action instanceof TextAction ? ((TextAction) action).text : "", -1);
        view.setOnClickListener(action::a);
        return view;
    }

    /**
     * An action of the title bar.
     */
    public interface Action {
        /**
         * Runs the action.
         */
        void a(View view);
    }

    /**
     * An action shown as text.
     */
    public abstract static class TextAction implements Action {
        private final String text;

        public TextAction(String text) {
            this.text = text;
        }
    }
}
