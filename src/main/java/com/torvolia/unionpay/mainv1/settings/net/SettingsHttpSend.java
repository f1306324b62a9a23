/*
 * Builds request bodies for the settings screens' statistics, shift record and shift handover
 * calls, and sends them through TokenService. The three query methods take the shop id from
 * AppManager's login info and the user id from its user info. They wrap the param in a query or
 * page wrapper and send it as a JSON string built by fastjson. submitShift instead takes the shop
 * and user ids from the caller and passes a PojoParams object. Every returned Single subscribes on
 * a new thread and delivers on the Android main thread, so callers can update views in their
 * callbacks.
 */
package com.torvolia.unionpay.mainv1.settings.net;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.retrofit.TokenService;
import com.torvolia.unionpay.network.retrofit.request.ListPageParam;
import com.torvolia.unionpay.network.retrofit.request.PojoParams;
import com.torvolia.unionpay.network.retrofit.request.QueryParams;
import com.torvolia.unionpay.network.retrofit.response.CommonPageResponse;
import com.torvolia.unionpay.util.PhoneInfoUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.sql.Timestamp;
import java.util.List;

public class SettingsHttpSend {
    private static SettingsHttpSend instance;
    private SettingsHttpSend(){}
    /**
     * Creates the instance on the first call and returns the stored one on later calls.
     */
    public static SettingsHttpSend getInstance(){
        if(null == instance){
            synchronized(SettingsHttpSend.class){
                instance = new SettingsHttpSend();
            }
        }
        return instance;
    }

    /**
     * 获取收入统计
     * @param startTime 开始时间
     * @param endTime 结束时间
     */
    public Single<List<InoutStatisticsResponse>> getInoutStatistics(String startTime,String endTime){
        QueryParams params = new QueryParams();
        InoutStatisticsParam param = new InoutStatisticsParam();
        param.setShopId(AppManager.getUserLoginInfo().getShopId());
        // startTime and endTime must be decimal digit strings here. Long.valueOf throws
        // NumberFormatException on anything else, including null or empty text.
        param.setStartTime(Long.valueOf(startTime));
        param.setEndTime(Long.valueOf(endTime));
        param.setUserId(AppManager.getUserInfo().getUserId());
        // The param becomes the equal condition of the query wrapper, and the whole wrapper is
        // serialized to a JSON string for the call.
        params.setEqual(param);
        return TokenService.instance().api().getInoutStatistics(JSONObject.toJSONString(params)).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 支付方式统计
     * @param startTime 开始时间
     * @param endTime 结束时间
     */
    public Single<List<TypeStatisticsResponse>> getTypeStatistics(String startTime, String endTime){
        // Sends the same body as getInoutStatistics, only to the type statistics endpoint, so both
        // reports cover the same window and shop for the same inputs.
        QueryParams params = new QueryParams();
        InoutStatisticsParam param = new InoutStatisticsParam();
        param.setShopId(AppManager.getUserLoginInfo().getShopId());
        param.setStartTime(Long.valueOf(startTime));
        param.setEndTime(Long.valueOf(endTime));
        param.setUserId(AppManager.getUserInfo().getUserId());
        params.setEqual(param);
        return TokenService.instance().api().getInTypeStatistics(JSONObject.toJSONString(params)).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 交接班记录列表
     * @param startTime 开始交班的时间
     * @param endTime 交接到的时间(你点交班的时候)
     * @param pageIndex
     * @param pageSize
     */
    public Single<CommonPageResponse<ShiftRecord>> getShiftRecord(String startTime,String endTime,int pageIndex,int pageSize){
        ListPageParam listPageParam = new ListPageParam();
        ShiftParam param = new ShiftParam();
        param.setShopId(AppManager.getUserLoginInfo().getShopId());
        // Unlike the statistics calls, these times are date-time text in the Timestamp.valueOf
        // form "yyyy-mm-dd hh:mm:ss". It is turned into epoch milliseconds in the device's default
        // time zone. Any other text throws IllegalArgumentException.
        param.setHoffStartTime(Timestamp.valueOf(startTime).getTime());
        param.setHoffEndTime(Timestamp.valueOf(endTime).getTime());
        param.setUserId(AppManager.getUserInfo().getUserId());
        listPageParam.setEqual(param);
        // pageIndex and pageSize go into the wrapper unchanged, with no bounds check here.
        listPageParam.setPageIndex(pageIndex);
        listPageParam.setPageSize(pageSize);
        return TokenService.instance().api().getInShiftRecord(com.alibaba.fastjson.JSONObject.toJSONString(listPageParam))
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 交班
     */
    public Single<Object> submitShift(Context context,String startTime,String shopId,String userId){
        // Only the start time is set, parsed with Long.valueOf, so it must be digit text. The end
        // time stays null, and the device number comes from PhoneInfoUtil. The PojoParams object
        // is passed to the api as is, not as a JSON string.
        PojoParams params = new PojoParams();
        ShiftParam param = new ShiftParam();
        param.setShopId(shopId);
        param.setHoffStartTime(Long.valueOf(startTime));
        param.setHoffDeviceNo(PhoneInfoUtil.getDeviceId());
        param.setUserId(userId);
        params.setPojo(param);
        return TokenService.instance().api().submitShift(params).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }
}
