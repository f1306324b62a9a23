/*
 * Drives the member points screen: each method sends a request and reports the outcome to the
 * MemberContract.View supplied at construction. loadMemberListInf posts directly through
 * AppHttpRequests and unpacks a nested JSON envelope into a list of point entries plus one
 * summary. loadModifyMemberInf goes through TasksRepository.getRemoteData and hands back the raw
 * response string. Both call refreshTasks on the repository before sending, and failures reach the
 * view through showMissingTask as a message plus a numeric code.
 */
package com.torvolia.unionpay.coremodel.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.torvolia.unionpay.coremodel.contract.MemberContract;
import com.torvolia.unionpay.coremodel.data.TasksDataSource;
import com.torvolia.unionpay.coremodel.data.TasksRepository;
import com.torvolia.unionpay.coremodel.data.entities.MemberPointsEntity;
import com.torvolia.unionpay.coremodel.data.entities.MemberPointsSummary;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.AppHttpCallBack;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.google.common.base.Preconditions;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员详情presenter
 */
public class MemberPresenter implements MemberContract.Presenter {
    private Context cx;
    private MemberContract.View rootView;
    private final TasksRepository mTasksRepository;
    private static final String TAG = MemberPresenter.class.getCanonicalName()+"";

    /**
     * Only the repository is mandatory: a null taskRepository makes Preconditions throw
     * NullPointerException, while a null rootView is not rejected and simply leaves the field
     * unset.
     */
    public MemberPresenter(Context cx, TasksRepository taskRepository, @NonNull MemberContract.View rootView) {
        this.cx = cx;
        this.mTasksRepository = Preconditions.checkNotNull(taskRepository, "tasksRepository cannot be null");
        if(rootView!=null){
            this.rootView = rootView;
            this.rootView = Preconditions.checkNotNull(rootView, "rootView cannot be null!");
        }
    }
    @Override
    public void loadMemberListInf(RequestParams params, String url) {
        mTasksRepository.refreshTasks();
        // The callback below chooses between a parsed result, a load-error message and a
        // network-error message, depending on which of the three callback methods fires.
        AppHttpRequests.getInstance().sendUserRequestPost(url, params, new AppHttpCallBack() {
            @Override
            public void onError(String msg, String code) {
                // Request-level error: the code string is shown as the message, with -2 keeping
                // this path apart from the transport failure's -1.
                rootView.showMissingTask(code, -2);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) throws InterruptedException {
                try {
                    // Only the code "000" counts as success; any other value, such as "101", shows
                    // the load-error message together with the HTTP status code.
                    if ("000".equals(response.getString("code"))) {
                        if (response.has("data")) {
                            String res = response.getString("data");
                            // An absent, empty or literal "null" outer data field ends the
                            // callback with no view call at all, so the view receives neither a
                            // result nor an error.
                            if (!TextUtils.isEmpty(res)&&!"null".equals(res)) {
                                JSONObject jb = response.getJSONObject("data");
                                if(jb==null){
                                    return;
                                }
                                List<MemberPointsEntity> mpl = new ArrayList<MemberPointsEntity>();
                                MemberPointsSummary mps = null;
                                // The inner data key holds the entry array, read back as JSON text
                                // by getString. If the key is missing, mpl stays the empty list;
                                // if its text is empty, mpl becomes null, so the view must accept
                                // both.
                                if (jb.has("data")) {
                                    res = jb.getString("data");
                                    if (!TextUtils.isEmpty(res)) {
                                        Type listType = new TypeToken<List<MemberPointsEntity>>() {
                                        }.getType();
                                        mpl = AppManager.getGson().fromJson(res, listType);
                                    }else{
                                        mpl = null;
                                    }
                                }


                                // count is parsed as a list and only its first element is kept.
                                // For example, [{...},{...}] yields the first summary, [] yields a
                                // fresh default summary, and a missing key also yields a default,
                                // but an empty string leaves mps null.
                                if (jb.has("count")) {
                                    res = jb.getString("count");
                                    if (!TextUtils.isEmpty(res)) {
                                        Type listType = new TypeToken<List<MemberPointsSummary>>() {
                                        }.getType();
                                        List<MemberPointsSummary> mpls = AppManager.getGson().fromJson(res, listType);
                                        if (mpls != null && mpls.size() > 0) {
                                            mps = mpls.get(0);
                                        }else{
                                            mps = new MemberPointsSummary();
                                        }
                                    }
                                } else {
                                    mps = new MemberPointsSummary();
                                }
                                // Reached only for code "000" with a non-null data object; mpl and
                                // mps may each still be null according to the branches above.
                                rootView.showMemberListRes(mpl, mps);
                            }
                        }
                    } else {
                        rootView.showMissingTask("数据加载错误，请稍后尝试", statusCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    rootView.showMissingTask("数据加载错误，请稍后尝试", statusCode);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Transport failure: shows a network-error message with code -1, whatever the HTTP
                // status was.
                rootView.showMissingTask("网络异常", -1);
            }
        });
    }

    @Override
    public void loadModifyMemberInf(RequestParams params, String url, final int position, final MemberPointsEntity mpe) {
        mTasksRepository.refreshTasks();
        mTasksRepository.getRemoteData(params, url, new TasksDataSource.LoadDataCallback() {
            @Override
            public void onDataLoaded(Object data) {
                // data is cast to String, so the repository must deliver a String or null; an
                // empty string is normalised to null before reaching the view.
                String res = (String) data;
                if (!TextUtils.isEmpty(res)) {
                    rootView.showModifyDataRes(res, position, mpe);
                }else{
                    rootView.showModifyDataRes(null, position, mpe);
                }
            }

            @Override
            public void onDataNotAvailable(Object code, String msg) {
                // The failure code must be an Integer; any other type throws ClassCastException at
                // this cast.
                Integer resultCode = (Integer)code;
                rootView.showMissingTask(msg,resultCode);
            }
        });
    }



    @Override
    public void start() {

    }
}
