/*
 * Handles payment requests for up to three views: a general PayContract.View, a confirmation view
 * for verification codes and payment submission, and an order view. Each request method calls
 * refreshTasks, sends params to url through TasksRepository.getRemoteData, casts the payload to
 * String and reports to one view. Merchant, identity, bank card, period and YYT queries report to
 * rootView, while loadingAuthCode and loadingPayOrder report to payConfirmView. Only payOrderView
 * is wired back by the constructor through setPresenter, and no method here reports to it. Each
 * view is optional, so a method should only be called when the view it reports to was supplied.
 */
package com.torvolia.unionpay.coremodel.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.torvolia.unionpay.bean.BankCard;
import com.torvolia.unionpay.coremodel.contract.PayContract;
import com.torvolia.unionpay.coremodel.data.TasksDataSource;
import com.torvolia.unionpay.coremodel.data.TasksRepository;
import com.torvolia.unionpay.coremodel.data.entities.OrderDetail;
import com.torvolia.unionpay.manager.AppManager;
import com.google.common.base.Preconditions;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 支付presenter
 */
public class PayPresenter implements PayContract.Presenter {
    private Context cx;
    private PayContract.View rootView;
    private final TasksRepository mTasksRepository;
    private static final String TAG = OrderDetailPresenter.class.getCanonicalName()+"";
    private PayContract.PayConfimView payConfirmView;
    private PayContract.PayOrderView payOrderView;

    /**
     * Views passed as null are skipped and leave their fields null; the repository alone is
     * checked and throws on null.
     */
    public PayPresenter(Context cx, TasksRepository taskRepository, @NonNull PayContract.View rootView, @NonNull PayContract.PayConfimView payConfirmView, PayContract.PayOrderView payOrderView) {
        this.cx = cx;
        this.mTasksRepository = Preconditions.checkNotNull(taskRepository, "tasksRepository cannot be null");
        if(rootView!=null){
            this.rootView = rootView;
            this.rootView = Preconditions.checkNotNull(rootView, "rootView cannot be null!");
        }
        if(payConfirmView!=null){
            this.payConfirmView = payConfirmView;
            this.payConfirmView = Preconditions.checkNotNull(payConfirmView, "payConfirmView cannot be null!");
        }
        if(payOrderView!=null){
            this.payOrderView = payOrderView;
            this.payOrderView = Preconditions.checkNotNull(payOrderView, "payConfirmView cannot be null!");
            // Registers this presenter on the order view; this happens only when an order view is
            // passed in.
            this.payOrderView.setPresenter(this);
        }
    }

    @Override
    public void queryMerchantInf(RequestParams params, String url) {
        mTasksRepository.refreshTasks();
        mTasksRepository.getRemoteData(params, url, new TasksDataSource.LoadDataCallback() {
            @Override
            public void onDataLoaded(Object data) {
                String res = (String) data;
                // The merchant response goes to the view raw, including null or empty text, and
                // any parsing is left to the view.
                rootView.showQueryMerchantRes(res);
            }
            @Override
            public void onDataNotAvailable(Object code, String msg) {
                // As in every failure callback in this class, the code must be an Integer or the
                // cast throws ClassCastException.
                Integer resultCode = (Integer)code;
                rootView.showMissingTask(msg,resultCode);
            }
        });
    }

    @Override
    public void udentityAuthInf(RequestParams params, String url) {
        mTasksRepository.refreshTasks();
        mTasksRepository.getRemoteData(params, url, new TasksDataSource.LoadDataCallback() {
            @Override
            public void onDataLoaded(Object data) {
                String res = (String) data;
                // Identity checks also pass the raw response string through, so the view decides
                // how to read the result.
                rootView.showIdentityAuthRes(res);
            }
            @Override
            public void onDataNotAvailable(Object code, String msg) {
                Integer resultCode = (Integer)code;
                rootView.showMissingTask(msg,resultCode);
            }
        });
    }

