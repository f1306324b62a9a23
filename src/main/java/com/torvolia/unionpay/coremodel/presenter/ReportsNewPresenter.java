/*
 * Loads report data for a set of views (sales flow, fund reconciliation, inventory analysis,
 * member points) and hands the parsed results to the matching view. Each load method calls
 * refreshTasks on the repository, then getRemoteData with the request parameters and URL, and
 * receives the result through a LoadDataCallback. On success the JSON text is parsed with the Gson
 * instance from AppManager, sometimes after org.json has split out totals, and passed to that
 * report's view. On failure the message and integer code go to a view's showMissingTask. An empty
 * body gives the view a null list, so the views must accept null.
 */
package com.torvolia.unionpay.coremodel.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.torvolia.unionpay.bean.CashInfo;
import com.torvolia.unionpay.coremodel.contract.ReportsNewContract;
import com.torvolia.unionpay.coremodel.data.TasksDataSource;
import com.torvolia.unionpay.coremodel.data.TasksRepository;
import com.torvolia.unionpay.coremodel.data.entities.InventoryEntity;
import com.torvolia.unionpay.coremodel.data.entities.MemberPointsEntity;
import com.torvolia.unionpay.coremodel.data.entities.SalesFlowEntity;
import com.torvolia.unionpay.coremodel.data.entities.TotalEntity;
import com.torvolia.unionpay.manager.AppManager;
import com.google.common.base.Preconditions;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportsNewPresenter  implements ReportsNewContract.Presenter{

    private static final String TAG = ReportsNewPresenter.class.getCanonicalName();


    private Context cx;

    private final TasksRepository mTasksRepository;
    private ReportsNewContract.RootView rootView;
    private ReportsNewContract.SalesFlowView salesFlowView;
    private ReportsNewContract.FundReconView fundReconView;
    private ReportsNewContract.InventoryAnaView anaView;
    private ReportsNewContract.MemberPointsView pointsView;

    /**
     * Constructor for the full reports screen: stores the repository (rejecting null) and the
     * root, sales-flow, fund-reconciliation and inventory views. It then registers itself as
     * presenter on each of those four views, so their user actions can call back into the load
     * methods.
     */
    public ReportsNewPresenter(Context mContext, TasksRepository mTasksRepository
            , @NonNull ReportsNewContract.RootView rootView, @NonNull ReportsNewContract.SalesFlowView salesFlowView
            , @NonNull ReportsNewContract.FundReconView fundReconView , @NonNull ReportsNewContract.InventoryAnaView anaView) {
        this.cx = mContext;
        this.mTasksRepository = Preconditions.checkNotNull(mTasksRepository, "tasksRepository cannot be null");

        if(rootView!=null){
            this.rootView = rootView;
            this.rootView = Preconditions.checkNotNull(rootView, "rootView cannot be null!");
        }
        if(salesFlowView!=null){
            this.salesFlowView = salesFlowView;
            this.salesFlowView = Preconditions.checkNotNull(salesFlowView, "rootView cannot be null!");
        }
        if(fundReconView!=null){
            this.fundReconView = fundReconView;
            this.fundReconView = Preconditions.checkNotNull(fundReconView, "rootView cannot be null!");
        }
        if(anaView!=null){
            this.anaView = anaView;
            this.anaView = Preconditions.checkNotNull(anaView, "rootView cannot be null!");
        }
        this.rootView.setPresenter(this);
        this.salesFlowView.setPresenter(this);
        this.fundReconView.setPresenter(this);
        this.anaView.setPresenter(this);
    }

    /**
     * Constructor for a screen that shows only sales flow; every other view field stays null, so
     * an instance built this way should only be used for loadSalesFlowInf.
     */
    public ReportsNewPresenter(Context mContext, TasksRepository mTasksRepository,
            @NonNull ReportsNewContract.SalesFlowView salesFlowView) {

        this.cx = mContext;
        this.mTasksRepository = Preconditions.checkNotNull(mTasksRepository, "tasksRepository cannot be null");

        if(salesFlowView!=null){
            this.salesFlowView = salesFlowView;
            this.salesFlowView = Preconditions.checkNotNull(salesFlowView, "rootView cannot be null!");
        }
        this.salesFlowView.setPresenter(this);
    }

    @Override
    public void start() {
    }


    @Override
    public void loadMemberPointsInf(RequestParams postParams, String url) {
        mTasksRepository.refreshTasks();
        mTasksRepository.getRemoteData(postParams, url, new TasksDataSource.LoadDataCallback() {
            @Override
            public void onDataLoaded(Object json) {
                String jsonString = (String) json;
                if(!TextUtils.isEmpty(jsonString)){
                    // Gson parses the whole body as a top-level JSON array of MemberPointsEntity,
                    // unlike the other reports, which wrap their list in an object.
                    Type type = new TypeToken<List<MemberPointsEntity>>(){}.getType();
                    List<MemberPointsEntity> listObject = AppManager.getGson().fromJson(jsonString,type);
                    pointsView.showMemberPointsRes(listObject);
                }else{
                    pointsView.showMemberPointsRes(null);
                }
            }

            @Override
            public void onDataNotAvailable(Object code, String message) {
                // The repository's error code arrives as Object and must be an Integer, or the
                // cast throws ClassCastException; the message and code are passed on unchanged.
                Integer errorCode = (Integer) code;
                pointsView.showMissingTask(message,errorCode);
            }
        });
    }

    @Override
    public void loadSalesFlowInf(RequestParams postParams, String url) {
        mTasksRepository.refreshTasks();
        mTasksRepository.getRemoteData(postParams, url, new TasksDataSource.LoadDataCallback() {
            @Override
            public void onDataLoaded(Object json) {
                String jsonString = (String) json;
                if(!TextUtils.isEmpty(jsonString)){
                    try {
                        Type type = new TypeToken<List<SalesFlowEntity>>(){}.getType();
                        // The body is an object with a "data" list and a "count" array holding
                        // totals, e.g.
                        // {"data":[...],"count":[{"salequantity":"5","salesum":"12.50","salecount":"2"}]};
                        // any missing key leaves its value as an empty string.
                        JSONObject jsonObject = new JSONObject(jsonString);
                        String data = "";
                        String salequantity = "";
                        String salesum = "";
                        String salecount = "";
                        if(jsonObject.has("data")){
                            data = jsonObject.getString("data");
                        }
                        if(jsonObject.has("count")){
                            String count = jsonObject.getString("count");
                            JSONArray jsonArray = new JSONArray(count);
                            // Totals are read only when "count" holds exactly one object; an empty
                            // array or several entries leave all three totals empty.
                            if(jsonArray.length()==1){
                                JSONObject countObject = jsonArray.getJSONObject(0);
                                if(countObject.has("salequantity")){
                                    salequantity = countObject.getString("salequantity");
                                }
                                if(countObject.has("salesum")){
                                    salesum = countObject.getString("salesum");
                                }
                                if(countObject.has("salecount")){
                                    salecount = countObject.getString("salecount");
                                }
                            }
                        }
                        // If "data" was absent, data is the empty string and Gson returns null for
                        // it, so the view gets a null list along with whatever totals were found.
                        List<SalesFlowEntity> listObject = AppManager.getGson().fromJson(data,type);
                        // The view takes quantity, count, sum in that order, which is not the
                        // order they were parsed in.
                        salesFlowView.showSalesFlowRes(listObject,salequantity,salecount,salesum);
                    } catch (JSONException e) {
                        // A malformed body is reported the same way as an empty one: no list and
                        // "0" for every total.
                        salesFlowView.showSalesFlowRes(null,"0","0","0");
                        e.printStackTrace();
                    }
                }else{
                    salesFlowView.showSalesFlowRes(null,"0","0","0");
                }
            }

            @Override
            public void onDataNotAvailable(Object code, String message) {
                Integer errorCode = (Integer) code;
                salesFlowView.showMissingTask(message,errorCode);
            }
        });
    }

    @Override
    public void loadFundReconInf(RequestParams postParams, String url) {
        mTasksRepository.refreshTasks();
        mTasksRepository.getRemoteData(postParams, url, new TasksDataSource.LoadDataCallback() {
            @Override
            public void onDataLoaded(Object json) {
                String jsonString = (String) json;
                if(!TextUtils.isEmpty(jsonString)){
                    try {
                        JSONObject data = new JSONObject(jsonString);
                        // The body holds a "rows" list of CashInfo and an integer "total"; without
                        // "rows" no view method is called. getInt throws JSONException when
                        // "total" is missing or not a number, which lands in the catch below.
                        if (data.has("rows")) {
                            String rowsData = data.getString("rows");
                            int total = data.getInt("total");
                            Type type = new TypeToken<List<CashInfo>>(){}.getType();
                            List<CashInfo> listObject = AppManager.getGson().fromJson(rowsData,type);
                            if (listObject.size() > 0) {
                                // The overall record count travels on the first row only, so an
                                // empty page carries no total.
                                listObject.get(0).setTotalNum(total);
                            }
                            fundReconView.showFundRecList(listObject);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else {
                    fundReconView.showFundRecList(null);
                }
            }

            @Override
            public void onDataNotAvailable(Object code, String message) {
                Integer errorCode = (Integer) code;
                // Load failures for this report are shown through the root view, not the fund
                // reconciliation view.
                rootView.showMissingTask(message,errorCode);
            }
        });
    }

    @Override
    public void loadInventoryAnaInf(RequestParams postParams, String url) {
        mTasksRepository.refreshTasks();
        mTasksRepository.getRemoteData(postParams, url, new TasksDataSource.LoadDataCallback() {
            @Override
            public void onDataLoaded(Object json) {
                String jsonString = (String) json;
                if(!TextUtils.isEmpty(jsonString)){
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        Type type = new TypeToken<List<InventoryEntity>>(){}.getType();
                        Type count = new TypeToken<List<TotalEntity>>(){}.getType();
                        // Both "count" and "data" are required: get throws JSONException if either
                        // is missing, and the view then receives nulls. Only the first TotalEntity
                        // is passed on, so an empty "count" array throws IndexOutOfBoundsException
                        // out of the callback.
                        List<TotalEntity> totalEntities = AppManager.getGson().fromJson(jsonObject.get("count").toString(),count);
                        List<InventoryEntity> listObject = AppManager.getGson().fromJson(jsonObject.get("data").toString(),type);
                        anaView.showInventoryRes(listObject,totalEntities.get(0));
                    } catch (JSONException e) {
                        anaView.showInventoryRes(null,null);
                    }
                }else{
                    anaView.showInventoryRes(null,null);
                }
            }

            @Override
            public void onDataNotAvailable(Object code, String message) {
                Integer errorCode = (Integer) code;
                anaView.showMissingTask(message,errorCode);
            }
        });
    }


    @Override
    public void loadshowMemberPointInf(RequestParams postParams, String url) {
        mTasksRepository.refreshTasks();
        mTasksRepository.getRemoteData(postParams, url, new TasksDataSource.LoadDataCallback() {
            @Override
            public void onDataLoaded(Object json) {
                String jsonString = (String) json;
            }

            @Override
            public void onDataNotAvailable(Object code, String message) {
                Integer errorCode = (Integer) code;
            }
        });
    }
}
