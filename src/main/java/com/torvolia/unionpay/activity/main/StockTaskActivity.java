/*
 * Runs the stock-take screen, with two entries in rvMessType, a stock take and a stock list.
 * Picking an entry switches fl_container between MakeStockNewFragment and StockListFragment
 * through startFragmentAdd, which tracks current_fragment. The activity subscribes to the default
 * EventBus from onCreate until onDestroy. A StockMakeEvent carrying "stock_make_on" returns to the
 * stock-take fragment. The search button opens a product search, and an OK result is posted back
 * out as a StockSearchEvent. Key events go to a listener that a fragment registers, except back
 * events, which close the screen.
 */
package com.torvolia.unionpay.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.IntentUtils;
import com.torvolia.unionpay.activity.productmanage.ProductManageSearchActivity;
import com.torvolia.unionpay.adapter.MessageTypeAdapter;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.eventbus.StockMakeEvent;
import com.torvolia.unionpay.eventbus.StockSearchEvent;
import com.torvolia.unionpay.fragments.MakeStockNewFragment;
import com.torvolia.unionpay.fragments.StockListFragment;
import com.torvolia.unionpay.listener.FragmentKeyeventListener;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.cloud.shop.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StockTaskActivity extends BaseActivity {
    @Bind(R.id.rv_mess_type)
    RecyclerView rvMessType;
    private MakeStockNewFragment makeStockFragment;
    private StockListFragment stockListFragment;
    /**
     * Request code for the product search; onActivityResult acts only on results carrying this
     * code.
     */
    private static final int SEARCHDATA = 1411;

    /**
     * Kept as a field so that moveFirstFragment can reset the selection.
     */
    private MessageTypeAdapter messageTypeAdapter;
    private int typePos;
    private Fragment current_fragment;
    private FragmentKeyeventListener fragmentKeyeventListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_task);
        ButterKnife.bind(this);
        if (savedInstanceState != null) {
            // Not commitNow: MakeStockNewFragment's onDestroy needs what its onActivityCreated
            // sets up, so the restored ones are removed once the activity has started.
            removeRestoredFragments(R.id.fl_container).commit();
        }
        // Registered here and unregistered in onDestroy; onStockMake then receives events on the
        // main thread.
        EventBus.getDefault().register(this);
        makeStockFragment = MakeStockNewFragment.newInstance();
        stockListFragment = StockListFragment.newInstance();
        initView();
    }

    private void initView() {
        tvTitle.setText("商品盘点");
        List<String> list = new ArrayList<>();
        list.add("商品盘库");
        list.add("盘库清单");
        // The search icon starts out visible because the first entry, the stock take, is shown
        // first.
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.ic_search_white);
        llRight.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                IntentUtils.gotoActivity(mActivity, ProductManageSearchActivity.class, SEARCHDATA);
            }
        });
        messageTypeAdapter = new MessageTypeAdapter(this, list, new MessageTypeAdapter.OnMessageTypeSelected() {
            @Override
            public void select(int pos) {
                typePos = pos;
                // Position 0 is the stock take, which shows the search icon; position 1, the stock
                // list, hides it.
                if (pos == 0) {
                    ivRight.setVisibility(View.VISIBLE);
                    ivRight.setImageResource(R.mipmap.ic_search_white);
                    startFragmentAdd(makeStockFragment);
                } else {
                    ivRight.setVisibility(View.GONE);
                    startFragmentAdd(stockListFragment);
                }
            }
        });
        rvMessType.setLayoutManager(new LinearLayoutManager(this));
        rvMessType.setAdapter(messageTypeAdapter);
        startFragmentAdd(makeStockFragment);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStockMake(StockMakeEvent stockMakeEvent) {
        // Only the message "stock_make_on" switches fragments; other messages are ignored.
        if (stockMakeEvent == null) {
            return;
        }
        String message = stockMakeEvent.getMsg();
        if (message.equals("stock_make_on")) {
            startFragmentAdd(makeStockFragment);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search posts nothing; on RESULT_OK the "prodmanage_data" string is posted to
        // EventBus subscribers as a StockSearchEvent.
        if (requestCode == SEARCHDATA && resultCode == RESULT_OK) {
            String content = data.getStringExtra("prodmanage_data");
            StockSearchEvent stockSearchEvent = new StockSearchEvent();
            stockSearchEvent.setSearch(content);
            EventBus.getDefault().post(stockSearchEvent);
        }
    }

    public void setFragmentKeyeventListener(FragmentKeyeventListener listener) {
        this.fragmentKeyeventListener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back finishes the activity on any action other than ACTION_DOWN, so the ACTION_DOWN back
        // event first reaches the listener or super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        // A registered listener takes every other key event and reports it handled, so super never
        // sees it.
        if (null != fragmentKeyeventListener) {
            fragmentKeyeventListener.onFragmentKeyEvent(event);
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    private void startFragmentAdd(Fragment target) {
        // The flag is true only when target is makeStockFragment.
        makeStockFragment.setVisibleState(target instanceof MakeStockNewFragment);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The first call adds and records the target; later calls hide the current fragment and
        // then add or show the target, keeping each fragment's state.
        if (current_fragment == null) {
            transaction.add(R.id.fl_container, target).commit();
            current_fragment = target;
        }
        if (current_fragment != target) {
            if (!target.isAdded()) {// 先判断是否被add过
                transaction.hide(current_fragment).add(R.id.fl_container, target).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(current_fragment).show(target).commit(); // 隐藏当前的fragment，显示下一个
            }
            current_fragment = target;
        }
    }

    /**
     * Passes index 0 to the adapter's setStatus and shows makeStockFragment, the fragment for
     * entry 0.
     */
    public void moveFirstFragment() {
        messageTypeAdapter.setStatus(0);
        startFragmentAdd(makeStockFragment);
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in onCreate, so events stop reaching this activity once it is
        // destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }
}
