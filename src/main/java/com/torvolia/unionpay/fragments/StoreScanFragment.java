/*
 * Runs a stock-in screen where a scanned or returned product opens an editing dialog, and each
 * confirmed entry joins a list shown in a two-column grid that is later sent to the presenter as
 * one save request. Key events from the activity and barcodes given to bleCode both go to the
 * presenter. Results come back through the view callbacks onScanSuccess and
 * getProductInfoNotFound, which act only while isVisible is true. The scan handler is put into its
 * stopped state while a dialog is open or the fragment is stopped, and released on dismiss or
 * resume. goodsList is shared with the adapter, which reports quantity and amount totals back
 * through OnProdSumListener.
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
import com.torvolia.unionpay.activity.main.WarehousingActivity;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerPresenter;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerView;
import com.torvolia.unionpay.activity.scanbarcode.ble.MyBarCodeHandler;
import com.torvolia.unionpay.adapter.StorageSwipeAdapter;
import com.torvolia.unionpay.base.BaseFragment;
import com.torvolia.unionpay.listener.FragmentKeyeventListener;
import com.torvolia.unionpay.listener.OnNoticeDialogClick;
import com.torvolia.unionpay.listener.OnPositionClick;
import com.torvolia.unionpay.listener.OnProdSumListener;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.util.DateDistance;
import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.util.StringUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.utils.ProductInfoUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 入库扫描
 */

public class StoreScanFragment extends BaseFragment implements ScanBarCodeByScannerView, FragmentKeyeventListener {

    @Bind(R.id.ll_scan_no_data)
    LinearLayout llScanNoData;

    @Bind(R.id.prodstorage_lv_item)
    RecyclerView prodstorageLvItem;

    @Bind(R.id.prodstorage_tv_save)
    TextView prodstorageTvSave;


    @Bind(R.id.prodstorage_rl_date)
    TextView prodstorageRlDate;

    @Bind(R.id.prodstorage_rl_storagenum)
    TextView prodstorageRlStoragenum;

    //合计入库金额
    @Bind(R.id.prodstorage_rl_ctsSumPrice)
    TextView prodstorageRlCtsSumPrice;


    @Bind(R.id.ll_bottom)
    LinearLayout prodstorageRlBg;


    /**
     * Obtained from UnionPayApplication with this fragment as its view; it handles key decoding,
     * barcode lookup and the save request.
     */
    private ScanBarCodeByScannerPresenter presenter;
    private StorageSwipeAdapter swipeAdapter;

    /**
     * This is the same list object the adapter was built with, so changing it and then calling
     * notifyDataSetChanged updates the grid. saveProductInfo keeps at most one entry per barcode.
     */
    private List<ProductInfo> goodsList;// 存放入库的商品
    private WarehousingActivity mActivity; // 主activity
    /**
     * Written only by the adapter's saveInStocke callback and sent with the save request.
     */
    private double totalPrice = 0;//合计入库金额
    private boolean isCamareScan = false;
    /**
     * The single instance handed out by newInstance.
     */
    private static StoreScanFragment fragment;
    private MyBarCodeHandler myHandler;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static StoreScanFragment newInstance() {
        if (fragment == null) {
            fragment = new StoreScanFragment();
        }

        return fragment;
    }

    public StoreScanFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_scan, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    /**
     * When false, scan results are ignored instead of opening the dialog; it starts true and
     * changes only through setVisibleState.
     */
    private boolean isVisible = true;

    public void setVisibleState(boolean isVisible) {
        this.isVisible = isVisible;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast requires the host to be a WarehousingActivity. mActivity must be set before
        // initData, which builds the adapter with it.
        mActivity = (WarehousingActivity) getActivity();

        // One handler is shared: the presenter receives it here, and this fragment toggles it with
        // setStop.
        myHandler = new MyBarCodeHandler(StoreScanFragment.this);
        presenter = UnionPayApplication.getInstance().getPresenter(StoreScanFragment.this);
        presenter.setmHandle(myHandler);

        // initData must run first, because initView attaches listeners to the adapter that
        // initData creates.
        initData();
        initView();
        // Registers this fragment so key events reaching the activity are routed to
        // onFragmentKeyEvent.
        mActivity.setFragmentKeyeventListener(this);
    }

