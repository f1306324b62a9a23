/*
 * Hosts the settings screen: a side menu of tabs, each showing a child fragment in one container,
 * with only one child visible at a time. initData builds the tab map and menu items, then setTabs
 * opens the default tab and wires the menu so a tab change calls startFragmentAdd. That method
 * adds or shows the chosen child by tag and hides the one held in current_fragment. A
 * TabChangeEvent from the event bus can switch tabs, and hiding this fragment hides the current
 * child too.
 */
package com.torvolia.unionpay.mainv1.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.annimon.stream.Stream;
import com.torvolia.unionpay.databinding.DataBindingFragment;
import com.torvolia.unionpay.eventbus.EventBusInstance;
import com.torvolia.unionpay.mainv1.TabConstants;
import com.torvolia.unionpay.mainv1.event.TabChangeEvent;
import com.torvolia.unionpay.model.data.TypeInfo;
import com.torvolia.unionpay.util.ShopPermissionHelper;
import com.torvolia.unionpay.util.ToastUtil;
import com.cloud.shop.R;
import com.cloud.shop.databinding.FragmentFramelayoutBinding;
import com.greendao.dblib.bean.ShopsInfo;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingsMainFragment extends DataBindingFragment<FragmentFramelayoutBinding> {

    /**
     * The child shown last; startFragmentAdd2 hides it before switching, and onHiddenChanged hides
     * or shows it.
     */
    private Fragment                 current_fragment;
    private List<TypeInfo>          typeInfos;
    private String selectedType;
    /**
     * Tab label to fragment; its key set is also the list of tabs that a TabChangeEvent may switch
     * to.
     */
    private Map<String, Fragment> typeMap;

    /**
     * 门店信息
     */
    private ShopsInfo info;

    /**
     * Only affects the first tab shown if set before onActivityCreated runs initData and setTabs.
     */
    private String defaultSelectedTab = "交接班";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_framelayout, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        setTabs();
        EventBusInstance.getInstance().registerEvent(this);
    }

    private void initData() {
        // LinkedHashMap keeps insertion order, so the menu lists tabs in the order they are put
        // here. The account tab is only added for an owner or manager.
        typeMap = new LinkedHashMap<String, Fragment>() {
            {
                put("交接班", TabConstants.get("交接班"));
                put("收银设置", TabConstants.get("收银设置"));
                put("版本信息", TabConstants.get("版本信息"));
                if (ShopPermissionHelper.getInstance().isOwnerOrManager()) {
                    put("账号管理", TabConstants.get("账号管理"));
                }
                // opens a browser via the intercept listener instead of a fragment
                put("安装输入法", null);
            }
        };


        // One TypeInfo per key, in map order; only the item equal to defaultSelectedTab starts
        // checked.
        typeInfos = Stream.of(typeMap.keySet()).map(value -> {
            if (value.equals(defaultSelectedTab)) {
                TypeInfo typeInfo = new TypeInfo(value);
                typeInfo.setChecked(true);
                return typeInfo;
            } else {
                return new TypeInfo(value);
            }
        }).toList();
    }

    private void setTabs(){
        // Shows the default tab's fragment before the menu is filled, so content is visible on
        // first display.
        startFragmentAdd(defaultSelectedTab);
        binding.secondMenuView.setMenuData(typeInfos);
        binding.secondMenuView.setOnTabChangeListener(type -> startFragmentAdd(type));
        // Returning true consumes the tap; the input-method tab opens a browser and no fragment is
        // shown.
        binding.secondMenuView.setOnInterceptListener(type -> {
            if (type.equals("安装输入法")) {
                toBrowser(getContext(), "https://shurufa.baidu.com/");
                return true;
            }
            return false;
        });
    }

    private static void toBrowser(Context context, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Checks that some activity can handle the view intent before starting it; with none, a
        // toast is shown.
        if (context.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
            context.startActivity(intent);
        } else {
            ToastUtil.TextToast(context, "本地未安装浏览器");
        }
    }


    private void startFragmentAdd(String type) {
        startFragmentAdd2(type);
    }

    private void startFragmentAdd2(String type) {
        selectedType = type;
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Children are tagged with their tab label, so each tab is added once and later reused
        // with show and hide.
        Fragment exist_fragment = fragmentManager.findFragmentByTag(type);
        if (exist_fragment == null) {
            exist_fragment = typeMap.get(type);
            // Falls back to TabConstants when the map holds null for this label.
            if (exist_fragment == null) {
                exist_fragment = TabConstants.get(type);
            }
            transaction.add(R.id.fl_content, exist_fragment, type);
        } else {
            if (exist_fragment.isHidden()) {
                transaction.show(exist_fragment);
            }
        }
        // Skips hiding when nothing was shown yet or the same tab is chosen again, so the new tab
        // is never hidden by its own switch.
        if (current_fragment == null || exist_fragment == current_fragment) {
            transaction.commit();
        } else {
            transaction.hide(current_fragment).commit();
        }
        current_fragment = exist_fragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThead(TabChangeEvent event) {
        if (event != null && !TextUtils.isEmpty(event.getTab())) {
            // Labels not in typeMap are ignored, e.g. the account tab for a user who is not an
            // owner or manager.
            if (typeMap.containsKey(event.getTab())) {
                this.defaultSelectedTab = event.getTab();
                binding.secondMenuView.handleChange(event.getTab());
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            //hide
            if (current_fragment != null) {
                getChildFragmentManager().beginTransaction().hide(current_fragment).commit();
            }
        } else {
            //show
            if (current_fragment == null) {
                // With no child shown yet, the menu is switched to the handover tab.
                binding.secondMenuView.handleChange("交接班");
            } else {
                getChildFragmentManager().beginTransaction().show(current_fragment).commit();
            }
        }
    }


    public void setDefaultSelectedTab(String defaultSelectedTab) {
        this.defaultSelectedTab = defaultSelectedTab;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registration in onActivityCreated so the bus stops delivering events to this
        // fragment.
        EventBusInstance.getInstance().unRegisterEvent(this);
    }
}
