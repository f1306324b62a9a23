/*
 * Lets the user edit a private copy of one product in a centred popup: fields are filled from the
 * copy, a type is picked from a tiered popup and a group from a drop-down list, and the save
 * button validates the input before writing it back. With requireGoodType set, the edit is posted
 * to the server and stored locally only after the call succeeds; otherwise it goes straight into
 * the offline queue and the local product table. selectTypeInfo and selectGroupInfo carry the
 * user's popup choices into the save step. showMakeStockBtn uses views found during onCreate, so
 * it works only once the dialog has been created.
 */
package com.torvolia.unionpay.mainv1.goods.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.torvolia.unionpay.bean.TypeInfo;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.listener.OnObjectClick;
import com.torvolia.unionpay.listener.OnStringDialogClick;
import com.torvolia.unionpay.mainv1.activity.ProductTakeActivity;
import com.torvolia.unionpay.mainv1.view.InputItemView;
import com.torvolia.unionpay.mainv1.view.SelectProductTypeView;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.manager.MenuFuncHelper;
import com.torvolia.unionpay.manager.OfflineManager;
import com.torvolia.unionpay.manager.RefreshHelper;
import com.torvolia.unionpay.network.retrofit.TokenService;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.util.PopShowUtil;
import com.torvolia.unionpay.util.ScreenUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.torvolia.unionpay.widget.LoadingDialog;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.UnCodeGroupInfo;
import com.greendao.dblib.logic.ProductGroupInfoDaoInstance;
import com.greendao.dblib.logic.ProductInfoDaoInstance;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EditGoodDialog extends Dialog {
    private InputItemView produceCodeItem;
    private InputItemView produceNameItem;
    private InputItemView produceSpecItem;
    private InputItemView rtlPriceItem;
    private InputItemView cstPriceItem;
    private InputItemView vipPriceItem;
    InputItemView typeItem;
    private InputItemView stockItem;
    private TextView toMakeStockText;

    private InputItemView groupItem;
    /**
     * Selects the save path in updateProduct and, in checkData, whether a product type must be
     * chosen; the two-argument constructor leaves it false.
     */
    private boolean requireGoodType = false;
    private TextView createGroupItem;

    private TextView saveText;
    private TextView cancelText;

    /**
     * A Gson round-trip copy of the caller's product, so field edits land here until saving; this
     * same object is what OnSaveListener receives.
     */
    private ProductInfo productInfo;

    /**
     * Created lazily by showLoadingDialog and reused for every later server call from this dialog.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * When this is null, pressing save validates the input but stores nothing, because the whole
     * write path sits inside the null check.
     */
    private OnSaveListener onSaveListener;

    public EditGoodDialog(@NonNull Context context, ProductInfo productInfo) {
        super(context, R.style.LoadingDialogTheme);
        // Copy through JSON so edits do not touch the caller's instance
        String json = AppManager.getGson().toJson(productInfo);
        this.productInfo = AppManager.getGson().fromJson(json, ProductInfo.class);
    }

    /**
     * Same copy as the other constructor, plus the flag that makes saving go to the server and
     * makes a product type compulsory.
     */
    public EditGoodDialog(@NonNull Context context, ProductInfo productInfo, boolean requireGoodType) {
        super(context, R.style.LoadingDialogTheme);
        String json = AppManager.getGson().toJson(productInfo);
        this.requireGoodType = requireGoodType;
        this.productInfo = AppManager.getGson().fromJson(json, ProductInfo.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_good);
        setCanceledOnTouchOutside(false);
        // Keeps the soft keyboard closed when the dialog opens, even though it is full of input
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // initView must run first, because initData reads every view field it assigns.
        initView();
        initData();
    }

    private void initView(){
        initDialog();
        produceCodeItem = findViewById(R.id.produceCodeItem);
        produceNameItem = findViewById(R.id.produceNameItem);
        produceSpecItem = findViewById(R.id.produceSpecItem);
        rtlPriceItem = findViewById(R.id.rtlPriceItem);
        cstPriceItem = findViewById(R.id.cstPriceItem);
        stockItem = findViewById(R.id.stockItem);
        toMakeStockText = findViewById(R.id.toMakeStockText);
        vipPriceItem = findViewById(R.id.vipPriceItem);
        groupItem = findViewById(R.id.groupItem);
        createGroupItem = findViewById(R.id.createGroupItem);
        typeItem = findViewById(R.id.typeItem);
        saveText = findViewById(R.id.saveText);
        cancelText = findViewById(R.id.cancelText);
    }

    private void initData(){
        produceCodeItem.setContent(productInfo.getBarCode());
        produceSpecItem.setContent(productInfo.getSpec());
        produceNameItem.setContent(productInfo.getProdName());
        rtlPriceItem.setContent(productInfo.getRtlPrice());
        rtlPriceItem.setAmountLimit();
        cstPriceItem.setContent(productInfo.getCstPrice());
        // A zero stock leaves the field empty, and handleInputState then makes it editable.
        if(productInfo.getStock() != 0) {
            stockItem.setContent(productInfo.getStock() + "");
        }
        // Shows the VIP price through BigDecimalUtils.roundStr with 2 as argument; if that throws,
        // for example on an unparseable string, the raw stored text is shown instead.
        try {
            vipPriceItem.setContent(BigDecimalUtils.roundStr(productInfo.getVipPrice(),2) + "");
        }catch (Exception exc){
            exc.printStackTrace();
            vipPriceItem.setContent(productInfo.getVipPrice());
        }
        // A detail type id of "-1" means no type is set, so no type name is shown.
        if(!productInfo.getDetailTypeId().equals("-1"))
            typeItem.setContent(productInfo.getDetailTypeName());
        groupItem.setContent(productInfo.getProdGroupName());

        groupItem.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showGoodGroup();
            }
        });

        createGroupItem.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                DialogUtil.getInstance().showEditInputDialog(getContext(), "新建分组", "取消", "确定", 40, new OnStringDialogClick() {
                    @Override
                    public void string(String newGroupName) {
                        createGroup(newGroupName);
                    }
                });
            }
        });

        typeItem.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // With no cached types the popup would be empty, so the user is told, a refresh of
                // the type list is started, and the click ends here; a later click can then
                // succeed.
                List<TypeInfo> list = AppManager.getAllGoodTypeList();
                if(list.isEmpty()){
                    ToastUtil.TextToast(getContext(),"商品分类数据为空，请尝试刷新同步数据！");
                    RefreshHelper.getInstance().refreshAllGoodTypeList();
                    return;
                }
                SelectProductTypeView view = new SelectProductTypeView(getContext());
                PopupWindow popupWindow = PopShowUtil.showProductTypePopup(getContext(),view);
                popupWindow.showAsDropDown(typeItem);
                view.setOnSelectChangeListener(new SelectProductTypeView.OnSelectChangeListener() {
                    @Override
                    public void onSelectChange(TypeInfo firstTypeInfo, TypeInfo secondTypeInfo, TypeInfo threeTypeInfo) {
                        // The deepest selected level wins
                        TypeInfo selectInfo = firstTypeInfo;
                        if(threeTypeInfo != null){
                            selectInfo = threeTypeInfo;
                        }else if(secondTypeInfo != null){
                            selectInfo = secondTypeInfo;
                        }
                        selectTypeInfo = selectInfo;
                        if(selectTypeInfo != null)
                            typeItem.setContent(selectTypeInfo.getTypeName());
                        else
                            typeItem.setContent("");

                        // Choosing a first- or second-level entry keeps the popup open for a
                        // deeper choice; only a third-level pick closes it.
                        if(threeTypeInfo != null)
                            popupWindow.dismiss();
                    }
                });
            }
        });
        // Runs after the fields are filled so the enable decisions see the stored product values.
        handleInputState();
        cancelText.setOnClickListener((view) -> this.dismiss());
        saveText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(!checkData()){
                    return;
                }
                // Values are copied from the fields only here, so cancelling leaves the copy
                // unchanged.
                if(onSaveListener != null) {
                    productInfo.setProdName(produceNameItem.getContent());
                    productInfo.setRtlPrice(rtlPriceItem.getContent());
                    productInfo.setCstPrice(cstPriceItem.getContent());
                    productInfo.setSpec(produceSpecItem.getContent());
                    // Safe to parse only in the sense that checkData already rejected an empty or
                    // zero stock.
                    productInfo.setStock(Double.parseDouble(stockItem.getContent()));
                    productInfo.setVipPrice(vipPriceItem.getContent());
                    // A type or group left unpicked keeps the product's current value rather than
                    // being cleared.
                    if(selectTypeInfo != null) {
                        productInfo.setDetailTypeId(selectTypeInfo.getTypeId());
                        productInfo.setDetailTypeName(selectTypeInfo.getTypeName());
                    }

                    if(selectGroupInfo != null){
                        productInfo.setProdGroupId(selectGroupInfo.getProdGroupId());
                        productInfo.setProdGroupName(selectGroupInfo.getProdGroupName());
                    }
                    updateProduct(productInfo);
                }
            }
        });
    }

    /**
     * Does nothing unless the menu configuration includes the make-stock function; otherwise it
     * shows the button and narrows the stock field to 160 dp to make room beside it.
     */
    public void showMakeStockBtn(){
        if(!MenuFuncHelper.getInstance().isContainMakeStock())
            return;
        toMakeStockText.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) stockItem.getLayoutParams();
        params.width = ScreenUtils.dip2px(getContext(),160);
        stockItem.setLayoutParams(params);

        toMakeStockText.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens the stock-taking screen for this product's barcode, leaving this dialog in
                // place.
                ProductTakeActivity.startActivity(getContext(),productInfo.getBarCode());
            }
        });
    }

    /**
     * Set by the type popup and read by checkData and the save handler; null means the user has
     * not picked a type in this session.
     */
    TypeInfo selectTypeInfo;

    private UnCodeGroupInfo selectGroupInfo;

    /**
     * The selections are cleared when a dismiss listener is registered, not when the dialog is
     * dismissed, so they survive a dismiss and show only if the same instance is reused after
     * registering again.
     */
    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        selectTypeInfo = null;
        selectGroupInfo = null;
    }


    /**
     * Both branches derive the top-level type id, stamp and store the product locally, toast
     * success and call the save listener; they differ in whether the server is contacted first.
     */
    private void updateProduct(ProductInfo productInfo){
        if(requireGoodType) {
            String shopId = AppManager.getUserLoginInfo().getShopId();
            JSONObject object = new JSONObject();
            JSONObject pojo = new JSONObject();
            pojo.put("shopId",shopId);
            pojo.put("prodName",productInfo.getProdName());
            pojo.put("barCode",productInfo.getBarCode());
            pojo.put("rtlPrice",Double.parseDouble(productInfo.getRtlPrice()));
            pojo.put("cstPrice",Double.parseDouble(productInfo.getCstPrice()));
            // The VIP price is left out of the request when it is empty, zero or 0.00, so a blank
            // VIP field sends no value at all.
            if(!isZeroValue(this.productInfo.getVipPrice()))
                pojo.put("vipPrice",Double.parseDouble(productInfo.getVipPrice()));
            // Stock goes through getStocke, not getStock, unlike the numeric value shown in the
            // field.
            pojo.put("stock",productInfo.getStocke());
            pojo.put("unit","");
            pojo.put("spec",productInfo.getSpec());
            pojo.put("detailTypeId",productInfo.getDetailTypeId());
            pojo.put("prodGroupId",productInfo.getProdGroupId());
            object.put("pojo",pojo);
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(mediaType, object.toString());
            EditGoodDialog dialog = this;
            showLoadingDialog();
            // The request runs on the io scheduler and results come back on the main thread, so
            // the toast, the view work and the listener run on the UI thread.
            TokenService.instance().api().updateProduct(body)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(seqId->{
                        hideLoadingDialog();
                        // An empty reply keeps the product's existing seqId.
                        if(!TextUtils.isEmpty(seqId)){
                            productInfo.setSeqId(seqId);
                        }
                        String detailTypeId = productInfo.getDetailTypeId();
                        // The product type id is the first two characters of the detail type id;
                        // for example, "0305" gives "03", and an id shorter than two characters
                        // leaves the type id unchanged.
                        if(detailTypeId.length() >= 2) {
                            String key = detailTypeId.substring(0, 2);
                            productInfo.setProdTypeId(key);
                        }
                        updateProductInfo(productInfo);

                        ToastUtil.TextToast(getContext(),"修改商品成功!");
                        onSaveListener.onSave(productInfo);
                    },(e)->{
                        // On failure nothing is stored locally and the listener is not called, so
                        // the dialog stays open with the user's input.
                        hideLoadingDialog();
                        ToastUtil.toastAppErrorMsg(dialog.getContext(),e);
                    });
        }else {
            // Offline path: the edit is queued for later sync and saved locally at once, without a
            // server round trip.
            String detailTypeId = productInfo.getDetailTypeId();
            if(detailTypeId.length() >= 2) {
                String key = detailTypeId.substring(0, 2);
                productInfo.setProdTypeId(key);
            }
            OfflineManager.getInstance().addOfflineEditProduct(productInfo);
            updateProductInfo(productInfo);

            ToastUtil.TextToast(getContext(), "修改商品成功!");
            onSaveListener.onSave(this.productInfo);
        }
    }

    /**
     * Refreshes the timestamp to the current epoch milliseconds before each insert, so every save
     * carries a new stamp.
     */
    private void updateProductInfo(ProductInfo productInfo){
        productInfo.setTimeStamp(System.currentTimeMillis()+"");
        ProductInfoDaoInstance.getInstance().insertProductInfo(productInfo);
    }

    /**
     * Reads groups from the local database each time; when none exist the user is told, a group
     * refresh is started and no list opens.
     */
    private void showGoodGroup(){
        List<UnCodeGroupInfo> groupInfoList = ProductGroupInfoDaoInstance.getInstance().getAllList();
        if(groupInfoList.isEmpty()){
            ToastUtil.TextToast(getContext(),"无商品分组数据！");
            RefreshHelper.getInstance().refreshGoodGroupList();
            return;
        }
        List<String> groupNameList = new ArrayList<>();
        for(UnCodeGroupInfo info : groupInfoList){
            groupNameList.add(info.getProdGroupName());
        }
        EditGoodDialog dialog = this;
        groupWindow = PopShowUtil.showListDownPopup(getContext(), new ArrayList<Object>(groupNameList), groupItem, new OnObjectClick() {
            @Override
            public void click(Object showName) {
                // The popup returns only the clicked name, so it is mapped back by its position;
                // if two groups share a name, indexOf finds the first, and that group is chosen.
                int index = groupNameList.indexOf(showName);
                UnCodeGroupInfo groupInfo = groupInfoList.get(index);
                selectGroupInfo = groupInfo;
                dialog.groupItem.setContent(groupInfo.getProdGroupName());
                groupWindow.dismiss();
            }
        });
    }
    /**
     * Kept as a field so the click callback, which runs after showListDownPopup returns, can close
     * the same popup.
     */
    private PopupWindow groupWindow;
    /**
     * Creates the group only in the offline queue; it does not select it, so the user still has to
     * pick it from the group list.
     */
    final void createGroup(String groupName){
        UnCodeGroupInfo info = new UnCodeGroupInfo();
        Random random = new Random();
        // nextInt(100) gives 0 to 99, so the suffix is 1 to 100; with a clock of 1000 ms and a
        // draw of 7, the id becomes "10007".
        int value = random.nextInt(100) + 1;
        // Local id: current time followed by a random suffix
        String ids = System.currentTimeMillis()+""+value;
        info.setProdGroupName(groupName);
        info.setProdGroupId(ids);
        info.setProdGroupCode("");
        info.setIsOffline(true);
        info.setShopId(AppManager.getUserLoginInfo().getShopId());
        info.setOperateTime(System.currentTimeMillis());
        info.setShopId(AppManager.getUserLoginInfo().getShopId());
        OfflineManager.getInstance().addOfflineGroupInfo(info);
        ToastUtil.TextToast(getContext(),"创建成功！");
    }

    /**
     * Any exception while building or showing the loader is swallowed, so a failure to show it
     * never blocks the request that follows.
     */
    protected LoadingDialog showLoadingDialog(){
        try{
            if(mLoadingDialog == null){
                mLoadingDialog = new LoadingDialog(getContext());
            }
            mLoadingDialog.showLoadingDialog();
        }catch (Exception exc){
        }
        return mLoadingDialog;

    }

    /**
     * Safe to call before any loader exists; it does nothing then.
     */
    protected void hideLoadingDialog(){
        if(mLoadingDialog != null){
            mLoadingDialog.hideLoadingDialog();
        }
    }

    /**
     * Treats empty text and anything that parses to zero as zero: "", "0" and "0.00" give true,
     * while "abc" gives false after its parse error is printed.
     */
    private boolean isZeroValue(String value){
        if(TextUtils.isEmpty(value)) return true;
        try{
            if(Double.parseDouble(value) == 0)
                return true;
        }catch (Exception exc){
            exc.printStackTrace();
        }
        return false;
    }

    /**
     * Only fields whose stored value is empty or zero are made editable; fields that already hold
     * a value keep whatever state the layout gives them.
     */
    private void handleInputState() {
        if(TextUtils.isEmpty(productInfo.getSpec())){
            produceSpecItem.setEnable(true);
        }
        if(isZeroValue(productInfo.getCstPrice())) {
            cstPriceItem.setEnable(true);
        }
        if(isZeroValue(productInfo.getVipPrice())) {
            vipPriceItem.setEnable(true);
        }
        if (productInfo.getStock() == 0){
            stockItem.setEnable(true);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so the user sees one message at a
     * time: name, retail price, cost price, stock, the price comparison, then the type.
     */
    private boolean checkData() {
        String name = produceNameItem.getContent();
        String rtlPrice = rtlPriceItem.getContent();
        String cstPrice = cstPriceItem.getContent();
        String stock = stockItem.getContent();
        // A fixed placeholder product name counts as missing, just like an empty one.
        if(TextUtils.isEmpty(name)|| "未知商品".equals(name)){
            ToastUtil.TextToast(getContext(),"请输入商品名称");
            return false;
        }
        if(isZeroValue(rtlPrice)){
            ToastUtil.TextToast(getContext(),"请输入零售价");
            return false;
        }
        if(isZeroValue(cstPrice)){
            ToastUtil.TextToast(getContext(),"请输入进货价");
            return false;
        }

        if(isZeroValue(stock)){
            ToastUtil.TextToast(getContext(),"请输入库存");
            return false;
        }

        // Rejects a cost above retail: cost "12.5" with retail "10" fails, while equal prices
        // pass.
        float cst = Float.parseFloat(cstPrice);
        float rtl = Float.parseFloat(rtlPrice);
        if(cst > rtl){
            ToastUtil.TextToast(getContext(),"进价不能大于售价");
            return false;
        }
        // A type is needed only in server mode, and it can come either from the stored product or
        // from a fresh popup pick.
        if(requireGoodType) {
            if ((TextUtils.isEmpty(productInfo.getDetailTypeId()) || productInfo.getDetailTypeId().equals("-1")) && selectTypeInfo == null) {
                ToastUtil.TextToast(getContext(), "请选择商品分类");
                return false;
            }
        }
        return true;
    }

    /**
     * Sizes the window to 80% of the screen in both directions; a 1920-pixel-tall screen, for
     * example, gives a 1536-pixel-tall dialog.
     */
    private void initDialog() {

        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height=(int)(ScreenUtils.getScreenHeight(getContext())*0.8);
        lp.width=(int)(ScreenUtils.getScreenWidth(getContext())*0.8);
        dialogWindow.setAttributes(lp);
    }

    public void setOnSaveListener(OnSaveListener onSaveListener) {
        this.onSaveListener = onSaveListener;
    }

    /**
     * Receives the edited copy after it has been stored locally, never the instance passed to the
     * constructor.
     */
    public interface OnSaveListener{
        public void onSave(ProductInfo newInfo);
    }
}
