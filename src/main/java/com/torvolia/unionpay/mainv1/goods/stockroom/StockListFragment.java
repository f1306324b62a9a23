/*
 * Shows a web page through H5Fragment, pointing it at a signed auto-login URL built from the
 * logged-in user's ids, phone and a page path.
 */
package com.torvolia.unionpay.mainv1.goods.stockroom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvolia.unionpay.fragments.H5Fragment;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.network.HttpContants;

import java.util.HashMap;
import java.util.Map;

public class StockListFragment extends H5Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // url must be set before super.onCreateView builds the view; the argument is ignored by
        // the override below.
        setUrl(HttpContants.AUTOLOGIN_URL);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setUrl(String url) {
        String shopId="";
        String userId="";
        String mobile="";
        // Without user info the three values stay empty, so the keys are still sent and phone is
        // just "0".
        if(AppManager.getUserInfo()!=null){
             userId = AppManager.getUserInfo().getUserId();
             shopId = AppManager.getUserInfo().getShopId();
             mobile = AppManager.getUserInfo().getMobile();
        }
        Map<String,String> map=new HashMap<>();
        map.put("userId",userId);
        map.put("shopId",shopId);
        map.put("phone","0"+mobile);
        // The page path travels as a parameter; getSignParam builds the final url from
        // AUTOLOGIN_URL and this map.
        map.put("url","/page/franchiseePrementDocumentsEnter_warehouse");
        this.url= AppHttpRequests.getInstance().getSignParam(HttpContants.AUTOLOGIN_URL,map);
    }
}
