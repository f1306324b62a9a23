/*
 * Shows product types as three linked columns (big, middle and small), each a RecyclerView with
 * its own TypeAdapter. The big column is filled from AppManager's type list at construction.
 * Picking a big type loads its children into the middle column and empties the small one, and
 * picking a middle type loads its children into the small column. Selection lives in each
 * TypeInfo's selected flag, which the click handlers set and clear. After every change,
 * notifyChange reads those flags and reports one item per column to the registered listener.
 */
package com.torvolia.unionpay.mainv1.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.torvolia.unionpay.bean.TypeInfo;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.network.retrofit.TokenService;
import com.torvolia.unionpay.network.retrofit.request.QueryParams;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.widget.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cloud.shop.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SelectProductTypeView extends FrameLayout {
    @Bind(R.id.bigTypeRV)
    RecyclerView bigTypeRV;
    @Bind(R.id.middleTypeRV)
    RecyclerView middleTypeRV;
    @Bind(R.id.smallTypeRV)
    RecyclerView smallTypeRV;
    /**
     * Source for the big column. The click handlers change the selected flags of its items, and of
     * their children, in place on these objects.
     */
    private List<TypeInfo> allGoodTypeList;
    private TypeAdapter bigTypeAdapter, middleTypeAdapter, smallTypeAdapter;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private OnSelectChangeListener onSelectChangeListener;
    private LoadingDialog mLoadingDialog;


    public SelectProductTypeView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * The layout is inflated into this view before ButterKnife.bind, because binding looks up the
     * three RecyclerViews in it. initData then relies on those bound fields.
     */
    public SelectProductTypeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_select_product_type, this);
        ButterKnife.bind(this);
        initData();
    }


    @SuppressLint("NotifyDataSetChanged")
    private void initData() {

        allGoodTypeList = AppManager.getAllGoodTypeList();

        bigTypeRV.setLayoutManager(new LinearLayoutManager(getContext()));
        middleTypeRV.setLayoutManager(new LinearLayoutManager(getContext()));
        smallTypeRV.setLayoutManager(new LinearLayoutManager(getContext()));

        bigTypeAdapter = new TypeAdapter(null, true);
        middleTypeAdapter = new TypeAdapter(null, true);
        // Only the small column is built without the arrow, since it is the last column and opens
        // nothing further.
        smallTypeAdapter = new TypeAdapter(null, false);

        bigTypeRV.setAdapter(bigTypeAdapter);
        middleTypeRV.setAdapter(middleTypeAdapter);
        smallTypeRV.setAdapter(smallTypeAdapter);

        bigTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            TypeInfo selectItem = bigTypeAdapter.getItem(position);
            // Tapping the big type that is already selected returns here. The lower columns keep
            // their state and the listener is not called again.
            if (selectItem.isSelected()) return;
            middleTypeAdapter.setNewData(null);
            // The small list is emptied because no middle type is selected under the new big type
            // yet. Flags on the new children are reset, so an earlier middle choice is not left
            // marked.
            smallTypeAdapter.setNewData(null);
            if (selectItem.getChildren() != null) {
                for (TypeInfo child : selectItem.getChildren()) {
                    child.setSelected(false);
                }
            }
            middleTypeAdapter.setNewData(selectItem.getChildren());
            // Clearing every flag before marking the tapped item keeps at most one big type
            // selected. notifyDataSetChanged redraws all rows because both the old and the new
            // selected rows change look.
            for (TypeInfo info : bigTypeAdapter.getData()) {
                info.setSelected(false);
            }
            selectItem.setSelected(true);
            bigTypeAdapter.notifyDataSetChanged();
            notifyChange();
        });

        middleTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            TypeInfo selectItem = middleTypeAdapter.getItem(position);
            if (selectItem.isSelected()) return;
            // The small column is replaced by the children of the tapped middle type. A null
            // children list leaves it empty.
            smallTypeAdapter.setNewData(null);
            smallTypeAdapter.setNewData(selectItem.getChildren());

            for (TypeInfo info : middleTypeAdapter.getData()) {
                info.setSelected(false);
            }

            selectItem.setSelected(true);
            middleTypeAdapter.notifyDataSetChanged();
            notifyChange();
        });

        // Unlike the other two columns there is no early return, so tapping the selected small
        // type again still reports the selection.
        smallTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (TypeInfo info : smallTypeAdapter.getData()) {
                info.setSelected(false);
            }
            TypeInfo selectItem = smallTypeAdapter.getItem(position);
            selectItem.setSelected(true);
            smallTypeAdapter.notifyDataSetChanged();

            notifyChange();
        });

        // The big column is filled only after the listeners are set. No row is marked by this view
        // until one is tapped, though any flags already set on these items are drawn.
        bigTypeAdapter.setNewData(allGoodTypeList);

    }


    /**
     * CompositeDisposable.clear disposes every pending request but keeps the container usable, so
     * later requests can still be added.
     */
    public void clear() {
        compositeDisposable.clear();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending responses can no longer update rows or show toasts once the view is off screen.
        clear();
    }

    /**
     * Requests the types under typeId, sending a QueryParams as JSON, and puts the result into the
     * given adapter on the main thread. An empty or null result leaves the adapter unchanged and
     * shows a toast.
     */
    private void fetchTypeList(String typeId, final TypeAdapter typeAdapter) {
        QueryParams<String> param = new QueryParams<>();
        param.setEqual(typeId);
        Disposable disposable = TokenService.instance().api()
                .getGoodsTypeById(JSONObject.toJSONString(param))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(typeList -> {
                    hideLoadingDialog();
                    if (typeList == null || typeList.size() == 0) {
                        ToastUtil.TextToast(getContext(), "未获取到类型");
                        return;
                    }
                    typeAdapter.setNewData(typeList);
                }, e -> {
                    hideLoadingDialog();
                    ToastUtil.toastAppErrorMsg(getContext(), e);
                });
        compositeDisposable.add(disposable);
    }


    /**
     * Takes the first selected item in each column, or null where none is selected. For example,
     * right after a big type is picked, the middle and small values are null because those rows
     * were just reset or emptied.
     */
    private void notifyChange() {
        if (onSelectChangeListener == null) return;
        TypeInfo bigType = null,
                middleType = null, smallType = null;

        for (TypeInfo big : bigTypeAdapter.getData()) {
            if (big.isSelected()) {
                bigType = big;
                break;
            }
        }
        for (TypeInfo middle : middleTypeAdapter.getData()) {
            if (middle.isSelected()) {
                middleType = middle;
                break;
            }
        }
        for (TypeInfo small : smallTypeAdapter.getData()) {
            if (small.isSelected()) {
                smallType = small;
                break;
            }
        }

        onSelectChangeListener.onSelectChange(bigType, middleType, smallType);
    }

    protected LoadingDialog showLoadingDialog() {
        try {
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(getContext());
            }
            mLoadingDialog.showLoadingDialog();
        } catch (Exception ex) {

        }
        return mLoadingDialog;
    }

    protected void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.hideLoadingDialog();
        }
    }

    public void setOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
        this.onSelectChangeListener = onSelectChangeListener;
    }

    /**
     * middleType and smallType are null when their column has no selected row.
     */
    public interface OnSelectChangeListener {
        void onSelectChange(TypeInfo bigType, @Nullable TypeInfo middleType, @Nullable TypeInfo smallType);
    }

    /**
     * Draws one type name per row with a shared item layout. Selected rows are bold on a light
     * tint, and the others are plain on white.
     */
    private class TypeAdapter extends BaseQuickAdapter<TypeInfo, BaseViewHolder> {

        private boolean showArrow;

        public TypeAdapter(@Nullable List<TypeInfo> data, boolean showArrow) {
            super(R.layout.adapter_select_product_type_item, data);
            this.showArrow = showArrow;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, TypeInfo item) {
            TextView titleText = helper.getView(R.id.titleText);
            titleText.setText(item.getTypeName());
            if (item.isSelected()) {
                titleText.getPaint().setFakeBoldText(true);
                titleText.setBackgroundColor(Color.parseColor("#E5FFF8"));
            } else {
                titleText.getPaint().setFakeBoldText(false);
                titleText.setBackgroundColor(Color.WHITE);
            }
            // Setting all four compound drawables to 0 removes any icon the item layout provides.
            // This applies to the small column.
            if (!showArrow) {
                titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }
}
