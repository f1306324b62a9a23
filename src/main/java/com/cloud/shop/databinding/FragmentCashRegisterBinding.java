/*
 * Holds final, non-null references to the 88 views of the fragment_cash_register layout so callers
 * reach them as typed fields instead of looking them up by id. A subclass obtained through the
 * static inflate and bind factories fills every field once in the protected constructor, and
 * nothing here changes them later. Each factory resolves a binding component, passes the
 * fragment_cash_register layout id to DataBindingUtil or to the base class bind call, and casts
 * the result down to this type. Field types follow the views themselves rather than the prefixes
 * of their names, and several names break their usual pattern.
 */
package com.cloud.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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
import androidx.viewpager.widget.CustomViewPager;

import com.torvolia.unionpay.mainv1.view.ShortcutGoodView;
import com.torvolia.unionpay.widget.CameraTexture;
import com.torvolia.unionpay.widget.DropFrameLayout;
import com.torvolia.unionpay.widget.autotextview.ADTextView;
import com.torvolia.unionpay.widget.slideview.SwipeMenuListView;
import com.cloud.shop.R;

/**
 * Abstract, so a caller never constructs it directly; instances come from the factories at the end
 * of the class.
 */
public abstract class FragmentCashRegisterBinding extends ViewDataBinding {
	/**
	 * adTextView, camera2View, rvGoodsList, scanbarFlBg, shortcutGoodView and vpGoods are declared
	 * with their own classes rather than base Android widgets, so code holding these fields can
	 * call those classes' methods without a cast.
	 */
	@NonNull
	public final ADTextView adTextView;
	@NonNull
	public final Button btnAffirm;
	@NonNull
	public final Button btnAffirmRight;
	@NonNull
	public final Button btnCancel;
	@NonNull
	public final CameraTexture camera2View;
	@NonNull
	public final ConstraintLayout clSecurityCode;
	@NonNull
	public final ConstraintLayout consFooter;
	/**
	 * Unlike consFooter, consRightBottom and consRightTop, which are ConstraintLayouts, consHeader
	 * is a LinearLayout, so children inflated inside it carry LinearLayout.LayoutParams.
	 */
	@NonNull
	public final LinearLayout consHeader;
	@NonNull
	public final ConstraintLayout consRightBottom;
	@NonNull
	public final ConstraintLayout consRightTop;
	/**
	 * Declared as TextView, so EditText-only methods such as setSelection are not reachable
	 * through this field without a cast.
	 */
	@NonNull
	public final TextView etSearch;
	@NonNull
	public final ImageView iv2Main;
	@NonNull
	public final ImageView ivLogo;
	@NonNull
	public final ImageView ivSearch;
	@NonNull
	public final ImageView ivVip;
	@NonNull
	public final LinearLayout linearLayout1;
	/**
	 * The ll prefix does not fix the type: llBottleCode, llOrganicCode, llPackageCode, llSearch,
	 * llShop and llTime are RelativeLayouts, llLeft, llRight and llTop are ConstraintLayouts, and
	 * llCheckout, llRightTopBottom and llTitle are LinearLayouts.
	 */
	@NonNull
	public final RelativeLayout llBottleCode;
	@NonNull
	public final LinearLayout llCheckout;
	@NonNull
	public final ConstraintLayout llLeft;
	@NonNull
	public final RelativeLayout llOrganicCode;
	@NonNull
	public final RelativeLayout llPackageCode;
	@NonNull
	public final ConstraintLayout llRight;
	@NonNull
	public final LinearLayout llRightTopBottom;
	@NonNull
	public final RelativeLayout llSearch;
	@NonNull
	public final RelativeLayout llShop;
	@NonNull
	public final RelativeLayout llTime;
	@NonNull
	public final LinearLayout llTitle;
	@NonNull
	public final ConstraintLayout llTop;
	@NonNull
	public final FrameLayout noScanGoodLayout;
	/**
	 * A TextView even though its name lacks the tv prefix, as are vipRegisterText and the numbered
	 * textView fields.
	 */
	@NonNull
	public final TextView originPriceText;
	@NonNull
	public final ConstraintLayout rlHangup;
	@NonNull
	public final ConstraintLayout rlSignBill;
	@NonNull
	public final SwipeMenuListView rvGoodsList;
	@NonNull
	public final FrameLayout saleListLayout;
	@NonNull
	public final DropFrameLayout scanbarFlBg;
	@NonNull
	public final FrameLayout searchLayout;
	@NonNull
	public final ShortcutGoodView shortcutGoodView;
	/**
	 * The numbered fields are textView, textView1, textView3 to textView10 and textView21; there
	 * is no textView2 or textView11 to textView20, so the suffix cannot be used to count or loop
	 * over them.
	 */
	@NonNull
	public final TextView textView;
	@NonNull
	public final TextView textView1;
	@NonNull
	public final TextView textView10;
	@NonNull
	public final TextView textView21;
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
	public final TextView textView9;
	@NonNull
	public final TextView tv2Main;
	@NonNull
	public final TextView tv2Salelist;
	/**
	 * A RelativeLayout despite the tv prefix, so setText and other TextView methods do not exist
	 * on it.
	 */
	@NonNull
	public final RelativeLayout tvAddUnknownGoods;
	@NonNull
	public final TextView tvBenefitAll;
	@NonNull
	public final TextView tvBenefitGoods;
	@NonNull
	public final TextView tvBenefitPrice;
	@NonNull
	public final TextView tvBottleCode;
	@NonNull
	public final TextView tvCancel;
	@NonNull
	public final TextView tvClearAll;
	@NonNull
	public final TextView tvContent;
	@NonNull
	public final TextView tvGoodsClassyNum;
	@NonNull
	public final TextView tvHangupNum;
	@NonNull
	public final TextView tvLastPayMoney;
	@NonNull
	public final TextView tvNameStr;
	@NonNull
	public final TextView tvNoneVip;
	@NonNull
	public final TextView tvOrganicCode;
	@NonNull
	public final TextView tvPackageCode;
	@NonNull
	public final TextView tvPayMoney;
	/**
	 * Also a RelativeLayout, like tvAddUnknownGoods, rather than a TextView.
	 */
	@NonNull
	public final RelativeLayout tvRecomAdd;
	@NonNull
	public final TextView tvSaleList;
	@NonNull
	public final TextView tvSalesperson;
	@NonNull
	public final TextView tvSearch;
	@NonNull
	public final TextView tvShop;
	@NonNull
	public final TextView tvShopName;
	@NonNull
	public final TextView tvSignBillNum;
	@NonNull
	public final TextView tvTime;
	@NonNull
	public final TextView tvTimeRk;
	@NonNull
	public final TextView tvTitleNum;
	@NonNull
	public final TextView tvTitleTotal;
	@NonNull
	public final TextView tvTs;
	@NonNull
	public final TextView tvVip;
	@NonNull
	public final TextView tvVip1;
	@NonNull
	public final TextView tvVipFunc;
	@NonNull
	public final TextView tvWeek;
	@NonNull
	public final TextView tvYmd;
	/**
	 * An ImageView although its name suggests nothing about images; setImageResource and similar
	 * calls apply here.
	 */
	@NonNull
	public final ImageView vSaleList;
	/**
	 * vSplit and vSplit1 are typed only as View, so only base View methods are reachable through
	 * them.
	 */
	@NonNull
	public final View vSplit;
	@NonNull
	public final View vSplit1;
	@NonNull
	public final TextView vipRegisterText;
	@NonNull
	public final CustomViewPager vpGoods;
	
