// Stand-in for xuexiang's XUI ShadowButton (not served here).
package com.xuexiang.xui.widget.button.shadowbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button (XUI's draws a shadow while pressed).
 */
public class ShadowButton extends Button {
    public ShadowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
