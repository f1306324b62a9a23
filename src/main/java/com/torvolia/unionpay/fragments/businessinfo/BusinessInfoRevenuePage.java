/*
 * Revenue tab that loads the current user's shop POS revenue statistics for the chosen period. It
 * splits the returned list into the two order-type values bound to the layout.
 */
package com.torvolia.unionpay.fragments.businessinfo;

import android.content.Context;

import com.annimon.stream.Stream;
import com.torvolia.unionpay.bean.vo.PosRevenueInfoVo;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.services.ShopService;
import com.torvolia.unionpay.util.ToastUtil;
import com.cloud.shop.R;
import com.cloud.shop.databinding.PartialTabPageRevenueBinding;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;

public class BusinessInfoRevenuePage extends BusinessInfoPage {

  private final PartialTabPageRevenueBinding binding;

  BusinessInfoRevenuePage(Context context) {
    super(context);
    // Safe to bind here because the super constructor has already inflated the content view.
    binding = getContentViewBinding();
  }

  @Override
  protected int getContentLayoutRes() {
    return R.layout.partial_tab_page_revenue;
  }

  @Override
  protected void filterByPeriod(PeriodType periodType) {
    String shopId = AppManager.getUserInfo().getShopId();
    // Shop details come from the local database, keyed by the logged-in user's shop id.
    ShopsInfo shopInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(shopId);
    // The period is bound before the request, so the labels switch at once while data is still
    // loading.
    binding.setPeriodType(periodType);
    ShopService.getPosRevenueStatistics(periodType, AppManager.getUserInfo().getUserId(), shopInfo)
        .compose(attach())
        .subscribe(posRevenueInfoVos -> {
          // The first entry with type "1" fills the tobacco slot and the first with "2" fills the
          // normal slot. Later duplicates are ignored, and a missing type binds an empty value
          // object rather than null.
          binding.setTobacco(Stream.of(posRevenueInfoVos)
              .filter(vo -> "1".equals(vo.getOrderType()))
              .findFirst()
              .orElse(new PosRevenueInfoVo()));
          binding.setNormal(Stream.of(posRevenueInfoVos)
              .filter(vo -> "2".equals(vo.getOrderType()))
              .findFirst()
              .orElse(new PosRevenueInfoVo()));
        }, e -> ToastUtil.toastText(binding.getRoot().getContext(), "营收数据获取失败", e));
  }
}
