/*
 * Shows a debug screen listing locally stored offline records: product deletions, shelf changes,
 * product groups, shortcut products and product edits from OfflineManager, plus today's sales on
 * this device from LocalSaleInfoDaoInstance. onCreate binds the views and gives each of the six
 * RecyclerViews its own adapter. refreshData then loads every list and writes its size into the
 * matching title, and the title bar's right action repeats that refresh. If the static
 * uploadApiErrMsg holds text it is shown in a dialog on open, and the title becomes the shop id
 * with the size of that shop's database files.
 */
package com.torvolia.unionpay.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.mainv1.view.RVEmptyView;
import com.torvolia.unionpay.mainv1.view.TitleBarView;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.util.DateUtil;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cloud.shop.R;
import com.google.gson.reflect.TypeToken;
import com.greendao.dblib.bean.OfflineDeleteProductInfo;
import com.greendao.dblib.bean.OfflineEditProductInfo;
import com.greendao.dblib.bean.OfflineShelfProductInfo;
import com.greendao.dblib.bean.OfflineShortcutGoodInfo;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ToadySaleInfo;
import com.greendao.dblib.bean.UnCodeGroupInfo;
import com.greendao.dblib.logic.LocalSaleInfoDaoInstance;

import java.io.File;
import java.util.List;

/**
 * 测试离线数据页面
 */
public class DebugOfflineActivity extends BaseActivity {
    /**
     * Read here only in onCreate: any non-empty value makes the page open with a message dialog,
     * while an empty string shows nothing.
     */
    public static String uploadApiErrMsg = "";

