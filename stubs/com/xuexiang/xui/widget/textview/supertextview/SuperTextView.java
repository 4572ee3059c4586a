// Stand-in for xuexiang's XUI SuperTextView (not served here).
package com.xuexiang.xui.widget.textview.supertextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row with a label (android:text) and a center edit field; a row marked android:clickable is a
 * menu row and has no edit field.
 */
public class SuperTextView extends LinearLayout {
    private final EditText centerEditText;
    private TextView rightTextView;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(12);
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(dp(48));
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        TextView label = new TextView(context);
        label.setText(array.getText(0));
        array.recycle();
        addView(label, new LayoutParams(dp(90), LayoutParams.WRAP_CONTENT));
        centerEditText = new EditText(context);
        centerEditText.setSingleLine();
        if (!isClickable()) {
            addView(centerEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /**
     * The center edit field.
     */
    public EditText getCenterEditText() {
        return centerEditText;
    }

    /**
     * The text in the center edit field.
     */
    public String getCenterEditValue() {
        return centerEditText.getText().toString();
    }

    /**
     * Puts the text into the center edit field.
     */
    public SuperTextView I(String text) {
        centerEditText.setText(text);
        return this;
    }

    /**
     * Shows a right-hand text, "选择", that calls the listener when tapped.
     */
    public SuperTextView U(OnRightTvClickListener listener) {
        if (rightTextView == null) {
            rightTextView = new TextView(getContext());
            rightTextView.setText("选择");
            rightTextView.setTextColor(0xFF299EE3);
            rightTextView.setPadding(dp(12), dp(12), 0, dp(12));
            addView(rightTextView);
        }
        rightTextView.setOnClickListener(view -> listener.a(rightTextView));
        return this;
    }

    /**
     * Calls the listener when the row is tapped.
     */
    public SuperTextView setOnSuperTextViewClickListener(OnSuperTextViewClickListener listener) {
        setOnClickListener(view -> listener.onClick(this));
        return this;
    }

    /**
     * Told when the right-hand text is tapped.
     */
    public interface OnRightTvClickListener {
        /**
         * The right-hand text was tapped.
         */
        void a(TextView textView);
    }

    /**
     * Told when the row is tapped.
     */
    public interface OnSuperTextViewClickListener {
        /**
         * The row was tapped.
         */
        void onClick(SuperTextView superTextView);
    }
}
