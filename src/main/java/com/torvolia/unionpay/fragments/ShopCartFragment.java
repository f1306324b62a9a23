/*
 * Shows the cigarette order cart: the items of the current order are matched against the
 * presenter's sectioned product list and shown in a RecyclerView. The rows' minus, count and
 * delete controls change quantities. Each change is written to the shared CgtProduct and passed to
 * the presenter with its index in that sectioned list, and the presenter calls back
 * showShopCatUpdateInf with new totals. When the view is created, the fragment fetches the
 * organisation's ordering rules, and checkRule applies them before settlement opens
 * OrderDetailActivity. setPresenter must run before initVariables, which casts the presenter, and
 * an event-bus key lets other screens clear the cart.
 */
package com.torvolia.unionpay.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvolia.unionpay.activity.order.OrderDetailActivity;
import com.torvolia.unionpay.adapter.ShopCartAdapter;
import com.torvolia.unionpay.bean.CgtCustInfo;
import com.torvolia.unionpay.bean.OrgOrderRuleInfo;
import com.torvolia.unionpay.coremodel.base.BaseFragment;
import com.torvolia.unionpay.coremodel.contract.CigaretteOrderContract;
import com.torvolia.unionpay.coremodel.data.entities.CgtProduct;
import com.torvolia.unionpay.coremodel.data.entities.OrderDetail;
import com.torvolia.unionpay.coremodel.data.entities.OrderItem;
import com.torvolia.unionpay.coremodel.data.entities.OrderSection;
import com.torvolia.unionpay.coremodel.presenter.CigaretteOrderPresenter;
import com.torvolia.unionpay.coremodel.util.GridSectionAverageGapItemDecoration;
import com.torvolia.unionpay.coremodel.util.ToastUtils;
import com.torvolia.unionpay.coremodel.util.Utils;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.observer.EventBus;
import com.torvolia.unionpay.observer.EventObserver;
import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.util.New;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.CartNumDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.shop.R;
import com.google.common.base.Preconditions;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopCartFragment extends BaseFragment implements CigaretteOrderContract.ShopCatView {
    private static String TAG =ShopCartFragment.class.getSimpleName();
    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.order_num)
    TextView order_num;
    @Bind(R.id.cg_od_total)
    TextView cg_od_total;
    private ShopCartAdapter adapter;
    private View notDataView = null;
    /**
     * Sectioned list from the presenter, header rows included; indexes into this list are what
     * updateCurrentOrderData receives.
     */
    private List<OrderSection> totalProduct; //当前下单数据
    /**
     * Rows shown in the cart; loadData builds it from totalProduct, so its items are the same
     * CgtProduct objects.
     */
    private  List<CgtProduct> orderProductData;//购物车订单数据
    /**
     * Order from the arguments or the latest presenter update; settlement passes it on, and
     * clearing needs it to be non-null.
     */
    private OrderDetail shoppingCartData;//购物车订单数据
    private LinearLayoutManager linearLayoutManager;
    private int productNum;
    private TextView numedit;
    private ImageView numdes;
    private ImageView numadd;
    private EasySwipeMenuLayout easySwipeMenuLayout;
    private static ShopCartFragment fragment;
    private static  final int  FROM_BTN=1;//通过Btn
    private static  final int  FROM_ET=2;//通过Et
    private int fromType;
    private String mCustCode;
    private double totalMoney=0;
    /**
     * Checked at settlement: unCgtFlag is used as the regular (non-special-shape) quantity, so
     * ordQtySum minus it is the special-shape count.
     */
    private int ordQtySum=0;
    private int unCgtFlag=0;
    private CigaretteOrderContract.Presenter mPresenter;
    /**
     * Null until getCgtLimit succeeds, and checkRule refuses settlement while it is null.
     */
    private OrgOrderRuleInfo cuRuleInfo;

    private ImageView empty_img;
    private TextView empty_txt;

    public ShopCartFragment() {
        // Required empty public constructor
    }
    /**
     * Every caller after the first gets the same instance, so its fields and arguments carry over
     * between uses.
     */
    public static ShopCartFragment newInstance() {
        if (fragment == null) {
            fragment =new ShopCartFragment();
        }
        return fragment;
    }
    /**
     * set当前数据
     * @param totalProduct
     */
    public void setTotalProduct(List<OrderSection> totalProduct) {
        this.totalProduct = totalProduct;
    }

    @Override
    protected void initVariables() {
        // Both lists start empty so later code never meets null; totalProduct is then replaced by
        // the presenter's list.
        totalProduct=New.list();
        orderProductData=New.list();
        // Guava's checkNotNull throws NullPointerException when the customer code is null, which
        // stops setup.
        mCustCode = Preconditions.checkNotNull(AppManager.getCgtCustInfo().getCustCode());
        // Expects arguments with the keys orderInf, totalMoney, totalNum and unCgtFlag; missing
        // numeric keys read as 0.
        shoppingCartData= (OrderDetail) getArguments().getSerializable("orderInf");
        EventBus.getInstance().addObserver("act_clear_shop_cat",eventListener);//初始化eventbus
        // The cast needs setPresenter to have supplied a CigaretteOrderPresenter; the cart then
        // edits the presenter's own list.
        totalProduct=((CigaretteOrderPresenter)mPresenter).getmData();
        totalMoney=getArguments().getDouble("totalMoney");
        ordQtySum=getArguments().getInt("totalNum");
        unCgtFlag=getArguments().getInt("unCgtFlag");
    }

    /**
     * An Integer 0 on act_clear_shop_cat clears the cart and asks the host to hide it; other
     * values do nothing. The listener is added in initVariables and removed in onDetach.
     */
    EventObserver eventListener = new EventObserver() {
        @Override
        public void update(Object value) {
            if (value instanceof Integer){
                int position= (int) value;
                if(position ==0){//清空购物车
                    clearShopCat();
                    EventBus.getInstance().notifyObservers("hide_shop_cart_ui", 1);
                }
            }
        }
    };
    @Override
    protected View initViews(Bundle savedInstanceState, LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.frag_shop_cart, container, false);
        ButterKnife.bind(this, view);

        // Shows the argument totals until the presenter sends updates; for example 123.5 and 12
        // show as ¥123.50 and 12条.
        cg_od_total.setText(String.format("¥%.2f",totalMoney));
        order_num.setText(ordQtySum+"条");
        linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new GridSectionAverageGapItemDecoration(5,5,5,5));

        // Empty view used whenever the cart has no rows; its click listener has no action.
        notDataView = getActivity().getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        empty_img = (ImageView) Utils.findView(R.id.empty_img, notDataView);
        empty_txt = (TextView) Utils.findView(R.id.empty_txt, notDataView);
        empty_txt.setText(getActivity().getResources().getString(R.string.empty_txt));
        empty_img.setImageResource(R.mipmap.empty_cat);

        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Starts fetching the ordering rules that settlement needs.
        getCgtLimit();
        return view;
    }

    @Override
    protected void loadData() {
        // The adapter is created only here, so presenter callbacks that arrive earlier see a null
        // adapter and return at once.
        adapter = new ShopCartAdapter(R.layout.frag_shop_cart_item, getActivity());
        adapter.openLoadAnimation();
        mRecyclerView.setAdapter(adapter);
        orderProductData=getShopCartData(totalProduct);
        adapter.setNewData(orderProductData);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The row is found by its adapter position, so it must be laid out on screen; the
                // text of its count view is taken as the current quantity.
                View itemView = linearLayoutManager.findViewByPosition(position);
                numedit=(TextView) Utils.findView(R.id.num_tv,itemView);
                numdes=(ImageView) Utils.findView(R.id.dec_iv,itemView);
                numadd=(ImageView) Utils.findView(R.id.add_iv,itemView);
                //获取滑动条目的布局，用于滑动后复位（必须）
                easySwipeMenuLayout =(EasySwipeMenuLayout) Utils.findView(R.id.es,itemView);
                final CgtProduct itemProduct=  orderProductData.get(position);
               // With a limit of 9999 the click is not applied; it only requests the latest limit,
               // which showCatLimitedDataInf stores, so the user must tap again.
               if(itemProduct.getLimit() ==9999){//如果限购量为9999，请求最新的
                    getLimitedData(itemProduct,position);
                }else {
                    switch (view.getId()) {
                        case R.id.dec_iv://减
                            String vaule = numedit.getText().toString().trim();
                            // Empty text counts as 0; a decrease stops at 1 (1 stays 1), so
                            // removing a product goes through the delete menu.
                            productNum = ("".equals(vaule) ||vaule.length()==0)? 0 : Integer.parseInt(vaule);
                            if (productNum <= 1){
                                return;
                            }
                            productNum = productNum - 1;
                            numedit.setText(productNum + "");
                            // The shared product changes before its index is looked up; if its
                            // code is not in totalProduct, the presenter is not told.
                            itemProduct.setOrderNum(productNum);
                            int index = findProductPosition(itemProduct.getProductCode());
                            if (index == -1) {//未找到
                                return;
                            }
                            mPresenter.updateCurrentOrderData(index, itemProduct);
                            break;
                        case R.id.num_tv:
                            String vaule1 = numedit.getText().toString().trim();
                            productNum = ("".equals(vaule1) ||vaule1.length()==0)? 0 : Integer.parseInt(vaule1);
                            showNumDialog(itemProduct,position);
                            break;
                        case R.id.add_iv:
                            String vaule2 = numedit.getText().toString().trim();
                            productNum = ("".equals(vaule2) ||vaule2.length()==0)? 0 : Integer.parseInt(vaule2);
                            // The count is capped at the product's limit; with limit 5 and 5
                            // shown, the tap only gives a toast.
                            if (productNum >= itemProduct.getLimit()){
                                ToastUtils.showShortToast("已是最大限购数量");
                                return;
                            }
                            productNum = productNum + 1;
                            numedit.setText(productNum + "");
                            itemProduct.setOrderNum(productNum);
                            int index1 =findProductPosition(itemProduct.getProductCode());
                            if (index1 == -1) {//未找到
                                return;
                            }
                            mPresenter.updateCurrentOrderData(index1, itemProduct);
                            break;
                        case R.id.menu_del://点击删除按钮之后的动作
                            // Quantity 0 tells the presenter that the product leaves the order;
                            // the row is then removed and the open swipe menu is reset.
                            itemProduct.setOrderNum(0);
                            int index2=findProductPosition(itemProduct.getProductCode());
                            if (index2 == -1) {//未找到
                                return;
                            }
                            mPresenter.updateCurrentOrderData(index2, itemProduct);
                            adapter.remove(position);
                            //单一的控制只能一个侧滑按钮打开的方法
                            easySwipeMenuLayout.resetStatus();
                            List<CgtProduct> tempList = adapter.getData();
                            LogUtil.info(TAG,"tempList->"+tempList.size());
                            // Removing the last row shows the empty view.
                            if(tempList.size()==0){
                                adapter.setEmptyView(notDataView);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * 查询订货规则
     */
    private void getCgtLimit() {
        // Without customer info no request is sent and cuRuleInfo stays null, so settlement will
        // be refused.
        CgtCustInfo cgtCustInfo = AppManager.getCgtCustInfo();
        if (cgtCustInfo == null){
            return;
        }
        showLoadingDialog();
        AppHttpRequests.getInstance().sendUserRequestPost(
                "/qcy/clouderp-order/api/cgt/order/getOrgOrderRule",
                new RequestParams("orgCode",cgtCustInfo.getOrgCode()), new AppHttpCallBack() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) throws InterruptedException {
                        hideLoadingDialog();
                        try {
                            // A rule is kept only for code 000 with a non-empty data string that
                            // parses to a rule with an org code. Code 000 without a data key
                            // leaves cuRuleInfo unchanged and shows no message.
                            if("000".equals(response.getString("code"))){
                                if(response.has("data")){
                                    String data = response.getString("data");
                                    if(!TextUtils.isEmpty(data)){
                                        OrgOrderRuleInfo ruleInfo =
                                                AppManager.getGson().fromJson(data, OrgOrderRuleInfo.class);
                                        if(ruleInfo != null && !TextUtils.isEmpty(ruleInfo.getOrgCode())){
                                            cuRuleInfo = ruleInfo;
                                        }else {
                                            ToastUtil.TextToast(mActivity,"未获取到订购条件");
                                        }
                                    }else {
                                        ToastUtil.TextToast(mActivity,"未获取到订购条件");
                                    }
                                }
                            }else {
                                ToastUtil.TextToast(mActivity,"未获取到订购条件");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.TextToast(mActivity,"未获取到订购条件");
                        }
                    }
                    @Override
                    public void onError(String code, String msg) {
                        hideLoadingDialog();
                        ToastUtil.TextToast(mActivity,msg);
                    }
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        hideLoadingDialog();
                        ToastUtil.TextToast(mActivity,"网络异常");
                    }
                });
    }

    @Override
    public void showShopCatUpdateInf(double orderMoney , int totalNum, int unCgtFlag, OrderDetail updateData) {
        // Presenter callback with new totals, ignored until the views are bound and the adapter
        // exists. The money is only displayed; the counts and the order are kept for settlement.
        if(cg_od_total ==null){
            return;
        }
        if(order_num ==null){
            return;
        }
        if(adapter ==null){
            return;
        }
        this.ordQtySum=totalNum;
        this.unCgtFlag=unCgtFlag;
        cg_od_total.setText(String.format("¥%.2f",  orderMoney));
        order_num.setText(totalNum+"条");
        shoppingCartData=updateData;
    }

    @Override
    public void showCatLimitedDataInf(String data, int itemPosition, CgtProduct itemProduct) {
        if(adapter ==null){
            return;
        }
        if(orderProductData ==null){
            return;
        }
        JSONObject jsonObject = null;
        try {
            // data must be a JSON object with an integer qtyLmt; otherwise the exception is
            // printed and the product keeps its old limit.
            jsonObject = new JSONObject(data);
            int limit=jsonObject.getInt("qtyLmt");
            itemProduct.setLimit(limit);//设置最新的限购量
            itemProduct.setHasCheckLimt(true);
            // The product, now marked as checked, is written back at the same position in both the
            // cart list and the adapter.
            orderProductData.set(itemPosition,itemProduct);
            adapter.setData(itemPosition,itemProduct);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.shop_cart_lay1, R.id.clear_shop_cart,R.id.settlement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shop_cart_lay1:                //隐藏购物车
                EventBus.getInstance().notifyObservers("hide_shop_cart_ui", 1);
                break;
            case R.id.clear_shop_cart:              //清空购物车
                clearShopCat();
                break;
            case R.id.settlement://去结算
                // For example, ordQtySum 30 and unCgtFlag 25 give 25 regular and 5 special-shape
                // items to checkRule.
                int unsmoke = unCgtFlag;//常规烟（非异型烟）数量
                int smoke = ordQtySum  - unsmoke;//异型烟数量
                boolean flag = checkRule(unsmoke, smoke, ordQtySum);
                if(!flag){
                    return;
                }
                // The order is stored in AppManager and also sent in the intent, together with
                // pay_status 1.
                AppManager.putOrderDetailInfo(shoppingCartData);
                Intent intent=new Intent(getActivity(), OrderDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("orderInf",shoppingCartData);
                bundle.putInt("pay_status",1);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
                break;
        }
    }

    /**
     * 获取商品的最大限购量
     * @param item
     * @param position
     */
    private void getLimitedData(CgtProduct item,final int position) {
        final  CgtCustInfo cgtCustInfo =Preconditions.checkNotNull(AppManager.getCgtCustInfo());
        if (cgtCustInfo == null || TextUtils.isEmpty(mCustCode)) {
            ToastUtils.showShortToast("新商盟账号获取异常 ，请重新登录");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("custCode", mCustCode);
        params.put("productCode", item.getProductCode());
        // orderNo is sent empty; the presenter returns the answer to showCatLimitedDataInf with
        // the same position and product.
        params.put("orderNo", "");
        //请求最新的限购数量
        mPresenter.loadCatLimitedData(params, "/qcy/clouderp-order/api/cgt/order/getCgtLmt", position,item);
    }

    /**
     * 清空购物车
     */
    private void clearShopCat(){
        // Without an adapter or an order the cart is left as it is.
        if(adapter ==null){
            return;
        }
        if(shoppingCartData ==null){
            return;
        }
        List<CgtProduct> tempList=adapter.getData();
        List<Integer> positionList=New.list();
        if(tempList.size() ==0){
            return;
        }else {
            // Collects each cart row's index in totalProduct; the loop stops at the first product
            // not found there, so only rows before it are cleared.
            for (int i=0;i<tempList.size();i++){
                int index = findProductPosition(tempList.get(i).getProductCode());
                if (index == -1){//未找到
                    break;
                }else {
                    positionList.add(index);
                }
            }
        }
        for (int i=0 ;i<positionList.size();i++){
            int index=positionList.get(i);
            // Each product is set to 0 through the presenter using its sectioned index, then
            // removed from the adapter's list.
            CgtProduct item1=  totalProduct.get(index).t;
            item1.setOrderNum(0);
            mPresenter.updateCurrentOrderData(index, item1);
            tempList.remove(item1);
        }
        adapter.setNewData(tempList);
        // Afterwards the empty view is set and AppManager holds a new, empty OrderDetail.
        adapter.setEmptyView(notDataView);
        AppManager.putOrderDetailInfo(new OrderDetail());
    }

    /**
     * 获取购物车商品数据
     * @param  productList 当天总的可售的订单数据
     */
    private List<CgtProduct> getShopCartData(List<OrderSection> productList) {
        // With no order, orderProductData is returned, which is still the empty list from
        // initVariables on the first load.
        if(shoppingCartData ==null ){//没有购物车数据，不显示商品列表
            adapter.setEmptyView(notDataView);
            return orderProductData;
        }
        List<CgtProduct> tempList=New.list();
        if(shoppingCartData.getItems()==null){
            adapter.setEmptyView(notDataView);
            return tempList;
        }
        if(shoppingCartData !=null && shoppingCartData.getItems().size()>0){//有数据
            List<OrderItem> orderItemList=shoppingCartData.getItems();
            for (OrderItem  orderItem :orderItemList){
                String productCode=orderItem.getProductCode();
                if (TextUtils.isEmpty(productCode))continue;
                // Each order item is matched to the first non-header product with the same code.
                // Items with no match are dropped, and the result keeps the order items' sequence.
                for (int i=0;i<productList.size();i++){
                    OrderSection section = productList.get(i);
                    if (!section.isHeader){
                        CgtProduct item = section.t;
                        String code =item.getProductCode();
                        if(productCode.equals(code) ){
                            // The matched product is the same object held in totalProduct, so
                            // setting the verified quantity here also changes the presenter's
                            // data.
                            item.setOrderNum(orderItem.getVfyQty());//更新订单数据
                            item.setRecommendNum(orderItem.getRecommendNum());
                            tempList.add(item);
                            break;
                        }
                    }
                }
            }
        }
        if(tempList.size() ==0){
            adapter.setEmptyView(notDataView);
        }
        return tempList;
    }

    /**
     * 查找商品的位置
     * @param productCode 商品编码
     * @return  返回该商品在当前下单数据中的位置，未找到返回-1
     */
    private int findProductPosition(String productCode) {
        // Linear scan that skips header rows but counts them in the index; for [header, A, header,
        // B], the code of B gives 3.
        int position = -1;
        for (int i = 0; i < totalProduct.size(); i++) {
            OrderSection section = totalProduct.get(i);
            if(section.isHeader){
                continue;
            }
            CgtProduct item = section.t;
            String code1 = item.getProductCode();
            if (!productCode.equals(code1)) {
                continue;
            }
            position = i;
            break;
        }
        return position;
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active){
            showLoadingDialog();
        }else {
            hideLoadingDialog();
        }
    }
    @Override
    public void setPresenter(CigaretteOrderContract.Presenter presenter) {
        // Throws NullPointerException for a null presenter; this call must come before
        // initVariables.
        mPresenter = Preconditions.checkNotNull(presenter);
    }

    /**
     * 弹出数量输入框
     */
    private void showNumDialog(final CgtProduct itemProduct, final int position){
        // Only the submit callback changes anything: the chosen count goes to the row text, the
        // product and the presenter.
        CartNumDialog cartNumDialog=new CartNumDialog(getContext(),itemProduct);
        cartNumDialog.setCanceledOnTouchOutside(true);
        cartNumDialog.setSubmitListener(new CartNumDialog.OnCartNumListener() {
            @Override
            public void onSubmitClick(int value) {
               numedit.setText(String.valueOf(value));
               itemProduct.setOrderNum(value);
                int index=findProductPosition(itemProduct.getProductCode());
                if (index == -1) {//未找到
                    return;
                }
                mPresenter.updateCurrentOrderData(index, itemProduct);
            }
        });
        cartNumDialog.show();
    }

    /**
     * 订货校验
     * @return
     */
    private boolean isBillingVlidate() {
        if (ordQtySum <= 0 ) {
            ToastUtils.showShortToast("订购总量不能为0");
            return false;
        }
        if(unCgtFlag%5 !=0){
            ToastUtils.showShortToast("非异型烟总量必须为5的倍数，请修改");
            return false;
        }
        int unsmoke = unCgtFlag;//非异型烟数量
        int smoke = ordQtySum  - unsmoke;//异型烟数量
        boolean check = false;
        CgtCustInfo mCgtCustInfo = AppManager.getCgtCustInfo();
        String orgCode = mCgtCustInfo.getOrgCode();
        if (!TextUtils.isEmpty(orgCode) && "11522401".equals(orgCode)) {
            check =true;
        }
        if (mCgtCustInfo != null && check && (smoke<5 && smoke>0)) {
            ToastUtils.showLongToast("异型烟总量必须大于4，请修改");
            return false;
        }
        if(shoppingCartData ==null){//没有购物车数据
            ToastUtils.showShortToast("订购总量不能为0");
            return false;
        }
        return true;
    }

    /**
     * 校验 订购规则
     * @param unsmoke 常规烟（非异型烟）数量
     * @param smoke 异型烟数量
     * @param ordQtySum 订购总量
     */
    public boolean checkRule(int unsmoke,int smoke,int ordQtySum){
        // Returns false with a toast at the first broken rule. The rule counts arrive as strings
        // and go through Integer.parseInt, which throws on non-numeric text; normalTimes must not
        // parse to 0, because it is used with %.
        if(cuRuleInfo == null){
            ToastUtil.TextToast(mActivity,"获取订购规则失败");
            return false;
        }
        int minNormal = Integer.parseInt(cuRuleInfo.getBeginNormalCount());//常规烟最少起订量
        int normalStep = Integer.parseInt(cuRuleInfo.getNormalTimes());//常规烟倍数
        boolean normalMust = cuRuleInfo.isNormalMust();//常规烟是否必订
        // With a minimum of 10 and a step of 5, 12 regular items fail the multiple check, 8 fail
        // the minimum and 15 pass. 0 regular items pass unless normalMust is set.
        if(unsmoke > 0){
            if(unsmoke < minNormal){
                ToastUtil.TextToast(mActivity,"提交失败，常规烟未达到起订量 " + minNormal);
                return false;
            }
            if(unsmoke % normalStep != 0){
                ToastUtil.TextToast(mActivity,"提交失败，常规烟不是 " + normalStep + " 的倍数");
                return false;
            }
        }else{
            if(normalMust){
                ToastUtil.TextToast(mActivity,"提交失败，您未订购常规烟");
                return false;
            }
        }
        int minMulti = Integer.parseInt(cuRuleInfo.getBeginMultiCount());//异型烟最少起订量
        // A minimum of 0 means there is no special-shape minimum; with a minimum of 5, an order of
        // 3 fails.
        if(smoke > 0){
            if(smoke < minMulti && minMulti != 0){
                ToastUtil.TextToast(mActivity,"提交失败，异型烟未达到起订量 " + minMulti);
                return false;
            }
        }else{
            if(cuRuleInfo.isMultiMust()){
                ToastUtil.TextToast(mActivity,"提交失败，您未订购异型烟");
                return false;
            }
        }
        int minTotalNum = Integer.parseInt(cuRuleInfo.getMinTotalCount());//最少总量
        // The total is checked last; with a minimum of 50, an order of 45 fails even when both
        // kinds passed.
        if(ordQtySum < minTotalNum){
            ToastUtil.TextToast(mActivity,"提交失败，烟品总订购量未达到" + minTotalNum);
            return false;
        }
        return true;
    }

    @Override
    public void onDetach() {
        // Removes the listener added in initVariables so that the event bus stops calling this
        // fragment once it is detached.
        EventBus.getInstance().deleteObserver("act_clear_shop_cat",eventListener);
        super.onDetach();
    }

}
