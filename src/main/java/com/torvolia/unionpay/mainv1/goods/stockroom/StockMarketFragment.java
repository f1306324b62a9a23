/*
 * Displays a product found from a barcode, which arrives either as scanner key events or as a
 * Bluetooth code string. onActivityCreated wires the parts: it creates a MyBarCodeHandler, gets a
 * presenter from the application and hands it the handler, and registers with MainV1Activity so
 * key events are forwarded to onFragmentKeyEvent. Key events go to presenter.analysisKeyEvent and
 * bleCode strings to presenter.getCamareData; the ScanBarCodeByScannerView callback onScanSuccess
 * passes a product to showInfo, which binds it to the layout. The handler is stopped in onStop and
 * restarted in onResume.
 */
package com.torvolia.unionpay.mainv1.goods.stockroom;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.torvolia.unionpay.UnionPayApplication;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerPresenter;
import com.torvolia.unionpay.activity.scanbarcode.ScanBarCodeByScannerView;
import com.torvolia.unionpay.activity.scanbarcode.ble.MyBarCodeHandler;
import com.torvolia.unionpay.fragments.ScanBaseDataBindingFragment;
import com.torvolia.unionpay.listener.FragmentKeyeventListener;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.mainv1.MainV1Activity;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.retrofit.ApiService;
import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.util.ToastUtil;
import com.cloud.shop.R;
import com.cloud.shop.databinding.FragmentStockMarketBinding;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ProductInfoDaoInstance;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class StockMarketFragment extends ScanBaseDataBindingFragment<FragmentStockMarketBinding>
        implements FragmentKeyeventListener, ScanBarCodeByScannerView {


    /**
     * Logged-in shop id, read once in onActivityCreated and sent with each submit in
     * saveProductInfo.
     */
    private String shopId;
    /**
     * Last non-null product bound to the layout.
     */
    private ProductInfo currentInfo;
    private ShopsInfo shopsInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_stock_market, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        shopId = AppManager.getUserLoginInfo().getShopId();
        shopsInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(shopId);
        // Handler and presenter are created here, before onResume, which calls both and needs them
        // non-null.
        myHandler = new MyBarCodeHandler(this);
        presenter = UnionPayApplication.getInstance().getPresenter(this);
        presenter.setmHandle(myHandler);
        MainV1Activity mainV1Activity = (MainV1Activity) getActivity();
        // Registers for forwarded key events only when attached to an activity.
        if (mainV1Activity != null) {
            mainV1Activity.setFragmentDispatchEvent(this);
        }

        binding.tvSubmit.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                submitStock();
            }
        });
    }

    private void submitStock() {

    }


    private MyBarCodeHandler myHandler;
    private ScanBarCodeByScannerPresenter presenter;


    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
        // The handler runs from onResume until onStop, so it is still active between onPause and
        // onStop.
        myHandler.setStop(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        myHandler.setStop(true);
    }

    @Override
    public void onScanSuccess(ProductInfo info) {
        showInfo(info);
    }

    private void showInfo(ProductInfo info) {
        // A null result is ignored, so the previous product stays on screen.
        if (info == null) {
            return;
        }

        currentInfo = info;
        binding.setInfo(info);
    }

    @Override
    public void bleCode(String str) {
        presenter.getCamareData(str);
    }


    @Override
    public boolean onFragmentKeyEvent(KeyEvent event) {
        // Consumes every back event that is not key-up; a back key-up falls through to the
        // presenter and returns false, leaving it to the activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
            return true;
        }
        // Key code 57 is consumed before it is logged or reaches the presenter.
        if (event.getKeyCode() == 57) {
            return true;
        }
        LogUtil.error("dispatchKeyEvent", "fragment:" + event.getKeyCode());
        /**通过枪扫描的方式获取数据**/
        presenter.analysisKeyEvent(event);
        // Every remaining key reaches the presenter first; only ENTER is then consumed so the
        // activity does not act on it too.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            return true;
        }
        return false;
    }

    private void saveProductInfo(ProductInfo review) {

        // The Gson round trip builds a separate ProductInfo, so later changes to review do not
        // alter what is submitted or saved.
        String ss = AppManager.getGson().toJson(review);
        ProductInfo bean = AppManager.getGson().fromJson(ss, ProductInfo.class);
        List<ProductInfo> list = new ArrayList<>();
        list.add(bean);
        // Submits the one-item list as JSON with the user id, shopId and that item's
        // getCstSumPrice as the total.
        Disposable disposable = ApiService.instance().api()
                .stockGoodsSubmit(AppManager.getGson().toJson(list),
                        AppManager.getUserInfo().getUserId(),
                        shopId,
                        bean.getCstSumPrice())
                .subscribe(response -> {
                    getToastInfo("入库成功");
                    String barCode = bean.getBarCode();
                    // Only barcodes longer than 7 characters update the local record; a 13-digit
                    // code does, "1234567" does not.
                    if (!"".equals(barCode) && barCode.length() > 7) {
                        ProductInfo oldInfo = ProductInfoDaoInstance.getInstance().getProdInfoByBarCode(barCode);
                        if (oldInfo != null) {
                            // Adds the submitted quantity to local stock, e.g. getStocke 10 plus
                            // getProdNumber 3 gives 13, then zeroes prodNumber before writing the
                            // record back.
                            double stock = oldInfo.getStocke() + bean.getProdNumber();
                            oldInfo.setStock(stock);
                            oldInfo.setProdNumber(0d);
                            ProductInfoDaoInstance.getInstance().insertProductInfo(oldInfo);
                        }
                    }

                }, error -> {
                    // Any request failure is shown as a toast and leaves the local record
                    // unchanged.
                    ToastUtil.toastAppErrorMsg(getContext(), error);
                });
        // Keeps the subscription in compositeDisposable alongside any others made here.
        compositeDisposable.add(disposable);
    }


    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
}
