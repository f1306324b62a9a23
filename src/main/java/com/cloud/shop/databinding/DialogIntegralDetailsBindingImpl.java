/*
 * Fills the dialog_integral_details views from two values, a ShopDetelInfo as goods and an
 * IntegralRecord as info. Each setter stores its value, ORs its own dirty bit and requests a
 * rebind. executeBindings later takes and clears the bits and rewrites only the views whose source
 * changed: goods feeds three private TextViews, and info feeds a fourth private one plus four
 * TextViews exposed by the base class. The info status selects both the text and the colour shown
 * in tvIdcardReservation.
 */
package com.cloud.shop.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cloud.shop.R;

public class DialogIntegralDetailsBindingImpl extends DialogIntegralDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Fixes the slots of the id-only views at 9 to 21; slots 0 to 8, the root and the views
        // written by executeBindings, are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_cancel, 9);
        sViewsWithIds.put(R.id.tv_title_reservation, 10);
        sViewsWithIds.put(R.id.textView, 11);
        sViewsWithIds.put(R.id.textView1, 12);
        sViewsWithIds.put(R.id.textView2, 13);
        sViewsWithIds.put(R.id.textView3, 14);
        sViewsWithIds.put(R.id.textView4, 15);
        sViewsWithIds.put(R.id.view, 16);
        sViewsWithIds.put(R.id.view1, 17);
        sViewsWithIds.put(R.id.textView5, 18);
        sViewsWithIds.put(R.id.textView6, 19);
        sViewsWithIds.put(R.id.textView7, 20);
        sViewsWithIds.put(R.id.tv_sure, 21);
    }

    /**
     * Bits: 0x1 goods, 0x2 info, 0x4 full rebind; the constructor's invalidateAll replaces the
     * starting -1 with 0x4.
     */
    private long mDirtyFlags = -1L;
    /**
     * Slots 5 to 8 are written by executeBindings but not exposed on DialogIntegralDetailsBinding,
     * so they are kept as private fields here.
     */
    @NonNull
    private final TextView mOperatorTimeView;
    @NonNull
    private final TextView mProdNameView;
    @NonNull
    private final TextView mQuantityView;
    @NonNull
    private final TextView mPriceView;

    public DialogIntegralDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots, one above the highest index (21) used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private DialogIntegralDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the views in the base constructor's parameter order, e.g. slot 3 goes to
        // tvIdcardReservation, slot 1 to tvNameReservation and slot 9 to tvCancel.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.Button) bindings[21]
                , (android.widget.TextView) bindings[10]
                , (android.view.View) bindings[16]
                , (android.widget.TextView) bindings[17]
        );
        // Tags are cleared on the root and on each view that executeBindings writes to, once
        // lookup is done.
        this.llReservation.setTag(null);
        this.mOperatorTimeView = (android.widget.TextView) bindings[5];
        this.mOperatorTimeView.setTag(null);
        this.mProdNameView = (android.widget.TextView) bindings[6];
        this.mProdNameView.setTag(null);
        this.mQuantityView = (android.widget.TextView) bindings[7];
        this.mQuantityView.setTag(null);
        this.mPriceView = (android.widget.TextView) bindings[8];
        this.mPriceView.setTag(null);
        this.tvIdcardReservation.setTag(null);
        this.tvNameReservation.setTag(null);
        this.tvPhoneReservation.setTag(null);
        this.tvShopNameReservation.setTag(null);
        setRootTag(root);
        // Queues a first pass with 0x4 so that every bound view is written even if no value is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x4 falls inside both the 0x5 and the 0x6 masks, so it
            // covers any pending 0x1 or 0x2.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any setter or invalidateAll until executeBindings zeroes the flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 6 and 13 are the two variables of this layout, and other ids return false; a value
        // of the wrong type for either id makes the cast throw ClassCastException.
        if (6 == variableId) {
            setGoods((com.greendao.dblib.bean.ShopDetelInfo) variable);
        }
        else if (13 == variableId) {
            setInfo((com.torvolia.unionpay.network.response.IntegralRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGoods(@Nullable com.greendao.dblib.bean.ShopDetelInfo Goods) {
        // Stores the value first, then sets 0x1 under the lock; executeBindings reads mGoods after
        // taking the flags, so it sees this value or a newer one.
        this.mGoods = Goods;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setInfo(@Nullable com.torvolia.unionpay.network.response.IntegralRecord Info) {
        // 0x2 selects only the info half of executeBindings and leaves the goods views as they
        // are.
        this.mInfo = Info;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags inside the lock, so a value set during this pass marks the
        // next pass instead of being dropped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.greendao.dblib.bean.ShopDetelInfo goods = mGoods;
        com.torvolia.unionpay.network.response.IntegralRecord info = mInfo;
        java.lang.String goodsProdName = null;
        boolean infoStatusEquals3 = false;
        java.lang.String infoOperatorTime = null;
        int infoStatusEqualsJava37f3000 = 0;
        java.lang.String infoId = null;
        java.lang.String goodsQuantity = null;
        java.lang.String infoStatus = null;
        java.lang.String stringValueGoodsPrice = null;
        java.lang.String goodsPrice = null;
        java.lang.String infoScore = null;
        java.lang.String infoCustomerMobile = null;
        java.lang.String stringValueInfoScount = null;

        // 0x5 means goods changed or a full rebind. For example, setGoods alone leaves 0x1; 0x1 &
        // 0x5 is nonzero while 0x1 & 0x6 is zero, so only the goods views are rewritten.
        if ((dirtyFlags & 0x5L) != 0) {



                // With goods null, name and quantity stay null, but the price text is still built:
                // Java string concatenation turns the null price into "null" after the fixed
                // prefix.
                if (goods != null) {
                    // read goods.prodName
                    goodsProdName = goods.getProdName();
                    // read goods.quantity
                    goodsQuantity = goods.getQuantity();
                    // read goods.price
                    goodsPrice = goods.getPrice();
                }


                // read ('\uffe5 ') + (goods.price)
                stringValueGoodsPrice = ("\uffe5 ") + (goodsPrice);
        }
        // 0x6 means info changed or a full rebind.
        if ((dirtyFlags & 0x6L) != 0) {



                // With info null, every info string stays null and the status counts as not equal
                // to "3".
                if (info != null) {
                    // read info.id
                    infoId = info.getId();
                    // read info.operatorTime
                    infoOperatorTime = info.getOperatorTime();
                    // read info.customerMobile
                    infoCustomerMobile = info.getCustomerMobile();
                    // read info.score
                    infoScore = info.getScore();
                    // read info.status
                    infoStatus = info.getStatus();
                }


                // read info.status.equals("3")
                infoStatusEquals3 = (infoStatus != null) ? infoStatus.equals("3") : false;
            if((dirtyFlags & 0x6L) != 0) {
                if(infoStatusEquals3) {
                        dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
            }
            // read info.status.equals("3") ? picked-up color : pending color
            infoStatusEqualsJava37f3000 = infoStatusEquals3 ? (-15746931) : (-13421773);
            // read info.status.equals("3") ? picked-up text : pending text
            stringValueInfoScount = infoStatusEquals3 ? ("\u5df2\u63d0\u8d27") : ("\u5f85\u63d0\u8d27");
        }
        // Writes the info-derived views; per the code, score goes to tvNameReservation, customer
        // mobile to tvPhoneReservation and id to tvShopNameReservation.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mOperatorTimeView, infoOperatorTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIdcardReservation, stringValueInfoScount);
            // Receives one of two fixed colour ints: the first when status equals "3", the second
            // for any other status, including a null status or a null info.
            this.tvIdcardReservation.setTextColor(infoStatusEqualsJava37f3000);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNameReservation, infoScore);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhoneReservation, infoCustomerMobile);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShopNameReservation, infoId);
        }
        // Writes the goods-derived views; skipped when only info changed (flags 0x2).
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mProdNameView, goodsProdName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mQuantityView, goodsQuantity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mPriceView, stringValueGoodsPrice);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is registered and no field change
        // ever needs handling.
        return false;
    }
}
