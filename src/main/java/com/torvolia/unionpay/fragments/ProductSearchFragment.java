/*
 * Searches the presenter's product list by code prefix or name substring, shows the hits in a
 * ListView, and falls back to the stored search history when the query is empty. Two parallel
 * lists, the display labels and the HisSeachEntity objects, must stay aligned by index, because a
 * click maps a label back to its entity. Picking a row adds it to the history stored through
 * AppManager, passes its product code to the presenter and asks the presenter to remove this
 * fragment. The clear button empties the history both in memory and in storage.
 */
package com.torvolia.unionpay.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvolia.unionpay.coremodel.base.BaseFragment;
import com.torvolia.unionpay.coremodel.contract.CigaretteOrderContract;
import com.torvolia.unionpay.coremodel.data.entities.CgtProduct;
import com.torvolia.unionpay.coremodel.data.entities.HisSeachData;
import com.torvolia.unionpay.coremodel.data.entities.HisSeachEntity;
import com.torvolia.unionpay.coremodel.presenter.CigaretteOrderPresenter;
import com.torvolia.unionpay.coremodel.util.ToastUtils;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.util.New;
import com.cloud.shop.R;
import com.google.common.base.Preconditions;

import java.util.List;

public class ProductSearchFragment extends BaseFragment implements CigaretteOrderContract.SeachView {

    private static String TAG = "ProductSearchFragment";
    /**
     * Cached instance shared by every newInstance caller.
     */
    private static ProductSearchFragment fragment;
    private CigaretteOrderContract.Presenter mPresenter;
    @Bind(R.id.seachview)
    SearchView seachview;
    @Bind(R.id.seach_his_l)
    LinearLayout seach_his_l;
    @Bind(R.id.listview)
    ListView listview;
    private ArrayAdapter mAdapter;
    private String[] dataTest = {"Java", "kotlin", "C", "C++", "C#", "Python", "PHP", "JavaScript"};
    private List<CgtProduct> productsData;
    /**
     * Labels of the form name(code) shown in the list.
     */
    private List<String> seachResData = New.list();
    private List<HisSeachEntity> seachResEntityList = New.list();//搜索的对应实体
    private List<HisSeachEntity> hisSeachData =New.list();//本地的历史数据
    public static ProductSearchFragment newInstance() {
        if (fragment == null) {
            fragment = new ProductSearchFragment();
        }
        return fragment;
    }

    @Override
    protected void initVariables() {
        // Requires mPresenter to be a CigaretteOrderPresenter already set through setPresenter.
        productsData = ((CigaretteOrderPresenter)mPresenter).getProductsData();
        HisSeachData hisSeachData1 = AppManager.petJydhHisSeachInf();
        if(hisSeachData1!=null){
            // The stored list object itself becomes hisSeachData, so later additions change it in
            // place.
            this.hisSeachData = hisSeachData1.getHisSeachEntityList();
        }
    }

    @Override
    protected View initViews(Bundle savedInstanceState, LayoutInflater inflater, ViewGroup container) {
        View inflate = inflater.inflate(R.layout.frag_shop_seach, container, false);
        ButterKnife.bind(this, inflate);
        seachview.setIconified(false);
        seachview.setSubmitButtonEnabled(false);
        seachview.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        seachview.setFocusable(true);
        seachview.requestFocusFromTouch();
        // seachResData and seachResEntityList are kept index-aligned, because an item click reads
        // seachResEntityList at its label's index in seachResData.
        seachResData = getHisSeachData(hisSeachData);
        seachResEntityList.clear();
        seachResEntityList.addAll(hisSeachData);

        initAdapter(seachResData);
        listview.setTextFilterEnabled(true);
        return inflate;
    }

