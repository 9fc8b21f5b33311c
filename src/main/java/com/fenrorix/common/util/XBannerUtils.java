/*
 * Delegates dp-to-pixel conversion to DensityUtils, so both round the same way.
 */
package com.fenrorix.common.util;

import android.content.Context;

/**
 * 尺寸换算，与DensityUtils.dp2px相同
 */
public class XBannerUtils {

    public static int dp2px(Context context, float dpValue) {
        return DensityUtils.dp2px(context, dpValue);
    }
}
