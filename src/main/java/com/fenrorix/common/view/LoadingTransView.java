package com.fenrorix.common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The see-through overlay shown over a screen while a request runs: a spinner in the middle of a
 * transparent layer. Its children are built here; it has no layout of its own.
 */
public class LoadingTransView extends FrameLayout {

    private ProgressBar mProgressBar;

    public LoadingTransView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.TRANSPARENT);
        // Clickable, so while it is shown the taps stop here and never reach the screen below.
        setClickable(true);
        mProgressBar = new ProgressBar(context);
        mProgressBar.setIndeterminate(true);
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * true shows the spinner, false hides it; a hidden indeterminate ProgressBar stops its
     * animation.
     */
    public void loading(boolean loading) {
        mProgressBar.setVisibility(loading ? VISIBLE : GONE);
    }
}
