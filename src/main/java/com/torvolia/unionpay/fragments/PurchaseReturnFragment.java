/*
 * Runs a scan-to-return screen: each scanned barcode, whether it arrives as a key event forwarded
 * by the host activity or as a BLE code string, is resolved through the presenter and opens a
 * dialog for the return quantity. Confirmed products go into a two-column list whose adapter
 * reports the total quantity and amount back into the footer views. The list is saved as a JSON
 * draft through AppManager after every add or remove, and restored on start. Submitting posts the
 * list as one outstock order and clears the draft. myHandler's stop flag pauses scanning while a
 * dialog is open or the fragment is stopped.
 */
package com.torvolia.unionpay.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerPresenter;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerView;
import com.torvolia.unionpay.activity.scanbarcode.ble.MyBarCodeHandler;
import com.torvolia.unionpay.adapter.PurchaseReturnSwipeAdapter;
import com.torvolia.unionpay.base.BaseFragment;
import com.torvolia.unionpay.bean.ProductReturnInfo;
import com.torvolia.unionpay.listener.FragmentKeyeventListener;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.listener.OnNoticeDialogClick;
import com.torvolia.unionpay.listener.OnPositionClick;
import com.torvolia.unionpay.listener.OnProdSumListener;
import com.torvolia.unionpay.activity.main.PurchaseReturnActivity;
import com.torvolia.unionpay.mainv1.MainV1Activity;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.manager.RefreshHelper;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.util.DateDistance;
import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.util.StringUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.cloud.shop.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseReturnFragment extends BaseFragment implements ScanBarCodeByScannerView, FragmentKeyeventListener {

    /**
     * Shared instance handed out by newInstance; as a static field it is kept across every call,
     * not per host.
     */
    private static PurchaseReturnFragment fragment = null;
    @Bind(R.id.ll_scan_no_data)
    LinearLayout llScanNoData;
    @Bind(R.id.rv_list)
    RecyclerView rvList;
    @Bind(R.id.tv_date)
    TextView tvDate;
    @Bind(R.id.tv_return_num)
    TextView tvReturnNum;
    @Bind(R.id.tv_total_price)
    TextView tvTotalPrice;
    @Bind(R.id.tv_sub)
    TextView tvSub;
    @Bind(R.id.ll_amt)
    LinearLayout llAmt;

    /**
     * The list handed to the adapter; long-click removal and submission read and change it by
     * position.
     */
    private List<ProductInfo> goodsList;
    private PurchaseReturnSwipeAdapter swipeAdapter;
    private boolean isVisible;
    /**
     * Its stop flag is set while a product dialog is open and in onStop, and cleared on dialog
     * dismiss and in onResume.
     */
    private MyBarCodeHandler myHandler;
    private ScanBarCodeByScannerPresenter presenter;
    /**
     * Handle of the last submit request, cancelled before a new one is sent.
     */
    private RequestHandle subGoodsRequest;
    /**
     * Loaded once in onActivityCreated; subGoods reads its shop id for every submitted item and
     * request parameter.
     */
    private ShopsInfo shopInfo;


    /**
     * 获取类实例
     */
    public static PurchaseReturnFragment newInstance() {
        // Created lazily on the first call; later calls return the same object.
        if (fragment == null) {
            fragment = new PurchaseReturnFragment();
        }
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_purchase_return, container, false);
        // Fills the @Bind fields through the generated binder; initData and initView use them
        // later, so this must run first.
        ButterKnife.bind(this, rootView);
        return rootView;
    }


    /**
     * Only stored here and returned by isVisibleState; nothing else in this class reads it.
     */
    public void setVisibleState(boolean isVisible) {
        this.isVisible = isVisible;
    }


    public boolean isVisibleState() {
        return isVisible;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        shopInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(AppManager.getLoginAccount(), AppManager.getUserLoginInfo().getShopId());
        // The handler and presenter must be set up before the list and views, since initView's
        // click handler calls myHandler.
        myHandler = new MyBarCodeHandler(PurchaseReturnFragment.this);
        presenter = UnionPayApplication.getInstance().getPresenter(this);
        presenter.setmHandle(myHandler);
        // initView makes the empty hint visible, and showLocalData then hides it if a stored draft
        // exists, so this order matters.
        initData();
        initView();
        showLocalData();
        // Hosted by MainV1Activity (tab 扫码退货) or by PurchaseReturnActivity.
        if (getActivity() instanceof MainV1Activity) {
            //将事件由activity中转发到此Fragment中
            ((MainV1Activity) getActivity()).setFragmentDispatchEvent(this);
        } else if (getActivity() instanceof PurchaseReturnActivity) {
            ((PurchaseReturnActivity) getActivity()).setFragmentKeyeventListener(this);
        }

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Registration repeats on every show, not only in onActivityCreated, so key events
            // route here again after the fragment was hidden.
            if (getActivity() instanceof MainV1Activity) {
                //当Fragment显示时，将事件由activity中转发到此Fragment中
                ((MainV1Activity) getActivity()).setFragmentDispatchEvent(this);
            }
        }


    }


    /**
     * 数据初始化
     */
    private void initData() {
        goodsList = new ArrayList<>();
        swipeAdapter = new PurchaseReturnSwipeAdapter(getContext(), goodsList);
        // Two columns, so products are laid out in pairs.
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvList.setAdapter(swipeAdapter);

        swipeAdapter.setOnProdSumListener(new OnProdSumListener() {
            @Override
            public void sumListener(double sum) {
                // Double-to-string concatenation, e.g. 12.5 shows "12.5" and 10 shows "10.0".
                tvTotalPrice.setText(sum + "");
            }

            @Override
            public void saveInStocke(double value) {

            }

            @Override
            public void numSumListener(double num) {

                // The total return quantity reported by the adapter, shown with the same double
                // formatting.
                tvReturnNum.setText(num + "");

            }
        });
    }


    /**
     * 视图初始化
     */
    private void initView() {
        tvDate.setText("日期: " + DateDistance.getCurrentDate());
        swipeAdapter.setOnLongClickListener(new OnPositionClick() {
            @Override
            public void click(final int pos) {
                // Removal happens only after the user confirms; cancelling leaves the list
                // untouched.
                DialogUtil.getInstance().showNoticeDialog(getContext(), "您确定要将该商品从列表中移除吗？", "我再想想", "确定", new OnNoticeDialogClick() {
                    @Override
                    public void operate(boolean status) {
                        if (status) {
                            // Removing an item rewrites the stored draft.
                            goodsList.remove(pos);
                            swipeAdapter.notifyDataSetChanged();
                            // An empty list stores an empty string, which showLocalData treats as
                            // no draft.
                            AppManager.putUnMakeReturn(goodsList.isEmpty() ? "" : new Gson().toJson(goodsList));
                            if (goodsList.size() == 0) {
                                llScanNoData.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }
        });

        swipeAdapter.setOnClickListener(new OnPositionClick() {
            @Override
            public void click(int pos) {
                // Pauses scanning while the edit dialog is open; the dialog's dismiss listener
                // resumes it.
                myHandler.setStop(true);
                ProductInfo productInfo = goodsList.get(pos);

                showProdDialog(productInfo);
            }
        });

        tvSub.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // An empty list does nothing here, so no loading dialog or request is started.
                if (goodsList.size() > 0) {
                    showLoadingDialog();
                    subGoods(goodsList);
                }
            }
        });
        //显示扫码提示
        llScanNoData.setVisibility(View.VISIBLE);
    }


    /**
     * Restores the draft saved by putUnMakeReturn; an empty or null string shows the scan hint and
     * leaves the list empty.
     */
    private void showLocalData() {
        String makeSturn = AppManager.getUnMakeReturn();
        if (TextUtils.isEmpty(makeSturn)) {
            llScanNoData.setVisibility(View.VISIBLE);
            return;
        } else {
            llScanNoData.setVisibility(View.GONE);
        }
        TypeToken<List<ProductInfo>> token = new TypeToken<List<ProductInfo>>() {
        };

        // Parsed into ProductInfo objects, appended to goodsList, and the adapter is told to
        // redraw.
        List<ProductInfo> list = AppManager.getGson().fromJson(makeSturn, token.getType());
        goodsList.addAll(list);
        swipeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
        // Scanning resumes whenever the fragment returns to the foreground.
        myHandler.setStop(false);
    }


    @Override
    public void onStop() {
        super.onStop();
        myHandler.setStop(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request code 1411 with RESULT_OK opens the dialog, using the product
        // passed in the "prodmanage_data" extra.
        if (requestCode == 1411
                && resultCode == Activity.RESULT_OK) {
            ProductInfo productInfo = (ProductInfo) data
                    .getSerializableExtra("prodmanage_data");
            showProdDialog(productInfo);

        }
    }

    @Override
    public boolean onFragmentKeyEvent(KeyEvent event) {
        presenter.analysisKeyEvent(event);
        // Every key goes to the presenter, but only ENTER is reported as consumed; other keys
        // return false.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            return true;
        }
        return false;
    }

    @Override
    public void getProductInfoNotFound(String barCode, String memo) {

        // Ignored while hidden, so a scan from another tab does not open this dialog.
        if (!isHidden()) {
            myHandler.setStop(true);
            // A new ProductInfo with only the barcode set, so the dialog opens with empty name,
            // price and stock fields; memo is not used.
            ProductInfo productInfo = new ProductInfo();
            productInfo.setBarCode(barCode);
            showProdDialog(productInfo);
        }

    }

    @Override
    public void onScanSuccess(ProductInfo productInfo) {
        if (!isHidden()) {
            myHandler.setStop(true);
            showProdDialog(productInfo);
        }
    }

    @Override
    public void bleCode(String s) {
        // Hands the raw BLE code string to the presenter for lookup.
        presenter.getCamareData(s);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields once the view tree is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    /**
     * Builds a modal quantity dialog for one product. Confirming stores the quantity on that same
     * ProductInfo, adds it to the adapter and saves the draft. Any dismissal restarts scanning.
     */
    private void showProdDialog(final ProductInfo productInfo) {
        final Dialog dialog = new Dialog(getContext(), R.style.MyDialogStyle);
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.prods_return_dialog_layout, null);
        final EditText storageTvName = (EditText) view
                .findViewById(R.id.storage_tv_name);
        final EditText tvStock = (EditText) view.findViewById(R.id.tv_stock);
        final EditText storageEtNum = (EditText) view
                .findViewById(R.id.storage_et_num);
        final EditText storageEtPrice = (EditText) view
                .findViewById(R.id.storage_et_price);
        final EditText storageEtCstprice = (EditText) view.findViewById(R.id.storage_et_cstprice);
        final TextView storageEtCstmoney = (TextView) view
                .findViewById(R.id.storage_et_cstmoney);


        ImageView ivCancel = (ImageView) view
                .findViewById(R.id.storage_iv_cancel);
        final TextView tvProdBarcode = (TextView) view.findViewById(R.id.storage_tv_prodbarcode);
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        Button btnSure = (Button) view.findViewById(R.id.btn_sure);
        storageTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                storageTvName.setCompoundDrawables(null, null, null, null);
                storageTvName
                        .setBackgroundResource(R.drawable.shape_blue_prodinfo);
            }
        });
        // The product name is a hint, not text, so the field itself starts empty.
        storageTvName.setHint(productInfo.getProdName());

        tvStock.setText(productInfo.getStocke() + "");

        storageEtPrice.setText(productInfo.getRtlPrice());
        storageEtCstprice.setText(productInfo.getCstPrice());
        tvProdBarcode.setText(productInfo.getBarCode() + "");
        String productReturn = productInfo.getProductReturn();
        // Shows the previously entered return quantity as a hint if one exists, otherwise a
        // prompt.
        storageEtNum.setHint("" + (TextUtils.isEmpty(productReturn) ? "请输入数量" : productReturn));
        storageEtNum.requestFocus();
        storageEtNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                LogUtil.error("TAG", "onTextChanged--->" + s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // numText is read once before any deletion, so all three checks below test the
                // original text.
                String numText = s.toString();
                int posDot = numText.indexOf(".");
                // More than two decimals trims the third one, e.g. "12.345" has posDot 2 and 3
                // decimals, delete(5,6) leaves "12.34"; each delete re-enters this watcher with
                // the shorter text.
                if (posDot != -1 && numText.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
                // Without a dot, over five characters drops the last, e.g. "123456" becomes
                // "12345".
                if (posDot <= 0 && numText.length() > 5) {
                    s.delete(numText.length() - 1, numText.length());
                }
                // A leading zero is dropped, e.g. "05" becomes "5".
                if (!TextUtils.isEmpty(numText)
                        && "0".equals(numText.substring(0, 1))) {
                    s.delete(0, 1);
                }
                String num = s.toString();
                // Money is quantity times price, e.g. 3 × 2.50 = 7.5 before numberFormat; empty or
                // non-numeric input throws and the empty catch leaves the money field unchanged.
                try {
                    if (TextUtils.isEmpty(storageEtCstprice.getText().toString())) {
                        storageEtCstmoney.setText(""
                                + StringUtils.numberFormat(Double
                                .parseDouble(num)
                                * Double.parseDouble(storageEtPrice
                                .getHint().toString())));
                    } else {
                        storageEtCstmoney.setText(""
                                + StringUtils.numberFormat(Double
                                .parseDouble(num)
                                * Double.parseDouble(storageEtPrice
                                .getText()
                                .toString())));
                    }

                } catch (Exception e) {

                }
            }
        });
        dialog.setContentView(view);
        // Touching outside does not close it, so only the cancel button, the close icon or a valid
        // confirm dismiss the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();


            }
        });

        // Runs on every dismissal path, including the one after a successful confirm, so scanning
        // always resumes.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                myHandler.setStop(false);
            }
        });
        ivCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Checks run in order: empty or non-numeric, then zero or negative, then above
                // stock. Each failure shows a toast and keeps the dialog open.
                String numText = storageEtNum.getText().toString();
                if (TextUtils.isEmpty(numText) || !StringUtils.isNumeric(numText)) {
                    ToastUtil.TextToast(getContext(), "请输入退货数量");
                } else {
                    double num = Double.parseDouble(numText);
                    if (num <= 0) {
                        ToastUtil.TextToast(getContext(), "退货数量不能小于1");
                        return;
                    }
                    if (num > productInfo.getStocke()) {
                        ToastUtil.TextToast(getContext(), "退货数量不能大于库存");
                        return;
                    }
                    llScanNoData.setVisibility(View.GONE);
                    // Stores the text as typed, not the parsed double; subGoods parses it again
                    // for the amount.
                    productInfo.setProductReturn(numText);
                    // Dismissing before addItem means scanning has already resumed when the item
                    // is added.
                    dialog.dismiss();
                    swipeAdapter.addItem(productInfo);
                    // Saves the adapter's full data as the draft, so a restart restores this item.
                    AppManager.putUnMakeReturn(new Gson().toJson(swipeAdapter.getData()));


                }
            }
        });

    }

    /**
     * 提交商品信息
     */
    private void subGoods(List<ProductInfo> data) {
        // An empty or null list shows a toast and sends nothing.
        if (data == null || data.size() == 0) {
            ToastUtil.TextToast(getContext(), "请先选择商品");
            return;
        }
        List<ProductReturnInfo> returnList = new ArrayList<>();
        for (ProductInfo info : data) {
            ProductReturnInfo productReturnInfo = new ProductReturnInfo();
            productReturnInfo.setProductCode(info.getBarCode());
            productReturnInfo.setShopId(shopInfo.getShopId());
            productReturnInfo.setCstPrice(info.getCstPrice());
            productReturnInfo.setQuantity(info.getProductReturn());
            Double.parseDouble(info.getCstPrice());
            // Amount is retail price times return quantity through BigDecimalUtils.mul, e.g. 2.5 ×
            // 4 = 10.0. A non-numeric price or quantity throws here, before any request is built.
            productReturnInfo.setAmt(BigDecimalUtils.mul(Double.parseDouble(info.getRtlPrice()), Double.parseDouble(info.getProductReturn()), 3) + "");
            returnList.add(productReturnInfo);
        }
        // Drops any still-running submit so only the latest request's callback updates the screen.
        cancelHttpRequestHandle(subGoodsRequest);
        RequestParams requestParams = new RequestParams();
        requestParams.put("shopId", shopInfo.getShopId());
        requestParams.put("operator", AppManager.getLoginAccount());
        // The shop id is sent both as shopId and as repertoryId.
        requestParams.put("repertoryId", shopInfo.getShopId());
        requestParams.put("prodList", AppManager.getGson().toJson(returnList));
        requestParams.put("supplierId", "761950901031276544");
        requestParams.put("requireShopId", "761950901031276544");
        requestParams.put("type", "5");
        // The order total is taken from the footer text the adapter's sum listener set, not
        // recalculated from returnList.
        requestParams.put("amt", tvTotalPrice.getText().toString());
        subGoodsRequest = AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-admin/pos/saveShopOutstockOrder",
                requestParams, new AppHttpCallBack() {


                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        hideLoadingDialog();
                        // The draft is cleared on any parsed success response; the list itself is
                        // cleared only when code is "000".
                        AppManager.putUnMakeReturn("");
                        try {
                            // Another code leaves the list on screen with no message. A missing
                            // "code" key throws JSONException, which is only printed.
                            if ("000".equals(response.getString("code"))) {
                                ToastUtil.TextToast(getContext(), "操作成功");
                                goodsList.clear();
                                swipeAdapter.notifyDataSetChanged();
                                llScanNoData.setVisibility(View.VISIBLE);
                                RefreshHelper.getInstance().refreshProductListSilent();
                                hideLoadingDialog();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(String errorCodeStr, String moreInfo) {
                        // Both failure paths hide the loading dialog and keep the list and draft
                        // as they were, so the user can submit again.
                        hideLoadingDialog();
                        LogUtil.error("getProdInfoByShopIdRequest", moreInfo);
                        ToastUtil.TextToast(getContext(), moreInfo);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        hideLoadingDialog();
                        LogUtil.error("getProdInfoByShopIdRequest", statusCode + "");
                        ToastUtil.TextToast(getContext(), "网络异常");
                    }
                });

    }


}