    /**
     * Puts the screen back into its empty state and attaches the adapter and save listeners. It
     * runs on start, after a delete empties the list, and after a successful save.
     */
    private void initView() {
          /*
        日期
         */
        prodstorageRlDate.setText("日期:" + DateDistance.getCurrentDate());

        //长按删除
        swipeAdapter.setOnLongClickListener(new OnPositionClick() {
            @Override
            public void click(final int pos) {
                DialogUtil.getInstance().showNoticeDialog(mActivity, "您将删除该商品的入库信息", "取消", "确定", new OnNoticeDialogClick() {
                    @Override
                    public void operate(boolean isAgree) {
                        if (isAgree) {
                            // pos is the adapter position from the long click; the list changes
                            // only after the user confirms.
                            goodsList.remove(pos);
                            swipeAdapter.notifyDataSetChanged();
                            // Deleting the last entry zeroes the labels and shows the no-data
                            // panel through initView.
                            if (goodsList.size() == 0) {
                                initView();
                            }
                        }
                    }
                });
            }
        });
        swipeAdapter.setOnClickListener(new OnPositionClick() {
            @Override
            public void click(int pos) {
                // Stops the scan handler before editing the tapped entry; the dialog's dismiss
                // listener releases it. The list's own object is passed in, and saveProductInfo
                // updates it, copies it and swaps the copy in by barcode.
                myHandler.setStop(true);
                showProdDialog(goodsList.get(pos));
            }
        });

//        保存
        prodstorageTvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent for an empty list; getProdSaveInSrockResult is where the loading
                // dialog is hidden again.
                if (goodsList.size() > 0) {
                    mActivity.showLoadingDialog();
                    presenter.requestSaveProdInSrock(goodsList, totalPrice);
                }
            }
        });
        // Only the labels are zeroed here; totalPrice is changed solely by the adapter callback.
        llScanNoData.setVisibility(View.VISIBLE);
        prodstorageRlCtsSumPrice.setText(StringUtils.numberFormat(0.0));
        prodstorageRlStoragenum.setText("0");
    }

    /**
     * Creates the list, gives the same instance to the adapter, and shows it in a two-column grid.
     */
    private void initData() {
        goodsList = new ArrayList<ProductInfo>();
        swipeAdapter = new StorageSwipeAdapter(mActivity, goodsList);
        prodstorageLvItem.setLayoutManager(new GridLayoutManager(mActivity, 2));
        prodstorageLvItem.setAdapter(swipeAdapter);
        swipeAdapter.setOnProdSumListener(new OnProdSumListener() {
            @Override
            public void numSumListener(double numSum) {
                // numSum is a double, so three items show as "3.0".
                prodstorageRlStoragenum.setText(numSum + "");
            }

            @Override
            public void sumListener(double sum) {

            }

            @Override
            public void saveInStocke(double sum) {
                // Keeps the adapter's total so the save button can send it along with the list.
                totalPrice = sum;
                prodstorageRlCtsSumPrice.setText(StringUtils.numberFormat(totalPrice));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the presenter and releases the scan handler that onStop or an open dialog had
        // stopped.
        presenter.onResume();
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
        // Only request code 1411 with RESULT_OK is handled; the product arrives as the
        // serializable extra prodmanage_data and opens the edit dialog.
        if (requestCode == 1411 && resultCode == Activity.RESULT_OK) {//返回商品码
            Serializable seria = data.getSerializableExtra("prodmanage_data");
            ProductInfo productInfo = (ProductInfo) seria;
            showProdDialog(productInfo);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }


    @Override
    public void getProductInfoNotFound(String barcode, String productLibrary) {
        if (isVisible) {
            myHandler.setStop(true);
            // An unknown barcode gets a fresh ProductInfo carrying only that barcode;
            // productLibrary is not used.
            ProductInfo productInfo = new ProductInfo();
            productInfo.setBarCode(barcode);
            showProdDialog(productInfo);
        }
    }

    @Override
    public void onScanSuccess(ProductInfo productInfo) {
        if (isVisible) {
            myHandler.setStop(true);
            showProdDialog(productInfo);
        }
    }

    @Override
    public void getProdSaveInSrockResult() {
        // Hides the loading dialog, drops every saved entry, and calls initView to zero the labels
        // and show the no-data panel.
        mActivity.hideLoadingDialog();
        goodsList.clear();
        swipeAdapter.notifyDataSetChanged();
        initView();
    }

    @Override
    public void bleCode(String barcode) {
        // Passes the barcode to presenter.getCamareData for lookup.
        isCamareScan = false;
        presenter.getCamareData(barcode);
    }

    /**
     * dialog弹出
     *
     * @param productInfo
     */

    private void showProdDialog(final ProductInfo productInfo) {
        // Builds a new dialog on each call. The product's current values become hints that act as
        // fallbacks for empty fields, and the amount shown updates live as quantity times cost
        // price.
        final Dialog dialog = new Dialog(mActivity, R.style.MyDialogStyle);
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.prodstorage_dialog_layout, null);
        final EditText storage_tv_name = (EditText) contentView.findViewById(R.id.storage_tv_name);
        final EditText storage_et_num = (EditText) contentView.findViewById(R.id.storage_et_num);
        final EditText storage_et_price = (EditText) contentView.findViewById(R.id.storage_et_price);
        final EditText storage_et_cstprice = (EditText) contentView.findViewById(R.id.storage_et_cstprice);
        final TextView storage_et_cstmoney = (TextView) contentView.findViewById(R.id.storage_et_cstmoney);
        ImageView storage_iv_cancel = (ImageView) contentView.findViewById(R.id.storage_iv_cancel);
        TextView storage_tv_prodbarcode = (TextView) contentView.findViewById(R.id.storage_tv_prodbarcode);

        TextView tvStock = (TextView) contentView.findViewById(R.id.tv_stock);
        View rlStock = contentView.findViewById(R.id.rl_stock);
        // The stock row is made visible and shows the product's stocke value.
        rlStock.setVisibility(View.VISIBLE);

        Button btnCancel = (Button) contentView.findViewById(R.id.btn_cancel);
        Button btnSure = (Button) contentView.findViewById(R.id.btn_sure);
        storage_tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                storage_tv_name.setCompoundDrawables(null, null, null, null);
                storage_tv_name.setBackgroundResource(R.drawable.shape_blue_prodinfo);
            }
        });
        // The existing name and prices are set as hints rather than text, so an untouched field
        // stays empty and btnSure falls back to getHint.
        storage_tv_name.setHint(productInfo.getProdName());
        storage_et_price.setHint(productInfo.getRtlPrice());
        storage_et_cstprice.setHint(productInfo.getCstPrice());
        storage_tv_prodbarcode.setText(productInfo.getBarCode() + "");
        tvStock.setText(productInfo.getStocke() + "");
        storage_et_num.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.error("TAG", "onTextChanged--->" + s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");

                // Keeps two decimals. For "12.345", posDot is 2 and three digits follow, so index
                // 5 is deleted, giving "12.34". Each delete re-triggers this watcher.
                if (posDot != -1 && (temp.length() - posDot - 1) > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
                // With no dot, or a dot in first place, input is capped at five characters:
                // "123456" loses its last character.
                if (posDot <= 0 && temp.length() > 5) {
                    s.delete(temp.length() - 1, temp.length());
                }
                // A leading 0 is removed, so "05" becomes "5" and a lone "0" leaves the field
                // empty.
                if (!TextUtils.isEmpty(temp) && "0".equals(temp.substring(0, 1))) {
                    s.delete(0, 1);
                }

                temp = s.toString();
                // amount = quantity × cost price, using the cost price hint when its field is
                // empty; for example, 3 × 2.5 gives 7.5 before numberFormat. Unparsable text such
                // as "" or "." throws, and the exception is swallowed, so the previous amount
                // stays.
                try {
                    if (TextUtils.isEmpty(storage_et_cstprice.getText().toString())) {
                        storage_et_cstmoney.setText(StringUtils.numberFormat(Double.parseDouble(temp) * Double.parseDouble(storage_et_cstprice.getHint().toString())) + "");
                    } else {
                        storage_et_cstmoney.setText(StringUtils.numberFormat(Double.parseDouble(temp) * Double.parseDouble(storage_et_cstprice.getText().toString())) + "");
                    }
                } catch (Exception e) {

                }
            }
        });
        storage_et_cstprice.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                // A leading 0 may only be followed by '.': in "05" the 5 is deleted, leaving "0",
                // while "0.5" is kept.
                if (temp.indexOf("0") != -1 && temp.substring(0, 1).equals("0") && temp.length() > 1 && !temp.substring(1, 2).equals(".")) {
                    s.delete(1, 2);
                }
                // The two-decimal and five-character limits match the quantity field and are
                // checked against the text read before the zero fix.
                if (posDot != -1 && (temp.length() - posDot - 1) > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
                if (posDot <= 0 && temp.length() > 5) {
                    s.delete(temp.length() - 1, temp.length());
                }
                temp = s.toString();
                // Mirrors the quantity watcher so a change to either field recomputes the amount,
                // using the quantity hint when the quantity field is empty.
                try {
                    if (TextUtils.isEmpty(storage_et_num.getText().toString())) {
                        storage_et_cstmoney.setText(StringUtils.numberFormat(Double.parseDouble(temp) * Double.parseDouble(storage_et_num.getHint().toString())) + "");
                    } else {
                        storage_et_cstmoney.setText(StringUtils.numberFormat(Double.parseDouble(temp) * Double.parseDouble(storage_et_num.getText().toString())) + "");
                    }
                } catch (Exception e) {

                }


            }
        });


        storage_et_price.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (temp.indexOf("0") != -1 && temp.substring(0, 1).equals("0") && temp.length() > 1 && !temp.substring(1, 2).equals(".")) {
                    s.delete(1, 2);
                }

                if (posDot <= 0 && temp.length() > 5) {
                    s.delete(temp.length() - 1, temp.length());
                }
                // The retail price does not feed the amount, so after the zero and length checks
                // this watcher only trims to two decimals; posDot <= 0 ends it early.
                if (posDot <= 0) return;
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                    return;
                }
            }
        });
        dialog.setContentView(contentView);
        // Touches outside the dialog do not close it; the two cancel views and a successful
        // confirm dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Runs however the dialog closes and releases the scan handler that the caller stopped
        // before opening it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                myHandler.setStop(false);
            }
        });
        storage_iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty name or price falls back to its hint. The quantity has no fallback, and
                // cstMoney holds whatever the watchers last computed.
                String name = storage_tv_name.getText().toString();
                String num = storage_et_num.getText().toString();
                String price = storage_et_price.getText().toString();
                String cstPrice = storage_et_cstprice.getText().toString();
                String cstMoney = storage_et_cstmoney.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    name = storage_tv_name.getHint().toString();
                }
                if (TextUtils.isEmpty(price)) {
                    price = storage_et_price.getHint().toString();
                }
                try {
                    // Checks run in order: first the retail-price limit from ProductInfoUtils,
                    // then a retail price below the cost price is rejected. For example, price 10
                    // with cost 12 shows a toast and keeps the dialog open. The cost hint is
                    // applied only after the limit check, and unparsable numbers reach the catch.
                    if (!ProductInfoUtils.isCgtRtlPriceOk(price, productInfo.getBarCode(), productInfo.isCgt())) {
                        ToastUtil.TextToast(mActivity, "烟品单价超过指定金额:" + ProductInfoUtils.getMaxPrice(productInfo.getBarCode(), productInfo.isCgt()));
                        return;
                    }
                    if (TextUtils.isEmpty(cstPrice)) {
                        cstPrice = storage_et_cstprice.getHint().toString();
                    }
                    if (Double.parseDouble(price) < Double.parseDouble(cstPrice)) {
                        ToastUtil.TextToast(mActivity, "进价不能大于售价");
                        return;
                    }
                } catch (NumberFormatException e) {
                    ToastUtil.TextToast(mActivity, "请填写正确的入库信息");
                    return;
                }
                // Every field must be non-empty and both prices must be above zero. A blank
                // cstMoney, meaning the quantity never parsed, falls through to the final generic
                // toast.
                if (num.length() > 0 && price.length() > 0 && cstPrice.length() > 0 && cstMoney.length() > 0 && Double.parseDouble(price) > 0 && Double.parseDouble(cstPrice) > 0 && name.length() > 0) {
                    saveProductInfo(name, num, price, cstPrice, cstMoney, productInfo);
                    dialog.dismiss();
                } else {
                    // The else chain reports only the first failing field, checked in the order
                    // quantity, retail price, cost price, name.
                    if (num.length() <= 0) {
                        ToastUtil.TextToast(mActivity, "请填写正确的入库数量");
                    } else if (TextUtils.isEmpty(price) || Double.parseDouble(price) <= 0) {
                        ToastUtil.TextToast(mActivity, "售价不能为空或小于0");
                    } else if (TextUtils.isEmpty(cstPrice) || Double.parseDouble(cstPrice) <= 0) {
                        ToastUtil.TextToast(mActivity, "进价不能为空或小于0");
                    } else if (TextUtils.isEmpty(name)) {
                        ToastUtil.TextToast(mActivity, "商品名不能为空");
                    } else {
                        ToastUtil.TextToast(mActivity, "请填写正确的入库信息");
                    }
                }
            }
        });

    }

    public boolean isVisibleState() {
        return isVisible;
    }

    /**
     * Writes the edited values into productInfo and stamps the current time, then stores a Gson
     * round-trip copy, so the list entry is a separate object from the one the dialog edited.
     */
    private void saveProductInfo(String prodName, String num, String price, String cstPrice, String cstMoney, ProductInfo productInfo) {
        productInfo.setProdName(prodName);
        productInfo.setProdNumber(Double.parseDouble(num));
        productInfo.setRtlPrice(price);
        productInfo.setCstPrice(cstPrice);
        productInfo.setCstSumPrice(cstMoney);
        productInfo.setTimeStamp(System.currentTimeMillis() + "");

        // 通过Gson复制一份，再按条码替换列表中已有的同一商品
        String prodInfo = AppManager.getGson().toJson(productInfo);
        ProductInfo prodInfo2 = AppManager.getGson().fromJson(prodInfo, ProductInfo.class);
        // Keeps at most one entry per barcode. A matching entry is removed and the new copy
        // appended, so saving a product again replaces its quantity and moves it to the end. The
        // break right after remove stops the for-each before it can iterate the changed list and
        // throw ConcurrentModificationException.
        if (goodsList == null) goodsList = new ArrayList<>();
        if (goodsList.size() > 0) {
            for (ProductInfo existingInfo : goodsList) {
                if (prodInfo2.getBarCode().equals(existingInfo.getBarCode())) {
                    goodsList.remove(existingInfo);
                    break;
                }
            }
        }
        goodsList.add(prodInfo2);
        swipeAdapter.notifyDataSetChanged();
        // Leaves the empty state by hiding the no-data panel and showing the list and the bottom
        // bar.
        llScanNoData.setVisibility(View.GONE);
        prodstorageRlBg.setVisibility(View.VISIBLE);
        prodstorageLvItem.setVisibility(View.VISIBLE);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public boolean onFragmentKeyEvent(KeyEvent event) {
        int input_type = event.getKeyCode();
        LogUtil.error("dispatchKeyEvent", "fragment:" + input_type);
        presenter.analysisKeyEvent(event);
        switch (input_type) {
            case KeyEvent.KEYCODE_ENTER:
                return true;
        }
        return false;
    }
}
