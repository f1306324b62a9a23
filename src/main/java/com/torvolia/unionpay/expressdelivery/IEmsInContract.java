/*
 * Defines the contract between the package screen and its presenter. The View exposes loading
 * states, toasts and list updates, and the Presenter exposes loading, paging, lookup, save and
 * status-change operations that report back through those View calls.
 */
package com.torvolia.unionpay.expressdelivery;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvolia.unionpay.bean.EmsInfo;
import com.torvolia.unionpay.coremodel.BasePresenter;
import com.torvolia.unionpay.coremodel.BaseView;
import com.torvolia.unionpay.model.data.DeliveryCompany;

import io.reactivex.Maybe;

import java.util.List;

public interface IEmsInContract {
    interface View extends BaseView<Presenter> {
        void showLoading(boolean show);

        void showRefreshing(boolean show);

        void toastPromptMsg(String msg);

        void updateEmsList(List<EmsInfo> emsList);

        /**
         * Receives the pages after the first, which loadMore fetches; first pages arrive through
         * updateEmsList instead.
         */
        void updateNextPage(List<EmsInfo> emsList);

        void updateDeliveryCompanyList(List<DeliveryCompany> companies);

        void resetSearchConditionView();

        void showEmsInfo(EmsInfo emsInfo);

        void onRequestSuccess();
    }


    interface Presenter extends BasePresenter {

        void refresh();

        void loadMore();

        /**
         * A Maybe, so an empty server response completes with no item instead of failing.
         */
        Maybe<EmsInfo> getEms(String packageCode);

        void getEmsList(@NonNull String keyword,
                        @Nullable String inBoundTime,
                        @Nullable String deliverCompanyCode,
                        @Nullable String orderStatus,
                        @Nullable String phoneNumberOrPackageCode);

        void saveEms(EmsInfo emsInfo);

        void outEms(String id);
    }
}
