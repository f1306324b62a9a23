/*
 * Hosts the cigarette recommendation screen: a list of three fixed category names beside a
 * container that holds one DomesticCigarettesFragment. Picking a category posts the row index as a
 * string event, and a successful return from the product search screen is reposted as a search
 * event. The fragment's visibility flag is set directly on each switch. A back-key release closes
 * the screen, and other keys can be diverted to a fragment key listener.
 */
package com.torvolia.unionpay.activity.scanbarcode;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.DifDisplayUtils;
import com.torvolia.unionpay.IntentUtils;
import com.torvolia.unionpay.activity.productmanage.ProductManageSearchActivity;
import com.torvolia.unionpay.adapter.MessageTypeAdapter;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.eventbus.DomesticCigaretteSearchEvent;
import com.torvolia.unionpay.eventbus.DomesticCigarettesEvent;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.fragments.DomesticCigarettesFragment;
import com.torvolia.unionpay.listener.FragmentKeyeventListener;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.cloud.shop.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 推荐购买入口管理进入购买的分类
 */

public class ScanBarCodeRecomAddActivity extends BaseActivity {
    /**
     * Request code for the product search screen; onActivityResult matches it again.
     */
    private static final int SEARCHDATA = 0X583;
    @Bind(R.id.rv_mess_type)
    RecyclerView rvMessType;
    private Fragment current_fragment;
    private DomesticCigarettesFragment cigarettesFragment;
    private int typePos;
    private MessageTypeAdapter messageTypeAdapter;
    private FragmentKeyeventListener fragmentKeyeventListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_bar_code_recom_add);
        ButterKnife.bind(this);
        // When the activity is recreated, the transaction from removeRestoredFragments for
        // fl_container is committed at once with commitNow, so it is applied before the fresh
        // fragment below is created and added.
        if (savedInstanceState != null) {
            removeRestoredFragments(R.id.fl_container).commitNow();
        }
        cigarettesFragment = DomesticCigarettesFragment.newInstance();
        DifDisplayUtils.getInstance().hideDifDisplay();
        initView();
    }

    private void initView() {
        tvTitle.setText("智能推荐");
        List<String> typeList = new ArrayList<>();
        typeList.add("国产卷烟");
        typeList.add("国外卷烟");
        typeList.add("雪茄烟");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.ic_search_white);
        llRight.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                IntentUtils.gotoActivity(mActivity, ProductManageSearchActivity.class, SEARCHDATA);
            }
        });
        // The adapter reports a row index, and 0, 1 and 2 follow the insertion order of the names
        // above. The index is sent as text, so picking the third row posts "2".
        messageTypeAdapter = new MessageTypeAdapter(this, typeList, new MessageTypeAdapter.OnMessageTypeSelected() {
            @Override
            public void select(int position) {
                typePos = position;
                EventBusInstance.getInstance().post(new DomesticCigarettesEvent(typePos + ""));
            }
        });
        rvMessType.setLayoutManager(new LinearLayoutManager(this));
        rvMessType.setAdapter(messageTypeAdapter);
        // current_fragment is still null on this first call, so startFragmentAdd takes its add
        // branch.
        startFragmentAdd(cigarettesFragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the search request is handled. data is dereferenced
        // directly, so such a return needs an Intent, and a missing extra yields a null search
        // string.
        if (requestCode == SEARCHDATA && resultCode == RESULT_OK) {
            String prodmanage_data = data.getStringExtra("prodmanage_data");
            DomesticCigaretteSearchEvent event = new DomesticCigaretteSearchEvent();
            event.setSearch(prodmanage_data);
            // This event goes on the default EventBus, while category picks go through
            // EventBusInstance.
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key finishes the screen on any action other than ACTION_DOWN, normally the
        // release. Its ACTION_DOWN still falls through to the checks below.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        // When a listener is set, every other key event is handed to it and reported as handled,
        // so the default dispatch does not run for those keys.
        if (fragmentKeyeventListener != null) {
            fragmentKeyeventListener.onFragmentKeyEvent(event);
            return true;
        }
        return super.dispatchKeyEvent(event);

    }

    //fragment的切换
    private void startFragmentAdd(Fragment to_fragment) {
        // The visibility flag is updated before the transaction: it is true only when the target
        // is a DomesticCigarettesFragment.
        cigarettesFragment.setVisibleState(to_fragment instanceof DomesticCigarettesFragment);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        //判断是否添加
        if (current_fragment == null) {
            transaction.add(R.id.fl_container, to_fragment).commit();
            current_fragment = to_fragment;
        }
        // A switch hides the current fragment and either adds the target or shows it if it is
        // already added. Fragments are kept alive rather than replaced.
        if (current_fragment != to_fragment) {
            if (!to_fragment.isAdded()) {
                // 隐藏当前的fragment，add下一个到Activity中
                transaction.hide(current_fragment).add(R.id.fl_container, to_fragment).commit();
            } else {
                // 隐藏当前的fragment，显示下一个
                transaction.hide(current_fragment).show(to_fragment).commit();
            }
            current_fragment = to_fragment;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }
}
