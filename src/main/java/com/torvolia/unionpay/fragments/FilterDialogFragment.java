/*
 * Shows a non-cancelable dialog that lists product filters in a three-column grid and passes the
 * user's choice to a CigaretteOrderContract presenter. initVariables reads the filter list from
 * the presenter, and loadData hands it to a FilterDialogAdapter. Tapping a filter name sends its
 * label to filterQueryProduct, and the search row calls seachProductFragment; both close the
 * dialog, as does the cancel icon. setPresenter must supply a CigaretteOrderPresenter before
 * initVariables runs.
 */
package com.torvolia.unionpay.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolia.unionpay.adapter.FilterDialogAdapter;
import com.torvolia.unionpay.coremodel.base.BaseDialogFragment;
import com.torvolia.unionpay.coremodel.contract.CigaretteOrderContract;
import com.torvolia.unionpay.coremodel.data.entities.ProductFilter;
import com.torvolia.unionpay.coremodel.presenter.CigaretteOrderPresenter;
import com.torvolia.unionpay.coremodel.util.GridSpacingItemDecoration;
import com.torvolia.unionpay.coremodel.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.shop.R;
import com.google.common.base.Preconditions;
import com.google.gson.Gson;

import java.util.List;

public class FilterDialogFragment extends BaseDialogFragment implements CigaretteOrderContract.FilterView, View.OnClickListener {

    private static String TAG = "FilterDialogFragment";
    /**
     * Shared instance: every newInstance call after the first returns this same object, with
     * whatever presenter was set on it earlier.
     */
    private static FilterDialogFragment fragment;
    private TextView fiter_text;
    private String fitersStr;
    private ImageView dialog_cancel;
    private RecyclerView mRecyclerView;
    private FilterDialogAdapter adapter;
    private GridLayoutManager gridLayoutManager;
    private CigaretteOrderContract.Presenter mPresenter;
    private LinearLayout seach_lay;
    private List<ProductFilter> productFiltersInf;
    private Gson gson = new Gson();

    public FilterDialogFragment() {

    }

    public static FilterDialogFragment newInstance() {
        if (fragment == null) {
            fragment = new FilterDialogFragment();
        }
        return fragment;
    }

    @Override
    protected void initVariables() {
        // The cast needs the presenter from setPresenter to be a CigaretteOrderPresenter; without
        // a presenter the method call throws NullPointerException.
        productFiltersInf = ((CigaretteOrderPresenter) mPresenter).getProductFiltersInf();
    }

    @Override
    protected View initViews(Bundle savedInstanceState, LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.frag_filter_dialog, container, false);
        mRecyclerView = Utils.findView(R.id.rv_list, view);
        fiter_text = Utils.findView(R.id.fiter_text, view);
        seach_lay = Utils.findView(R.id.seach_lay, view);
        dialog_cancel = Utils.findView(R.id.dialog_cancel, view);
        seach_lay.setOnClickListener(this);
        dialog_cancel.setOnClickListener(this);
        gridLayoutManager = new GridLayoutManager(getContext(), 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // The spacing decoration uses the same span count of 3 as the layout manager.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 24, false));
        return view;
    }

    @Override
    protected void loadData() {
        adapter = new FilterDialogAdapter(R.layout.item_frag_filter_dialog, getActivity());
        adapter.openLoadAnimation();
        mRecyclerView.setAdapter(adapter);
        // Uses the list read in initVariables, so that step must have run before loadData.
        adapter.setNewData(productFiltersInf);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ProductFilter mProductFilter = (ProductFilter) adapter.getData().get(position);
                // Only the filter_name child is handled; clicks reported for other child ids do
                // nothing.
                switch (view.getId()) {
                    case R.id.filter_name:
                        String filterLabel = mProductFilter.getFilterLabel();
                        // The presenter runs the query for the chosen label, and then the dialog
                        // closes.
                        mPresenter.filterQueryProduct(filterLabel);
                        dismiss();
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both clickable views close the dialog; the search row notifies the presenter first.
        switch (v.getId()) {
            case R.id.seach_lay:
                mPresenter.seachProductFragment();
                dismiss();
                break;
            case R.id.dialog_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.LoadinvViewDialog);
        // Back presses and touches outside do not close the dialog, so only the cancel icon, the
        // search row or a filter choice does.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Also requests no title on the dialog window, together with the STYLE_NO_TITLE set in
        // onCreate.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        return dialog;
    }

    @Override
    public void setPresenter(CigaretteOrderContract.Presenter presenter) {
        // Guava's checkNotNull throws NullPointerException on null and otherwise returns its
        // argument, so this never stores a null presenter.
        mPresenter = Preconditions.checkNotNull(presenter);
    }


    @Override
    public void setLoadingIndicator(boolean active) {

    }
}
