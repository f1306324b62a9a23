/*
 * A load-more footer for SwipeToLoadLayout that the layout drives through its callbacks.
 * onFinishInflate finds the label, success icon and progress bar by id, so those children must
 * exist in the inflated XML. While the user drags, onMove switches the hint text once the pull
 * reaches the footer height. onLoadMore then shows the spinner, and onComplete swaps the spinner
 * for the success icon. onPrepare and onReset hide the icon again.
 */
package com.torvolia.unionpay.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeLoadMoreFooterLayout;
import com.cloud.shop.R;

public class ClassicLoadMoreFooterView extends SwipeLoadMoreFooterLayout {
    private TextView tvLoadMore;
    private ImageView ivSuccess;
    private ProgressBar progressBar;

    /**
     * The footer height in pixels, used as the threshold for the release hint.
     */
    private int mFooterHeight;

    public ClassicLoadMoreFooterView(Context context) {
        this(context, null);
    }

    public ClassicLoadMoreFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicLoadMoreFooterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mFooterHeight = getResources().getDimensionPixelOffset(R.dimen.load_more_footer_height_classic);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        tvLoadMore = (TextView) findViewById(R.id.tvLoadMore);
        ivSuccess = (ImageView) findViewById(R.id.ivSuccess);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
    }

    @Override
    public void onPrepare() {
        ivSuccess.setVisibility(GONE);
    }

    @Override
    public void onMove(int yScrolled, boolean isComplete, boolean automatic) {
        // Once loading has completed, onMove leaves the icon, spinner and text as they are.
        if (!isComplete) {
            ivSuccess.setVisibility(GONE);
            progressBar.setVisibility(GONE);
            // The check uses the negated offset. With a 60 px footer, an offset of -70 gives 70 >=
            // 60 and shows the release text, while -40 keeps the load-more text.
            if (-yScrolled >= mFooterHeight) {
                tvLoadMore.setText("放开以刷新...");
            } else {
                tvLoadMore.setText("加载更多...");
            }
        }
    }

    @Override
    public void onLoadMore() {
        tvLoadMore.setText("正在载入...");
        progressBar.setVisibility(VISIBLE);
    }

    @Override
    public void onComplete() {
        progressBar.setVisibility(GONE);
        ivSuccess.setVisibility(VISIBLE);
    }

    @Override
    public void onReset() {
        ivSuccess.setVisibility(GONE);
    }

    @Override
    public void onRelease() {

    }
}
