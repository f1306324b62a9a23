/*
 * Offers an import button that lists local Excel files in a dialog. For a chosen path it builds a
 * multipart request carrying the shop id, a type code and the file. newInstance hands out one
 * shared static instance, created on the first call. The file list is filled in onActivityCreated,
 * and the same list is passed to every dialog opened from the button.
 */
package com.torvolia.unionpay.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvolia.unionpay.bean.FileInfo;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.listener.OnStringDialogClick;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.util.FileUtil;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.DialogUtil;
import com.cloud.shop.R;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class StoreExcelImportFragment extends Fragment{

    @Bind(R.id.tv_import)
    TextView tvImport;
    /**
     * Holds the single instance; after the first newInstance call, later calls return this object
     * instead of a new one.
     */
    private static StoreExcelImportFragment fragment;
    private List<FileInfo> fileInfos;
    private Dialog excelDialog;

    public static StoreExcelImportFragment newInstance() {
        if(fragment==null){
            fragment = new StoreExcelImportFragment();
        }
        return fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_import, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A new list is created and filled in place by FileUtil.getExcelList each time the
        // activity is created.
        fileInfos = new ArrayList<>();
        FileUtil.getExcelList(fileInfos);
        tvImport.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The dialog is kept in excelDialog so the selection callback, which runs after
                // this assignment, can dismiss it.
                excelDialog = DialogUtil.getInstance().showLocalExcel(getContext(), fileInfos, new OnStringDialogClick() {
                    @Override
                    public void string(String path) {
                        // An empty or null path is ignored and the dialog stays open.
                        if(TextUtils.isEmpty(path)){
                            return;
                        }
                        uploadExcel(path);
                        excelDialog.dismiss();
                    }
                });
            }
        });
    }

    private void uploadExcel(String path){
        RequestParams requestParams = new RequestParams();
        // The shop id comes from the login info, with the fixed type value "21" alongside it.
        requestParams.put("shopId", AppManager.getUserLoginInfo().getShopId());
        requestParams.put("type","21");
        File file = new File(path);
        try {
            // RequestParams.put with a File throws FileNotFoundException when the file does not
            // exist; the toast "文件不存在" (file does not exist) is then shown and no file part is
            // added.
            requestParams.put("excel",file);
        } catch (FileNotFoundException e) {
            ToastUtil.TextToast(getContext(),"文件不存在");
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view field, since the view is gone while the fragment object may live
        // on.
        ButterKnife.unbind(this);
    }
}
