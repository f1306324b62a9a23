/*
 * Shows a to-do and notification screen: a vertical list of message types and one fragment
 * container that switches between one pre-built fragment per type. Selecting an entry stores its
 * index in typePos, pauses any playing video, sets up the title bar's right icon and text, and
 * swaps the container through startFragmentAdd, which hides the current fragment and adds or shows
 * the chosen one. The right title-bar click reads typePos to pick its action, so it depends on the
 * index order built in showMessageType. Videos are released when the activity is destroyed.
 */
package com.torvolia.unionpay.activity;

import android.os.Bundle;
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
import com.torvolia.unionpay.activity.settlementmanage.SaveCashListActivity;
import com.torvolia.unionpay.adapter.MessageTypeAdapter;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.eventbus.OfflineUploadEvent;
import com.torvolia.unionpay.fragments.CashRecordFragment;
import com.torvolia.unionpay.fragments.H5Fragment;
import com.torvolia.unionpay.fragments.OfflineOrderFragment;
import com.torvolia.unionpay.fragments.SalesPromotionFragment;
import com.torvolia.unionpay.fragments.ScoreFragment;
import com.torvolia.unionpay.fragments.StudyFragment;
import com.torvolia.unionpay.fragments.SysInfoFragment;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.HttpContants;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知和消息
 */
public class TaskListActivity extends BaseActivity {
    /**
     * Filled in by TaskListActivity$$ViewBinder when ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.rv_mess_type)
    RecyclerView rvMessType;
    /**
     * Each fragment is created once in onCreate and then reused, so switching entries keeps their
     * state instead of rebuilding them.
     */
    private OfflineOrderFragment offlineOrderFragment;
    private CashRecordFragment saveCashFragment;
    private SysInfoFragment sysInfoFragment;
    private SalesPromotionFragment salesPromotionFragment;
    private ScoreFragment scoreFragment;
    private StudyFragment studyFragment;
    private H5Fragment qcdrH5Fragment; //黔彩达人
    /**
     * Fragment now visible in fl_container; null until the first startFragmentAdd call adds one.
     */
    private Fragment current_fragment;
    /**
     * Starts at 0, which matches the offline-order fragment shown first and the click handling in
     * getTitleBarRightClick.
     */
    private int typePos;//当前类型位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_list);
        ButterKnife.bind(this);
        setTitleBar();
        showMessageType();
        if (savedInstanceState != null) {
            // commitNow applies the transaction from removeRestoredFragments synchronously, before
            // the new fragment instances below are created and added.
            removeRestoredFragments(R.id.fl_container).commitNow();
        }
        offlineOrderFragment = OfflineOrderFragment.newInstance();
        salesPromotionFragment = SalesPromotionFragment.newInstance();
        sysInfoFragment = SysInfoFragment.newInstance();
        saveCashFragment = CashRecordFragment.newInstance();
        scoreFragment = ScoreFragment.newInstance();
        studyFragment = StudyFragment.newInstance();
        qcdrH5Fragment = H5Fragment.newInstance();
        qcdrH5Fragment.setUrl(HttpContants.H5_QIANCAI_DAREN);
        startFragmentAdd(offlineOrderFragment);
    }

    /**
     * Label order fixes the positions handled by the select callback; the shop looked up by the
     * logged-in user's shopId decides the entries after index 3.
     */
    private void showMessageType() {
        List<String> dataList = new ArrayList<>();
        dataList.add("离线订单");
        dataList.add("促销方案");
        dataList.add("现金缴存");
        dataList.add("系统通知");
        String shopId = AppManager.getUserLoginInfo().getShopId();
        ShopsInfo shopsInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(shopId);
        // A shop that is found and has isZhiYing() false gets six entries, with score at 4 and
        // study at 5; otherwise the list has five entries and index 4 carries the H5 page label.
        if (shopsInfo != null && !shopsInfo.isZhiYing()) {
            dataList.add("零售户评分");
            dataList.add("互动学习");
        } else {
            dataList.add("黔彩达人");
        }
        MessageTypeAdapter adapter = new MessageTypeAdapter(this, dataList, new MessageTypeAdapter.OnMessageTypeSelected() {
            @Override
            public void select(int position) {
                typePos = position;
                GSYVideoManager.onPause(); //防止进去视频之后再切换fragment视频还在播放
                // Hide the right controls first; only positions 0 and 2 turn them back on, each
                // with its own icon and text.
                ivRight.setVisibility(View.GONE);
                tvRight.setVisibility(View.GONE);
                DifDisplayUtils.getInstance().showQrCodeDialog();
                if (position == 0) {
                    startFragmentAdd(offlineOrderFragment);
                    ivRight.setVisibility(View.VISIBLE);
                    tvRight.setVisibility(View.VISIBLE);
                    ivRight.setImageResource(R.mipmap.ic_upload);
                    tvRight.setText("全部上传");
                } else if (position == 1) {
                    startFragmentAdd(salesPromotionFragment);
                } else if (position == 2) {
                    startFragmentAdd(saveCashFragment);
                    ivRight.setVisibility(View.VISIBLE);
                    tvRight.setVisibility(View.VISIBLE);
                    ivRight.setImageResource(R.mipmap.ic_cash_list);
                    tvRight.setText("缴存记录");
                } else if (position == 3) {
                    startFragmentAdd(sysInfoFragment);
                } else if (position == 4) {
                    // Index 4 opens the H5 fragment only when the shop exists and isZhiYing() is
                    // true, calling hideDifDisplay first; every other case falls through to the
                    // score fragment.
                    if (shopsInfo != null) {
                        if (shopsInfo.isZhiYing()) {
                            DifDisplayUtils.getInstance().hideDifDisplay();
                            startFragmentAdd(qcdrH5Fragment);
                            return;
                        }
                    }
                    startFragmentAdd(scoreFragment);
                } else if (position == 5) {
                    startFragmentAdd(studyFragment);
                }
            }
        });
        rvMessType.setLayoutManager(new LinearLayoutManager(this));
        rvMessType.setAdapter(adapter);
    }

    private void setTitleBar() {
        tvTitle.setText("待办通知");
        ivRight.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    public OnNoDoubleClickListener getTitleBarRightClick() {
        return new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (typePos == 0) {
                    EventBusInstance.getInstance().post(new OfflineUploadEvent());
                } else if (typePos == 2) {
                    IntentUtils.gotoActivity(mActivity, SaveCashListActivity.class);
                }
            }
        };
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    /**
     * Each call starts a new transaction. The first call only adds the fragment and records it.
     * Later calls hide the current fragment and add the target on first use, or show it if it was
     * already added. Example: offline shown, cash selected, so offline is hidden and cash is
     * added; offline selected again, so cash is hidden and offline is shown. Selecting the visible
     * fragment commits nothing.
     */
    private void startFragmentAdd(Fragment fragment) { //切换fragment
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // After this branch current_fragment equals fragment, so the check below is skipped and
        // only one commit happens.
        if (current_fragment == null) {
            transaction.add(R.id.fl_container, fragment).commit();
            current_fragment = fragment;
        }
        if (current_fragment != fragment) {
            if (!fragment.isAdded()) {
                transaction.hide(current_fragment).add(R.id.fl_container, fragment).commit();
            } else {
                //hide隐藏,show显示,add添加
                transaction.hide(current_fragment).show(fragment).commit();
            }
            current_fragment = fragment;
        }

    }

    @Override
    public void onBackPressed() {
        //全屏播放视频时先退出全屏
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the GSY video players when the screen is destroyed, so playback does not
        // outlive it.
        GSYVideoManager.releaseAllVideos();
    }
}