    @Override
    public void queryBankCardList(RequestParams params, String url) {
        mTasksRepository.refreshTasks();
        mTasksRepository.getRemoteData(params, url, new TasksDataSource.LoadDataCallback() {
            @Override
            public void onDataLoaded(Object data) {
                String res = (String) data;
                // An empty response produces no view call. Otherwise the text must be a JSON
                // array: [{...},{...}] gives two BankCard objects, and the text "null" gives a
                // null list.
                if (!TextUtils.isEmpty(res)) {
                    Type listType = new TypeToken<List<BankCard>>() {
                    }.getType();
                    List<BankCard> bcl = AppManager.getGson().fromJson(res, listType);
                    rootView.showBankCardListRes(bcl);
                }
            }

            @Override
            public void onDataNotAvailable(Object code, String msg) {
                Integer resultCode = (Integer)code;
                rootView.showMissingTask(msg,resultCode);
            }
        });
    }

    @Override
    public void queryOrdersByPeriod(RequestParams params, String url) {
        mTasksRepository.refreshTasks();
        mTasksRepository.getRemoteData(params, url, new TasksDataSource.LoadDataCallback() {
            @Override
            public void onDataLoaded(Object data) {
                String res = (String) data;
                    // Parsed without an empty check; Gson yields null for null or empty text, so
                    // showOrdersByPeriodRes must handle a null OrderDetail.
                    OrderDetail od = AppManager.getGson().fromJson(res, OrderDetail.class);
                    rootView.showOrdersByPeriodRes(od);
            }

            @Override
            public void onDataNotAvailable(Object code, String msg) {
                Integer resultCode = (Integer)code;
                rootView.showMissingTask(msg,resultCode);
            }
        });
    }

    @Override
    public void loadyyTpayData(RequestParams params, String url){
        mTasksRepository.refreshTasks();
        mTasksRepository.getRemoteData(params, url, new TasksDataSource.LoadDataCallback() {
            @Override
            public void onDataLoaded(Object data) {
                String res = (String) data;
                // The YYT payload is forwarded unparsed, with no empty check.
                rootView.showYYTData(res);
            }
            @Override
            public void onDataNotAvailable(Object code, String msg) {
                Integer resultCode = (Integer)code;
                rootView.showMissingTask(msg,resultCode);
            }
        });
    }

    /**
     * 获取验证码
     */
    @Override
    public void loadingAuthCode(RequestParams params, String url) {
        mTasksRepository.refreshTasks();
        mTasksRepository.getRemoteData(params,url,new TasksDataSource.LoadDataCallback(){
            @Override
            public void onDataLoaded(Object data) {
                String res = (String)data;
                // Whatever the response text holds, the view receives a fixed message telling the
                // user the code has been sent.
                payConfirmView.showAuthCodeRes("发送验证码成功，请注意查收");
            }

            @Override
            public void onDataNotAvailable(Object code, String msg) {
                Integer resultCode = (Integer)code;
                // Failures here go to the confirmation view rather than rootView, so they appear
                // on the screen where the code is entered.
                payConfirmView.showMissingTask(msg,resultCode);
            }
        });
    }

    /**
     * 提交快捷付款
     */
    @Override
    public void loadingPayOrder(RequestParams params, String url) {
        mTasksRepository.refreshTasks();
        mTasksRepository.getRemoteData(params,url,new TasksDataSource.LoadDataCallback(){
            @Override
            public void onDataLoaded(Object data) {
                String res = (String)data;
                // The raw payment response goes to showPaySuccess; a failure reported by the
                // repository arrives through onDataNotAvailable instead.
                payConfirmView.showPaySuccess(res);
            }
            @Override
            public void onDataNotAvailable(Object code, String msg) {
                Integer resultCode = (Integer)code;
                // Payment submission failures also go to payConfirmView, so both
                // confirmation-screen requests report to the same view whatever the outcome.
                payConfirmView.showMissingTask(msg,resultCode);
            }
        });
    }

    @Override
    public void start() {

    }
}
