/*
 * Shows the purchase-return screen: a left-hand entry list in rvMessType and a fragment container
 * fl_container. initView reads the shop record for the logged-in account and builds the entries
 * from it. Shops that are not ZhiYing get two entries, the scan return and the return list, plus a
 * search button. ZhiYing shops get only the return list. Picking an entry swaps fragments through
 * startFragmentAdd, which tracks the shown one in current_fragment. Key events go to a listener
 * that a fragment registers, and activity results go to purchaseReturnFragment only while it is
 * marked visible.
 */
package com.torvolia.unionpay.activity.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.IntentUtils;
import com.torvolia.unionpay.activity.productmanage.ProductManageListNewActivity;
import com.torvolia.unionpay.adapter.MessageTypeAdapter;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.fragments.PurchaseReturnFragment;
import com.torvolia.unionpay.fragments.PurchaseReturnListFragment;
import com.torvolia.unionpay.listener.FragmentKeyeventListener;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.manager.AppManager;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;

import java.util.ArrayList;
import java.util.List;

public class PurchaseReturnActivity extends BaseActivity {
    @Bind(R.id.rv_mess_type)
    RecyclerView rvMessType;
    @Override
    protected boolean hasTitleBar() {
        return true;
    }
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @SuppressLint("NonConstantResourceId")
    @Bind(R.id.iv_right)
    ImageView ivRight;

    @Bind(R.id.ll_right)
    LinearLayout llRight;

    /**
     * Both fragments are created once per onCreate and then reused; startFragmentAdd tells them
     * apart by identity.
     */
    private PurchaseReturnFragment purchaseReturnFragment;
    private PurchaseReturnListFragment purchaseReturnListFragment;
    /**
     * Request code used when the search button opens the product list; onActivityResult here
     * forwards results without checking it.
     */
    public static final int SEARCHDATA = 1411;

    private int typePos;
    /**
     * The fragment now shown in fl_container; it is null until the first startFragmentAdd call.
     */
    private Fragment current_fragment;
    /**
     * When set, this listener receives every key event except back presses, and those events are
     * reported as handled.
     */
    private FragmentKeyeventListener fragmentKeyeventListener;

    private ShopsInfo shopInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_return);
        ButterKnife.bind(this);
        // After a restore, the commitNow below finishes removing the old fragments before the
        // fresh instances created next are added.
        if (savedInstanceState != null) {
            removeRestoredFragments(R.id.fl_container).commitNow();
        }
        purchaseReturnFragment = PurchaseReturnFragment.newInstance();
        purchaseReturnListFragment = PurchaseReturnListFragment.newInstance();
        initView();
    }

    private void initView() {
        // If no shop record exists for this account and shop id, the method returns early, leaving
        // no title, no entries and an empty container.
        shopInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getLoginAccount(),
                AppManager.getUserLoginInfo().getShopId());
        if(shopInfo == null){
            return;
        }
        tvTitle.setText("采购退货");
        List<String> list = new ArrayList<>();
        // For shops that are not ZhiYing the list becomes [scan return, return list], so position
        // 0 is the scan entry; ZhiYing shops get only [return list].
        if (!shopInfo.isZhiYing()) {
            list.add("扫码退货");
            ivRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(R.mipmap.ic_search_white);
            llRight.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    // Opens the product list with no extras and request code SEARCHDATA; the
                    // result comes back through onActivityResult.
                    IntentUtils.gotoActivity(mActivity, ProductManageListNewActivity.class,
                            null, SEARCHDATA);
                }
            });
        }

        list.add("退货清单");
        MessageTypeAdapter messageTypeAdapter = new MessageTypeAdapter(this, list, new MessageTypeAdapter.OnMessageTypeSelected() {
            @Override
            public void select(int pos) {
                typePos = pos;
                // A ZhiYing shop has only the return-list entry, so every position shows the list
                // fragment.
                if (shopInfo.isZhiYing()) {
                    startFragmentAdd(purchaseReturnListFragment);
                } else {
                    // Position 0 is the scan entry, which shows the search icon; the return list
                    // hides it.
                    if (pos == 0) {
                        ivRight.setVisibility(View.VISIBLE);
                        ivRight.setImageResource(R.mipmap.ic_search_white);
                        startFragmentAdd(purchaseReturnFragment);
                    } else {
                        ivRight.setVisibility(View.GONE);
                        startFragmentAdd(purchaseReturnListFragment);
                    }
                }
            }
        });
        rvMessType.setLayoutManager(new LinearLayoutManager(this));
        rvMessType.setAdapter(messageTypeAdapter);
        // The first fragment shown matches the first entry of the list built above.
        if (!shopInfo.isZhiYing()) {
            startFragmentAdd(purchaseReturnFragment);
        } else {
            startFragmentAdd(purchaseReturnListFragment);
        }
    }

    /**
     * Passing null returns key handling to the default dispatch.
     */
    public void setFragmentKeyeventListener(FragmentKeyeventListener listener) {
        this.fragmentKeyeventListener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A back event with any action other than ACTION_UP (for example ACTION_DOWN) finishes the
        // activity before the listener can see it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
            finish();
            return true;
        }
        if (fragmentKeyeventListener != null) {
            fragmentKeyeventListener.onFragmentKeyEvent(event);
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions must hold; for example, after switching to the return list the visible
        // flag is false, so results are not forwarded.
        if (fragmentKeyeventListener != null && purchaseReturnFragment.isVisibleState()) {
            purchaseReturnFragment.onActivityResult(requestCode, resultCode, data);
        }
    }


    private void startFragmentAdd(Fragment target) {
        // The visible flag is true only when target is purchaseReturnFragment, and it is set
        // before the transaction runs.
        purchaseReturnFragment.setVisibleState(target instanceof PurchaseReturnFragment);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // On the first call the target is added and recorded, so the check below then finds
        // current_fragment == target and does not commit again.
        if (current_fragment == null) {
            transaction.add(R.id.fl_container, target).commit();
            current_fragment = target;
        }
        // Fragments that are switched away from are hidden, not removed, so each keeps its state;
        // a target that was never added is added, otherwise it is shown.
        if (current_fragment != target) {
            if (!target.isAdded()) {
                transaction.hide(current_fragment).add(R.id.fl_container, target).commit();
            } else {
                transaction.hide(current_fragment).show(target).commit();
            }
            current_fragment = target;
        }
    }

}
