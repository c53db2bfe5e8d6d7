package com.bridavia.ebtframework.util.component;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

/**
 * A web view that tells its listener once when the page has been scrolled to its bottom (within a
 * margin in dp), e.g. so a declaration can only be confirmed after it was read.
 */
public class BottomReachedListenerWebView extends WebView {

    /** Told when the bottom of the page was reached. */
    public interface OnBottomReachedListener {
        void onBottomReached(View view);
    }

    private OnBottomReachedListener listener;
    private int marginPx;
    private boolean reached;
    private boolean heightKnown;

    public BottomReachedListenerWebView(Context context) {
        super(context);
    }

    public BottomReachedListenerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomReachedListenerWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBottomReachedListener(OnBottomReachedListener listener, int marginDp) {
        this.listener = listener;
        this.marginPx = Math.round(marginDp * getResources().getDisplayMetrics().density);
        checkBottom();
    }

    /** Lets the listener be told again, e.g. after a new page was loaded. */
    public void resetBottomReached() {
        reached = false;
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        checkBottom();
    }

    /** Until the page's height is known, each frame looks again: a page that fits the view is read at once. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!heightKnown) checkBottom();
    }

    private void checkBottom() {
        float contentHeight = getContentHeight() * getResources().getDisplayMetrics().density;
        heightKnown = contentHeight > 0;
        if (!reached && listener != null && heightKnown
                && getScrollY() + getHeight() + marginPx >= contentHeight) {
            reached = true;
            listener.onBottomReached(this);
        }
    }
}
