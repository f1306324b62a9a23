/*
 * Lists the held orders read from the local database and lets the user pick one, then either
 * delete it or hand its products back to the calling activity. The selection lives in clickIndex
 * together with isClick: initView preselects row 0 when any order exists, and a row click moves
 * the selection. Delete and submit clear isClick, so another row must be picked before the next
 * action. Submit, by button or numeric-keypad enter, puts the chosen order's product list in the
 * result under "prodmanage_data", removes that order from the database and finishes.
 */
package com.torvolia.unionpay.activity.scanbarcode;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvolia.unionpay.adapter.PostOrderAdapter;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.manager.AppManager;
import com.cloud.shop.R;
import com.greendao.dblib.bean.PostOrderProductInfo;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.logic.PostOrderProductInfoDaoInstance;

import java.io.Serializable;
import java.util.List;

public class PostOrderActivity extends BaseActivity {

    private PostOrderAdapter adapter;
    /**
     * True only while clickIndex names a chosen row. Delete and submit do nothing while it is
     * false.
     */
    private boolean isClick = false;
    private int clickIndex = 0;

    @Bind(R.id.postorder_lv_item)
    ListView postorderLvItem;
    @Bind(R.id.postorder_tv_delete)
    TextView postorderTvDelete;
    @Bind(R.id.postorder_tv_submit)
    TextView postorderTvSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postorder_layout);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        List<PostOrderProductInfo> list = PostOrderProductInfoDaoInstance.getInstance().getPostOrderProductInfoList();
        adapter = new PostOrderAdapter(mActivity, list, R.layout.item_postorder_layout);
        postorderLvItem.setAdapter(adapter);
        // A null or empty list leaves isClick false, so both buttons stay inactive until a row is
        // clicked.
        if(list!=null&&list.size()>0){
            clickIndex = 0;
            adapter.setSelectItem(clickIndex);
            isClick = true;
        }
        postorderLvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clickIndex = position;
                adapter.setSelectItem(position);
                isClick = true;
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case 160:// KEYCODE_NUMPAD_ENTER
                    // After a submit the event still goes to super.dispatchKeyEvent, because the
                    // break only leaves the switch.
                    if (isClick) {
                        Intent intent = new Intent();
                        Bundle extras = new Bundle();
                        // The order is read from the adapter before the database deletion below.
                        // The cast requires the list returned by GsonToList to be Serializable at
                        // runtime.
                        extras.putSerializable("prodmanage_data", (Serializable) AppManager.GsonToList(adapter.getItem(clickIndex).getProdListInfo(), ProductInfo.class));
                        intent.putExtras(extras);
                        // setResult is called before finish so the caller receives RESULT_OK
                        // together with these extras.
                        setResult(RESULT_OK, intent);
                        PostOrderProductInfoDaoInstance.getInstance().deleteProductInfo(adapter.getItem(clickIndex));
                        finish();
                        break;
                    }

            }
        }
        return super.dispatchKeyEvent(event);
    }

    @OnClick({R.id.postorder_tv_delete, R.id.postorder_tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.postorder_tv_delete:
                if (isClick) {
                    // Removes the same order from the database and then from the adapter, using
                    // the same index for both.
                    PostOrderProductInfoDaoInstance.getInstance().deleteProductInfo(adapter.getItem(clickIndex));
                    adapter.remove(clickIndex);
                }
                // Cleared on every press. After a delete the user has to pick a row again, even
                // though clickIndex still holds the old index.
                isClick = false;
                break;
            case R.id.postorder_tv_submit:
                if (isClick) {
                    Intent intent = new Intent();
                    Bundle extras = new Bundle();
                    extras.putSerializable("prodmanage_data", (Serializable) AppManager.GsonToList(adapter.getItem(clickIndex).getProdListInfo(), ProductInfo.class));
                    intent.putExtras(extras);
                    setResult(RESULT_OK, intent);
                    PostOrderProductInfoDaoInstance.getInstance().deleteProductInfo(adapter.getItem(clickIndex));
                    finish();
                }
                isClick = false;
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
