/*
 * Shows one column of headline items as a paged list, fetched ten at a time through TokenService
 * using the column id passed in the fragment's arguments. After the view is bound, initView
 * attaches the adapter, and initData wires item clicks and page changes before it requests page 1.
 * The current search keyword is kept in a field so that paging repeats the last search, and
 * handleSearch replaces it and restarts at page 1. Tapping an item fetches that item's HTML detail
 * and shows it in a dialog.
 */
package com.torvolia.unionpay.mainv1.info;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.torvolia.unionpay.base.AppFragment;
import com.torvolia.unionpay.bean.CgtCustInfo;
import com.torvolia.unionpay.bean.HeadlineInfo;
import com.torvolia.unionpay.mainv1.view.MainHeadView;
import com.torvolia.unionpay.mainv1.view.PageView;
import com.torvolia.unionpay.mainv1.view.RVEmptyView;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.retrofit.TokenService;
import com.torvolia.unionpay.util.DateUtil;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cloud.shop.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 资讯列表
 */
public class InfoListFragment extends AppFragment {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.pageView)
    PageView pageView;
    private InfoAdapter infoAdapter;

    /**
     * The id is stored under the "id" argument key, and initData reads it back as the column code
     * sent with every list request.
     */
    public static InfoListFragment newInstance(String id){
        InfoListFragment fragment = new InfoListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_info_list,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before initView and initData, because both use recyclerView and
        // pageView.
        ButterKnife.bind(this,view);
        initView();
        initData();
    }
    private void initView(){
        // Starting with null data leaves the list empty until the first page arrives, and the
        // RVEmptyView is shown while there are no items.
        infoAdapter = new InfoAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(infoAdapter);
        infoAdapter.setEmptyView(new RVEmptyView(getContext()));
    }

    /**
     * Column code taken from the arguments in initData.
     */
    private String id;
    /**
     * Last search text; it starts empty, so paging before any search sends an empty title filter.
     */
    private String keyword = "";

    private void initData(){
        // Must be set before the getDataList call at the end of this method, which sends it as
        // infoColumnCode.
        id = getArguments().getString("id");
        infoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HeadlineInfo info = infoAdapter.getItem(position);
                // The detail is requested by the item's slot id instead of being built from the
                // list row.
                getDetail(info.getInfoSlotId());
            }
        });
        pageView.setOnPageChangeListener(new PageView.onPageChangeListener() {
            @Override
            public void onPageChange(int page) {
                // Uses the stored keyword, so moving between pages keeps the current search
                // filter.
                getDataList(page,keyword);
            }
        });
        // Initial load: page 1 with no keyword.
        getDataList(1,"");
    }

    /**
     * Returns the stored customer's code, or an empty string when AppManager holds no customer
     * info, so requests still include a custCode entry.
     */
    private String getCustCode(){
        CgtCustInfo custInfo = AppManager.getCgtCustInfo();
        String custCode = "";
        if (custInfo != null) {
            custCode = custInfo.getCustCode();
        }
        return custCode;
    }

    /**
     * Shows a loading dialog, requests the detail of one slot, and hides the dialog on both
     * success and error.
     */
    private void getDetail(String infoSlotId){
        showLoadingDialog();
        JSONObject params = new JSONObject();
        JSONObject equal = new JSONObject();
        equal.put("infoSlotId",infoSlotId);
        equal.put("custCode",getCustCode());
        // Filters are nested under an "equal" object, the same request shape that getDataList
        // builds.
        params.put("equal",equal);
        // The request runs on the io scheduler and its callbacks run on the main thread, so they
        // can touch views and dialogs.
        TokenService.instance().api().
                getInfoDetailById(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(resultDetail -> {
                    hideLoadingDialog();
                    String html = resultDetail.getHtmlCode();
                    // The detail dialog is skipped when the fragment is no longer visible by the
                    // time the response arrives.
                    if(InfoListFragment.this.isVisible()) {
                        DialogUtil.getInstance().showInfoDetailDialog(getContext(),html);
                    }
                },thr->{
                    hideLoadingDialog();
                    ToastUtil.toastAppErrorMsg(getContext(),thr);
                });
    }

    /**
     * Requests one page of headlines for this column, filtered by title keyword; the response
     * replaces the adapter's data instead of appending to it, so only the requested page is
     * listed.
     */
    private void getDataList(int pageIndex,String keyword){
        JSONObject params = new JSONObject();
        JSONObject equal = new JSONObject();
        equal.put("infoColumnCode",id);
        equal.put("custCode",getCustCode());
        equal.put("infoShowTitle",keyword);
        params.put("pageIndex",pageIndex);
        // Page size is fixed at 10 items.
        params.put("pageSize",10);
        params.put("equal",equal);
        TokenService.instance().api().
                getCommonHeadlineList(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    // A null result leaves the current list and pager unchanged.
                    if(result == null){
                        return;
                    }
                    List<HeadlineInfo> list = result.getList();
                    infoAdapter.setNewData(list);
                    // When there are pages, the pager is rebuilt for the total and moved to the
                    // requested page; for example, pages 3 after a request for page 2 shows three
                    // pages with page 2 current.
                    if(result.getPages() > 0){
                        pageView.setVisibility(View.VISIBLE);
                        pageView.initPageData(result.getPages());
                        pageView.setCurrentPage(pageIndex,false);
                    }else{
                        // INVISIBLE keeps the pager's space in the layout when the response
                        // reports no pages.
                        pageView.setVisibility(View.INVISIBLE);
                    }
                },thr->{
                    // No error toast is shown while MainHeadView.isOnline is false, so failures
                    // then stay silent.
                    if(!MainHeadView.isOnline){
                        return;
                    }
                    ToastUtil.toastAppErrorMsg(getContext(),thr);
                });
    }

    /**
     * Called by the host fragment to search; it stores the keyword for later paging and reloads
     * from page 1.
     */
    public void handleSearch(String keyword){
        this.keyword = keyword;
        getDataList(1,keyword);
    }

    /**
     * Renders each headline as a row that shows its theme name and formatted release date.
     */
    private static class InfoAdapter extends BaseQuickAdapter<HeadlineInfo, BaseViewHolder> {
        public InfoAdapter(@Nullable List<HeadlineInfo> data) {
            super(R.layout.adapter_info_item,data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HeadlineInfo item) {
            View view = helper.getView(R.id.itemLayout);
            // Rows are striped by adapter position: positions 0, 2 and 4 are white, and positions
            // 1, 3 and 5 are light grey.
            if(helper.getAdapterPosition() % 2 == 0){
                view.setBackgroundColor(Color.WHITE);
            }else{
                view.setBackgroundColor(Color.parseColor("#FAFAFA"));
            }
            helper.setText(R.id.titleText,item.getInfoThemeName());
            // If the release time cannot be formatted, the exception is printed and the date text
            // stays empty.
            String date = "";
            try {
                date = DateUtil.getYMDhhTime(item.getReleaseTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
            helper.setText(R.id.dateText,date);
        }
    }
}
