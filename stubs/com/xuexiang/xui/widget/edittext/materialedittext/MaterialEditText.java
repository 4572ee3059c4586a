// Stand-in for xuexiang's XUI MaterialEditText (not served here).
package com.xuexiang.xui.widget.edittext.materialedittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An edit field.
 */
public class MaterialEditText extends EditText {
    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The typed text.
     */
    public String getEditValue() {
        return getText().toString();
    }
}
