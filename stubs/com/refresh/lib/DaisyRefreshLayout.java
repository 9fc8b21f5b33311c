// Stand-in for the com.refresh.lib refresh layout's DaisyRefreshLayout: the BaseRefreshLayout that
// layouts inflate (no look of its own here).
package com.refresh.lib;

import android.content.Context;
import android.util.AttributeSet;

public class DaisyRefreshLayout extends BaseRefreshLayout {

    public DaisyRefreshLayout(Context context) {
        super(context);
    }

    public DaisyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
