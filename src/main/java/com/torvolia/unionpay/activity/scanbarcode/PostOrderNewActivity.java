/*
 * Shows the held orders from the local database in one list and the products of the selected order
 * in a detail list, with a product count and the order total beside them. clickIndex names the
 * selected order. initView rereads the database, rebuilds the order adapter and selects row 0, and
 * a row click moves the selection and refreshes the detail list and both labels. The delete,
 * delete-all and submit buttons, plus numeric-keypad enter for submit, act on that selection.
 * Submit returns the order's products to the caller under "prodmanage_data", deletes the order
 * from the database and finishes.
 */
package com.torvolia.unionpay.activity.scanbarcode;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvolia.unionpay.adapter.PostOrderNewAdapter;
import com.torvolia.unionpay.adapter.PostOrderProdAdapter;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.manager.AppManager;
import com.cloud.shop.R;
import com.greendao.dblib.bean.PostOrderProductInfo;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.logic.PostOrderProductInfoDaoInstance;

import java.io.Serializable;
import java.util.List;

public class PostOrderNewActivity extends BaseActivity {

    private PostOrderNewAdapter adapter;
    /**
     * Created only by initView when at least one order exists. It stays null if the screen opens
     * with no orders, which is why onClick returns early in that case.
     */
    private PostOrderProdAdapter prodAdapter;
    private int clickIndex = 0;
    /**
     * The list most recently loaded by initView. Emptiness checks use this list, not the adapter.
     */
    private List<PostOrderProductInfo> postOrderProductInfos;

