/*
 * Shows the pending stock-in product list as a three-column grid, totals its amount, piece count
 * and weight, and submits it over the network. The list arrives only through a StockGoodsListEvent
 * of type STOCK_LIST, which replaces stockGoodsList, the adapter items and the totals together,
 * and submit later sends that same list. Navigation and barcode hand-off go out as Stock2CodeEvent
 * posts. Key events are fed to the scan presenter, and scanned codes come back through the
 * ScanView callback scanCode. Event-bus registration follows onResume and onStop, and the submit
 * request is disposed in onDestroy.
 */
package com.torvolia.unionpay.mainv1.vip;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.torvolia.unionpay.activity.scanbarcode.presenter.ScanPresenter;
import com.torvolia.unionpay.activity.scanbarcode.presenter.ScanPresenterIml;
import com.torvolia.unionpay.activity.scanbarcode.presenter.ScanView;
import com.torvolia.unionpay.bean.vo.StockProductInfo;
import com.torvolia.unionpay.databinding.DataBindingFragment;
import com.torvolia.unionpay.databinding.SimpleRecyclerViewAdapter;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.listener.FragmentKeyeventListener;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.mainv1.MainV1Activity;
import com.torvolia.unionpay.mainv1.goods.stockroom.event.Stock2CodeEvent;
import com.torvolia.unionpay.mainv1.goods.stockroom.event.StockGoodsListEvent;
import com.torvolia.unionpay.mainv1.goods.stockroom.net.StockHttpSend;
import com.torvolia.unionpay.manager.RefreshHelper;
import com.torvolia.unionpay.network.HttpContants;
import com.torvolia.unionpay.util.DateUtil;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.bumptech.glide.Glide;
import com.cloud.shop.R;
import com.cloud.shop.databinding.FragmentStockListOperateBinding;
import com.cloud.shop.databinding.ItemStockListOperateBinding;
import com.greendao.dblib.utils.BigDecimalUtils;
import com.greendao.dblib.utils.ProductInfoUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StockListOperateFragment extends DataBindingFragment<FragmentStockListOperateBinding> implements FragmentKeyeventListener, ScanView {

    //    /入库商品集合
    private List<StockProductInfo> stockGoodsList = new ArrayList<>();
    /**
     * Holds the submit request subscription so that onDestroy can dispose it if the fragment goes
     * away before the response arrives.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    //    /入库商品item适配器
    private SimpleRecyclerViewAdapter<StockProductInfo, ItemStockListOperateBinding> stockAdapter;
    /**
     * Recreated on every initView call; onResume and onStop forward lifecycle calls to whichever
     * instance is current.
     */
    private ScanPresenter presenter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_stock_list_operate, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        presenter = new ScanPresenterIml(getContext(), this, false);
        // The host must be a MainV1Activity, because a non-null host of another type makes this
        // cast throw. onFragmentKeyEvent is never called inside this class, so key input depends
        // on handing this fragment to the activity.
        MainV1Activity activity = (MainV1Activity) getActivity();
        if (null != activity) {
            activity.setFragmentDispatchEvent(this);
        }
        binding.rvData.setHasFixedSize(true);
        binding.rvData.setItemAnimator(null);
        binding.rvData.setLayoutManager(new GridLayoutManager(getContext(), 3));
        stockAdapter = new SimpleRecyclerViewAdapter<>();
        // Each cell binds its product, loads the image URL built by HttpContants with no_pic as
        // the error fallback, and reacts to taps on consItem.
        stockAdapter.register(R.layout.item_stock_list_operate, (binding1, info) -> {
            binding1.setInfo(info);
            Glide.with(getContext())
                    .load(HttpContants.getImageUrl(info.getImageUrl()))
                    .error(R.mipmap.no_pic)
                    .into(binding1.image);
            binding1.consItem.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    // Posts JUMP_2_NONE_CODE when the item has no barcode, otherwise JUMP_2_CODE, and passes the
                    // item along.
                    EventBusInstance.getInstance().post(new Stock2CodeEvent(TextUtils.isEmpty(info.getBarCode()) ? Stock2CodeEvent.JUMP_2_NONE_CODE : Stock2CodeEvent.JUMP_2_CODE, info));
                }
            });
        });
        binding.rvData.setAdapter(stockAdapter);
        // The grid starts empty and is filled only when a StockGoodsListEvent of type STOCK_LIST arrives.
        stockAdapter.setItems(new ArrayList<>());
        // Returns to the main screen by posting JUMP_2_MAIN; the held list is not touched here.
        binding.textView.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                EventBusInstance.getInstance().post(new Stock2CodeEvent(Stock2CodeEvent.JUMP_2_MAIN));
            }
        });
        binding.tvSubmit.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();

        // Registration lasts until onStop, so STOCK_LIST updates reach this fragment only while it
        // is started. A StockGoodsListEvent built without arguments is posted right after, both
        // here and whenever the fragment is shown again.
        EventBusInstance.getInstance().registerEvent(this);
        EventBusInstance.getInstance().post(new StockGoodsListEvent());
    }


    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
        EventBusInstance.getInstance().unRegisterEvent(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show do not run onStop or onResume, so the bus registration from onResume still
        // holds here. Showing again reruns initView, which builds a new presenter and an empty
        // adapter, so the grid stays empty until the next STOCK_LIST event.
        if (!hidden) {
            initView();
            EventBusInstance.getInstance().post(new StockGoodsListEvent());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThead(StockGoodsListEvent event) {
        if (event != null) {
            switch (event.getType()) {
                case StockGoodsListEvent.STOCK_LIST:
                    // The event's list replaces the old one outright instead of being merged; an
                    // empty list is swapped for a fresh ArrayList, and the totals are then
                    // recomputed from whatever is now held.
                    stockGoodsList = event.getData().size() > 0 ? event.getData() : new ArrayList<>();
                    stockAdapter.setItems(stockGoodsList);
                    computeGoodsList(stockGoodsList);
                    break;
            }
        }
    }

    private void submit() {
        showLoadingDialog();
        // On success, posts STOCK_2_RESET, refreshes the product list and shows a notice whose
        // button posts JUMP_2_MAIN. On failure, only the error toast is shown. Both paths hide the
        // loading dialog first.
        Disposable subscribe = StockHttpSend.getInstance().submitStockGoods(stockGoodsList).subscribe(int1 -> {
            hideLoadingDialog();
            EventBusInstance.getInstance().post(new StockGoodsListEvent(StockGoodsListEvent.STOCK_2_RESET));
            RefreshHelper.getInstance().refreshProductListSilent();
            DialogUtil.getInstance().showNoticeDialog(getActivity(),"入库提交成功", "确定", new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    EventBusInstance.getInstance().post(new Stock2CodeEvent(Stock2CodeEvent.JUMP_2_MAIN));
                }
            });
        }, e -> {
            hideLoadingDialog();
            ToastUtil.toastAppErrorMsg(getContext(), e);
        });
        // Kept until onDestroy clears the container, which disposes the subscription so neither
        // callback runs after that.
        compositeDisposable.add(subscribe);
    }

    //    /计算库存商品总价和总数
    @SuppressLint("SetTextI18n")
    private void computeGoodsList(List<StockProductInfo> list) {
        // The date line is refreshed on every recomputation, including for an empty list.
        binding.tvTime.setText(String.format("日期：%s", DateUtil.getYMD_Time(Calendar.getInstance())));
        // An empty list gets fixed zero texts, while a non-empty list prints doubles through %s
        // and string concatenation, so whole values read like "2.0".
        if (list.size() == 0) {
            binding.tvTotal.setText("合计金额：0元");
            binding.tvTotalNum.setText("入库数量：0件 | 0kg");
            return;
        }
        double sum = 0;
        double num = 0;
        double weight = 0;
        for (StockProductInfo bean : list) {
            sum = BigDecimalUtils.add(sum, bean.getCstSumPrice());
            // Sales mode 1 adds the quantity to the piece count, and any other mode adds it to the
            // weight. Example: a mode-1 item of quantity 2 with cstSumPrice 10 and a mode-2 item
            // of quantity 1.5 with cstSumPrice 6 give sum 16.0, num 2.0 and weight 1.5, shown as
            // "合计金额：16.0元" and "入库数量：2.0件 | 1.5kg".
            if (bean.getSalesMode() == 1)
                num = BigDecimalUtils.add(num, bean.getQuantity().doubleValue());
            else weight = BigDecimalUtils.add(weight, bean.getQuantity().doubleValue());
        }
        binding.tvTotal.setText(String.format("合计金额：%s元", sum));
        binding.tvTotalNum.setText("入库数量：" + num + "件 | " + weight + "kg");
    }

    @Override
    public void scanCode(String s) {
        // Null or empty codes are dropped without a toast.
        if (TextUtils.isEmpty(s)){
            return;
        }
        // Only codes accepted by ProductInfoUtils are posted, as JUMP_2_CODE with the raw code.
        // Anything else shows a toast.
        boolean productInfo = ProductInfoUtils.isProductInfo(s);
        if (productInfo){
            EventBusInstance.getInstance().post(new Stock2CodeEvent(Stock2CodeEvent.JUMP_2_CODE, s));
        }else {
            getToastInfo("请扫描商品条码");
        }

    }

    @Override
    public boolean onFragmentKeyEvent(KeyEvent event) {
        // Back key events other than the release are consumed and never reach the presenter. The
        // release falls through, is passed to the presenter and returns false.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
            return true;
        }
        // Left Alt is consumed and is not passed to the presenter.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ALT_LEFT) {
            return true;
        }
        // Every other key, Enter included, goes to presenter.getScanCode. After that, Enter
        // returns true and all remaining keys return false.
        presenter.getScanCode(event);
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            return true;
        }
        return false;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes any pending submit subscription, so its success or error callback no longer
        // runs.
        compositeDisposable.clear();
    }


}
