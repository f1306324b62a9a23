/*
 * Declares the typed view handles for the difdisplay_layout resource and the static entry points
 * that inflate or bind it. Callers get an instance only through inflate or bind, which pass the
 * layout id to DataBindingUtil. That library builds a concrete subclass, which pulls each view out
 * of the inflated tree and hands it to the protected constructor here. The constructor stores
 * every view in a final field and registers the five included dialog bindings as contained
 * bindings, so the subclass can forward invalidation, pending checks and lifecycle owners to them.
 * The fields never change after construction, so references read from them stay valid for the life
 * of the binding.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvolia.unionpay.difdisplay.PersonalPayQRCodeView;
import com.torvolia.unionpay.difdisplay.PresentationGoodsView;
import com.torvolia.unionpay.widget.jcvideoplayer_lib.JCVideoPlayerStandard;
import com.cloud.shop.R;

public abstract class DifdisplayLayoutBinding extends ViewDataBinding {

    /**
     * Each field holds a direct reference to one view of difdisplay_layout, set once by the
     * constructor; nothing here looks a view up again, so reading a field after inflate or bind
     * returns costs nothing.
     */
    @NonNull
    public final Button btnAffirm;
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final ImageView byscannerIvProdinfo;
    @NonNull
    public final TextView byscannerTvProdname;
    @NonNull
    public final TextView byscannerTvProdprice;
    @NonNull
    public final ConstraintLayout clSecurityCode;
    @NonNull
    public final ConstraintLayout clTicket;
    @NonNull
    public final ConstraintLayout consDiscount;
    @NonNull
    public final ConstraintLayout consGoods;
    @NonNull
    public final ConstraintLayout consGoods111111;
    @NonNull
    public final ConstraintLayout consGoodsTag;
    @NonNull
    public final ConstraintLayout consSum;
    @NonNull
    public final ConstraintLayout consTotalBenefit;
    @NonNull
    public final ConstraintLayout consTotalPay;
    /**
     * The five Dialog…Binding fields are not views but bindings of layouts included in this one;
     * each keeps its own views and pending state and is reached through this binding.
     */
    @NonNull
    public final DialogNoticeMessageBinding dialogNoticeMessage;
    @NonNull
    public final DialogQrcodeBinding dialogQr;
    @NonNull
    public final DialogQrcodePayBinding dialogQrPay;
    @NonNull
    public final DialogRecommendGoodsBinding dialogRecommend;
    @NonNull
    public final DialogReservationOrderBinding dialogReservation;
    @NonNull
    public final TextView difdisplayTvDiscountprice;
    @NonNull
    public final TextView difdisplayTvProdamt;
    @NonNull
    public final TextView difdisplayTvSumprice;
    @NonNull
    public final TextView etSearch;
    /**
     * goodsView, jcVideo and personalPayQRCodeView are custom view classes from another package;
     * this binding only holds them and calls none of their methods.
     */
    @NonNull
    public final PresentationGoodsView goodsView;
    @NonNull
    public final ImageView ivSearch;
    @NonNull
    public final JCVideoPlayerStandard jcVideo;
    @NonNull
    public final RelativeLayout llBottleCode;
    @NonNull
    public final RelativeLayout llIdCar;
    @NonNull
    public final RelativeLayout llIndate;
    @NonNull
    public final RelativeLayout llName;
    @NonNull
    public final RelativeLayout llNameIndate;
    @NonNull
    public final RelativeLayout llNum;
    @NonNull
    public final RelativeLayout llOrganicCode;
    @NonNull
    public final RelativeLayout llPackageCode;
    @NonNull
    public final RelativeLayout llPhone;
    @NonNull
    public final RelativeLayout llSearch;
    @NonNull
    public final RelativeLayout llShop;
    @NonNull
    public final RelativeLayout llTime;
    @NonNull
    public final LinearLayout llTitle;
    @NonNull
    public final PersonalPayQRCodeView personalPayQRCodeView;
    @NonNull
    public final RelativeLayout rlShop;
    @NonNull
    public final RecyclerView rvGoods;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final TextView textView6;
    @NonNull
    public final TextView textView7;
    @NonNull
    public final TextView textView8;
    @NonNull
    public final TextView tvBottleCode;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvCancelG;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvContentG;
    @NonNull
    public final TextView tvIdCar;
    @NonNull
    public final TextView tvIndate;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNameIndate;
    @NonNull
    public final TextView tvNum;
    @NonNull
    public final TextView tvOrganicCode;
    @NonNull
    public final TextView tvPackageCode;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvShop;
    @NonNull
    public final TextView tvShopH;
    @NonNull
    public final TextView tvTimeRk;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTitleNum;
    @NonNull
    public final TextView tvTitleTotal;
    @NonNull
    public final TextView tvTotalBenefit;
    @NonNull
    public final TextView tvTs;

    /**
     * _localFieldCount sizes the base class's table of observed slots, and the subclass passes 5,
     * one per included binding. Arguments arrive in the same order as the fields and each is
     * stored unchanged. To add a view, add a field, a parameter and an assignment here, plus the
     * matching cast in the subclass, all in matching positions.
     */
    protected DifdisplayLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, Button btnAffirm, Button btnCancel, ImageView byscannerIvProdinfo, TextView byscannerTvProdname, TextView byscannerTvProdprice, ConstraintLayout clSecurityCode, ConstraintLayout clTicket, ConstraintLayout consDiscount, ConstraintLayout consGoods, ConstraintLayout consGoods111111, ConstraintLayout consGoodsTag, ConstraintLayout consSum, ConstraintLayout consTotalBenefit, ConstraintLayout consTotalPay, DialogNoticeMessageBinding dialogNoticeMessage, DialogQrcodeBinding dialogQr, DialogQrcodePayBinding dialogQrPay, DialogRecommendGoodsBinding dialogRecommend, DialogReservationOrderBinding dialogReservation, TextView difdisplayTvDiscountprice, TextView difdisplayTvProdamt, TextView difdisplayTvSumprice, TextView etSearch, PresentationGoodsView goodsView, ImageView ivSearch, JCVideoPlayerStandard jcVideo, RelativeLayout llBottleCode, RelativeLayout llIdCar, RelativeLayout llIndate, RelativeLayout llName, RelativeLayout llNameIndate, RelativeLayout llNum, RelativeLayout llOrganicCode, RelativeLayout llPackageCode, RelativeLayout llPhone, RelativeLayout llSearch, RelativeLayout llShop, RelativeLayout llTime, LinearLayout llTitle, PersonalPayQRCodeView personalPayQRCodeView, RelativeLayout rlShop, RecyclerView rvGoods, TextView textView, TextView textView1, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView tvBottleCode, TextView tvCancel, TextView tvCancelG, TextView tvContent, TextView tvContentG, TextView tvIdCar, TextView tvIndate, TextView tvName, TextView tvNameIndate, TextView tvNum, TextView tvOrganicCode, TextView tvPackageCode, TextView tvPhone, TextView tvShop, TextView tvShopH, TextView tvTimeRk, TextView tvTitle, TextView tvTitleNum, TextView tvTitleTotal, TextView tvTotalBenefit, TextView tvTs) {
        // The base call must come first; it keeps the component, root view and slot count that the
        // base class uses for later rebinds.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAffirm = btnAffirm;
        this.btnCancel = btnCancel;
        this.byscannerIvProdinfo = byscannerIvProdinfo;
        this.byscannerTvProdname = byscannerTvProdname;
        this.byscannerTvProdprice = byscannerTvProdprice;
        this.clSecurityCode = clSecurityCode;
        this.clTicket = clTicket;
        this.consDiscount = consDiscount;
        this.consGoods = consGoods;
        this.consGoods111111 = consGoods111111;
        this.consGoodsTag = consGoodsTag;
        this.consSum = consSum;
        this.consTotalBenefit = consTotalBenefit;
        this.consTotalPay = consTotalPay;
        this.dialogNoticeMessage = dialogNoticeMessage;
        // setContainedBinding records this binding as the container of the included one, so a
        // rebind it requests goes through this binding; each dialog field is registered right
        // after it is assigned, and the four below follow the same pattern.
        setContainedBinding(this.dialogNoticeMessage);
        this.dialogQr = dialogQr;
        setContainedBinding(this.dialogQr);
        this.dialogQrPay = dialogQrPay;
        setContainedBinding(this.dialogQrPay);
        this.dialogRecommend = dialogRecommend;
        setContainedBinding(this.dialogRecommend);
        this.dialogReservation = dialogReservation;
        setContainedBinding(this.dialogReservation);
        this.difdisplayTvDiscountprice = difdisplayTvDiscountprice;
        this.difdisplayTvProdamt = difdisplayTvProdamt;
        this.difdisplayTvSumprice = difdisplayTvSumprice;
        this.etSearch = etSearch;
        this.goodsView = goodsView;
        this.ivSearch = ivSearch;
        this.jcVideo = jcVideo;
        this.llBottleCode = llBottleCode;
        this.llIdCar = llIdCar;
        this.llIndate = llIndate;
        this.llName = llName;
        this.llNameIndate = llNameIndate;
        this.llNum = llNum;
        this.llOrganicCode = llOrganicCode;
        this.llPackageCode = llPackageCode;
        this.llPhone = llPhone;
        this.llSearch = llSearch;
        this.llShop = llShop;
        this.llTime = llTime;
        this.llTitle = llTitle;
        this.personalPayQRCodeView = personalPayQRCodeView;
        this.rlShop = rlShop;
        this.rvGoods = rvGoods;
        this.textView = textView;
        this.textView1 = textView1;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.tvBottleCode = tvBottleCode;
        this.tvCancel = tvCancel;
        this.tvCancelG = tvCancelG;
        this.tvContent = tvContent;
        this.tvContentG = tvContentG;
        this.tvIdCar = tvIdCar;
        this.tvIndate = tvIndate;
        this.tvName = tvName;
        this.tvNameIndate = tvNameIndate;
        this.tvNum = tvNum;
        this.tvOrganicCode = tvOrganicCode;
        this.tvPackageCode = tvPackageCode;
        this.tvPhone = tvPhone;
        this.tvShop = tvShop;
        this.tvShopH = tvShopH;
        this.tvTimeRk = tvTimeRk;
        this.tvTitle = tvTitle;
        this.tvTitleNum = tvTitleNum;
        this.tvTitleTotal = tvTitleTotal;
        this.tvTotalBenefit = tvTotalBenefit;
        this.tvTs = tvTs;
    }

    /**
     * Inflates a detached copy of the layout; the returned root has no parent, so the caller must
     * attach getRoot() to the view tree itself.
     */
    @NonNull
    public static DifdisplayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses whatever component was set as the DataBindingUtil default, which is null if none
        // was ever set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a non-null root and attachToRoot true, the inflated tree is added to root; with
     * attachToRoot false, root only supplies layout parameters, as in LayoutInflater.
     */
    @NonNull
    public static DifdisplayLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from difdisplay_layout; the view must be that layout's root,
     * not one of its children.
     */
    public static DifdisplayLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every inflate overload ends here or in the next method; the layout id fixes what is
     * inflated, and the type argument only types the returned binding.
     */
    @NonNull
    public static DifdisplayLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DifdisplayLayoutBinding>inflate(inflater, R.layout.difdisplay_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static DifdisplayLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passing null and false is what keeps the no-root overloads detached.
        return DataBindingUtil.<DifdisplayLayoutBinding>inflate(inflater, R.layout.difdisplay_layout, null, false, bindingComponent);
    }

    public static DifdisplayLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only when view came from difdisplay_layout, because the binding found for
        // it is created for that layout id.
        return (DifdisplayLayoutBinding)bind(bindingComponent, view, R.layout.difdisplay_layout);
    }

}