    private void initAdapter(List<String> data) {
        mAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, data);
        listview.setAdapter(mAdapter);
    }

    @Override
    protected void loadData() {

        seachview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            //点击搜索的时候触发
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A submitted query rebuilds both lists from the full product list.
                productDataFilter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (!TextUtils.isEmpty(newText)) {
                    // ArrayAdapter's filter keeps labels whose text, or any space-separated word
                    // in it, starts with the typed text, ignoring case; the entity list is
                    // untouched because clicks look labels up by value.
                    mAdapter.getFilter().filter(newText);
                } else {

                    // An empty query restores the history labels and entities and rebinds a fresh
                    // adapter.
                    listview.clearTextFilter();
                    seachResData.clear();
                    seachResEntityList.clear();
                    seachResData = getHisSeachData(hisSeachData);
                    seachResEntityList.addAll(hisSeachData);
                    initAdapter(seachResData);
                }
                return false;
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // view就是点击的item视图；后面三参数，position是点击的啥位置的item项（从0开始计数），id也是item的位置，
                // 不过id在LitView里作用不大，是List作用的，Lit可以设置写id；

                HisSeachEntity seachEntity = seachResEntityList.get(seachResData.indexOf(parent.getItemAtPosition(position)));
                // Whether an entry is already present depends on HisSeachEntity's equals; new
                // picks are stored with the whole list.
                if(!hisSeachData.contains(seachEntity)){
                    hisSeachData.add(seachEntity);
                    HisSeachData hisSeachData1 = new HisSeachData();
                    hisSeachData1.setHisSeachEntityList(hisSeachData);
                    AppManager.putJydhHisSeachInf(hisSeachData1);
                }
                // The product code goes back first, then the fragment is removed.
                mPresenter.backProductSeachRes(seachEntity.getProductId());
                mPresenter.removeSeachViewFragment();
            }
        });

    }

    @OnClick(R.id.iv_clear_his)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_his:
                //清空历史数据
                HisSeachData hisSeachData1 = new HisSeachData();
                hisSeachData.clear();
                hisSeachData1.setHisSeachEntityList(hisSeachData);
                AppManager.putJydhHisSeachInf(hisSeachData1);
                ToastUtils.showShortToast("清空历史数据成功");
                // Empties the shown labels and rebinds so the list is blank on screen.
                seachResData.clear();
                initAdapter(seachResData);
                break;
        }
    }

    private void productDataFilter(String productCodeStr) {
        // An empty product list only shows a toast; the loop then adds nothing and the list is
        // shown empty.
        if (productsData.size() == 0) {
            ToastUtils.showShortToast("搜索数据为空");

        }
        seachResData.clear();
        seachResEntityList.clear();
        for (int i = 0; i < productsData.size(); i++) {
            CgtProduct tmp = productsData.get(i);
            String productName = tmp.getProductName();
            String productId = tmp.getProductCode();

            // Matches are case-sensitive: query "12" matches code "1234" and any name containing
            // "12".
            if ((productId.startsWith(productCodeStr)) || productName.contains(productCodeStr)) {
                HisSeachEntity hisSeach = new HisSeachEntity();
                // Same name(code) label format as getHisSeachData, so history rows and search rows
                // look alike.
                seachResData.add(productName + "(" + String.format("%s", productId) + ")");
                hisSeach.setProduct(productName);
                hisSeach.setProductId(productId);
                seachResEntityList.add(hisSeach);
                LogUtil.info(TAG, "productName->" + productName + ":prodcutId->" + productId);
            }
        }
        mAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, seachResData);
        listview.setAdapter(mAdapter);
    }

    private List<String> getHisSeachData(List<HisSeachEntity> hisSeachEntities) {
        List<String> res= New.list();
        // Checks the field rather than the parameter; both callers pass the field, so the result
        // is the same.
        if (hisSeachData.size() == 0) {
            return res;
        }
        for (HisSeachEntity value : hisSeachEntities) {
            res.add(value.getProduct()+"("+String.format("%s", value.getProductId())+")");
        }

        return res;
    }

    @Override
    public void setLoadingIndicator(boolean active) {

    }


    @Override
    public void setPresenter(CigaretteOrderContract.Presenter presenter) {
        mPresenter = Preconditions.checkNotNull(presenter);
    }
}