    @Bind(R.id.postorder_ll_title)
    LinearLayout postorderLlTitle;
    @Bind(R.id.postorder_lv_item)
    ListView postorderLvItem;
    @Bind(R.id.postorder_lv_itemdetail)
    ListView postorderLvItemdetail;
    @Bind(R.id.postorder_rl_btnbg)
    RelativeLayout postorderRlBtnbg;
    @Bind(R.id.postorder_tv_prodnum)
    TextView postorderTvProdnum;
    @Bind(R.id.postorder_tv_prodsnum)
    TextView postorderTvProdsnum;
    @Bind(R.id.postorder_tv_delete)
    TextView postorderTvDelete;
    @Bind(R.id.postorder_tv_deleteall)
    TextView postorderTvDeleteall;
    @Bind(R.id.postorder_tv_ordersum)
    TextView postorderTvOrdersum;
    @Bind(R.id.postorder_tv_orderprice)
    TextView postorderTvOrderprice;
    @Bind(R.id.postorder_tv_submit)
    TextView postorderTvSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postordernew_layout);
        ButterKnife.bind(this);
        // tvTitle is inherited and not declared here.
        tvTitle.setText("挂单取单");
        initView();
        initClickListener();
    }

    /**
     * True when the last loaded list holds at least one order.
     */
    private boolean isButtonCanClick() {
        if(postOrderProductInfos!=null&&postOrderProductInfos.size()>0)
            return true;
        return false;
    }

    private void initView() {
        // Reloaded on every call, so after a delete the screen follows the database rather than
        // the adapter's earlier contents.
        postOrderProductInfos = PostOrderProductInfoDaoInstance.getInstance().getPostOrderProductInfoList();
        adapter = new PostOrderNewAdapter(mActivity, postOrderProductInfos, R.layout.item_postordernew_layout);
        postorderLvItem.setAdapter(adapter);
        if (postOrderProductInfos != null && postOrderProductInfos.size() > 0) {
            clickIndex = 0;
            adapter.setSelectItem(clickIndex);
            // The selected order's products are turned into a ProductInfo list here. For example,
            // an order holding 3 products shows "3" in the count label and its getTotal value as
            // the price.
            List<ProductInfo> list = AppManager.GsonToList(postOrderProductInfos.get(clickIndex).getProdListInfo(), ProductInfo.class);
            // Every call replaces prodAdapter with a new adapter built for the first order.
            prodAdapter = new PostOrderProdAdapter(mActivity, list, R.layout.item_postordernew_layout);
            postorderLvItemdetail.setAdapter(prodAdapter);
            postorderTvProdsnum.setText(list.size()+"");
            postorderTvOrderprice.setText(postOrderProductInfos.get(clickIndex).getTotal()+"");
        }else {
            postorderTvProdsnum.setText("0");
            postorderTvOrderprice.setText("0");
        }
    }

    private void initClickListener() {
        postorderLvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clickIndex = position;
                adapter.setSelectItem(position);

                // The order is read from the adapter. prodAdapter exists here because rows can
                // only be clicked when orders were loaded, and loading orders creates it.
                PostOrderProductInfo poi = adapter.getItem(position);
                List<ProductInfo> list = AppManager.GsonToList(poi.getProdListInfo(), ProductInfo.class);
                prodAdapter.setData(list);
                postorderTvProdsnum.setText(list.size()+"");
                postorderTvOrderprice.setText(poi.getTotal()+"");
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case 160:// KEYCODE_NUMPAD_ENTER
                    // Submitting by key needs only a non-empty loaded list. clickIndex stays 0
                    // until a row is clicked.
                    if (isButtonCanClick()) {
                        Intent intent = new Intent();
                        Bundle extras = new Bundle();
                        extras.putSerializable("prodmanage_data", (Serializable) AppManager.GsonToList(adapter.getItem(clickIndex).getProdListInfo(), ProductInfo.class));
                        intent.putExtras(extras);
                        setResult(RESULT_OK, intent);
                        PostOrderProductInfoDaoInstance.getInstance().deleteProductInfo(adapter.getItem(clickIndex));
                        finish();
                        break;
                    }

            }
        }
        return super.dispatchKeyEvent(event);
    }

    @OnClick({R.id.postorder_tv_delete, R.id.postorder_tv_submit, R.id.postorder_tv_deleteall})
    public void onClick(View view) {
        // Exits when no order was loaded or the detail adapter was never created. The guard also
        // covers delete-all.
        if(postOrderProductInfos==null||postOrderProductInfos.size()==0||prodAdapter==null){
            return;
        }
        switch (view.getId()) {
            case R.id.postorder_tv_delete:
                // Deletes the selected order from the database and the adapter, clears the detail
                // list, then initView reloads and selects row 0. For example, with orders A, B and
                // C and B selected (clickIndex 1), A and C remain and A becomes selected.
                if (isButtonCanClick()&&adapter.getCount()>0) {
                    PostOrderProductInfoDaoInstance.getInstance().deleteProductInfo(adapter.getItem(clickIndex));
                    adapter.remove(clickIndex);
                    prodAdapter.removeAll();
                    initView();
                }
                break;
            case R.id.postorder_tv_deleteall:
                // Removes every held order from the database and empties both adapters. initView
                // then loads an empty list, so both labels show 0.
                PostOrderProductInfoDaoInstance.getInstance().deleteAllPostOrder();
                adapter.removeAll();
                prodAdapter.removeAll();
                initView();
                break;
            case R.id.postorder_tv_submit:
                if (isButtonCanClick()) {
                    Intent intent = new Intent();
                    Bundle extras = new Bundle();
                    // The order is read before the deletion below. The cast requires the list from
                    // GsonToList to be Serializable at runtime.
                    extras.putSerializable("prodmanage_data", (Serializable) AppManager.GsonToList(adapter.getItem(clickIndex).getProdListInfo(), ProductInfo.class));
                    intent.putExtras(extras);
                    // setResult comes before finish so the caller receives RESULT_OK with the
                    // extras.
                    setResult(RESULT_OK, intent);
                    PostOrderProductInfoDaoInstance.getInstance().deleteProductInfo(adapter.getItem(clickIndex));
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

}
