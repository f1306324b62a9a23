/*
 * Shows a goods-management layout whose total label, when tapped, drops a note popup beneath it
 * describing what the total counts.
 */
package com.torvolia.unionpay.mainv1.goods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.torvolia.unionpay.databinding.DataBindingFragment;
import com.torvolia.unionpay.listener.OnNoDoubleClickListener;
import com.torvolia.unionpay.util.PopShowUtil;
import com.cloud.shop.R;
import com.cloud.shop.databinding.FragmentManageCgtBinding;

public class ManageCgtFragment extends DataBindingFragment<FragmentManageCgtBinding> {

    private View.OnClickListener onViewClick = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View v) {
                switch (v.getId()){
                    case R.id.tv_total:
                        showTotalNote();
                        break;
                }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_manage_cgt,container,false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only tvTotal gets the listener, so the switch in onViewClick has a single case to
        // handle.
        binding.tvTotal.setOnClickListener(onViewClick);

    }

    /**
     * Creates a new popup on every tap and anchors it below tvTotal with showAsDropDown.
     */
    private void showTotalNote(){
        PopShowUtil.showNotePopup(getContext(),100,
                "商品总数不包含称重、营销商品，大小包装计算为一种商品").showAsDropDown(binding.tvTotal);
    }
}
