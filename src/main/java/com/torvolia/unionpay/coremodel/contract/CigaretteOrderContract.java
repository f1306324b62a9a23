/*
 * Links one cigarette-order presenter to five view roles: a main product view, an order or
 * warehousing view, a shop-cart view, a search view and a filter view. All five take the same
 * Presenter type through BaseView, so one presenter type can serve several screens. Presenter
 * loaders take loopj RequestParams plus a URL or a total string, and results come back through
 * show* callbacks. Every one of the five views declares setLoadingIndicator.
 */
package com.torvolia.unionpay.coremodel.contract;

import com.torvolia.unionpay.coremodel.BasePresenter;
import com.torvolia.unionpay.coremodel.BaseView;
import com.torvolia.unionpay.coremodel.data.entities.CgtProduct;
import com.torvolia.unionpay.coremodel.data.entities.OrderDetail;
import com.torvolia.unionpay.coremodel.data.entities.ProductFilter;
import com.loopj.android.http.RequestParams;

import java.util.List;

public interface CigaretteOrderContract {
     interface Presenter extends BasePresenter {
         /**
          * Its string argument is named total, whereas most loaders in this presenter take a url.
          */
         void loadNewProData(RequestParams params, String total);
         /**
          * 加载卷烟信息
          */
         void loadCigaretteData(RequestParams params, String url);

         void loadFySmokeData(RequestParams params, String url);

         void loadOptionalData(RequestParams params, String url);

         /**
          *推荐卷烟
          */
         void loadRecommendData(RequestParams params, String url);

         /**
          * 查询当前订单信息
          */
         void queryCurrentOrder(RequestParams params, String url);

         /**
          * The reply callback with a matching name, showVerifyCigCustomersRes, is declared on
          * WarehousingView, not on View.
          */
         void verifyIsCigCustomers(RequestParams params, String url);

         /**
          * Takes the same two arguments that View.showUpdateOrderInf receives.
          */
         void updateCurrentOrderData(int selNum, CgtProduct cgtProduct);

         /**
          * Takes the same four arguments as ShopCatView.showShopCatUpdateInf.
          */
         void updateShopCatData(double amountAll, int pro_amount, int payFlag, OrderDetail orderTotal);

         /**
          * 限量购买
          */
         void loadLimitedData(RequestParams params, String url, int obj, CgtProduct cgtProduct);

         /**
          * 种类限量购买
          */
         void loadCatLimitedData(RequestParams params, String url, int obj, CgtProduct cgtProduct);

         void queryProIndexColumnData(RequestParams params,String total);

         /**
          * Takes no arguments; the search callbacks on the views are showSeachView and
          * executeRemoveSeachFragment in WarehousingView, and showProductSeachRes in View.
          */
         void seachProductFragment();

         /**
          * 查询出数据后填值
          * @param response
          */
         void backProductSeachRes(String response);

         /**
          * 删除搜索视图
          */
         void removeSeachViewFragment();

         /**
          * 过滤数据查询产品
          */
         void filterQueryProduct(String proSortUuidStr);

         /**
          * Unlike the other views, which only receive the presenter through setPresenter,
          * ShopCatView is also passed to the presenter here, which gives the presenter a second
          * view to report to.
          */
         void initShopCartInf(ShopCatView shopCatView);
     }
     /**
      * 此View展示主视图
      */
    interface View extends BaseView<Presenter> {
        /**
         * A BaseFragment subclass that implements this interface already satisfies this method
         * through BaseFragment's public setLoadingIndicator.
         */
        void setLoadingIndicator(boolean active);

        /**
         * The same showMissingTask(String, int) signature appears in the main view of each
         * contract in this package.
         */
        void showMissingTask(String msg, int id);

        void showNewProComplete(List<CgtProduct> icData);

        void showOrderDataComplete(List<CgtProduct> icData);

        void showOptionalComplete(List<CgtProduct> icData);

        void showRecommendComplete(List<CgtProduct> icData);

        void showUpdateOrderInf(int selNum, CgtProduct cgtProduct);

        /**
         * Mirrors loadLimitedData: the int and CgtProduct arguments come back together with a
         * message.
         */
        void showLimitedDataInf(String msg, int i, CgtProduct cgtProduct);

        void showProductFilterComplete(List<ProductFilter> categorysList);

        /**
         * Receives the raw response string, just as backProductSeachRes takes one.
         */
        void showProductSeachRes(String response);

        /**
         * 过滤查询所有的产品
         * @param response
         */
        void showFilterProductInf(String response);
    }

    /**
     *此View展示问询订单视图
     */

    interface WarehousingView extends BaseView<Presenter> {
        void setLoadingIndicator(boolean active);

        /**
         *更新订单信息，
         * @param response
         */
        void showCurrentOrderRes(String response);

        /**
         * 显示无订单需要页面处理相关的Intent
         */
        void showNotOrderDataGotoIntent();

        /**
         * 显示卷烟没有视图
         */
        void showCgtNoneView();

        void showVerifyCigCustomersRes(String jsonData, boolean b);

        /**
         * A request method on the view side, next to its result callback
         * showVerifyCigCustomersRes.
         */
        void verifyIsCigCustomersReq();

        void showFyOrderDataInf(String response);

        /**
         * 搜索查询隐藏起其他的视图
         */
        void showSeachView();

        /**
         * 移除搜索视图
         */
        void executeRemoveSeachFragment();
    }

    interface ShopCatView extends BaseView<Presenter> {

        void showShopCatUpdateInf(double amountAll, int pro_amount, int payFlag, OrderDetail orderTotal);

        /**
         * The counterpart of loadCatLimitedData on the presenter, with the same int and CgtProduct
         * shape.
         */
        void showCatLimitedDataInf(String msg, int i, CgtProduct cgtProduct);

        void setLoadingIndicator(boolean active);
    }

    /**
     * Besides setPresenter, this declares only the loading indicator, as FilterView does.
     */
    interface SeachView extends BaseView<Presenter> {
        void setLoadingIndicator(boolean active);
    }

    interface FilterView extends BaseView<Presenter> {
        void setLoadingIndicator(boolean active);

    }
}