    /**
     * Starts this page from the given Context with no extras, since everything shown is read from
     * local storage.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, DebugOfflineActivity.class);
        context.startActivity(intent);
    }

    @Bind(R.id.titleBarView)
    TitleBarView titleBarView;
    @Bind(R.id.deleteProductRV)
    RecyclerView deleteProductRV;
    @Bind(R.id.deleteProductTitleText)
    TextView deleteProductTitleText;
    @Bind(R.id.shelfRV)
    RecyclerView shelfRV;
    @Bind(R.id.shelfTitleText)
    TextView shelfTitleText;
    @Bind(R.id.groupTitleText)
    TextView groupTitleText;
    @Bind(R.id.groupRV)
    RecyclerView groupRV;
    @Bind(R.id.shortcutTitleText)
    TextView shortcutTitleText;
    @Bind(R.id.shortcutRV)
    RecyclerView shortcutRV;
    @Bind(R.id.editTitleText)
    TextView editTitleText;
    @Bind(R.id.editProductRV)
    RecyclerView editProductRV;
    @Bind(R.id.saleTitleText)
    TextView saleTitleText;
    @Bind(R.id.saleRV)
    RecyclerView saleRV;
    /**
     * There is one adapter per RecyclerView; each is created in initView and refilled by
     * refreshData, so all of them must exist before refreshData first runs.
     */
    private DeleteProductAdapter deleteProductAdapter;
    private ShelfProductAdapter shelfProductAdapter;
    private GroupAdapter groupAdapter;
    private ShortcutAdapter shortcutAdapter;
    private EditProductAdapter editProductAdapter;
    private SaleAdapter saleAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_offline);
        // Binding must follow setContentView so the ids resolve, and must precede initView, which
        // uses the bound RecyclerViews. initView in turn must come before initData, because
        // refreshData fills the adapters it creates.
        ButterKnife.bind(this);
        initView();
        initData();
        if (!TextUtils.isEmpty(uploadApiErrMsg)) {
            //弹出离线上传的错误
            DialogUtil.getInstance().showMsgDialog(getContext(), "离线上传最新报错信息：", uploadApiErrMsg, "取消", "确认", null);
        }
        // Runs after the lists are loaded and replaces the title bar's title with the shop id and
        // the database size.
        calculateShopDatabaseSize();
    }

    private void initView() {
        // Each section gets a vertical list, an adapter that starts with no items because null
        // data is passed, and an empty view shown while its list is empty.
        deleteProductRV.setLayoutManager(new LinearLayoutManager(this));
        deleteProductAdapter = new DeleteProductAdapter(null);
        deleteProductRV.setAdapter(deleteProductAdapter);
        deleteProductAdapter.setEmptyView(new RVEmptyView(getContext()));

        editProductRV.setLayoutManager(new LinearLayoutManager(this));
        editProductAdapter = new EditProductAdapter(null);
        editProductRV.setAdapter(editProductAdapter);
        editProductAdapter.setEmptyView(new RVEmptyView(getContext()));
        shelfRV.setLayoutManager(new LinearLayoutManager(this));
        shelfProductAdapter = new ShelfProductAdapter(null);
        shelfRV.setAdapter(shelfProductAdapter);
        shelfProductAdapter.setEmptyView(new RVEmptyView(getContext()));
        groupRV.setLayoutManager(new LinearLayoutManager(this));
        groupAdapter = new GroupAdapter(null);
        groupRV.setAdapter(groupAdapter);
        groupAdapter.setEmptyView(new RVEmptyView(getContext()));
        shortcutRV.setLayoutManager(new LinearLayoutManager(this));
        shortcutAdapter = new ShortcutAdapter(null);
        shortcutRV.setAdapter(shortcutAdapter);
        shortcutAdapter.setEmptyView(new RVEmptyView(getContext()));
        saleRV.setLayoutManager(new LinearLayoutManager(this));
        saleAdapter = new SaleAdapter(null);
        saleRV.setAdapter(saleAdapter);
        saleAdapter.setEmptyView(new RVEmptyView(getContext()));

    }

    private void initData() {
        // The right-hand title action reruns refreshData and then shows a toast.
        titleBarView.setRight("刷新", new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                refreshData();
                ToastUtil.TextToast(getContext(),"已刷新！");
            }
        });
        // Initial load, so the page is filled without a tap.
        refreshData();
    }

    @SuppressLint("SetTextI18n")
    private void refreshData() {
        // Every section follows the same pattern: fetch the full list synchronously, put its size
        // in parentheses after the section title, and replace the adapter's data with setNewData.
        // For example, three pending deletions give a title ending in (3).
        List<OfflineDeleteProductInfo> deleteProductInfoList = OfflineManager.getInstance().getOfflineDeleteProductList();
        deleteProductTitleText.setText("商品删除列表(" + deleteProductInfoList.size() + ")");
        deleteProductAdapter.setNewData(deleteProductInfoList);

        List<OfflineShelfProductInfo> shelfProductInfoList = OfflineManager.getInstance().getOfflineShelfProductList();
        shelfTitleText.setText("商品上下架列表(" + shelfProductInfoList.size() + ")");
        shelfProductAdapter.setNewData(shelfProductInfoList);

        List<UnCodeGroupInfo> groupInfoList = OfflineManager.getInstance().getOfflineGroupInfoList();
        groupTitleText.setText("商品分组列表(" + groupInfoList.size() + ")");
        groupAdapter.setNewData(groupInfoList);

        List<OfflineShortcutGoodInfo> shortcutGoodInfoList = OfflineManager.getInstance().getOfflineShortcutList();
        shortcutTitleText.setText("添加快捷商品列表(" + shortcutGoodInfoList.size() + ")");
        shortcutAdapter.setNewData(shortcutGoodInfoList);


        List<OfflineEditProductInfo> offlineEditProductInfoList = OfflineManager.getInstance().getOfflineEditProductList();
        editTitleText.setText("商品编辑列表(" + offlineEditProductInfoList.size() + ")");
        editProductAdapter.setNewData(offlineEditProductInfoList);

        // Sales come from the local sale store rather than OfflineManager and cover only today's
        // records.
        List<ToadySaleInfo> toadySaleInfoList = LocalSaleInfoDaoInstance.getInstance().getTodayList();
        saleTitleText.setText("今日本机销售列表(" + toadySaleInfoList.size() + ")");
        saleAdapter.setNewData(toadySaleInfoList);

    }

    /**
     * 删除商品的未上传记录列表数据
     */
    private static class DeleteProductAdapter extends BaseQuickAdapter<OfflineDeleteProductInfo, BaseViewHolder> {

        public DeleteProductAdapter(@Nullable List<OfflineDeleteProductInfo> data) {
            super(R.layout.adapter_debug_delete_product_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OfflineDeleteProductInfo item) {
            // The anonymous TypeToken subclass carries ProductInfo as a runtime Type for Gson. The
            // product snapshot is stored as JSON on the record and is parsed again on every bind.
            TypeToken<ProductInfo> token = new TypeToken<ProductInfo>() {
            };
            ProductInfo productInfo = AppManager.getGson().fromJson(item.getProductInfoJson(), token.getType());
            // The name comes from the parsed JSON, while the barcode and deletion time come from
            // the record's own fields.
            helper.setText(R.id.nameText, productInfo.getProdName());
            helper.setText(R.id.barcodeText, "条码：" + item.getBarCode());
            helper.setText(R.id.timeText, "删除时间：" + DateUtil.getYMDhhTime(item.getDeleteTime()));
        }
    }

    /**
     * 上下架商品的未上传记录列表数据
     */
    private static class ShelfProductAdapter extends BaseQuickAdapter<OfflineShelfProductInfo, BaseViewHolder> {

        public ShelfProductAdapter(@Nullable List<OfflineShelfProductInfo> data) {
            super(R.layout.adapter_debug_shelf_product_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OfflineShelfProductInfo item) {
            TypeToken<ProductInfo> token = new TypeToken<ProductInfo>() {
            };
            ProductInfo productInfo = AppManager.getGson().fromJson(item.getProductInfoJson(), token.getType());
            helper.setText(R.id.nameText, productInfo.getProdName());
            helper.setText(R.id.barcodeText, "条码：" + item.getBarCode());
            helper.setText(R.id.timeText, "操作时间：" + DateUtil.getYMDhhTime(item.getOperateTime()));
            TextView shelfText = helper.getView(R.id.shelfText);
            // On-shelf state is read from the stored product snapshot: on shelf is shown in red,
            // off shelf in blue.
            if (productInfo.isOnShelf()) {
                shelfText.setText("上架");
                shelfText.setTextColor(Color.RED);
            } else {
                shelfText.setText("下架");
                shelfText.setTextColor(Color.BLUE);
            }
        }
    }

    /**
     * 未上传的商品分组数据
     */
    private static class GroupAdapter extends BaseQuickAdapter<UnCodeGroupInfo, BaseViewHolder> {
        public GroupAdapter(@Nullable List<UnCodeGroupInfo> data) {
            super(R.layout.adapter_debug_group_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, UnCodeGroupInfo item) {
            // Groups have no barcode; the row shows the group name, its id and the operation time.
            helper.setText(R.id.nameText, item.getProdGroupName());
            helper.setText(R.id.groupIdText, "prodGroupId：" + item.getProdGroupId());
            helper.setText(R.id.timeText, "操作时间：" + DateUtil.getYMDhhTime(item.getOperateTime()));
        }
    }

    /**
     * 未上传的快捷商品数据
     */
    private static class ShortcutAdapter extends BaseQuickAdapter<OfflineShortcutGoodInfo, BaseViewHolder> {

        public ShortcutAdapter(@Nullable List<OfflineShortcutGoodInfo> data) {
            super(R.layout.adapter_debug_shortcut_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OfflineShortcutGoodInfo item) {
            helper.setText(R.id.nameText, item.getGoodName());
            helper.setText(R.id.barcodeText, "条码：" + item.getBarCode());
            helper.setText(R.id.groupNameText, "分组名称：" + item.getProdGroupName());
            helper.setText(R.id.groupIdText, "prodGroupId：" + item.getProdGroupId());
            helper.setText(R.id.timeText, "操作时间：" + DateUtil.getYMDhhTime(item.getOperateTime()));
        }
    }

    /**
     * 未上传的商品编辑数据
     */
    private static class EditProductAdapter extends BaseQuickAdapter<OfflineEditProductInfo, BaseViewHolder> {

        public EditProductAdapter(@Nullable List<OfflineEditProductInfo> data) {
            super(R.layout.adapter_debug_edit_product_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OfflineEditProductInfo item) {
            helper.setText(R.id.nameText, item.getProdName());
            helper.setText(R.id.barcodeText, "条码：" + item.getBarCode());
            helper.setText(R.id.timeText, "编辑时间：" + DateUtil.getYMDhhTime(item.getOperateTime()));
        }
    }

    /**
     * 本机的销售列表记录
     */
    private static class SaleAdapter extends BaseQuickAdapter<ToadySaleInfo, BaseViewHolder> {

        public SaleAdapter(@Nullable List<ToadySaleInfo> data) {
            super(R.layout.adapter_debug_sale_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ToadySaleInfo item) {
            helper.setText(R.id.orderIdText, item.getOrderId());
            helper.setText(R.id.nameText, "收银员：" + item.getUserName());
            // timeDate holds the order time as numeric text. Long.parseLong converts it for
            // formatting, and text that is not a whole number would throw NumberFormatException.
            helper.setText(R.id.operateTimeText, "下单时间：" + DateUtil.getYMDhhTime(Long.parseLong(item.getTimeDate())));
            helper.setText(R.id.amountText, "订单总金额：" + item.getAmt());
        }
    }


    /**
     * Sums the current shop's database files under the app data directory's databases folder and
     * shows the total in megabytes. getDataDir exists only from API level 24, so on older devices
     * the title is left unchanged.
     */
    private void calculateShopDatabaseSize() {
        //如果是7.0+的设备，直接通过getDataDir()获取路径
        if (Build.VERSION.SDK_INT >= 24) {
            File sdPath = new File(getContext().getDataDir().getAbsolutePath(), "databases");
            String shopId = AppManager.getUserInfo().getShopId();
            // Bytes are divided by 1024*1024. For example, 5,242,880 bytes gives 5.0, which
            // roundStr formats to two decimal places.
            double mb = (double) getFolderSize(sdPath, shopId) / (1024 * 1024);
            titleBarView.setTitle(shopId + " : " + BigDecimalUtils.roundStr(mb + "", 2) + "MB");
        }
    }

    /**
     * Walks the folder recursively and adds the length of each file whose name contains "shop"
     * followed by shopId. Because this is a substring test, id 12 also matches a name containing
     * shop123. Subfolders are always descended into, whatever their names. A null listing counts
     * as 0 bytes.
     */
    private long getFolderSize(File folder, String shopId) {
        long size = 0;

        File[] fileList = folder.listFiles();

        if (null != fileList) {
            for (File f : fileList) {
                if (f.isFile()) {
                    if (f.getName().contains("shop" + shopId)) {
                        size += f.length();
                    }
                } else {
                    size += getFolderSize(f, shopId);
                }
            }
        }

        return size;
    }

}
