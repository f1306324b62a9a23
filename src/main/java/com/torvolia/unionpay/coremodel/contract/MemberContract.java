/*
 * Presenter and view for member points. The presenter loads the member list or modifies one
 * member. The view receives the parsed list with its summary, or the raw JSON of a modification.
 */
package com.torvolia.unionpay.coremodel.contract;

import com.torvolia.unionpay.coremodel.BasePresenter;
import com.torvolia.unionpay.coremodel.BaseView;
import com.torvolia.unionpay.coremodel.data.entities.MemberPointsEntity;
import com.torvolia.unionpay.coremodel.data.entities.MemberPointsSummary;
import com.loopj.android.http.RequestParams;

import java.util.List;

public interface MemberContract {
    interface Presenter extends BasePresenter {
        void loadMemberListInf(RequestParams params, String total);

        /**
         * The same selectPosition and mpe appear again in showModifyDataRes, so the view can match
         * the reply to the row that was edited.
         */
        void loadModifyMemberInf(RequestParams params, String total, int selectPosition, MemberPointsEntity mpe);
    }

    interface View extends BaseView<Presenter> {

        void setLoadingIndicator(boolean active);

        void showMissingTask(String msg, int id);

        void showMemberListRes(List<MemberPointsEntity> md, MemberPointsSummary memPointSummary);

        void showModifyDataRes(String jsonData, int selectPosition, MemberPointsEntity mpe);
    }
}
