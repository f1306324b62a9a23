/*
 * Hosts one scan fragment per type in fl_container and switches between them from a two-item menu:
 * position 0 ("快递入库") shows type "1", position 1 ("快递出库") shows type "2". Fragments are tagged by
 * their type, added once, and afterwards only hidden or shown, so each keeps its list and filters.
 * Key events from the scanner go to the visible fragment unless its filter box has focus, and the
 * back key closes the activity.
 */
package com.torvolia.unionpay.expressdelivery;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;
import com.torvolia.unionpay.adapter.MessageTypeAdapter;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.cloud.shop.R;

import java.util.ArrayList;
import java.util.List;

public class EmsActivity extends BaseActivity {
    @Bind(R.id.rv_mess_type)
    RecyclerView rvMessType;
    @Bind(R.id.header_left)
    LinearLayout headerLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragments);
        ButterKnife.bind(this);
        initAdapter();
        // Type "1" is shown first, matching menu position 0.
        startFragmentAdd("1");
        headerLeft.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                EmsActivity.this.finish();
            }
        });
        tvTitle.setText("快递代收发");
    }

    private void initAdapter() {
        List<String> messTypeList = new ArrayList<>();
        messTypeList.add("快递入库");
        messTypeList.add("快递出库");
        MessageTypeAdapter messageTypeAdapter = new MessageTypeAdapter(this, messTypeList,
                new MessageTypeAdapter.OnMessageTypeSelected() {
                    @Override
                    public void select(int position) {
                        // Positions other than 0 and 1 are ignored.
                        if (position == 0) startFragmentAdd("1");
                        else if (position == 1) startFragmentAdd("2");
                    }
                });
        rvMessType.setLayoutManager(new LinearLayoutManager(this));
        rvMessType.setAdapter(messageTypeAdapter);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        int keyCode = event.getKeyCode();
        // Any back-key action except ACTION_UP, such as the key press itself, closes the activity
        // before fragments see it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
            finish();
            return true;
        }
        // Takes the first fragment that is not hidden; the cast below assumes every fragment in
        // this manager is an EMSStoreScanFragment.
        Fragment fragment = Stream.of(getSupportFragmentManager().getFragments())
                .filter(new Predicate<Fragment>() {
                    @Override
                    public boolean test(Fragment fragment) {
                        return !fragment.isHidden();
                    }
                })
                .findFirst().orElse(null);
        if (fragment != null) {
            EMSStoreScanFragment escf = (EMSStoreScanFragment) fragment;
            // While the filter box has focus, keys go through normal dispatch so the user can type
            // a number.
            if (escf.etFilter.isFocused()) {
                return super.dispatchKeyEvent(event);
            }
            // Every other key is consumed here, Enter or not, so it reaches the scanner parser
            // instead of the focused view.
            escf.onFragmentKeyEvent(event);
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * A new tag hides every existing fragment and adds a fragment for that tag; a known tag shows
     * that fragment and hides the rest. From "1" shown, the first pick of "2" hides "1" and adds
     * "2"; picking "1" again shows "1" and hides "2".
     */
    @SuppressLint("RestrictedApi")
    private void startFragmentAdd(String tag) {
        FragmentManager transaction = getSupportFragmentManager();
        List<Fragment> fragmentList;
        // An empty list is used when getFragments returns null, so the loops below work either
        // way.
        if (transaction.getFragments() == null) fragmentList = new ArrayList<>();
        else fragmentList = transaction.getFragments();
        Fragment storeScanFragment = transaction.findFragmentByTag(tag);
        FragmentTransaction ft = transaction.beginTransaction();
        if (storeScanFragment == null) {
            if (!fragmentList.isEmpty())
                for (Fragment fragment : fragmentList) {
                    ft.hide(fragment);
                }
            ft.add(R.id.fl_container, EMSStoreScanFragment.newInstance(tag), tag);
        } else {
            for (Fragment fragment : fragmentList) {
                if (!tag.equals(fragment.getTag()))
                    ft.hide(fragment);
                else ft.show(storeScanFragment);
            }
        }
        ft.commit();// 更新界面
    }

}
