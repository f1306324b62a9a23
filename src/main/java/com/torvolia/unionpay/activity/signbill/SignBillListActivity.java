/*
 * Shows a titled screen whose menu list switches between two sign-bill list fragments in one
 * container: one as created, and one marked by setBillChecked. onCreate builds both fragments,
 * fills the menu and adds the first fragment. Menu picks go through startFragmentAdd, which hides
 * the fragment now shown and then adds or reveals the chosen one. The current_fragment field
 * records which fragment is visible, and every switch depends on it pointing at a fragment already
 * in the container.
 */
package com.torvolia.unionpay.activity.signbill;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.adapter.MessageTypeAdapter;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.fragments.signbill.SignBillListFragment;
import com.cloud.shop.R;

import java.util.ArrayList;
import java.util.List;

public class SignBillListActivity extends BaseActivity {

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.header_left)
    LinearLayout headerLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.iv_right_2)
    ImageView ivRight2;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.ll_right)
    LinearLayout llRight;
    @Bind(R.id.tv_no_data)
    TextView tvNoData;
    @Bind(R.id.v_no_data)
    RelativeLayout vNoData;
    @Bind(R.id.rv_mess_type)
    RecyclerView rvMessType;
    @Bind(R.id.fl_container)
    FrameLayout flContainer;

    /**
     * Null until the first fragment is added; after that it is the fragment last shown in
     * fl_container.
     */
    private Fragment current_fragment;
    private SignBillListFragment signBillListFragment;
    private SignBillListFragment signBillCheckedListFragment;

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragments);
        ButterKnife.bind(this);
        tvTitle.setText("签单");
        // On recreation, the transaction returned for the container is committed at once with
        // commitNow, so it is finished before the new fragment instances below are added to the
        // same container.
        if (savedInstanceState != null) {
            removeRestoredFragments(R.id.fl_container).commitNow();
        }
        initFragment();
        initMenu();
        startFragmentAdd(signBillListFragment);
    }

    private void initFragment() {
        signBillListFragment = new SignBillListFragment();
        signBillCheckedListFragment = new SignBillListFragment();
        signBillCheckedListFragment.setBillChecked();
    }

    private void initMenu() {
        List<String> list = new ArrayList<>();
        list.add("未结算");
        list.add("已结算");
        MessageTypeAdapter adapter = new MessageTypeAdapter(this, list, new MessageTypeAdapter.OnMessageTypeSelected() {
            @Override
            public void select(int pos) {
                // Positions follow the order of the menu list above: 0 shows the first fragment
                // and 1 the checked one. Any other position changes nothing.
                switch (pos) {
                    case 0:
                        startFragmentAdd(signBillListFragment);
                        break;
                    case 1:
                        startFragmentAdd(signBillCheckedListFragment);
                        break;
                }
            }
        });
        rvMessType.setLayoutManager(new LinearLayoutManager(this));
        rvMessType.setAdapter(adapter);
    }

    /**
     * Fragments are hidden rather than replaced, so each keeps its view and loaded data between
     * switches. The first call adds and commits, which makes current_fragment equal the argument,
     * so the second check is skipped. Choosing the fragment already shown commits nothing.
     */
    private void startFragmentAdd(Fragment fragment) {
        FragmentTransaction ts = getSupportFragmentManager().beginTransaction();
        if (current_fragment == null) {
            ts.add(R.id.fl_container, fragment).commit();
            current_fragment = fragment;
        }
        if (current_fragment != fragment) {
            // A fragment is added only on its first selection; later selections show it again
            // instead.
            if (!fragment.isAdded()) {
                ts.hide(current_fragment).add(R.id.fl_container, fragment).commit();
            } else {
                ts.hide(current_fragment).show(fragment).commit();
            }
            current_fragment = fragment;
        }
    }
}
