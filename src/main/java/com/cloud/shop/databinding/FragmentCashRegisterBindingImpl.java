/*
 * Builds the cash register screen's view references from an inflated tree and passes them to the
 * parent constructor. The public constructor calls mapBindings to walk the tree into an 89-slot
 * array, using the static id-to-slot table. The private constructor then casts each slot to its
 * view type, clears the root's tag, stores this binding on the root and schedules one rebind. No
 * variables or observable fields exist, so mDirtyFlags only records whether that rebind has run.
 * invalidateAll, hasPendingBindings and executeBindings read and write that flag under the
 * instance lock.
 */
package com.cloud.shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cloud.shop.R;

/**
 * Concrete binding for the cash register layout; every view it supplies comes out of the single
 * mapBindings pass made in the public constructor.
 */
public class FragmentCashRegisterBindingImpl extends FragmentCashRegisterBinding  {

    /**
     * Null because no included layouts are resolved; mapBindings receives it unchanged and so
     * creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its index in the bindings array; index 0 is kept for the root view, so the
     * table's values run from 1 to 88.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Built once in the static initializer and shared by every instance. Each value is used
        // directly as an array index, so values must be distinct and below 89, the size passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: the view with id ll_top goes to bindings[1], which the private constructor
        // casts to a ConstraintLayout.
        sViewsWithIds.put(R.id.ll_top, 1);
        sViewsWithIds.put(R.id.iv_logo, 2);
        sViewsWithIds.put(R.id.textView, 3);
        sViewsWithIds.put(R.id.tv_shop_name, 4);
        sViewsWithIds.put(R.id.textView1, 5);
        sViewsWithIds.put(R.id.tv_salesperson, 6);
        sViewsWithIds.put(R.id.textView21, 7);
        sViewsWithIds.put(R.id.tv_vip1, 8);
        sViewsWithIds.put(R.id.tv_vip_func, 9);
        sViewsWithIds.put(R.id.iv_vip, 10);
        sViewsWithIds.put(R.id.tv_sale_list, 11);
        sViewsWithIds.put(R.id.v_sale_list, 12);
        sViewsWithIds.put(R.id.tv_2_main, 13);
        sViewsWithIds.put(R.id.iv_2_main, 14);
        sViewsWithIds.put(R.id.tv_ymd, 15);
        sViewsWithIds.put(R.id.tv_week, 16);
        sViewsWithIds.put(R.id.tv_time, 17);
        sViewsWithIds.put(R.id.ll_left, 18);
        sViewsWithIds.put(R.id.cons_header, 19);
        sViewsWithIds.put(R.id.textView3, 20);
        sViewsWithIds.put(R.id.textView4, 21);
        sViewsWithIds.put(R.id.textView5, 22);
        sViewsWithIds.put(R.id.textView6, 23);
        sViewsWithIds.put(R.id.textView7, 24);
        sViewsWithIds.put(R.id.textView8, 25);
        sViewsWithIds.put(R.id.v_split, 26);
        sViewsWithIds.put(R.id.cons_footer, 27);
        sViewsWithIds.put(R.id.tv_benefit_all, 28);
        sViewsWithIds.put(R.id.tv_benefit_goods, 29);
        sViewsWithIds.put(R.id.rl_hangup, 30);
        sViewsWithIds.put(R.id.textView9, 31);
        sViewsWithIds.put(R.id.tv_hangup_num, 32);
        sViewsWithIds.put(R.id.rl_sign_bill, 33);
        // ad_text_view takes slot 54, which is read first in the super call even though several
        // ids precede it in this table.
        sViewsWithIds.put(R.id.textView10, 34);
        sViewsWithIds.put(R.id.tv_sign_bill_num, 35);
        sViewsWithIds.put(R.id.tv_clear_all, 36);
        sViewsWithIds.put(R.id.linearLayout1, 37);
        sViewsWithIds.put(R.id.tv_goods_classy_num, 38);
        sViewsWithIds.put(R.id.originPriceText, 39);
        sViewsWithIds.put(R.id.tv_benefit_price, 40);
        sViewsWithIds.put(R.id.v_split1, 41);
        sViewsWithIds.put(R.id.rv_goods_list, 42);
        sViewsWithIds.put(R.id.shortcutGoodView, 43);
        sViewsWithIds.put(R.id.ll_right, 44);
        sViewsWithIds.put(R.id.cons_right_top, 45);
        sViewsWithIds.put(R.id.tv_vip, 46);
        sViewsWithIds.put(R.id.vipRegisterText, 47);
        sViewsWithIds.put(R.id.saleListLayout, 48);
        sViewsWithIds.put(R.id.tv_2_salelist, 49);
        sViewsWithIds.put(R.id.vp_goods, 50);
        sViewsWithIds.put(R.id.noScanGoodLayout, 51);
        sViewsWithIds.put(R.id.ll_right_top_bottom, 52);
        sViewsWithIds.put(R.id.tv_last_pay_money, 53);
        sViewsWithIds.put(R.id.ad_text_view, 54);
        sViewsWithIds.put(R.id.tv_none_vip, 55);
        sViewsWithIds.put(R.id.cons_right_bottom, 56);
        sViewsWithIds.put(R.id.searchLayout, 57);
        sViewsWithIds.put(R.id.tv_search, 58);
        sViewsWithIds.put(R.id.tv_add_unknown_goods, 59);
        sViewsWithIds.put(R.id.tv_recom_add, 60);
        sViewsWithIds.put(R.id.ll_checkout, 61);
        sViewsWithIds.put(R.id.tv_pay_money, 62);
        sViewsWithIds.put(R.id.scanbar_fl_bg, 63);
        sViewsWithIds.put(R.id.camera2_view, 64);
        sViewsWithIds.put(R.id.cl_security_code, 65);
        sViewsWithIds.put(R.id.tv_cancel, 66);
        sViewsWithIds.put(R.id.ll_title, 67);
        sViewsWithIds.put(R.id.tv_title_num, 68);
        sViewsWithIds.put(R.id.tv_title_total, 69);
        sViewsWithIds.put(R.id.tv_ts, 70);
        sViewsWithIds.put(R.id.ll_search, 71);
        sViewsWithIds.put(R.id.et_search, 72);
        sViewsWithIds.put(R.id.iv_search, 73);
        sViewsWithIds.put(R.id.tv_content, 74);
        sViewsWithIds.put(R.id.ll_shop, 75);
        sViewsWithIds.put(R.id.tv_name_str, 76);
        sViewsWithIds.put(R.id.tv_shop, 77);
        sViewsWithIds.put(R.id.ll_time, 78);
        sViewsWithIds.put(R.id.tv_time_rk, 79);
        sViewsWithIds.put(R.id.ll_package_code, 80);
        sViewsWithIds.put(R.id.tv_package_code, 81);
        sViewsWithIds.put(R.id.ll_organic_code, 82);
        sViewsWithIds.put(R.id.tv_organic_code, 83);
        sViewsWithIds.put(R.id.ll_bottle_code, 84);
        sViewsWithIds.put(R.id.tv_bottle_code, 85);
        // The three button ids take slots 86 to 88, but the super call reads them as 87, 88, 86.
        // Argument order follows the parent's parameter list, not slot numbers.
        sViewsWithIds.put(R.id.btn_cancel, 86);
        sViewsWithIds.put(R.id.btn_affirm, 87);
        // 88 is the highest slot, which is why the public constructor asks mapBindings for 89
        // entries.
        sViewsWithIds.put(R.id.btn_affirm_right, 88);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;

    /**
     * Entry point once a view tree for this layout exists; it collects the views and then hands
     * off to the private constructor.
     */
    public FragmentCashRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an Object array of 89 entries. The root is at index 0
        // and each view listed in sViewsWithIds sits at its mapped index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 89, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the mapped array as a parameter so that it can be indexed many times inside the super
     * call, which Java requires to be the first statement.
     */
    private FragmentCashRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing observable is tracked. Each cast assumes the layout
        // declares that id on a view of the given type; a mismatch throws ClassCastException here,
        // before any field is set.
        super(bindingComponent, root, 0
            , (com.torvolia.unionpay.widget.autotextview.ADTextView) bindings[54]
            , (android.widget.Button) bindings[87]
            , (android.widget.Button) bindings[88]
            , (android.widget.Button) bindings[86]
            , (com.torvolia.unionpay.widget.CameraTexture) bindings[64]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[65]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[56]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (android.widget.TextView) bindings[72]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[73]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[84]
            , (android.widget.LinearLayout) bindings[61]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[82]
            , (android.widget.RelativeLayout) bindings[80]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.RelativeLayout) bindings[71]
            , (android.widget.RelativeLayout) bindings[75]
            , (android.widget.RelativeLayout) bindings[78]
            , (android.widget.LinearLayout) bindings[67]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[51]
            , (android.widget.TextView) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (com.torvolia.unionpay.widget.slideview.SwipeMenuListView) bindings[42]
            , (android.widget.FrameLayout) bindings[48]
            , (com.torvolia.unionpay.widget.DropFrameLayout) bindings[63]
            , (android.widget.FrameLayout) bindings[57]
            , (com.torvolia.unionpay.mainv1.view.ShortcutGoodView) bindings[43]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[49]
            , (android.widget.RelativeLayout) bindings[59]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[85]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[76]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[83]
            , (android.widget.TextView) bindings[81]
            , (android.widget.TextView) bindings[62]
            , (android.widget.RelativeLayout) bindings[60]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[41]
            , (android.widget.TextView) bindings[47]
            , (androidx.viewpager.widget.CustomViewPager) bindings[50]
            );
        // Slot 0 is the layout root, which mapBindings fills regardless of sViewsWithIds; it is
        // kept in the private rootFrame field.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        // Clears the view tag the root carried for mapping, before setRootTag stores this binding
        // on the tree.
        this.rootFrame.setTag(null);
        // Records this binding on root, so a later bind or getBinding call on the same view
        // returns this instance instead of mapping again.
        setRootTag(root);
        // Must come last, after all fields are set. It marks the binding dirty and schedules the
        // first rebind, so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    /**
     * Forces a full rebind. With no variables, a full rebind only clears the flag again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used. This replaces the all-ones starting value with 1, and any
                // nonzero value still means pending.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock. requestRebind schedules executeBindings rather than running it
        // on the spot.
        requestRebind();
    }

    /**
     * Reports whether a rebind is still due, as recorded by mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or any invalidateAll until executeBindings zeroes the flag;
            // both 1 and the initial all-ones value count as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variable id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Reports every id as set but stores nothing, since this binding holds no variable
            // fields.
            return true;
    }

    /**
     * With localFieldCount 0 nothing is observed, so this reports no change and never causes a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs when the scheduled rebind fires; no view receives a value.
     */
    @Override
    protected void executeBindings() {
        // nothing is bound; only the pending flags are cleared
        synchronized(this) {
            // Cleared under the same lock that invalidateAll uses, so a concurrent invalidation is
            // either kept or cleared as a whole, never half applied.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
