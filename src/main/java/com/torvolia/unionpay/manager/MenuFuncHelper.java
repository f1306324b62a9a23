/*
 * Holds the function menu for the goods area, fetched once from the server as an icon tree and
 * flattened into a list of group headers and entries. fetchMenuFunc requests the tree for the
 * current customer, and handleAppIconInfo caches it and notifies registered listeners.
 * getGoodTypeList builds the list from the cache, or falls back to a fixed default menu. release
 * clears the cache so the next fetch runs again.
 */
package com.torvolia.unionpay.manager;

import com.alibaba.fastjson.JSONObject;
import com.torvolia.unionpay.bean.AppIconInfo;
import com.torvolia.unionpay.model.data.TypeInfo;
import com.torvolia.unionpay.network.retrofit.TokenService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 菜单功能格式化类
 */
public class MenuFuncHelper {
    private static MenuFuncHelper instance;
    private final List<OnMenuFuncUpdateListener> listeners = new ArrayList<>();
    private AppIconInfo appIconInfo;


    /**
     * Maps an icon code from the tree to the menu entry shown for it; codes not listed here are
     * dropped from the menu. The same TypeInfo objects are placed in every list built, not copies.
     */
    private static final HashMap<String, TypeInfo> ICON_MAP = new HashMap<String, TypeInfo>() {
        {
            put("101", new TypeInfo("订单入库"));
            put("102", new TypeInfo("手动入库"));
            put("103", new TypeInfo("入库清单"));
            put("201", new TypeInfo("商品盘点"));
            put("202", new TypeInfo("盘库清单"));
            put("301", new TypeInfo("卷烟商品管理"));
            put("302", new TypeInfo("非烟商品管理"));
            put("401", new TypeInfo("扫码退货"));
            put("402", new TypeInfo("退货清单"));
        }
    };
    private HashMap<String, TypeInfo> iconHashMap = new HashMap<>();

    private MenuFuncHelper() {
    }

    public static MenuFuncHelper getInstance() {
        if (instance == null) {
            synchronized (MenuFuncHelper.class) {
                if (instance == null) {
                    instance = new MenuFuncHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing without customer info, or once a tree is cached. The body sent is
     * {"equal":{"custCode":…,"appCode":"2"}}, and the reply is observed on the main thread. Errors
     * are ignored, which leaves the cache empty, so getGoodTypeList keeps returning the default
     * menu.
     */
    public void fetchMenuFunc() {
        if (AppManager.getCgtCustInfo() == null) {
            return;
        }

        if (appIconInfo != null) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        JSONObject equal = new JSONObject();
        equal.put("custCode", AppManager.getCgtCustInfo().getCustCode());
        equal.put("appCode", "2");
        jsonObject.put("equal", equal);

        TokenService.instance().api().getAppIconTree(jsonObject)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(this::handleAppIconInfo, throwable -> {
                });

    }

    /**
     * A null reply leaves both the cache and the listeners untouched.
     */
    private void handleAppIconInfo(AppIconInfo appIconInfo) {
        if (appIconInfo == null) {
            return;
        }
        this.appIconInfo = appIconInfo;
        notifyUpdate();
    }

    /**
     * Uses only the first top-level child whose icon id is 20020000, and each of its children
     * becomes a group header followed by its mapped entries. For example, group A with codes 101
     * and 999 and group B with no children give [header A, entry for 101, header B], since 999 is
     * not in ICON_MAP. A missing or empty level falls back to the default menu.
     */
    public List<TypeInfo> getGoodTypeList() {
        if (appIconInfo == null || appIconInfo.getChildren() == null || appIconInfo.getChildren().isEmpty()) {
            return getDefaultGoodMenu();
        }

        List<AppIconInfo> children = appIconInfo.getChildren();
        List<AppIconInfo> appIconInfos = null;
        for (AppIconInfo child : children) {
            if ("20020000".equals(child.getIconId())) {
                appIconInfos = child.getChildren();
                break;
            }
        }

        if (appIconInfos == null || appIconInfos.isEmpty()) {
            return getDefaultGoodMenu();
        }

        List<TypeInfo> typeInfos = new ArrayList<>();
        for (AppIconInfo appIconInfo : appIconInfos) {
            TypeInfo info = new TypeInfo();
            info.groupName = appIconInfo.getIconName();
            typeInfos.add(info);
            if (appIconInfo.getChildren() == null) {
                continue;
            }
            for (AppIconInfo child : appIconInfo.getChildren()) {
                TypeInfo data = ICON_MAP.get(child.getIconCode());
                if (data != null) {
                    typeInfos.add(data);
                }
            }
        }

        return typeInfos;
    }

    /**
     * Builds the full list on each call and reports whether any entry's type equals the label used
     * for code 201. When nothing is cached, the answer therefore follows the default menu.
     */
    public boolean isContainMakeStock() {
        List<TypeInfo> list = getGoodTypeList();
        for (TypeInfo t : list) {
            if ("商品盘点".equals(t.getType())) {
                return true;
            }
        }
        return false;
    }

    public void release() {
        appIconInfo = null;
    }

    /**
     * Builds new objects on every call: four group headers, each followed by its entries, covering
     * the same nine entries as ICON_MAP in code order.
     */
    private List<TypeInfo> getDefaultGoodMenu() {
        List<TypeInfo> list = new ArrayList<>();
        TypeInfo group = new TypeInfo();
        group.groupName = "商品入库";
        list.add(group);
        list.add(new TypeInfo("订单入库"));
        list.add(new TypeInfo("手动入库"));
        list.add(new TypeInfo("入库清单"));
        group = new TypeInfo();
        group.groupName = "商品盘点";
        list.add(group);
        list.add(new TypeInfo("商品盘点"));
        list.add(new TypeInfo("盘库清单"));
        group = new TypeInfo();
        group.groupName = "商品管理";
        list.add(group);
        list.add(new TypeInfo("卷烟商品管理"));
        list.add(new TypeInfo("非烟商品管理"));
        group = new TypeInfo();
        group.groupName = "商品退货";
        list.add(group);
        list.add(new TypeInfo("扫码退货"));
        list.add(new TypeInfo("退货清单"));
        return list;
    }

    /**
     * Adding a listener that is already present (by equals) has no effect; notifyUpdate calls
     * listeners in the order they were added.
     */
    public void addUpdateListener(OnMenuFuncUpdateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeUpdateListener(OnMenuFuncUpdateListener listener) {
        listeners.remove(listener);
    }

    public void notifyUpdate() {
        for (OnMenuFuncUpdateListener listener : listeners) {
            listener.update();
        }
    }

    public interface OnMenuFuncUpdateListener {
        void update();
    }
}
