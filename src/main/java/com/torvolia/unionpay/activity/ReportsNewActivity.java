/*
 * Builds a reports screen whose tab list and page set depend on the shop's employee type.
 * initVariables fills the parallel lists type and mViews and creates the presenter with the three
 * fragments that every employee type gets. initViews then reads those lists, shows the labels in a
 * vertical RecyclerView and swaps the matching fragment into reports_container through
 * startFragmentAdd. loadData keeps a separate menu list from menu_arrs whose single highlighted
 * entry follows item clicks and sets the title.
 */
package com.torvolia.unionpay.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvolia.unionpay.adapter.MessageTypeAdapter;
import com.torvolia.unionpay.adapter.ReportsNewAdapter;
import com.torvolia.unionpay.coremodel.Injection;
import com.torvolia.unionpay.coremodel.base.BaseNewActivity;
import com.torvolia.unionpay.coremodel.contract.ReportsNewContract;
import com.torvolia.unionpay.coremodel.data.entities.ReportsMenuEntity;
import com.torvolia.unionpay.coremodel.presenter.ReportsNewPresenter;
import com.torvolia.unionpay.fragments.BIH5Fragment;
import com.torvolia.unionpay.fragments.FundReconciliationFragment;
import com.torvolia.unionpay.fragments.InventoryAnalysisNewFragment;
import com.torvolia.unionpay.fragments.SalesFlowFragment;
import com.torvolia.unionpay.fragments.businessinfo.BusinessInfoFragment;
import com.torvolia.unionpay.fragments.cigarette_order.CigaretteOrderFragment;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.util.New;
import com.torvolia.unionpay.util.videocache.Preconditions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;

import java.util.ArrayList;
import java.util.List;

