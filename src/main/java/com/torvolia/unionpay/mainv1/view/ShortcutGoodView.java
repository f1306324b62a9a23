/*
 * Shows a collapsible shortcut-goods panel: a horizontal strip of product groups read from the
 * local database and, under it, the selected group's on-shelf products in pages of six on a
 * three-column grid, with an add cell after the last product. Picking a group reloads its products
 * asynchronously and rebuilds the ViewPager. Tapping a product hands a copy to the registered
 * onGoodSelectListener, while tapping the add cell asks that listener to add a good to the
 * currently selected group. New groups and product moves go through OfflineManager and the product
 * DAO, after which the strip or the pages are reloaded. The selected flag on the UnCodeGroupInfo
 * items held by the type adapter is shared state: it decides the highlighted tab and which group
 * the add cell targets.
 */
package com.torvolia.unionpay.mainv1.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.manager.OfflineManager;
import com.torvolia.unionpay.manager.RefreshHelper;
import com.torvolia.unionpay.manager.TrackingManager;
import com.torvolia.unionpay.network.HttpContants;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.torvolia.unionpay.widget.LoadingDialog;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cloud.shop.R;
import com.greendao.dblib.bean.OfflineShortcutGoodInfo;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.UnCodeGroupInfo;
import com.greendao.dblib.logic.ProductGroupInfoDaoInstance;
import com.greendao.dblib.logic.ProductInfoDaoInstance;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 快捷商品页面视图
 */
public class ShortcutGoodView extends FrameLayout {

