// Stand-in for xuexiang's XUI SimpleImageBanner (not served here): the type only, no page shows a banner.
package com.xuexiang.xui.widget.banner.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * An image banner.
 */
public class SimpleImageBanner extends FrameLayout {
    public SimpleImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
