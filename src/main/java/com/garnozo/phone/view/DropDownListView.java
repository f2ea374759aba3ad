/*
 * ListView with an optional footer button for paging. A tap on the footer calls the bottom
 * listener once, and so does an idle scroll that reaches the last row when auto-load is on. The
 * footer then stays disabled until onLoadComplete. hasMore and loading together decide the
 * footer's text and whether it is enabled.
 */
package com.garnozo.phone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;

/**
 * 分页列表：底部的按钮加载下一页（或滚到底部时自动加载）。
 */
public class DropDownListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {

    private Button footerButton;
    private View.OnClickListener onBottomListener;
    private boolean autoLoadOnBottom = false;
    /**
     * volatile because setHasMore may run on any thread.
     */
    private volatile boolean hasMore = true;
    private boolean loading = false;

    public DropDownListView(Context context) {
        super(context);
    }

    public DropDownListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * 是否显示底部的加载按钮
     */
    public void setOnBottomStyle(boolean onBottomStyle) {
        if (onBottomStyle && footerButton == null) {
            footerButton = new Button(getContext());
            footerButton.setText("查看更多");
            footerButton.setOnClickListener(this);
            // Added as a non-selectable footer; the scroll listener is installed only together
            // with it.
            addFooterView(footerButton, null, false);
            setOnScrollListener(this);
        } else if (!onBottomStyle && footerButton != null) {
            removeFooterView(footerButton);
            footerButton = null;
        }
    }

    public void setAutoLoadOnBottom(boolean autoLoadOnBottom) {
        this.autoLoadOnBottom = autoLoadOnBottom;
    }

    public void setOnBottomListener(View.OnClickListener onBottomListener) {
        this.onBottomListener = onBottomListener;
    }

    /**
     * 可在任何线程调用，底部按钮在主线程更新
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        // The footer update is posted to the view's message queue so that the button is only
        // touched on the UI thread.
        post(new Runnable() {
            @Override
            public void run() {
                updateFooter();
            }
        });
    }

    /**
     * 一页加载完成
     */
    public void onLoadComplete() {
        // Must follow every load the listener starts; until then loading stays true, and taps and
        // auto-load are ignored.
        loading = false;
        updateFooter();
    }

    private void updateFooter() {
        if (footerButton != null) {
            // loading takes priority over hasMore, so the footer shows the loading text even when
            // no more pages remain.
            footerButton.setText(loading ? "加载中..." : hasMore ? "查看更多" : "没有更多了");
            footerButton.setEnabled(hasMore && !loading);
        }
    }

    @Override
    public void onClick(View v) {
        if (onBottomListener != null && hasMore && !loading) {
            // loading is set before the listener runs, so a second tap or scroll during the load
            // is ignored.
            loading = true;
            updateFooter();
            onBottomListener.onClick(v);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // With the footer added, getCount includes it: 20 items give a count of 21, so the load
        // starts once position 20, the footer, is visible.
        if (autoLoadOnBottom && scrollState == SCROLL_STATE_IDLE
                && getLastVisiblePosition() == getCount() - 1) {
            onClick(footerButton);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
