/*
 * Sends order requests for the order detail screen and forwards results to the
 * OrderDetailContract.View. Every method follows the same path: refreshTasks on the repository,
 * then getRemoteData with the caller's params and url, then a callback that casts the payload to
 * String. Time queries, inserts and updates parse that string with the app's shared Gson into
 * OrderTimeInfo or OrderDetail. The two delete methods pass the raw string through unparsed, and
 * all failures go to showMissingTask with the message and an Integer code.
 */
package com.torvolia.unionpay.coremodel.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.torvolia.unionpay.bean.OrderTimeInfo;
import com.torvolia.unionpay.coremodel.contract.OrderDetailContract;
import com.torvolia.unionpay.coremodel.data.TasksDataSource;
import com.torvolia.unionpay.coremodel.data.TasksRepository;
import com.torvolia.unionpay.coremodel.data.entities.OrderDetail;
import com.torvolia.unionpay.manager.AppManager;
import com.google.common.base.Preconditions;
import com.loopj.android.http.RequestParams;

public class OrderDetailPresenter implements OrderDetailContract.Presenter {
    private Context cx;
    private OrderDetailContract.View rootView;
    private final TasksRepository mTasksRepository;
    private static final String TAG = OrderDetailPresenter.class.getCanonicalName()+"";

    /**
     * The repository must be non-null or Preconditions throws; rootView is stored as given without
     * a check.
     */
    public OrderDetailPresenter(Context cx, TasksRepository taskRepository,@NonNull OrderDetailContract.View rootView) {
        this.cx = cx;
        this.rootView = rootView;
        this.mTasksRepository = Preconditions.checkNotNull(taskRepository, "tasksRepository cannot be null");
    }

    @Override
    public void queryOrderTime(RequestParams params, String url) {
        mTasksRepository.refreshTasks();
        mTasksRepository.getRemoteData(params, url, new TasksDataSource.LoadDataCallback() {
            @Override
            public void onDataLoaded(Object data) {
                String res = (String) data;
                // An empty or null response skips the view entirely, so showOrderTimeRes is only
                // ever called with parsed data; text that is not a JSON object makes Gson throw
                // instead.
                if (!TextUtils.isEmpty(res)) {
                    OrderTimeInfo otf = AppManager.getGson().fromJson(res, OrderTimeInfo.class);
                    rootView.showOrderTimeRes(otf);
                }
            }

            @Override
            public void onDataNotAvailable(Object code, String msg) {
                // The code is cast to Integer, so the repository must report failures with an
                // Integer code or this line throws ClassCastException.
                Integer resultCode = (Integer)code;
                rootView.showMissingTask(msg,resultCode);
            }
        });
    }

    @Override
    public void insertOrderInf(RequestParams params, String url) {
        mTasksRepository.refreshTasks();
        mTasksRepository.getRemoteData(params, url, new TasksDataSource.LoadDataCallback() {
            @Override
            public void onDataLoaded(Object data) {
                String res = (String) data;
                // Same parse-then-report pattern as the time query: an empty response produces no
                // view call, and JSON text becomes one OrderDetail for showInsertOrderRes.
                if (!TextUtils.isEmpty(res)) {
                    OrderDetail od = AppManager.getGson().fromJson(res, OrderDetail.class);
                    rootView.showInsertOrderRes(od);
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
    public void updateOrderInf(RequestParams params, String url) {
        mTasksRepository.refreshTasks();
        mTasksRepository.getRemoteData(params, url, new TasksDataSource.LoadDataCallback() {
            @Override
            public void onDataLoaded(Object data) {
                String res = (String) data;
                // Updates parse into the same OrderDetail type as inserts and differ only in
                // reporting through showUpdateOrderRes.
                if (!TextUtils.isEmpty(res)) {
                    OrderDetail od = AppManager.getGson().fromJson(res, OrderDetail.class);
                    rootView.showUpdateOrderRes(od);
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
    public void deleteOrderInf(RequestParams params, String url) {
        mTasksRepository.refreshTasks();
        mTasksRepository.getRemoteData(params, url, new TasksDataSource.LoadDataCallback() {
            @Override
            public void onDataLoaded(Object data) {
                String res = (String) data;
                // Deletes hand the response to the view unparsed and with no empty check, so the
                // view receives null or an empty string exactly as delivered.
                rootView.showDelOrderRes(res);
            }
            @Override
            public void onDataNotAvailable(Object code, String msg) {
                Integer resultCode = (Integer)code;
                rootView.showMissingTask(msg,resultCode);
            }
        });
    }

    @Override
    public void deleteWPOrderInf(RequestParams params, String url) {
        mTasksRepository.refreshTasks();
        mTasksRepository.getRemoteData(params, url, new TasksDataSource.LoadDataCallback() {
            @Override
            public void onDataLoaded(Object data) {
                String res = (String) data;
                // Same path as deleteOrderInf, but reporting through showWpDelOrderRes so the view
                // can tell the two kinds of delete apart.
                rootView.showWpDelOrderRes(res);
            }
            @Override
            public void onDataNotAvailable(Object code, String msg) {
                Integer resultCode = (Integer)code;
                rootView.showMissingTask(msg,resultCode);
            }
        });
    }

    @Override
    public void start() {

    }
}
