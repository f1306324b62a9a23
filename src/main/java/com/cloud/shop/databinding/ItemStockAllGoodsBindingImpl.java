/*
 * Concrete binding for item_stock_all_goods that writes six values from a StockProductInfo into
 * six text views. setInfo sets dirty bit 0x1 and invalidateAll sets 0x2. Either one leads through
 * requestRebind to executeBindings, which takes and clears the mask under the lock, reads the
 * getters once, and applies the strings with TextViewBindingAdapter.setText. The quantity is a
 * Double and is turned into text by string concatenation before it is shown. Four id-bearing views
 * get slots but no bound values.
 */
package com.cloud.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cloud.shop.R;

public class ItemStockAllGoodsBindingImpl extends ItemStockAllGoodsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with an id but no bound expression, placed in slots 7 to 10 after the six bound text
     * views at 1 to 6.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_pic, 7);
        sViewsWithIds.put(R.id.ll_store_in_new, 8);
        sViewsWithIds.put(R.id.ll_in_price, 9);
        sViewsWithIds.put(R.id.proditem_tv_cstSumPrice, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemStockAllGoodsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root LinearLayout at 0, the six bound text views, and the four ids
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemStockAllGoodsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to fields in this order; for example, slot 1 becomes proditemTvName and slot 3
        // becomes proditemTvSpec. Changing slot numbers means changing this list too.
        super(bindingComponent, root, 0
            , (com.torvolia.unionpay.widget.RoundImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags on the root and the six bound text views; the four id-only views
        // carry no such tag.
        this.mboundView0.setTag(null);
        this.proditemTvBarcode.setTag(null);
        this.proditemTvCstprice.setTag(null);
        this.proditemTvName.setTag(null);
        this.proditemTvQuantity.setTag(null);
        this.proditemTvRtlprice.setTag(null);
        this.proditemTvSpec.setTag(null);
        // Lets bind or DataBindingUtil.getBinding on the root return this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value or any pending bits with 0x2. The 0x3 mask
                // treats 0x2 as dirty, so every text is rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 13, the id used for info, is accepted; any other id returns false.
        if (13 == variableId) {
            setInfo((com.torvolia.unionpay.bean.vo.StockProductInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfo(@Nullable com.torvolia.unionpay.bean.vo.StockProductInfo Info) {
        this.mInfo = Info;
        synchronized(this) {
            // Setting the bit under the lock keeps it from being lost to a concurrent clear in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so a field change never
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // After this snapshot, a later setInfo sets a new bit and schedules another pass rather
        // than being missed.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String infoSpec = null;
        java.lang.String infoCstprice = null;
        java.lang.String infoBarcode = null;
        java.lang.String infoRtlprice = null;
        java.lang.String infoProdName = null;
        java.lang.Double infoQuantity = null;
        java.lang.String textViewQuantityJavaLangStringInfoQuantity = null;
        com.torvolia.unionpay.bean.vo.StockProductInfo info = mInfo;

        // Either bit passes the mask: 0x1 & 0x3 = 0x1 after setInfo, and 0x2 & 0x3 = 0x2 after
        // invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {



                // When info is null, every local stays null, so five text views are emptied.
                if (info != null) {
                    // read info.spec
                    infoSpec = info.getSpec();
                    // read info.cstprice
                    infoCstprice = info.getCstPrice();
                    // read info.barcode
                    infoBarcode = info.getBarCode();
                    // read info.rtlprice
                    infoRtlprice = info.getRtlPrice();
                    // read info.prodName
                    infoProdName = info.getProdName();
                    // read info.quantity
                    infoQuantity = info.getQuantity();
                }


                // read ("") + (info.quantity)
                textViewQuantityJavaLangStringInfoQuantity = ("") + (infoQuantity);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.proditemTvBarcode, infoBarcode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.proditemTvCstprice, infoCstprice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.proditemTvName, infoProdName);
            // The quantity text comes from concatenating with an empty string: a quantity of 2.5
            // shows as "2.5". A null info or null quantity shows as the text "null", because
            // concatenation renders null that way.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.proditemTvQuantity, textViewQuantityJavaLangStringInfoQuantity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.proditemTvRtlprice, infoRtlprice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.proditemTvSpec, infoSpec);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): null
    flag mapping end*/
}
