/*
 * Shows three ranked goods lists in separate RecyclerViews, each with its own TopGoodsListAdapter
 * subclass choosing which name and which amount a row shows. On a period change it reads the user
 * and shop from AppManager and the local shop table, fires three statistics requests that differ
 * only in their last argument, and zips the results. Each list that came back replaces the rows of
 * its matching view, and a failure shows a toast.
 */
package com.torvolia.unionpay.fragments.businessinfo;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvolia.unionpay.bean.vo.TopGoods;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.services.ShopService;
import com.torvolia.unionpay.util.OptionalTuple3;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.util.rx.Singles;
import com.cloud.shop.R;
import com.cloud.shop.databinding.PartialTabPageGoodsBinding;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BusinessInfoGoodsPage extends BusinessInfoPage {

    private final PartialTabPageGoodsBinding binding;

    BusinessInfoGoodsPage(Context context) {
        super(context);

        // The content binding is cast to the goods binding type, matching the layout returned by
        // getContentLayoutRes below.
        binding = (PartialTabPageGoodsBinding) getContentViewBinding();

        binding.include7.recyclerView.setAdapter(new TopGoodsListAdapter(new ArrayList<>()) {
            @Override
            void bindName(TextView textView, TopGoods topGoods) {
                textView.setText(topGoods.getTypeName());
            }

            @Override
            void bindAmt(TextView textView, TopGoods topGoods) {
                // "%,.2f" gives two decimals with grouping per the default locale, e.g. 12345.6
                // prints as 12,345.60 in an English locale.
                textView.setText(String.format(Locale.getDefault(), "%,.2f", topGoods.getTotalSales()));
            }
        });

        binding.include8.recyclerView.setAdapter(new TopGoodsListAdapter(new ArrayList<>()) {
            @Override
            void bindName(TextView textView, TopGoods topGoods) {
                textView.setText(topGoods.getProductName());
            }

            @Override
            void bindAmt(TextView textView, TopGoods topGoods) {
                textView.setText(String.format(Locale.getDefault(), "%,.2f", topGoods.getTotalSales()));
            }
        });

        // Unlike the other two lists, this one shows profit rather than total sales beside the
        // product name.
        binding.include9.recyclerView.setAdapter(new TopGoodsListAdapter(new ArrayList<>()) {
            @Override
            void bindName(TextView textView, TopGoods topGoods) {
                textView.setText(topGoods.getProductName());
            }

            @Override
            void bindAmt(TextView textView, TopGoods topGoods) {
                textView.setText(String.format(Locale.getDefault(), "%,.2f", topGoods.getProfit()));
            }
        });
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.partial_tab_page_goods;
    }

    @Override
    protected void filterByPeriod(PeriodType periodType) {
        String userId = AppManager.getUserInfo().getUserId();
        String merNumber = AppManager.getUserInfo().getShopId();
        ShopsInfo shopInfos = ShopsInfoDaoInstance.getInstance().getShopInfo(merNumber);

        // Request 1 fills include7, 2 fills include8 and 3 fills include9; OptionalTuple3 lets
        // each slot be empty, in which case that list keeps its previous rows.
        Singles.zipDelayError(
                ShopService.getPosTopGoodsStatistics(periodType, userId, shopInfos, 1),
                ShopService.getPosTopGoodsStatistics(periodType, userId, shopInfos, 2),
                ShopService.getPosTopGoodsStatistics(periodType, userId, shopInfos, 3),
                OptionalTuple3::new
        ).compose(attach())
                .subscribe(
                        t -> { // onData
                            t.getA().ifPresent(topGoods -> updateTopGoodsList(binding.include7.recyclerView, topGoods));

                            t.getB().ifPresent(topGoods -> updateTopGoodsList(binding.include8.recyclerView, topGoods));

                            t.getC().ifPresent(topGoods -> updateTopGoodsList(binding.include9.recyclerView, topGoods));
                        },
                        e -> { // onError
                            ToastUtil.toastText(binding.getRoot().getContext(), "商品数据获取失败", e);
                        }
                );
    }

    /**
     * The cast relies on the constructor having set a TopGoodsListAdapter on each of the three
     * views; the list from getItems is cleared and refilled in place, then notifyDataSetChanged
     * redraws all rows, so an empty result empties the list.
     */
    private void updateTopGoodsList(RecyclerView recyclerView, List<TopGoods> topGoodsList) {
        TopGoodsListAdapter adapter = (TopGoodsListAdapter) recyclerView.getAdapter();
        List<TopGoods> dataList = adapter.getItems();
        dataList.clear();
        dataList.addAll(topGoodsList);
        adapter.notifyDataSetChanged();
    }
}
