/*
 * Shows the system-message layout as a single cached fragment that does nothing beyond inflating
 * it.
 */
package com.torvolia.unionpay.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.cloud.shop.R;

/**
 * 系统消息
 */

public class SysInfoFragment extends Fragment {

    private static SysInfoFragment fragment;

    /**
     * The bundle is attached only when the instance is first created. Once either factory has run,
     * later calls return the cached fragment and ignore this argument.
     */
    public static SysInfoFragment newInstance(Bundle bundle) {
        if (null == fragment) {
            fragment = new SysInfoFragment();
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * 获取实例
     */
    public static SysInfoFragment newInstance() {
        if (null == fragment) {
            fragment = new SysInfoFragment();
        }
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sys_info, container, false);
        return view;
    }
}
