/*
 * Report screens that share one presenter type. There is a root view plus four report views, for
 * sales flow, inventory analysis, member points and fund reconciliation. All five views declare
 * setLoadingIndicator and showMissingTask, and each of the four report views adds one typed result
 * callback. The presenter has five loaders, each taking RequestParams and a string.
 */
package com.torvolia.unionpay.coremodel.contract;

import com.torvolia.unionpay.bean.CashInfo;
import com.torvolia.unionpay.coremodel.BasePresenter;
import com.torvolia.unionpay.coremodel.BaseView;
import com.torvolia.unionpay.coremodel.data.entities.InventoryEntity;
import com.torvolia.unionpay.coremodel.data.entities.MemberPointsEntity;
import com.torvolia.unionpay.coremodel.data.entities.SalesFlowEntity;
import com.torvolia.unionpay.coremodel.data.entities.TotalEntity;
import com.loopj.android.http.RequestParams;

import java.util.List;

public interface ReportsNewContract {
    interface  Presenter extends BasePresenter{

        /**
         * One of two member-point loaders; MemberPointsView has a single result callback,
         * showMemberPointsRes.
         */
        void loadshowMemberPointInf(RequestParams params, String total);

        /**
         * The only loader whose string argument is named queryTime instead of total.
         */
        void loadSalesFlowInf(RequestParams params, String queryTime);

        //查询库存分析信息
        void loadInventoryAnaInf(RequestParams params, String total);

        void loadFundReconInf(RequestParams params, String total);

        void loadMemberPointsInf(RequestParams params, String total);
    }
    /**
     * Declares no result callback, only the loading and error methods shared by all the views
     * here.
     */
    interface RootView extends BaseView<Presenter>{
        void setLoadingIndicator(boolean active);

        void showMissingTask(String msg, int id);

    }
    interface SalesFlowView extends BaseView<Presenter> {
        void setLoadingIndicator(boolean active);

        void showMissingTask(String msg, int id);

        /**
         * Along with the rows, it receives the start date, end date and query type, so the view
         * can label the period it shows.
         */
        void showSalesFlowRes(List<SalesFlowEntity> success,String startDate,String endDate,String queryType);
    }
    interface InventoryAnaView extends BaseView<Presenter>{

        void setLoadingIndicator(boolean active);

        void showMissingTask(String msg, int id);

        /**
         * Gets the inventory rows together with a separate TotalEntity that holds the totals.
         */
        void showInventoryRes(List<InventoryEntity>  iyEntity, TotalEntity totalEntity);
    }
    interface MemberPointsView extends BaseView<Presenter>{
        void setLoadingIndicator(boolean active);

        void showMissingTask(String msg, int id);

        void showMemberPointsRes(List<MemberPointsEntity> success);
    }
    interface FundReconView extends  BaseView<Presenter>{
        void setLoadingIndicator(boolean active);

        /**
         * Receives a list of CashInfo, an entity kept outside the data.entities package.
         */
        void showFundRecList(List<CashInfo> cashList);

        void showMissingTask(String msg, int id);
    }
}
