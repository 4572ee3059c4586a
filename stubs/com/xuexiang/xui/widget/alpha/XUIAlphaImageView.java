// Stand-in for xuexiang's XUI XUIAlphaImageView (not served here).
package com.xuexiang.xui.widget.alpha;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view (XUI's also fades while pressed).
 */
public class XUIAlphaImageView extends ImageView {
    public XUIAlphaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