    /**
     * These fields are package-private so that the ViewBinder in the same package can assign them
     * during bind and null them in unbind.
     */
    @Bind(R.id.expandText)
    TextView expandText;
    @Bind(R.id.collapseText)
    TextView collapseText;
    @Bind(R.id.container)
    View container;
    @Bind(R.id.typeRV)
    RecyclerView typeRV;
    @Bind(R.id.typeLeftArrowImage)
    ImageView typeLeftArrowImage;
    @Bind(R.id.typeRightArrowImage)
    ImageView typeRightArrowImage;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.prePageImage)
    ImageView prePageImage;
    @Bind(R.id.nextPageImage)
    ImageView nextPageImage;
    @Bind(R.id.productLayout)
    View productLayout;
    @Bind(R.id.noDataText)
    TextView noDataText;
    @Bind(R.id.addGroupImage)
    ImageView addGroupImage;

    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private TypeAdapter typeAdapter;
    private LoadingDialog mLoadingDialog;
    private onGoodSelectListener onGoodSelectListener;

    public ShortcutGoodView(@NonNull Context context) {
        this(context, null);
    }

    public ShortcutGoodView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // inflate attaches the layout to this view and returns this view. ButterKnife.bind
        // therefore binds the widget itself, and it must run before initData, which dereferences
        // every bound field.
        View view = inflate(context, R.layout.view_shortcut_good, this);
        ButterKnife.bind(view);
        initData();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initData() {
        typeRV.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // The adapter starts empty; showTypeData at the end of initData fills it from the
        // database.
        typeAdapter = new TypeAdapter(null);
        typeRV.setAdapter(typeAdapter);

        expandText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                container.setVisibility(View.VISIBLE);
                expandText.setVisibility(View.GONE);
                collapseText.setVisibility(View.VISIBLE);
                // Expanding reloads the groups from the database, so the selection always resets
                // to the first group rather than staying on the last one picked.
                showTypeData();
            }
        });

        collapseText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                collapse();
            }
        });

        typeLeftArrowImage.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                typeRV.smoothScrollToPosition(0);
            }
        });
        typeRightArrowImage.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The guard stops a scroll to position -1 when no groups are loaded.
                if (typeAdapter.getItemCount() > 0)
                    typeRV.smoothScrollToPosition(typeAdapter.getItemCount() - 1);
            }
        });

        typeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Exactly one group is marked selected at a time. The add cell in createView relies on
            // this flag to know which group a new good belongs to.
            for (UnCodeGroupInfo info : typeAdapter.getData()) {
                info.setSelected(false);
            }
            typeAdapter.getItem(position).setSelected(true);
            typeAdapter.notifyDataSetChanged();
            showGoodDataByType(typeAdapter.getItem(position).getProdGroupId(), false);
        });

        addGroupImage.setOnClickListener(v ->
                DialogUtil.getInstance().showEditInputDialog(getContext(), "新建分组", "取消", "确定", 40, this::createGroup));

        showTypeData();
    }

    private void createGroup(String groupName) {
        UnCodeGroupInfo info = new UnCodeGroupInfo();
        // The id is the current millisecond count followed by a random number from 1 to 100. For
        // example, 1234567 and 42 give "123456742", so two groups created in the same millisecond
        // differ only by that random part.
        String groupId = "" + System.currentTimeMillis() + (new Random().nextInt(100) + 1);
        info.setProdGroupName(groupName);
        info.setProdGroupId(groupId);
        info.setProdGroupCode("");
        info.setIsOffline(true);
        info.setShopId(AppManager.getUserLoginInfo().getShopId());

        info.setOperateTime(System.currentTimeMillis());
        info.setShopId(AppManager.getUserLoginInfo().getShopId());
        OfflineManager.getInstance().addOfflineGroupInfo(info);
        // Reloading the strip selects the first group again, not the new group.
        showTypeData();
        ToastUtil.TextToast(getContext(), "创建成功！");
    }

    private void setViewPagerData(List<ProductInfo> goodList, boolean isScrollLast) {
        // The list from showGoodDataByType always ends with a null add cell, so this branch is
        // reached only when the method is called with a list that is truly empty.
        if (goodList.isEmpty()) {
            noDataText.setVisibility(View.VISIBLE);
            productLayout.setVisibility(View.GONE);
            return;
        } else {
            noDataText.setVisibility(View.GONE);
            productLayout.setVisibility(View.VISIBLE);
        }
        List<View> viewList = new ArrayList<>();

        // Each page holds up to six items, which is two rows on the three-column grid. For
        // example, seven products plus the add cell make eight items, giving one page of six and
        // one page of two.
        for (List<ProductInfo> list : splitList(goodList, 6)) {
            View view = createView(list);
            viewList.add(view);
        }

        MyPagerAdapter pagerAdapter = new MyPagerAdapter(viewList);
        viewPager.setAdapter(pagerAdapter);
        if (isScrollLast) {
            // viewList is non-empty here, so the index is at least 0. The last page is the one
            // that holds the trailing add cell.
            viewPager.setCurrentItem(viewList.size() - 1);
        }


        // The page buttons are re-registered on every rebuild. They read the pager's current
        // adapter at click time, so they always move within the latest set of pages.
        prePageImage.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                int index = viewPager.getCurrentItem();
                if (index > 0)
                    viewPager.setCurrentItem(index - 1, true);
            }
        });

        nextPageImage.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                int index = viewPager.getCurrentItem();
                // getAdapter is set above, before any page button can be clicked, so it is
                // non-null here.
                if (index < viewPager.getAdapter().getCount() - 1) {
                    viewPager.setCurrentItem(index + 1, true);
                }
            }
        });
    }

    public void collapse() {
        container.setVisibility(View.GONE);
        expandText.setVisibility(View.VISIBLE);
        collapseText.setVisibility(View.GONE);
    }

    private View createView(List<ProductInfo> list) {
        // Each page inflates its own layout with its own RecyclerView and GoodAdapter, so every
        // page's click handler sees positions relative to that page's sublist.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_shortcut_good, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        GoodAdapter adapter = new GoodAdapter(null);
        recyclerView.setAdapter(adapter);
        adapter.setNewData(list);
        adapter.setOnItemClickListener((adapter12, view1, position) -> {
            ProductInfo info = adapter.getItem(position);
            if (info != null && onGoodSelectListener != null) {
                // Hand a copy to the listener so the list item itself is not modified
                String json = AppManager.getGson().toJson(info);
                ProductInfo selectGood = AppManager.getGson().fromJson(json, ProductInfo.class);
                onGoodSelectListener.onGoodSelect(selectGood);
                TrackingManager.getInstance().trackClick("收银台", "快捷商品", "ShortcutGoodView", "查询", "收银台->快捷商品->添加商品");
            } else if (info == null && onGoodSelectListener != null) {
                for (UnCodeGroupInfo group : typeAdapter.getData()) {
                    if (group.isSelected()) {
                        TrackingManager.getInstance().trackClick("收银台", "快捷商品", "ShortcutGoodView", "查询", "收银台->添加快捷商品");
                        onGoodSelectListener.onAddGood(group.getProdGroupId());
                        break;
                    }
                }
            }
        });
        return view;
    }

    private void showGoodDataByType(String groupId, boolean isAddGood) {
        // groupId must be non-null because equals is called on it. Only products that are on shelf
        // and whose group id matches are kept, in the order the DAO returns them.
        ProductInfoDaoInstance.getInstance().getProductInfoListAsync(list -> {
            List<ProductInfo> goodList = new ArrayList<>();
            for (ProductInfo info : list) {
                if (info.isOnShelf() && groupId.equals(info.getProdGroupId())) {
                    goodList.add(info);
                }
            }
            // Trailing null item is shown as the "add good" cell
            goodList.add(null);
            // isAddGood is forwarded as isScrollLast, so after a product is added the pager lands
            // on the last page, where the add cell sits.
            setViewPagerData(goodList, isAddGood);
        });
    }

    private void showTypeData() {
        List<UnCodeGroupInfo> list = ProductGroupInfoDaoInstance.getInstance().getAllList();
        // With no groups stored, a server refresh is requested and the method returns. The adapter
        // and the pager keep whatever they showed before.
        if (list.isEmpty()) {
            RefreshHelper.getInstance().refreshGoodGroupList();
            return;
        }

        for (UnCodeGroupInfo info : list) {
            info.setSelected(false);
        }
        // The first group becomes the default selection, and its products are loaded straight
        // away.
        list.get(0).setSelected(true);
        typeAdapter.setNewData(list);
        typeRV.scrollToPosition(0);
        showGoodDataByType(list.get(0).getProdGroupId(), false);
    }

    public void addProductToGroup(ProductInfo info, String groupId) {
        // If the product is already in the target group, success is reported and nothing is
        // written.
        if (groupId.equals(info.getProdGroupId())) {
            ToastUtil.TextToast(getContext(), "添加成功");
            return;
        }
        // This changes the caller's ProductInfo in place before it is saved.
        info.setProdGroupId(groupId);
        String groupName = "";
        // The name is taken from the groups currently loaded in the strip. If the id is not among
        // them, the offline record carries an empty group name.
        for (UnCodeGroupInfo groupInfo : typeAdapter.getData()) {
            if (groupId.equals(groupInfo.getProdGroupId())) {
                groupName = groupInfo.getProdGroupName();
                break;
            }
        }
        OfflineShortcutGoodInfo shortcutGoodInfo = new OfflineShortcutGoodInfo();
        shortcutGoodInfo.setGoodName(info.getProdName());
        shortcutGoodInfo.setBarCode(info.getBarCode());
        shortcutGoodInfo.setOperateTime(System.currentTimeMillis());
        String userId = AppManager.getUserLoginInfo().getShopId();
        shortcutGoodInfo.setShopId(userId);
        shortcutGoodInfo.setProdGroupId(groupId);
        shortcutGoodInfo.setProdGroupName(groupName);
        // The product row is saved locally first, then queued through OfflineManager, and then the
        // target group's pages are rebuilt.
        ProductInfoDaoInstance.getInstance().insertProductInfo(info);
        OfflineManager.getInstance().addOfflineShortcutGood(shortcutGoodInfo);
        showGoodDataByType(groupId, true);
        ToastUtil.TextToast(getContext(), "添加成功!");
    }

    /**
     * Renders one group tab, white text on the selected background when the group's selected flag
     * is set and grey text on the unselected background otherwise.
     */
    private static class TypeAdapter extends BaseQuickAdapter<UnCodeGroupInfo, BaseViewHolder> {

        public TypeAdapter(@Nullable List<UnCodeGroupInfo> data) {
            super(R.layout.adapter_shortcut_type_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, UnCodeGroupInfo item) {
            TextView titleText = helper.getView(R.id.titleText);
            titleText.setText(item.getProdGroupName());
            if (item.isSelected()) {
                titleText.setTextColor(Color.WHITE);
                titleText.setBackgroundResource(R.drawable.bg_shortcut_type);
            } else {
                titleText.setTextColor(Color.parseColor("#999999"));
                titleText.setBackgroundResource(R.drawable.bg_shortcut_type_unselect);
            }
        }
    }

    private static class MyPagerAdapter extends PagerAdapter {

        /**
         * The views are kept for the adapter's whole life, so a page removed in destroyItem can be
         * added back by instantiateItem.
         */
        private List<View> list;

        public MyPagerAdapter(List<View> list) {
            this.list = list;
        }


        @Override
        public int getCount() {
            return list.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(list.get(position));
            return list.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(list.get(position));
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }
    }

    private static class GoodAdapter extends BaseQuickAdapter<ProductInfo, BaseViewHolder> {

        public GoodAdapter(@Nullable List<ProductInfo> data) {
            super(R.layout.adapter_shortcut_good_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductInfo item) {
            // Each cell has both layouts; a null item shows only the add layout, and a product
            // shows only its image, name and price.
            View addLayout = helper.getView(R.id.addLayout);
            View infoLayout = helper.getView(R.id.infoLayout);
            if (item != null) {
                addLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.VISIBLE);
                ImageView imageView = helper.getView(R.id.imageView);
                // A missing or failing image falls back to the no_pic resource.
                Glide.with(mContext)
                        .load(HttpContants.getImageUrl(item.getImageUrl()))
                        .error(R.mipmap.no_pic)
                        .into(imageView);
                helper.setText(R.id.nameText, item.getProdName());
                helper.setText(R.id.priceText, "￥" + item.getRtlPrice());
            } else {
                addLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The dialog is created once, on the first call, and reused after that. Any exception while
     * creating or showing it is swallowed, and the method returns whatever dialog exists, which
     * can be null if construction failed.
     */
    protected LoadingDialog showLoadingDialog() {
        try {
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(getContext());
            }
            mLoadingDialog.showLoadingDialog();
            return mLoadingDialog;
        } catch (Exception e) {
            return mLoadingDialog;
        }
    }

    protected void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.hideLoadingDialog();
        }
    }

    public void setOnGoodSelectListener(ShortcutGoodView.onGoodSelectListener listener) {
        this.onGoodSelectListener = listener;
    }

    /**
     * onGoodSelect receives a copy of the tapped product. onAddGood receives the id of the group
     * selected when the add cell was tapped.
     */
    public interface onGoodSelectListener {
        void onGoodSelect(ProductInfo info);

        void onAddGood(String groupId);
    }

    /**
     * partLength must be positive. An empty input gives an empty result.
     */
    private <T> List<List<T>> splitList(List<T> dataList, int partLength) {
        List<List<T>> arr = new ArrayList<>();
        int partCount = dataList.size();
        // For example, eight items with partLength 6 give i = 0 → [0, 6) and i = 6 → [6, min(12,
        // 8)) = [6, 8).
        for (int i = 0; i < partCount; i += partLength) {
            int fromIndex = i;
            int endIndex = i + partLength;
            // subList returns views backed by dataList, so dataList must not change structurally
            // while the pages built from these sublists are still in use.
            List<T> temp = dataList.subList(fromIndex, Math.min(endIndex, partCount));
            arr.add(temp);
        }
        return arr;
    }
}
