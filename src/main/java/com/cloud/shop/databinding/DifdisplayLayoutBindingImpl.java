/*
 * Concrete binding for difdisplay_layout: it finds every view in the inflated tree, hands them to
 * the base class, and keeps the five included dialog bindings in step with itself. Two static
 * tables drive the lookup: sIncludes names the layouts included under the root, and sViewsWithIds
 * maps each view id to a slot in the array that mapBindings fills. The layout binds no expressions
 * and declares no variables, so its update cycle only tracks which included binding changed, with
 * one bit per binding in mDirtyFlags plus one bit for a full refresh. Invalidation, pending
 * checks, lifecycle owner and execution are each forwarded to all five included bindings.
 */
package com.cloud.shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cloud.shop.BR;
import com.cloud.shop.R;

public class DifdisplayLayoutBindingImpl extends DifdisplayLayoutBinding  {

    /**
     * Built once in the static block, shared by every instance, and read only by mapBindings in
     * the public constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 72 is the total slot count: slot 0 is the root, slots 1 to 5 are included bindings, and
        // slots 6 to 71 are the views listed below. It must equal the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(72);
        // The first argument, 0, places all five includes under the root view. The three arrays
        // are parallel: the include tagged dialog_reservation_order fills slot 1 with a binding
        // for R.layout.dialog_reservation_order, and so on up to dialog_notice_message in slot 5.
        sIncludes.setIncludes(0, 
            new String[] {"dialog_reservation_order", "dialog_qrcode", "dialog_qrcode_pay", "dialog_recommend_goods", "dialog_notice_message"},
            new int[] {1, 2, 3, 4, 5},
            new int[] {R.layout.dialog_reservation_order, R.layout.dialog_qrcode, R.layout.dialog_qrcode_pay, R.layout.dialog_recommend_goods, R.layout.dialog_notice_message});
        // Maps each view id to its slot; for example R.id.btn_affirm maps to 51, so bindings[51]
        // becomes the btnAffirm argument below. Ids are keys, so putting the same id twice would
        // replace its first slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.jc_video, 6);
        sViewsWithIds.put(R.id.cons_goods, 7);
        sViewsWithIds.put(R.id.goodsView, 8);
        sViewsWithIds.put(R.id.cons_goods111111, 9);
        sViewsWithIds.put(R.id.byscanner_iv_prodinfo, 10);
        sViewsWithIds.put(R.id.byscanner_tv_prodname, 11);
        sViewsWithIds.put(R.id.byscanner_tv_prodprice, 12);
        sViewsWithIds.put(R.id.cons_sum, 13);
        sViewsWithIds.put(R.id.textView, 14);
        sViewsWithIds.put(R.id.difdisplay_tv_sumprice, 15);
        sViewsWithIds.put(R.id.cons_discount, 16);
        sViewsWithIds.put(R.id.textView1, 17);
        sViewsWithIds.put(R.id.difdisplay_tv_discountprice, 18);
        sViewsWithIds.put(R.id.cons_goods_tag, 19);
        sViewsWithIds.put(R.id.textView3, 20);
        sViewsWithIds.put(R.id.textView4, 21);
        sViewsWithIds.put(R.id.textView5, 22);
        sViewsWithIds.put(R.id.textView6, 23);
        sViewsWithIds.put(R.id.rv_goods, 24);
        sViewsWithIds.put(R.id.cons_total_benefit, 25);
        sViewsWithIds.put(R.id.textView7, 26);
        sViewsWithIds.put(R.id.tv_total_benefit, 27);
        sViewsWithIds.put(R.id.cons_total_pay, 28);
        sViewsWithIds.put(R.id.textView8, 29);
        sViewsWithIds.put(R.id.difdisplay_tv_prodamt, 30);
        sViewsWithIds.put(R.id.personalPayQRCodeView, 31);
        sViewsWithIds.put(R.id.cl_ticket, 32);
        sViewsWithIds.put(R.id.tv_cancel, 33);
        sViewsWithIds.put(R.id.tv_title, 34);
        sViewsWithIds.put(R.id.ll_name_indate, 35);
        sViewsWithIds.put(R.id.tv_name_indate, 36);
        sViewsWithIds.put(R.id.ll_name, 37);
        sViewsWithIds.put(R.id.tv_name, 38);
        sViewsWithIds.put(R.id.ll_phone, 39);
        sViewsWithIds.put(R.id.tv_phone, 40);
        sViewsWithIds.put(R.id.ll_id_car, 41);
        sViewsWithIds.put(R.id.tv_id_car, 42);
        sViewsWithIds.put(R.id.ll_shop, 43);
        sViewsWithIds.put(R.id.tv_shop, 44);
        sViewsWithIds.put(R.id.ll_indate, 45);
        sViewsWithIds.put(R.id.tv_indate, 46);
        sViewsWithIds.put(R.id.ll_num, 47);
        sViewsWithIds.put(R.id.tv_num, 48);
        sViewsWithIds.put(R.id.tv_content, 49);
        sViewsWithIds.put(R.id.btn_cancel, 50);
        sViewsWithIds.put(R.id.btn_affirm, 51);
        sViewsWithIds.put(R.id.cl_security_code, 52);
        sViewsWithIds.put(R.id.tv_cancel_g, 53);
        sViewsWithIds.put(R.id.ll_title, 54);
        sViewsWithIds.put(R.id.tv_title_num, 55);
        sViewsWithIds.put(R.id.tv_title_total, 56);
        sViewsWithIds.put(R.id.tv_ts, 57);
        sViewsWithIds.put(R.id.ll_search, 58);
        sViewsWithIds.put(R.id.et_search, 59);
        sViewsWithIds.put(R.id.iv_search, 60);
        sViewsWithIds.put(R.id.tv_content_g, 61);
        sViewsWithIds.put(R.id.rl_shop, 62);
        sViewsWithIds.put(R.id.tv_shop_h, 63);
        sViewsWithIds.put(R.id.ll_time, 64);
        sViewsWithIds.put(R.id.tv_time_rk, 65);
        sViewsWithIds.put(R.id.ll_package_code, 66);
        sViewsWithIds.put(R.id.tv_package_code, 67);
        sViewsWithIds.put(R.id.ll_organic_code, 68);
        sViewsWithIds.put(R.id.tv_organic_code, 69);
        sViewsWithIds.put(R.id.ll_bottle_code, 70);
        sViewsWithIds.put(R.id.tv_bottle_code, 71);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Public entry used when the layout is inflated or bound; mapBindings walks root once and
     * returns the 72-slot array built from the two tables.
     */
    public DifdisplayLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 72, sIncludes, sViewsWithIds));
    }
    /**
     * Each argument is a cast of one slot, in the order of the base constructor's parameters. The
     * 5 passed as the local field count gives one observed slot per included binding, matching the
     * cases in onFieldChange. A slot holding a view of a different class than its cast fails here
     * with ClassCastException.
     */
    private DifdisplayLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[51]
            , (android.widget.Button) bindings[50]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (com.cloud.shop.databinding.DialogNoticeMessageBinding) bindings[5]
            , (com.cloud.shop.databinding.DialogQrcodeBinding) bindings[2]
            , (com.cloud.shop.databinding.DialogQrcodePayBinding) bindings[3]
            , (com.cloud.shop.databinding.DialogRecommendGoodsBinding) bindings[4]
            , (com.cloud.shop.databinding.DialogReservationOrderBinding) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[59]
            , (com.torvolia.unionpay.difdisplay.PresentationGoodsView) bindings[8]
            , (android.widget.ImageView) bindings[60]
            , (com.torvolia.unionpay.widget.jcvideoplayer_lib.JCVideoPlayerStandard) bindings[6]
            , (android.widget.RelativeLayout) bindings[70]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[47]
            , (android.widget.RelativeLayout) bindings[68]
            , (android.widget.RelativeLayout) bindings[66]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[58]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.RelativeLayout) bindings[64]
            , (android.widget.LinearLayout) bindings[54]
            , (com.torvolia.unionpay.difdisplay.PersonalPayQRCodeView) bindings[31]
            , (android.widget.RelativeLayout) bindings[62]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[57]
            );
        // Slot 0 is the root ConstraintLayout; it has no public field, so it is kept here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag before setRootTag stores this binding on the root, so a
        // later bind on the same view can find this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer runs right after the base constructor, so the all-ones starting
        // value of mDirtyFlags is replaced here by the single full-refresh bit, and the first
        // rebind is scheduled.
        invalidateAll();
    }

    /**
     * Sets only bit 5, the full-refresh bit, then invalidates each included binding so they
     * refresh too; requestRebind comes last so the scheduled pass sees every flag already set.
     */
    @Override
    public void invalidateAll() {
        // Every read or write of mDirtyFlags in this class happens under this lock.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        dialogReservation.invalidateAll();
        dialogQr.invalidateAll();
        dialogQrPay.invalidateAll();
        dialogRecommend.invalidateAll();
        dialogNoticeMessage.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding or any included one has work waiting, stopping at the first
     * that does. The included bindings are asked directly because a change inside one of them sets
     * no bit here unless it is a whole-binding change.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (dialogReservation.hasPendingBindings()) {
            return true;
        }
        if (dialogQr.hasPendingBindings()) {
            return true;
        }
        if (dialogQrPay.hasPendingBindings()) {
            return true;
        }
        if (dialogRecommend.hasPendingBindings()) {
            return true;
        }
        if (dialogNoticeMessage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The layout declares no variables, so no variable is stored; the method returns true for
     * every variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * The owner goes to the base class and then to each included binding, so every binding in the
     * tree uses the same owner; null is forwarded as given.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        dialogReservation.setLifecycleOwner(lifecycleOwner);
        dialogQr.setLifecycleOwner(lifecycleOwner);
        dialogQrPay.setLifecycleOwner(lifecycleOwner);
        dialogRecommend.setLifecycleOwner(lifecycleOwner);
        dialogNoticeMessage.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId follows a different order from the include slots: 0 dialogQr, 1 dialogQrPay, 2
     * dialogNoticeMessage, 3 dialogRecommend, 4 dialogReservation. Any other id returns false,
     * meaning no rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDialogQr((com.cloud.shop.databinding.DialogQrcodeBinding) object, fieldId);
            case 1 :
                return onChangeDialogQrPay((com.cloud.shop.databinding.DialogQrcodePayBinding) object, fieldId);
            case 2 :
                return onChangeDialogNoticeMessage((com.cloud.shop.databinding.DialogNoticeMessageBinding) object, fieldId);
            case 3 :
                return onChangeDialogRecommend((com.cloud.shop.databinding.DialogRecommendGoodsBinding) object, fieldId);
            case 4 :
                return onChangeDialogReservation((com.cloud.shop.databinding.DialogReservationOrderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-binding change, BR._all, sets this binding's bit and returns true to ask for a
     * rebind; any other fieldId leaves the flags alone and returns false. The four handlers below
     * follow the same rule with their own bits.
     */
    private boolean onChangeDialogQr(com.cloud.shop.databinding.DialogQrcodeBinding DialogQr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogQrPay(com.cloud.shop.databinding.DialogQrcodePayBinding DialogQrPay, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogNoticeMessage(com.cloud.shop.databinding.DialogNoticeMessageBinding DialogNoticeMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogRecommend(com.cloud.shop.databinding.DialogRecommendGoodsBinding DialogRecommend, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDialogReservation(com.cloud.shop.databinding.DialogReservationOrderBinding DialogReservation, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags in one locked step, so a change that arrives during the pass
     * sets fresh bits for the next one. No view here depends on an expression, so the pass only
     * runs each included binding's pending updates, in include order.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(dialogReservation);
        executeBindingsOn(dialogQr);
        executeBindingsOn(dialogQrPay);
        executeBindingsOn(dialogRecommend);
        executeBindingsOn(dialogNoticeMessage);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialogQr
        flag 1 (0x2L): dialogQrPay
        flag 2 (0x4L): dialogNoticeMessage
        flag 3 (0x8L): dialogRecommend
        flag 4 (0x10L): dialogReservation
        flag 5 (0x20L): null
    flag mapping end*/
}