	/**
	 * Takes the 88 views by position in the character order of their names, so textView10 precedes
	 * textView3 and tv2Main precedes tvAddUnknownGoods. Many neighbours share the TextView type,
	 * so a subclass that passes two of them in the wrong order still compiles, and the mistake
	 * shows only as content landing in the wrong view.
	 */
	protected FragmentCashRegisterBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
			ADTextView adTextView, Button btnAffirm, Button btnAffirmRight, Button btnCancel, CameraTexture camera2View,
			ConstraintLayout clSecurityCode, ConstraintLayout consFooter, LinearLayout consHeader,
			ConstraintLayout consRightBottom, ConstraintLayout consRightTop, TextView etSearch, ImageView iv2Main,
			ImageView ivLogo, ImageView ivSearch, ImageView ivVip, LinearLayout linearLayout1,
			RelativeLayout llBottleCode, LinearLayout llCheckout, ConstraintLayout llLeft,
			RelativeLayout llOrganicCode, RelativeLayout llPackageCode, ConstraintLayout llRight,
			LinearLayout llRightTopBottom, RelativeLayout llSearch, RelativeLayout llShop, RelativeLayout llTime,
			LinearLayout llTitle, ConstraintLayout llTop, FrameLayout noScanGoodLayout, TextView originPriceText,
			ConstraintLayout rlHangup, ConstraintLayout rlSignBill, SwipeMenuListView rvGoodsList,
			FrameLayout saleListLayout, DropFrameLayout scanbarFlBg, FrameLayout searchLayout,
			ShortcutGoodView shortcutGoodView, TextView textView, TextView textView1, TextView textView10,
			TextView textView21, TextView textView3, TextView textView4, TextView textView5, TextView textView6,
			TextView textView7, TextView textView8, TextView textView9, TextView tv2Main, TextView tv2Salelist,
			RelativeLayout tvAddUnknownGoods, TextView tvBenefitAll, TextView tvBenefitGoods, TextView tvBenefitPrice,
			TextView tvBottleCode, TextView tvCancel, TextView tvClearAll, TextView tvContent,
			TextView tvGoodsClassyNum, TextView tvHangupNum, TextView tvLastPayMoney, TextView tvNameStr,
			TextView tvNoneVip, TextView tvOrganicCode, TextView tvPackageCode, TextView tvPayMoney,
			RelativeLayout tvRecomAdd, TextView tvSaleList, TextView tvSalesperson, TextView tvSearch, TextView tvShop,
			TextView tvShopName, TextView tvSignBillNum, TextView tvTime, TextView tvTimeRk, TextView tvTitleNum,
			TextView tvTitleTotal, TextView tvTs, TextView tvVip, TextView tvVip1, TextView tvVipFunc, TextView tvWeek,
			TextView tvYmd, ImageView vSaleList, View vSplit, View vSplit1, TextView vipRegisterText,
			CustomViewPager vpGoods) {
		// The count tells the base class how many observable fields it must track; it is passed
		// through unchanged.
		super(_bindingComponent, _root, _localFieldCount);
		// Each assignment copies one parameter into its final field; none is checked for null
		// here, so the @NonNull promise depends on the subclass passing real views.
		this.adTextView = adTextView;
		this.btnAffirm = btnAffirm;
		this.btnAffirmRight = btnAffirmRight;
		this.btnCancel = btnCancel;
		this.camera2View = camera2View;
		this.clSecurityCode = clSecurityCode;
		this.consFooter = consFooter;
		this.consHeader = consHeader;
		this.consRightBottom = consRightBottom;
		this.consRightTop = consRightTop;
		this.etSearch = etSearch;
		this.iv2Main = iv2Main;
		this.ivLogo = ivLogo;
		this.ivSearch = ivSearch;
		this.ivVip = ivVip;
		this.linearLayout1 = linearLayout1;
		this.llBottleCode = llBottleCode;
		this.llCheckout = llCheckout;
		this.llLeft = llLeft;
		this.llOrganicCode = llOrganicCode;
		this.llPackageCode = llPackageCode;
		this.llRight = llRight;
		this.llRightTopBottom = llRightTopBottom;
		this.llSearch = llSearch;
		this.llShop = llShop;
		this.llTime = llTime;
		this.llTitle = llTitle;
		this.llTop = llTop;
		this.noScanGoodLayout = noScanGoodLayout;
		this.originPriceText = originPriceText;
		this.rlHangup = rlHangup;
		this.rlSignBill = rlSignBill;
		this.rvGoodsList = rvGoodsList;
		this.saleListLayout = saleListLayout;
		this.scanbarFlBg = scanbarFlBg;
		this.searchLayout = searchLayout;
		this.shortcutGoodView = shortcutGoodView;
		this.textView = textView;
		this.textView1 = textView1;
		this.textView10 = textView10;
		this.textView21 = textView21;
		this.textView3 = textView3;
		this.textView4 = textView4;
		this.textView5 = textView5;
		this.textView6 = textView6;
		this.textView7 = textView7;
		this.textView8 = textView8;
		this.textView9 = textView9;
		this.tv2Main = tv2Main;
		this.tv2Salelist = tv2Salelist;
		this.tvAddUnknownGoods = tvAddUnknownGoods;
		this.tvBenefitAll = tvBenefitAll;
		this.tvBenefitGoods = tvBenefitGoods;
		this.tvBenefitPrice = tvBenefitPrice;
		this.tvBottleCode = tvBottleCode;
		this.tvCancel = tvCancel;
		this.tvClearAll = tvClearAll;
		this.tvContent = tvContent;
		this.tvGoodsClassyNum = tvGoodsClassyNum;
		this.tvHangupNum = tvHangupNum;
		this.tvLastPayMoney = tvLastPayMoney;
		this.tvNameStr = tvNameStr;
		this.tvNoneVip = tvNoneVip;
		this.tvOrganicCode = tvOrganicCode;
		this.tvPackageCode = tvPackageCode;
		this.tvPayMoney = tvPayMoney;
		this.tvRecomAdd = tvRecomAdd;
		this.tvSaleList = tvSaleList;
		this.tvSalesperson = tvSalesperson;
		this.tvSearch = tvSearch;
		this.tvShop = tvShop;
		this.tvShopName = tvShopName;
		this.tvSignBillNum = tvSignBillNum;
		this.tvTime = tvTime;
		this.tvTimeRk = tvTimeRk;
		this.tvTitleNum = tvTitleNum;
		this.tvTitleTotal = tvTitleTotal;
		this.tvTs = tvTs;
		this.tvVip = tvVip;
		this.tvVip1 = tvVip1;
		this.tvVipFunc = tvVipFunc;
		this.tvWeek = tvWeek;
		this.tvYmd = tvYmd;
		this.vSaleList = vSaleList;
		this.vSplit = vSplit;
		this.vSplit1 = vSplit1;
		this.vipRegisterText = vipRegisterText;
		this.vpGoods = vpGoods;
	}
	
	@NonNull
	public static FragmentCashRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		// A null default component is allowed and is forwarded unchanged to the four-argument
		// overload.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	
	/**
	 * The parent supplies layout params for the inflated root; with attachToRoot true the root is
	 * also added to it, and the returned binding still belongs to the inflated layout rather than
	 * to the parent.
	 */
	@NonNull
	public static FragmentCashRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable DataBindingComponent component) {
		return (FragmentCashRegisterBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_cash_register, root, attachToRoot, component);
	}
	
	@NonNull
	public static FragmentCashRegisterBinding inflate(@NonNull LayoutInflater inflater) {
		// Shortcut for the parentless overload using the default component.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	
	@NonNull
	public static FragmentCashRegisterBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable DataBindingComponent component) {
		// With a null parent and attachToRoot false the root view gets no parent-derived layout
		// params, so whoever adds it to a container later must give it params.
		return (FragmentCashRegisterBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_cash_register, null, false, component);
	}
	
	public static FragmentCashRegisterBinding bind(@NonNull View view) {
		// Uses the default component, which may be null.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	
	public static FragmentCashRegisterBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
		// For a tree already inflated from fragment_cash_register; the layout id passed here is
		// what the library matches the view against before building the binding, and the cast then
		// narrows the base type to this class.
		return (FragmentCashRegisterBinding)bind(component, view, R.layout.fragment_cash_register);
	}
}
