package com.fenrorix.common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The pick dialogs' list. It grows with its rows up to 60% of the screen height and scrolls
 * beyond it, so a long list can't push the dialog off the screen.
 */
public class MaxHeightRecyclerView extends RecyclerView {

    private int mMaxHeight;

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.6f);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // A smaller limit from the parent still wins; with no limit the maximum applies alone.
        int maxHeight = mMaxHeight;
        if (MeasureSpec.getMode(heightSpec) != MeasureSpec.UNSPECIFIED) {
            maxHeight = Math.min(maxHeight, MeasureSpec.getSize(heightSpec));
        }
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }
}