public class ReportsNewActivity extends BaseNewActivity implements ReportsNewContract.RootView {

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.header_left)
    LinearLayout header_left;
    private ReportsNewActivity self;
    private List<ReportsMenuEntity> menuData;
    /**
     * Index of the menuData entry flagged effect; starts at 0 because initVariables flags only
     * entry 0.
     */
    private int selectIndex = 0;
    private ReportsNewAdapter adapter;

    private ReportsNewContract.Presenter mPresenter;
    private SalesFlowFragment salesFlowFragment;
    private FundReconciliationFragment reconciliationFragment;
    private InventoryAnalysisNewFragment analysisFragment;

    /**
     * mViews and type are parallel: each tab label is appended in the same order as its fragment,
     * so position i in the tab list opens mViews.get(i).
     */
    private List<Fragment> mViews = new ArrayList<>();
    private List<String> type = new ArrayList<>();
    private ShopsInfo shopInfo;
    @Bind(R.id.rv_mess_type)
    RecyclerView rvMessType;

    /**
     * Fragment now visible in reports_container; null until the first startFragmentAdd call.
     */
    private Fragment current_fragment;
    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    protected void initVariables() {
        self = this;

        String[] stringArrays = this.getResources().getStringArray(R.array.menu_arrs);
        menuData = New.list();
        for (int i = 0; i < stringArrays.length; i++) {
            ReportsMenuEntity goods = new ReportsMenuEntity();
            if (i == 0) {
                goods.setEffect(true);
            } else {
                goods.setEffect(false);
            }
            goods.setMenu_name(stringArrays[i]);
            menuData.add(goods);
        }

        // The shop record is looked up by login account and the user's shop id; its employee type
        // decides which tabs are built below.
        shopInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getLoginAccount(), AppManager.getUserInfo().getShopId());

        // Worked counts: type 003 or 003001 yields nine tabs (business info, the three fixed
        // reports, cigarette order and four BIH5Fragment pages), 003002 yields only the three
        // fixed ones, and any other type yields seven.
        if ("003".equals(shopInfo.getEmpType()) || "003001".equals(shopInfo.getEmpType())) {
            type.add("经营信息分析");
            mViews.add(new BusinessInfoFragment());
        }

        type.add("销售流水表");
        salesFlowFragment = SalesFlowFragment.newInstance();
        mViews.add(salesFlowFragment);


        type.add("资金对账表");
        reconciliationFragment = FundReconciliationFragment.newInstance();
        mViews.add(reconciliationFragment);


        type.add("库存分析表");
        analysisFragment = InventoryAnalysisNewFragment.newInstance();
        mViews.add(analysisFragment);
        if ("003".equals(shopInfo.getEmpType()) || "003001".equals(shopInfo.getEmpType())) {
            type.add("卷烟订货表");
            mViews.add(new CigaretteOrderFragment());

        }

        // Two labels are appended before their two fragments, which still keeps both lists in step
        // because the labels follow the same order as the fragments.
        if (!"003002".equals(shopInfo.getEmpType())) {
            type.add("销售统计表");
            type.add("商品月台账");
            mViews.add(BIH5Fragment.newInstance("type_sales", ""));
            mViews.add(BIH5Fragment.newInstance("type_month_sales", ""));

            type.add("销售清单");
            type.add("商品汇总");
            mViews.add(BIH5Fragment.newInstance("type_sales_list"));
            mViews.add(BIH5Fragment.newInstance("type_product_summary"));
        }

        // The three report fragments passed here are created for every employee type, so they are
        // never null at this point.
        mPresenter = new ReportsNewPresenter(
                self,
                Injection.provideTasksRepository(getApplicationContext()),
                self,
                salesFlowFragment,
                reconciliationFragment,
                analysisFragment
        );
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_reports_new);
        ButterKnife.bind(this);
        tv_title.setText("报表查询");
        // The selected position indexes mViews directly, relying on the parallel lists built in
        // initVariables.
        MessageTypeAdapter adapter = new MessageTypeAdapter(this, type, new MessageTypeAdapter.OnMessageTypeSelected() {
            @Override
            public void select(int position) {
                startFragmentAdd(mViews.get(position));
            }
        });

        rvMessType.setLayoutManager(new LinearLayoutManager(this));

        rvMessType.setAdapter(adapter);
        // mViews always holds at least the sales flow page, so index 0 exists and becomes the
        // first visible page.
        startFragmentAdd(mViews.get(0));

    }

    @Override
    protected void loadData() {
        adapter = new ReportsNewAdapter(R.layout.productmana_item_new_type_layout, self);
        adapter.openLoadAnimation();
        adapter.setNewData(menuData);
        // Example: with selectIndex 0, tapping row 2 flags entry 2, unflags entry 0, refreshes
        // both rows, sets the title to entry 2's name and stores 2; tapping the current row
        // changes nothing.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapters, View view, int position) {
                // Guards against taps arriving before menuData has any entries.
                if (menuData == null) return;
                if (menuData.size() == 0) return;
                if (selectIndex != position) {
                    ReportsMenuEntity goods = menuData.get(position);
                    goods.setEffect(true);
                    menuData.set(position, goods);
                    adapter.setData(position, goods);

                    ReportsMenuEntity goods1 = menuData.get(selectIndex);
                    goods1.setEffect(false);
                    menuData.set(selectIndex, goods1);
                    adapter.setData(selectIndex, goods1);

                    tv_title.setText(menuData.get(position).getMenu_name());
                }
                selectIndex = position;
            }
        });

    }


    /**
     * Loading and error callbacks from the presenter leave the screen unchanged.
     */
    @Override
    public void setLoadingIndicator(boolean active) {


    }

    @Override
    public void showMissingTask(String toString, int errorCode) {

    }

    @OnClick({R.id.header_left})
    public void onViewClicked(View view) {
        // Only header_left is routed here, by the annotation and the generated binder.
        switch (view.getId()) {
            case R.id.header_left:
                onBackPressed();
                break;
        }
    }

    /**
     * On the first call the fragment is added and stored, so the second check sees it as current
     * and does nothing more. Later calls hide the current page and either add the target on its
     * first visit or show the already added instance, which keeps each page's state; selecting the
     * visible page again does nothing.
     */
    private void startFragmentAdd(Fragment to) {

        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction containerFragment = fragmentManager.beginTransaction();

        if (current_fragment == null) { // 第一次添加操作直接添加
            containerFragment.add(R.id.reports_container, to).commit();
            current_fragment = to;
        }

        if (current_fragment != to) { // 当前的布局不等于即将添加的布局
            if (!to.isAdded()) { // 判断当前布局否添加过
                containerFragment.hide(current_fragment).add(R.id.reports_container, to).commit();
            } else {
                containerFragment.hide(current_fragment).show(to).commit();
            }
            current_fragment = to; // 将当前要显示的存为公用参数，便于下次判断使用
        }

    }

    @Override
    public void setPresenter(ReportsNewContract.Presenter presenter) {
        // Replaces the presenter built in initVariables; a null argument is rejected by
        // checkNotNull.
        mPresenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
