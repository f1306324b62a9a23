/*
 * Turns an Android layout resource id and an inflated root view into the data-binding object for
 * that layout, choosing the binding class by checking the view's tag string. A static
 * SparseIntArray gives each of the 99 R.layout ids a dense internal id from 1 to 99. getDataBinder
 * uses that id to route into one of two switch methods, each covering a block of up to 50 ids. Two
 * nested holder classes supply reverse lookups: tag string to layout id for getLayoutId, and
 * binding-variable id to name for convertBrIdToString. All tables are filled once in static
 * initializers and only read afterwards, so the internal ids, the tag strings in the switches and
 * the tag keys in the reverse table must be kept in step whenever a layout is added or renamed.
 */
package com.cloud.shop;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cloud.shop.databinding.ActivityH5BindingImpl;
import com.cloud.shop.databinding.ActivityIntegralShopRecordBindingImpl;
import com.cloud.shop.databinding.ActivityMainV1BindingImpl;
import com.cloud.shop.databinding.ActivityMallTestBindingImpl;
import com.cloud.shop.databinding.ActivityMemberBindingImpl;
import com.cloud.shop.databinding.ActivityMyGigaretteIntegralBindingImpl;
import com.cloud.shop.databinding.ActivityQctMainBindingImpl;
import com.cloud.shop.databinding.AdapterItemTypeBindingImpl;
import com.cloud.shop.databinding.AdapterSecondMenuBindingImpl;
import com.cloud.shop.databinding.CommonTitleBarBindingBindingImpl;
import com.cloud.shop.databinding.CommonTitleBarBindingImpl;
import com.cloud.shop.databinding.DialogAddShopperBindingImpl;
import com.cloud.shop.databinding.DialogCgtCurrentOrderBindingImpl;
import com.cloud.shop.databinding.DialogCheckoutNewBindingImpl;
import com.cloud.shop.databinding.DialogIntegralDetailsBindingImpl;
import com.cloud.shop.databinding.DialogModifyShopperBindingImpl;
import com.cloud.shop.databinding.DialogNoticeMessageBindingImpl;
import com.cloud.shop.databinding.DialogNoticeTipsBindingImpl;
import com.cloud.shop.databinding.DialogQrcodeBindingImpl;
import com.cloud.shop.databinding.DialogQrcodePayBindingImpl;
import com.cloud.shop.databinding.DialogRecommendGoodsBindingImpl;
import com.cloud.shop.databinding.DialogRecommendItemLayoutBindingImpl;
import com.cloud.shop.databinding.DialogReservationOrderBindingImpl;
import com.cloud.shop.databinding.DialogShoppingCarReplenishedBindingImpl;
import com.cloud.shop.databinding.DifdisplayLayoutBindingImpl;
import com.cloud.shop.databinding.FragFundRecBindingImpl;
import com.cloud.shop.databinding.FragemntStockWidthCodeNewBindingImpl;
import com.cloud.shop.databinding.FragmentAccountInfoBindingImpl;
import com.cloud.shop.databinding.FragmentBusinessBindingImpl;
import com.cloud.shop.databinding.FragmentBusinessInfoBindingImpl;
import com.cloud.shop.databinding.FragmentCashRegisterBindingImpl;
import com.cloud.shop.databinding.FragmentCashRegisterMainBindingImpl;
import com.cloud.shop.databinding.FragmentCashSaveBindingImpl;
import com.cloud.shop.databinding.FragmentFramelayoutBindingImpl;
import com.cloud.shop.databinding.FragmentFramelayoutGoodsMainBindingImpl;
import com.cloud.shop.databinding.FragmentGoodsBindingImpl;
import com.cloud.shop.databinding.FragmentHelpBindingImpl;
import com.cloud.shop.databinding.FragmentHomeBindingImpl;
import com.cloud.shop.databinding.FragmentIntegralRecordBindingImpl;
import com.cloud.shop.databinding.FragmentMakeStockCgtBindingImpl;
import com.cloud.shop.databinding.FragmentMakeStockNoCgtBindingImpl;
import com.cloud.shop.databinding.FragmentManageAdventBindingImpl;
import com.cloud.shop.databinding.FragmentManageCgtBindingImpl;
import com.cloud.shop.databinding.FragmentManageCgtNoBindingImpl;
import com.cloud.shop.databinding.FragmentManageMarketingBindingImpl;
import com.cloud.shop.databinding.FragmentMarketingBindingImpl;
import com.cloud.shop.databinding.FragmentMemberListBindingImpl;
import com.cloud.shop.databinding.FragmentOrderBindingImpl;
import com.cloud.shop.databinding.FragmentOrderDetailsBindingImpl;
import com.cloud.shop.databinding.FragmentOrderListBindingImpl;
import com.cloud.shop.databinding.FragmentQCPayBindingImpl;
import com.cloud.shop.databinding.FragmentQcCgtListBindingImpl;
import com.cloud.shop.databinding.FragmentQcCgtOrderListBindingImpl;
import com.cloud.shop.databinding.FragmentSaleDetailsBindingImpl;
import com.cloud.shop.databinding.FragmentSalelistBindingImpl;
import com.cloud.shop.databinding.FragmentSalesFlowBindingImpl;
import com.cloud.shop.databinding.FragmentSettingsBindingImpl;
import com.cloud.shop.databinding.FragmentShiftBindingImpl;
import com.cloud.shop.databinding.FragmentShiftNewBindingImpl;
import com.cloud.shop.databinding.FragmentShoppingCarBindingImpl;
import com.cloud.shop.databinding.FragmentStockListOperateBindingImpl;
import com.cloud.shop.databinding.FragmentStockMainBindingImpl;
import com.cloud.shop.databinding.FragmentStockMarketBindingImpl;
import com.cloud.shop.databinding.FragmentStockWithCodeBindingImpl;
import com.cloud.shop.databinding.FragmentStockWithNoneCodeBindingImpl;
import com.cloud.shop.databinding.FragmentStockroomBindingImpl;
import com.cloud.shop.databinding.FragmentWisePriceBindingImpl;
import com.cloud.shop.databinding.FragmentWiseStockWarmingBindingImpl;
import com.cloud.shop.databinding.ItemAccountManageBindingImpl;
import com.cloud.shop.databinding.ItemBoardGoodsBindingImpl;
import com.cloud.shop.databinding.ItemCgtAreaBindingImpl;
import com.cloud.shop.databinding.ItemIntegralListBindingImpl;
import com.cloud.shop.databinding.ItemMakeStockCgtBindingImpl;
import com.cloud.shop.databinding.ItemManageAdventBindingImpl;
import com.cloud.shop.databinding.ItemPopListBindingImpl;
import com.cloud.shop.databinding.ItemPopupListBindingImpl;
import com.cloud.shop.databinding.ItemPresentationSecondaryGoodsBindingImpl;
import com.cloud.shop.databinding.ItemQcCgtLsitBindingImpl;
import com.cloud.shop.databinding.ItemQcCgtOrderListBindingImpl;
import com.cloud.shop.databinding.ItemQcCgtShoppingCarLsitBindingImpl;
import com.cloud.shop.databinding.ItemQcOrderDetailsBindingImpl;
import com.cloud.shop.databinding.ItemRecyclerviewLoadMoreBindingImpl;
import com.cloud.shop.databinding.ItemRevenueBindingImpl;
import com.cloud.shop.databinding.ItemShiftRecordBindingImpl;
import com.cloud.shop.databinding.ItemShiftTypeAmtBindingImpl;
import com.cloud.shop.databinding.ItemShoppingCarReplenishedBindingImpl;
import com.cloud.shop.databinding.ItemStockAllGoodsBindingImpl;
import com.cloud.shop.databinding.ItemStockListOperateBindingImpl;
import com.cloud.shop.databinding.ItemTypeBindingImpl;
import com.cloud.shop.databinding.LayoutUpgradeDialogBindingImpl;
import com.cloud.shop.databinding.MakeprodstockDialogLayoutBindingImpl;
import com.cloud.shop.databinding.PartialGoodsBoardBindingImpl;
import com.cloud.shop.databinding.PartialTabPageContainerBindingImpl;
import com.cloud.shop.databinding.PartialTabPageGoodsBindingImpl;
import com.cloud.shop.databinding.PartialTabPageOrdersBindingImpl;
import com.cloud.shop.databinding.PartialTabPageRevenueBindingImpl;
import com.cloud.shop.databinding.PopupListBindingImpl;
import com.cloud.shop.databinding.PopupNoteBindingImpl;
import com.cloud.shop.databinding.SwipeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Overrides the library's DataBinderMapper lookups. The overrides shown hold no instance state, so
 * every instance gives the same answers from the shared static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 99 without gaps, in the order of the layout names sorted
   * alphabetically. Zero is never assigned, so the 0 that SparseIntArray.get returns for a missing
   * key can only mean an unknown layout. The id also selects the switch method: (id - 1) / 50
   * gives 0 for ids 1 to 50 and 1 for ids 51 to 99. Inserting a layout therefore shifts every
   * later id and can move one across that boundary.
   */
  private static final int LAYOUT_ACTIVITYH5 = 1;

  private static final int LAYOUT_ACTIVITYINTEGRALSHOPRECORD = 2;

  private static final int LAYOUT_ACTIVITYMAINV1 = 3;

  private static final int LAYOUT_ACTIVITYMALLTEST = 4;

  private static final int LAYOUT_ACTIVITYMEMBER = 5;

  private static final int LAYOUT_ACTIVITYMYGIGARETTEINTEGRAL = 6;

  private static final int LAYOUT_ACTIVITYQCTMAIN = 7;

  private static final int LAYOUT_ADAPTERITEMTYPE = 8;

  private static final int LAYOUT_ADAPTERSECONDMENU = 9;

  private static final int LAYOUT_COMMONTITLEBAR = 10;

  private static final int LAYOUT_COMMONTITLEBARBINDING = 11;

  private static final int LAYOUT_DIALOGADDSHOPPER = 12;

  private static final int LAYOUT_DIALOGCGTCURRENTORDER = 13;

  private static final int LAYOUT_DIALOGCHECKOUTNEW = 14;

  private static final int LAYOUT_DIALOGINTEGRALDETAILS = 15;

  private static final int LAYOUT_DIALOGMODIFYSHOPPER = 16;

  private static final int LAYOUT_DIALOGNOTICEMESSAGE = 17;

  private static final int LAYOUT_DIALOGNOTICETIPS = 18;

  private static final int LAYOUT_DIALOGQRCODE = 19;

  private static final int LAYOUT_DIALOGQRCODEPAY = 20;

  private static final int LAYOUT_DIALOGRECOMMENDGOODS = 21;

  private static final int LAYOUT_DIALOGRECOMMENDITEMLAYOUT = 22;

  private static final int LAYOUT_DIALOGRESERVATIONORDER = 23;

  private static final int LAYOUT_DIALOGSHOPPINGCARREPLENISHED = 24;

  private static final int LAYOUT_DIFDISPLAYLAYOUT = 25;

  private static final int LAYOUT_FRAGFUNDREC = 26;

  private static final int LAYOUT_FRAGEMNTSTOCKWIDTHCODENEW = 27;

  private static final int LAYOUT_FRAGMENTACCOUNTINFO = 28;

  private static final int LAYOUT_FRAGMENTBUSINESS = 29;

  private static final int LAYOUT_FRAGMENTBUSINESSINFO = 30;

  private static final int LAYOUT_FRAGMENTCASHREGISTER = 31;

  private static final int LAYOUT_FRAGMENTCASHREGISTERMAIN = 32;

  private static final int LAYOUT_FRAGMENTCASHSAVE = 33;

  private static final int LAYOUT_FRAGMENTFRAMELAYOUT = 34;

  private static final int LAYOUT_FRAGMENTFRAMELAYOUTGOODSMAIN = 35;

  private static final int LAYOUT_FRAGMENTGOODS = 36;

  private static final int LAYOUT_FRAGMENTHELP = 37;

  private static final int LAYOUT_FRAGMENTHOME = 38;

  private static final int LAYOUT_FRAGMENTINTEGRALRECORD = 39;

  private static final int LAYOUT_FRAGMENTMAKESTOCKCGT = 40;

  private static final int LAYOUT_FRAGMENTMAKESTOCKNOCGT = 41;

  private static final int LAYOUT_FRAGMENTMANAGEADVENT = 42;

  private static final int LAYOUT_FRAGMENTMANAGECGT = 43;

  private static final int LAYOUT_FRAGMENTMANAGECGTNO = 44;

  private static final int LAYOUT_FRAGMENTMANAGEMARKETING = 45;

  private static final int LAYOUT_FRAGMENTMARKETING = 46;

  private static final int LAYOUT_FRAGMENTMEMBERLIST = 47;

  private static final int LAYOUT_FRAGMENTORDER = 48;

  private static final int LAYOUT_FRAGMENTORDERDETAILS = 49;

  /**
   * Id 50 is the last one handled by internalGetViewDataBinding0, since (50 - 1) / 50 = 0.
   */
  private static final int LAYOUT_FRAGMENTORDERLIST = 50;

  /**
   * Id 51 opens the second block: (51 - 1) / 50 = 1, so it and every later id are resolved by
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTQCPAY = 51;

  private static final int LAYOUT_FRAGMENTQCCGTLIST = 52;

  private static final int LAYOUT_FRAGMENTQCCGTORDERLIST = 53;

  private static final int LAYOUT_FRAGMENTSALEDETAILS = 54;

  private static final int LAYOUT_FRAGMENTSALELIST = 55;

  private static final int LAYOUT_FRAGMENTSALESFLOW = 56;

  private static final int LAYOUT_FRAGMENTSETTINGS = 57;

  private static final int LAYOUT_FRAGMENTSHIFT = 58;

  private static final int LAYOUT_FRAGMENTSHIFTNEW = 59;

  private static final int LAYOUT_FRAGMENTSHOPPINGCAR = 60;

  private static final int LAYOUT_FRAGMENTSTOCKLISTOPERATE = 61;

  private static final int LAYOUT_FRAGMENTSTOCKMAIN = 62;

  private static final int LAYOUT_FRAGMENTSTOCKMARKET = 63;

  private static final int LAYOUT_FRAGMENTSTOCKWITHCODE = 64;

  private static final int LAYOUT_FRAGMENTSTOCKWITHNONECODE = 65;

  private static final int LAYOUT_FRAGMENTSTOCKROOM = 66;

  private static final int LAYOUT_FRAGMENTWISEPRICE = 67;

  private static final int LAYOUT_FRAGMENTWISESTOCKWARMING = 68;

  private static final int LAYOUT_ITEMACCOUNTMANAGE = 69;

  private static final int LAYOUT_ITEMBOARDGOODS = 70;

  private static final int LAYOUT_ITEMCGTAREA = 71;

  private static final int LAYOUT_ITEMINTEGRALLIST = 72;

  private static final int LAYOUT_ITEMMAKESTOCKCGT = 73;

  private static final int LAYOUT_ITEMMANAGEADVENT = 74;

  private static final int LAYOUT_ITEMPOPLIST = 75;

  private static final int LAYOUT_ITEMPOPUPLIST = 76;

  private static final int LAYOUT_ITEMPRESENTATIONSECONDARYGOODS = 77;

  private static final int LAYOUT_ITEMQCCGTLSIT = 78;

  private static final int LAYOUT_ITEMQCCGTORDERLIST = 79;

  private static final int LAYOUT_ITEMQCCGTSHOPPINGCARLSIT = 80;

  private static final int LAYOUT_ITEMQCORDERDETAILS = 81;

  private static final int LAYOUT_ITEMRECYCLERVIEWLOADMORE = 82;

  private static final int LAYOUT_ITEMREVENUE = 83;

  private static final int LAYOUT_ITEMSHIFTRECORD = 84;

  private static final int LAYOUT_ITEMSHIFTTYPEAMT = 85;

  private static final int LAYOUT_ITEMSHOPPINGCARREPLENISHED = 86;

  private static final int LAYOUT_ITEMSTOCKALLGOODS = 87;

  private static final int LAYOUT_ITEMSTOCKLISTOPERATE = 88;

  private static final int LAYOUT_ITEMTYPE = 89;

  private static final int LAYOUT_LAYOUTUPGRADEDIALOG = 90;

  private static final int LAYOUT_MAKEPRODSTOCKDIALOGLAYOUT = 91;

  private static final int LAYOUT_PARTIALGOODSBOARD = 92;

  private static final int LAYOUT_PARTIALTABPAGECONTAINER = 93;

  private static final int LAYOUT_PARTIALTABPAGEGOODS = 94;

  private static final int LAYOUT_PARTIALTABPAGEORDERS = 95;

  private static final int LAYOUT_PARTIALTABPAGEREVENUE = 96;

  private static final int LAYOUT_POPUPLIST = 97;

  private static final int LAYOUT_POPUPNOTE = 98;

  /**
   * 99 is the highest id and matches the initial capacity given to INTERNAL_LAYOUT_ID_LOOKUP and
   * InnerLayoutIdLookup.sKeys. (99 - 1) / 50 = 1 keeps it in the second block. An id of 101 or
   * more would give (101 - 1) / 50 = 2, a value the switch in getDataBinder has no case for, so
   * such a layout would get null.
   */
  private static final int LAYOUT_SWIPE = 99;

  /**
   * Keys are the R.layout resource ids and values are the internal ids above. SparseIntArray
   * stores primitive ints without boxing, and its get returns 0 for an absent key, which
   * getDataBinder reads as a layout outside this set.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(99);

  static {
    // Each R.layout id is registered once. A second put on the same key would silently overwrite
    // the first, so each constant must appear here exactly once and no two layouts may share an
    // internal id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_h5, LAYOUT_ACTIVITYH5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_integral_shop_record, LAYOUT_ACTIVITYINTEGRALSHOPRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_v1, LAYOUT_ACTIVITYMAINV1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mall_test, LAYOUT_ACTIVITYMALLTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member, LAYOUT_ACTIVITYMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_gigarette_integral, LAYOUT_ACTIVITYMYGIGARETTEINTEGRAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qct_main, LAYOUT_ACTIVITYQCTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_item_type, LAYOUT_ADAPTERITEMTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_second_menu, LAYOUT_ADAPTERSECONDMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_title_bar, LAYOUT_COMMONTITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_title_bar_binding, LAYOUT_COMMONTITLEBARBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_shopper, LAYOUT_DIALOGADDSHOPPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cgt_current_order, LAYOUT_DIALOGCGTCURRENTORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_checkout_new, LAYOUT_DIALOGCHECKOUTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_integral_details, LAYOUT_DIALOGINTEGRALDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_modify_shopper, LAYOUT_DIALOGMODIFYSHOPPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_notice_message, LAYOUT_DIALOGNOTICEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_notice_tips, LAYOUT_DIALOGNOTICETIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_qrcode, LAYOUT_DIALOGQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_qrcode_pay, LAYOUT_DIALOGQRCODEPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_recommend_goods, LAYOUT_DIALOGRECOMMENDGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_recommend_item_layout, LAYOUT_DIALOGRECOMMENDITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reservation_order, LAYOUT_DIALOGRESERVATIONORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_shopping_car_replenished, LAYOUT_DIALOGSHOPPINGCARREPLENISHED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.difdisplay_layout, LAYOUT_DIFDISPLAYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frag_fund_rec, LAYOUT_FRAGFUNDREC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragemnt_stock_width_code_new, LAYOUT_FRAGEMNTSTOCKWIDTHCODENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_info, LAYOUT_FRAGMENTACCOUNTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_business, LAYOUT_FRAGMENTBUSINESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_business_info, LAYOUT_FRAGMENTBUSINESSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cash_register, LAYOUT_FRAGMENTCASHREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cash_register_main, LAYOUT_FRAGMENTCASHREGISTERMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cash_save, LAYOUT_FRAGMENTCASHSAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_framelayout, LAYOUT_FRAGMENTFRAMELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_framelayout_goods_main, LAYOUT_FRAGMENTFRAMELAYOUTGOODSMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_goods, LAYOUT_FRAGMENTGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_help, LAYOUT_FRAGMENTHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_integral_record, LAYOUT_FRAGMENTINTEGRALRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_make_stock_cgt, LAYOUT_FRAGMENTMAKESTOCKCGT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_make_stock_no_cgt, LAYOUT_FRAGMENTMAKESTOCKNOCGT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manage_advent, LAYOUT_FRAGMENTMANAGEADVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manage_cgt, LAYOUT_FRAGMENTMANAGECGT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manage_cgt_no, LAYOUT_FRAGMENTMANAGECGTNO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manage_marketing, LAYOUT_FRAGMENTMANAGEMARKETING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_marketing, LAYOUT_FRAGMENTMARKETING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_member_list, LAYOUT_FRAGMENTMEMBERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order, LAYOUT_FRAGMENTORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_details, LAYOUT_FRAGMENTORDERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_list, LAYOUT_FRAGMENTORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_q_c_pay, LAYOUT_FRAGMENTQCPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qc_cgt_list, LAYOUT_FRAGMENTQCCGTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qc_cgt_order_list, LAYOUT_FRAGMENTQCCGTORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sale_details, LAYOUT_FRAGMENTSALEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_salelist, LAYOUT_FRAGMENTSALELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sales_flow, LAYOUT_FRAGMENTSALESFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shift, LAYOUT_FRAGMENTSHIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shift_new, LAYOUT_FRAGMENTSHIFTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shopping_car, LAYOUT_FRAGMENTSHOPPINGCAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stock_list_operate, LAYOUT_FRAGMENTSTOCKLISTOPERATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stock_main, LAYOUT_FRAGMENTSTOCKMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stock_market, LAYOUT_FRAGMENTSTOCKMARKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stock_with_code, LAYOUT_FRAGMENTSTOCKWITHCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stock_with_none_code, LAYOUT_FRAGMENTSTOCKWITHNONECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stockroom, LAYOUT_FRAGMENTSTOCKROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wise_price, LAYOUT_FRAGMENTWISEPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wise_stock_warming, LAYOUT_FRAGMENTWISESTOCKWARMING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_account_manage, LAYOUT_ITEMACCOUNTMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_board_goods, LAYOUT_ITEMBOARDGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cgt_area, LAYOUT_ITEMCGTAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_integral_list, LAYOUT_ITEMINTEGRALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_make_stock_cgt, LAYOUT_ITEMMAKESTOCKCGT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_manage_advent, LAYOUT_ITEMMANAGEADVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pop_list, LAYOUT_ITEMPOPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_popup_list, LAYOUT_ITEMPOPUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_presentation_secondary_goods, LAYOUT_ITEMPRESENTATIONSECONDARYGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_qc_cgt_lsit, LAYOUT_ITEMQCCGTLSIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_qc_cgt_order_list, LAYOUT_ITEMQCCGTORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_qc_cgt_shopping_car_lsit, LAYOUT_ITEMQCCGTSHOPPINGCARLSIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_qc_order_details, LAYOUT_ITEMQCORDERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recyclerview_load_more, LAYOUT_ITEMRECYCLERVIEWLOADMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_revenue, LAYOUT_ITEMREVENUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shift_record, LAYOUT_ITEMSHIFTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shift_type_amt, LAYOUT_ITEMSHIFTTYPEAMT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shopping_car_replenished, LAYOUT_ITEMSHOPPINGCARREPLENISHED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_stock_all_goods, LAYOUT_ITEMSTOCKALLGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_stock_list_operate, LAYOUT_ITEMSTOCKLISTOPERATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_type, LAYOUT_ITEMTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_upgrade_dialog, LAYOUT_LAYOUTUPGRADEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.makeprodstock_dialog_layout, LAYOUT_MAKEPRODSTOCKDIALOGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.partial_goods_board, LAYOUT_PARTIALGOODSBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.partial_tab_page_container, LAYOUT_PARTIALTABPAGECONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.partial_tab_page_goods, LAYOUT_PARTIALTABPAGEGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.partial_tab_page_orders, LAYOUT_PARTIALTABPAGEORDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.partial_tab_page_revenue, LAYOUT_PARTIALTABPAGEREVENUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_list, LAYOUT_POPUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_note, LAYOUT_POPUPNOTE);
    // After the last registration the table holds 99 entries, one per LAYOUT_ constant; a constant
    // left out here can never be reached by getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.swipe, LAYOUT_SWIPE);
  }

  /**
   * Builds the binding for internal ids 1 to 50. The caller has already mapped the layout id and
   * rejected a null tag. Here the tag must equal the single string expected for that id, and the
   * matching binding implementation is constructed from the component and root view. A wrong tag
   * throws rather than falling back, so a view inflated from another layout is never wrapped in
   * the wrong binding class.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Cases are listed in id order; an id outside 1 to 50 matches none of them and falls through
    // to the null return at the end.
    switch(internalId) {
      case  LAYOUT_ACTIVITYH5: {
        // equals is called on the string constant, so the tag may be any object and only an exact
        // string match succeeds; different case or any extra character is rejected. The expected
        // tag has the form layout/<name>_0, the same string InnerLayoutIdLookup maps back to
        // R.layout.activity_h5.
        if ("layout/activity_h5_0".equals(tag)) {
          return new ActivityH5BindingImpl(component, view);
        }
        // Reached when the tag belongs to another layout or is not the expected string. The
        // message includes the received tag, so a root inflated from fragment_home but passed with
        // R.layout.activity_h5 would show layout/fragment_home_0 here.
        throw new IllegalArgumentException("The tag for activity_h5 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTEGRALSHOPRECORD: {
        if ("layout/activity_integral_shop_record_0".equals(tag)) {
          return new ActivityIntegralShopRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_integral_shop_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAINV1: {
        if ("layout/activity_main_v1_0".equals(tag)) {
          return new ActivityMainV1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_v1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMALLTEST: {
        if ("layout/activity_mall_test_0".equals(tag)) {
          return new ActivityMallTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mall_test is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEMBER: {
        if ("layout/activity_member_0".equals(tag)) {
          return new ActivityMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_member is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYGIGARETTEINTEGRAL: {
        if ("layout/activity_my_gigarette_integral_0".equals(tag)) {
          return new ActivityMyGigaretteIntegralBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_gigarette_integral is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQCTMAIN: {
        if ("layout/activity_qct_main_0".equals(tag)) {
          return new ActivityQctMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_qct_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERITEMTYPE: {
        if ("layout/adapter_item_type_0".equals(tag)) {
          return new AdapterItemTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_item_type is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERSECONDMENU: {
        if ("layout/adapter_second_menu_0".equals(tag)) {
          return new AdapterSecondMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_second_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONTITLEBAR: {
        if ("layout/common_title_bar_0".equals(tag)) {
          // Matching is exact, so layout/common_title_bar_binding_0 fails this check even though
          // it begins with the same name. It is accepted only by the case for id 11.
          return new CommonTitleBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_title_bar is invalid. Received: " + tag);
      }
      // common_title_bar_binding is a separate layout from common_title_bar, with its own internal
      // id, tag and binding class; the two must not be merged in any of the three tables.
      case  LAYOUT_COMMONTITLEBARBINDING: {
        if ("layout/common_title_bar_binding_0".equals(tag)) {
          return new CommonTitleBarBindingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_title_bar_binding is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGADDSHOPPER: {
        if ("layout/dialog_add_shopper_0".equals(tag)) {
          return new DialogAddShopperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_add_shopper is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCGTCURRENTORDER: {
        if ("layout/dialog_cgt_current_order_0".equals(tag)) {
          return new DialogCgtCurrentOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_cgt_current_order is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCHECKOUTNEW: {
        if ("layout/dialog_checkout_new_0".equals(tag)) {
          return new DialogCheckoutNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_checkout_new is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINTEGRALDETAILS: {
        if ("layout/dialog_integral_details_0".equals(tag)) {
          return new DialogIntegralDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_integral_details is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMODIFYSHOPPER: {
        if ("layout/dialog_modify_shopper_0".equals(tag)) {
          return new DialogModifyShopperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_modify_shopper is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNOTICEMESSAGE: {
        if ("layout/dialog_notice_message_0".equals(tag)) {
          return new DialogNoticeMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_notice_message is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNOTICETIPS: {
        if ("layout/dialog_notice_tips_0".equals(tag)) {
          return new DialogNoticeTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_notice_tips is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGQRCODE: {
        if ("layout/dialog_qrcode_0".equals(tag)) {
          return new DialogQrcodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_qrcode is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGQRCODEPAY: {
        if ("layout/dialog_qrcode_pay_0".equals(tag)) {
          return new DialogQrcodePayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_qrcode_pay is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRECOMMENDGOODS: {
        if ("layout/dialog_recommend_goods_0".equals(tag)) {
          return new DialogRecommendGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_recommend_goods is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRECOMMENDITEMLAYOUT: {
        if ("layout/dialog_recommend_item_layout_0".equals(tag)) {
          return new DialogRecommendItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_recommend_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRESERVATIONORDER: {
        if ("layout/dialog_reservation_order_0".equals(tag)) {
          return new DialogReservationOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reservation_order is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSHOPPINGCARREPLENISHED: {
        if ("layout/dialog_shopping_car_replenished_0".equals(tag)) {
          return new DialogShoppingCarReplenishedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_shopping_car_replenished is invalid. Received: " + tag);
      }
      case  LAYOUT_DIFDISPLAYLAYOUT: {
        if ("layout/difdisplay_layout_0".equals(tag)) {
          return new DifdisplayLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for difdisplay_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGFUNDREC: {
        if ("layout/frag_fund_rec_0".equals(tag)) {
          return new FragFundRecBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frag_fund_rec is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGEMNTSTOCKWIDTHCODENEW: {
        if ("layout/fragemnt_stock_width_code_new_0".equals(tag)) {
          return new FragemntStockWidthCodeNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragemnt_stock_width_code_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCOUNTINFO: {
        if ("layout/fragment_account_info_0".equals(tag)) {
          return new FragmentAccountInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBUSINESS: {
        // fragment_business and fragment_business_info are separate layouts whose names share a
        // prefix; each case accepts only its own full tag, so a root from one passed with the
        // other's layout id throws.
        if ("layout/fragment_business_0".equals(tag)) {
          return new FragmentBusinessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_business is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBUSINESSINFO: {
        if ("layout/fragment_business_info_0".equals(tag)) {
          return new FragmentBusinessInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_business_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCASHREGISTER: {
        // fragment_cash_register and fragment_cash_register_main are different layouts with ids 31
        // and 32. Swapping the two layout ids at the call site is caught here by the tag check,
        // not silently bound.
        if ("layout/fragment_cash_register_0".equals(tag)) {
          return new FragmentCashRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cash_register is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCASHREGISTERMAIN: {
        if ("layout/fragment_cash_register_main_0".equals(tag)) {
          return new FragmentCashRegisterMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cash_register_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCASHSAVE: {
        if ("layout/fragment_cash_save_0".equals(tag)) {
          return new FragmentCashSaveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cash_save is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFRAMELAYOUT: {
        // fragment_framelayout (34) and fragment_framelayout_goods_main (35) share a prefix but
        // have separate tags and binding classes.
        if ("layout/fragment_framelayout_0".equals(tag)) {
          return new FragmentFramelayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_framelayout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFRAMELAYOUTGOODSMAIN: {
        if ("layout/fragment_framelayout_goods_main_0".equals(tag)) {
          return new FragmentFramelayoutGoodsMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_framelayout_goods_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGOODS: {
        if ("layout/fragment_goods_0".equals(tag)) {
          return new FragmentGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_goods is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHELP: {
        if ("layout/fragment_help_0".equals(tag)) {
          return new FragmentHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_help is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINTEGRALRECORD: {
        if ("layout/fragment_integral_record_0".equals(tag)) {
          return new FragmentIntegralRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_integral_record is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAKESTOCKCGT: {
        if ("layout/fragment_make_stock_cgt_0".equals(tag)) {
          return new FragmentMakeStockCgtBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_make_stock_cgt is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAKESTOCKNOCGT: {
        if ("layout/fragment_make_stock_no_cgt_0".equals(tag)) {
          return new FragmentMakeStockNoCgtBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_make_stock_no_cgt is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMANAGEADVENT: {
        if ("layout/fragment_manage_advent_0".equals(tag)) {
          return new FragmentManageAdventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manage_advent is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMANAGECGT: {
        if ("layout/fragment_manage_cgt_0".equals(tag)) {
          return new FragmentManageCgtBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manage_cgt is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMANAGECGTNO: {
        if ("layout/fragment_manage_cgt_no_0".equals(tag)) {
          return new FragmentManageCgtNoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manage_cgt_no is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMANAGEMARKETING: {
        if ("layout/fragment_manage_marketing_0".equals(tag)) {
          return new FragmentManageMarketingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_manage_marketing is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMARKETING: {
        if ("layout/fragment_marketing_0".equals(tag)) {
          return new FragmentMarketingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_marketing is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEMBERLIST: {
        if ("layout/fragment_member_list_0".equals(tag)) {
          return new FragmentMemberListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_member_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDER: {
        // fragment_order, fragment_order_details and fragment_order_list are three distinct
        // layouts with ids 48 to 50; only the exact tag selects each one.
        if ("layout/fragment_order_0".equals(tag)) {
          return new FragmentOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDERDETAILS: {
        if ("layout/fragment_order_details_0".equals(tag)) {
          return new FragmentOrderDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_details is invalid. Received: " + tag);
      }
      // Id 50, the last case this method can receive from getDataBinder.
      case  LAYOUT_FRAGMENTORDERLIST: {
        if ("layout/fragment_order_list_0".equals(tag)) {
          return new FragmentOrderListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_list is invalid. Received: " + tag);
      }
    }
    // Only reached for an id with no case above, such as 51 to 99. getDataBinder never routes
    // those here because it sends them to internalGetViewDataBinding1.
    return null;
  }

  /**
   * Same contract as internalGetViewDataBinding0, for internal ids 51 to 99: an exact tag match
   * constructs the binding, a mismatch throws IllegalArgumentException, and an id without a case
   * returns null. The split point between the two methods is fixed by the (internalId - 1) / 50
   * arithmetic in getDataBinder, so moving a case between methods requires that arithmetic to
   * agree.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 51, the first in this block, because (51 - 1) / 50 = 1. Its tag is
      // layout/fragment_q_c_pay_0 with underscores between the letters, and only that tag string
      // takes part in the match.
      case  LAYOUT_FRAGMENTQCPAY: {
        if ("layout/fragment_q_c_pay_0".equals(tag)) {
          return new FragmentQCPayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_q_c_pay is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQCCGTLIST: {
        if ("layout/fragment_qc_cgt_list_0".equals(tag)) {
          return new FragmentQcCgtListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_qc_cgt_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQCCGTORDERLIST: {
        if ("layout/fragment_qc_cgt_order_list_0".equals(tag)) {
          return new FragmentQcCgtOrderListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_qc_cgt_order_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSALEDETAILS: {
        if ("layout/fragment_sale_details_0".equals(tag)) {
          return new FragmentSaleDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sale_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSALELIST: {
        if ("layout/fragment_salelist_0".equals(tag)) {
          return new FragmentSalelistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_salelist is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSALESFLOW: {
        if ("layout/fragment_sales_flow_0".equals(tag)) {
          return new FragmentSalesFlowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sales_flow is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGS: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new FragmentSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHIFT: {
        // fragment_shift (58) and fragment_shift_new (59) are separate layouts, and each builds
        // its own binding class.
        if ("layout/fragment_shift_0".equals(tag)) {
          return new FragmentShiftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shift is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHIFTNEW: {
        if ("layout/fragment_shift_new_0".equals(tag)) {
          return new FragmentShiftNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shift_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHOPPINGCAR: {
        if ("layout/fragment_shopping_car_0".equals(tag)) {
          return new FragmentShoppingCarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shopping_car is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTOCKLISTOPERATE: {
        if ("layout/fragment_stock_list_operate_0".equals(tag)) {
          return new FragmentStockListOperateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_list_operate is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTOCKMAIN: {
        if ("layout/fragment_stock_main_0".equals(tag)) {
          return new FragmentStockMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTOCKMARKET: {
        if ("layout/fragment_stock_market_0".equals(tag)) {
          return new FragmentStockMarketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_market is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTOCKWITHCODE: {
        if ("layout/fragment_stock_with_code_0".equals(tag)) {
          return new FragmentStockWithCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_with_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTOCKWITHNONECODE: {
        if ("layout/fragment_stock_with_none_code_0".equals(tag)) {
          return new FragmentStockWithNoneCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stock_with_none_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTOCKROOM: {
        if ("layout/fragment_stockroom_0".equals(tag)) {
          return new FragmentStockroomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stockroom is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWISEPRICE: {
        if ("layout/fragment_wise_price_0".equals(tag)) {
          return new FragmentWisePriceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wise_price is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWISESTOCKWARMING: {
        if ("layout/fragment_wise_stock_warming_0".equals(tag)) {
          return new FragmentWiseStockWarmingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wise_stock_warming is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMACCOUNTMANAGE: {
        if ("layout/item_account_manage_0".equals(tag)) {
          return new ItemAccountManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_account_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOARDGOODS: {
        if ("layout/item_board_goods_0".equals(tag)) {
          return new ItemBoardGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_board_goods is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCGTAREA: {
        if ("layout/item_cgt_area_0".equals(tag)) {
          return new ItemCgtAreaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cgt_area is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINTEGRALLIST: {
        if ("layout/item_integral_list_0".equals(tag)) {
          return new ItemIntegralListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_integral_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAKESTOCKCGT: {
        if ("layout/item_make_stock_cgt_0".equals(tag)) {
          return new ItemMakeStockCgtBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_make_stock_cgt is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMANAGEADVENT: {
        if ("layout/item_manage_advent_0".equals(tag)) {
          return new ItemManageAdventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_manage_advent is invalid. Received: " + tag);
      }
      // item_pop_list and item_popup_list are two distinct layouts with ids 75 and 76; their tags
      // differ only in the middle, so both cases must keep their exact strings.
      case  LAYOUT_ITEMPOPLIST: {
        if ("layout/item_pop_list_0".equals(tag)) {
          return new ItemPopListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pop_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOPUPLIST: {
        if ("layout/item_popup_list_0".equals(tag)) {
          return new ItemPopupListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_popup_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRESENTATIONSECONDARYGOODS: {
        if ("layout/item_presentation_secondary_goods_0".equals(tag)) {
          return new ItemPresentationSecondaryGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_presentation_secondary_goods is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMQCCGTLSIT: {
        if ("layout/item_qc_cgt_lsit_0".equals(tag)) {
          return new ItemQcCgtLsitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_qc_cgt_lsit is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMQCCGTORDERLIST: {
        if ("layout/item_qc_cgt_order_list_0".equals(tag)) {
          return new ItemQcCgtOrderListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_qc_cgt_order_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMQCCGTSHOPPINGCARLSIT: {
        if ("layout/item_qc_cgt_shopping_car_lsit_0".equals(tag)) {
          return new ItemQcCgtShoppingCarLsitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_qc_cgt_shopping_car_lsit is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMQCORDERDETAILS: {
        if ("layout/item_qc_order_details_0".equals(tag)) {
          return new ItemQcOrderDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_qc_order_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECYCLERVIEWLOADMORE: {
        if ("layout/item_recyclerview_load_more_0".equals(tag)) {
          return new ItemRecyclerviewLoadMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview_load_more is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREVENUE: {
        if ("layout/item_revenue_0".equals(tag)) {
          return new ItemRevenueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_revenue is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHIFTRECORD: {
        if ("layout/item_shift_record_0".equals(tag)) {
          return new ItemShiftRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shift_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHIFTTYPEAMT: {
        if ("layout/item_shift_type_amt_0".equals(tag)) {
          return new ItemShiftTypeAmtBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shift_type_amt is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHOPPINGCARREPLENISHED: {
        if ("layout/item_shopping_car_replenished_0".equals(tag)) {
          return new ItemShoppingCarReplenishedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shopping_car_replenished is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTOCKALLGOODS: {
        if ("layout/item_stock_all_goods_0".equals(tag)) {
          return new ItemStockAllGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_stock_all_goods is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTOCKLISTOPERATE: {
        if ("layout/item_stock_list_operate_0".equals(tag)) {
          return new ItemStockListOperateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_stock_list_operate is invalid. Received: " + tag);
      }
      // item_type (89) is a different layout from adapter_item_type (8); the two are handled in
      // different switch methods and build different binding classes.
      case  LAYOUT_ITEMTYPE: {
        if ("layout/item_type_0".equals(tag)) {
          return new ItemTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_type is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTUPGRADEDIALOG: {
        if ("layout/layout_upgrade_dialog_0".equals(tag)) {
          return new LayoutUpgradeDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_upgrade_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_MAKEPRODSTOCKDIALOGLAYOUT: {
        if ("layout/makeprodstock_dialog_layout_0".equals(tag)) {
          return new MakeprodstockDialogLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for makeprodstock_dialog_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_PARTIALGOODSBOARD: {
        if ("layout/partial_goods_board_0".equals(tag)) {
          return new PartialGoodsBoardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for partial_goods_board is invalid. Received: " + tag);
      }
      case  LAYOUT_PARTIALTABPAGECONTAINER: {
        if ("layout/partial_tab_page_container_0".equals(tag)) {
          return new PartialTabPageContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for partial_tab_page_container is invalid. Received: " + tag);
      }
      case  LAYOUT_PARTIALTABPAGEGOODS: {
        if ("layout/partial_tab_page_goods_0".equals(tag)) {
          return new PartialTabPageGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for partial_tab_page_goods is invalid. Received: " + tag);
      }
      case  LAYOUT_PARTIALTABPAGEORDERS: {
        if ("layout/partial_tab_page_orders_0".equals(tag)) {
          return new PartialTabPageOrdersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for partial_tab_page_orders is invalid. Received: " + tag);
      }
      case  LAYOUT_PARTIALTABPAGEREVENUE: {
        if ("layout/partial_tab_page_revenue_0".equals(tag)) {
          return new PartialTabPageRevenueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for partial_tab_page_revenue is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPLIST: {
        if ("layout/popup_list_0".equals(tag)) {
          return new PopupListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_list is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPNOTE: {
        if ("layout/popup_note_0".equals(tag)) {
          return new PopupNoteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_note is invalid. Received: " + tag);
      }
      case  LAYOUT_SWIPE: {
        // Id 99, the highest. A tag of layout/swipe without the _0 ending fails the equals check
        // and throws.
        if ("layout/swipe_0".equals(tag)) {
          return new SwipeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for swipe is invalid. Received: " + tag);
      }
    }
    // Reached for ids 1 to 50 or any other id without a case here; getDataBinder passes only 51 to
    // 99.
    return null;
  }

  /**
   * Entry point for a layout with a single root view. It returns a new binding when the layout is
   * one of the 99 registered here and the root carries the matching tag. It throws when that root
   * has no tag or the wrong one, and returns null when layoutId is not registered.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an unregistered resource id. Because internal ids start at
    // 1, 0 can only mean the layout is unknown.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Unknown layouts skip the tag check entirely, so a view without a tag is an error only when
    // its layout is one of these 99.
    if(internalId > 0) {
      Object tag = view.getTag();
      // A known layout whose root has no tag cannot be compared with the expected string, so it
      // fails with a RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division picks the switch method. For example, R.layout.fragment_home maps to 38,
      // and (38 - 1) / 50 = 0, so internalGetViewDataBinding0 checks for layout/fragment_home_0
      // and builds FragmentHomeBindingImpl. R.layout.swipe maps to 99, and (99 - 1) / 50 = 1, so
      // internalGetViewDataBinding1 handles it. Ids 50 and 51 sit on either side of the boundary,
      // since 49 / 50 = 0 and 50 / 50 = 1.
      switch((internalId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
      }
    }
    // Returned for layouts not in INTERNAL_LAYOUT_ID_LOOKUP, and also whenever the division above
    // gives a value other than 0 or 1, which cannot happen for ids 1 to 99.
    return null;
  }

  /**
   * Overload for layouts supplied as several root views. A null or empty array returns null, and
   * for a registered layout the first view must carry a tag or a RuntimeException is thrown. No
   * binding is constructed in this overload, so every call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload; 0 means the layout is not registered.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // Only the first root view's tag is inspected; later views in the array are not read.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a tag string such as layout/fragment_home_0 back to R.layout.fragment_home through
   * InnerLayoutIdLookup. A null tag and an unknown tag both give 0, so callers cannot tell them
   * apart. 0 is never a valid Android resource id, which makes it usable as the not-found value.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns before sKeys is touched, so a null query alone does not trigger
    // initialization of the InnerLayoutIdLookup holder class.
    if (tag == null) {
      return 0;
    }
    // get returns null for a tag not in the table. The ternary unboxes only a non-null Integer, so
    // an unknown tag yields 0 rather than a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates a binding-variable id into its name through InnerBrLookup. Only ids 0 to 28 are
   * registered. Any other id, negative or larger, returns null because SparseArray.get returns
   * null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers this one depends on. A new list is built on every call, holding a new
   * instance of the data binding library's base-adapters mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Static holder for binding-variable names, indexed by id. As a nested class it is initialized
   * on first access to sKeys, so the table is built only when convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    /**
     * Initial capacity 30 covers the 29 entries, ids 0 through 28.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(30);

    static {
      // Id 0 is named _all. The ids 1 to 28 each carry one name, no name appears twice, and the
      // ids are not in alphabetical order of name, so ids must not be derived from sorting.
      sKeys.put(0, "_all");
      sKeys.put(1, "code");
      sKeys.put(2, "color");
      sKeys.put(3, "proportion");
      sKeys.put(4, "trend");
      sKeys.put(5, "boardTitle");
      sKeys.put(6, "goods");
      sKeys.put(7, "mess");
      sKeys.put(8, "content");
      sKeys.put(9, "onNumClick");
      sKeys.put(10, "inSaleInfo");
      sKeys.put(11, "totalOrderNum");
      sKeys.put(12, "tobacco");
      sKeys.put(13, "info");
      sKeys.put(14, "normal");
      sKeys.put(15, "isAliPay");
      sKeys.put(16, "amount");
      sKeys.put(17, "period");
      sKeys.put(18, "withoutProportion");
      sKeys.put(19, "cgtOrderNum");
      sKeys.put(20, "refundSaleInfo");
      sKeys.put(21, "normalOrderNum");
      sKeys.put(22, "withoutTrend");
      sKeys.put(23, "isSupportBoth");
      sKeys.put(24, "periodType");
      sKeys.put(25, "boardGoods");
      sKeys.put(26, "isHintType");
      sKeys.put(27, "name");
      // 28 is the highest id in the table, so convertBrIdToString(29) returns null.
      sKeys.put(28, "orderInfo");
    }
  }

  /**
   * Static holder for the reverse of the tag checks. Each key is a tag string accepted by one of
   * the switch cases, and each value is the R.layout id whose lookup leads to that case. It is
   * initialized on first use of sKeys, which in the shown code happens only in getLayoutId with a
   * non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap with an initial capacity of 99 requested, one slot per layout; it is filled once
     * here and only read afterwards.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(99);

    static {
      // Keys must stay identical to the tag strings tested in internalGetViewDataBinding0 and
      // internalGetViewDataBinding1. If a layout is renamed in one place but not the other, it
      // resolves by tag here and then fails the equals check there, or the reverse.
      sKeys.put("layout/activity_h5_0", com.cloud.shop.R.layout.activity_h5);
      sKeys.put("layout/activity_integral_shop_record_0", com.cloud.shop.R.layout.activity_integral_shop_record);
      sKeys.put("layout/activity_main_v1_0", com.cloud.shop.R.layout.activity_main_v1);
      sKeys.put("layout/activity_mall_test_0", com.cloud.shop.R.layout.activity_mall_test);
      sKeys.put("layout/activity_member_0", com.cloud.shop.R.layout.activity_member);
      sKeys.put("layout/activity_my_gigarette_integral_0", com.cloud.shop.R.layout.activity_my_gigarette_integral);
      sKeys.put("layout/activity_qct_main_0", com.cloud.shop.R.layout.activity_qct_main);
      sKeys.put("layout/adapter_item_type_0", com.cloud.shop.R.layout.adapter_item_type);
      sKeys.put("layout/adapter_second_menu_0", com.cloud.shop.R.layout.adapter_second_menu);
      sKeys.put("layout/common_title_bar_0", com.cloud.shop.R.layout.common_title_bar);
      sKeys.put("layout/common_title_bar_binding_0", com.cloud.shop.R.layout.common_title_bar_binding);
      sKeys.put("layout/dialog_add_shopper_0", com.cloud.shop.R.layout.dialog_add_shopper);
      sKeys.put("layout/dialog_cgt_current_order_0", com.cloud.shop.R.layout.dialog_cgt_current_order);
      sKeys.put("layout/dialog_checkout_new_0", com.cloud.shop.R.layout.dialog_checkout_new);
      sKeys.put("layout/dialog_integral_details_0", com.cloud.shop.R.layout.dialog_integral_details);
      sKeys.put("layout/dialog_modify_shopper_0", com.cloud.shop.R.layout.dialog_modify_shopper);
      sKeys.put("layout/dialog_notice_message_0", com.cloud.shop.R.layout.dialog_notice_message);
      sKeys.put("layout/dialog_notice_tips_0", com.cloud.shop.R.layout.dialog_notice_tips);
      sKeys.put("layout/dialog_qrcode_0", com.cloud.shop.R.layout.dialog_qrcode);
      sKeys.put("layout/dialog_qrcode_pay_0", com.cloud.shop.R.layout.dialog_qrcode_pay);
      sKeys.put("layout/dialog_recommend_goods_0", com.cloud.shop.R.layout.dialog_recommend_goods);
      sKeys.put("layout/dialog_recommend_item_layout_0", com.cloud.shop.R.layout.dialog_recommend_item_layout);
      sKeys.put("layout/dialog_reservation_order_0", com.cloud.shop.R.layout.dialog_reservation_order);
      sKeys.put("layout/dialog_shopping_car_replenished_0", com.cloud.shop.R.layout.dialog_shopping_car_replenished);
      sKeys.put("layout/difdisplay_layout_0", com.cloud.shop.R.layout.difdisplay_layout);
      sKeys.put("layout/frag_fund_rec_0", com.cloud.shop.R.layout.frag_fund_rec);
      sKeys.put("layout/fragemnt_stock_width_code_new_0", com.cloud.shop.R.layout.fragemnt_stock_width_code_new);
      sKeys.put("layout/fragment_account_info_0", com.cloud.shop.R.layout.fragment_account_info);
      sKeys.put("layout/fragment_business_0", com.cloud.shop.R.layout.fragment_business);
      sKeys.put("layout/fragment_business_info_0", com.cloud.shop.R.layout.fragment_business_info);
      sKeys.put("layout/fragment_cash_register_0", com.cloud.shop.R.layout.fragment_cash_register);
      sKeys.put("layout/fragment_cash_register_main_0", com.cloud.shop.R.layout.fragment_cash_register_main);
      sKeys.put("layout/fragment_cash_save_0", com.cloud.shop.R.layout.fragment_cash_save);
      sKeys.put("layout/fragment_framelayout_0", com.cloud.shop.R.layout.fragment_framelayout);
      sKeys.put("layout/fragment_framelayout_goods_main_0", com.cloud.shop.R.layout.fragment_framelayout_goods_main);
      sKeys.put("layout/fragment_goods_0", com.cloud.shop.R.layout.fragment_goods);
      sKeys.put("layout/fragment_help_0", com.cloud.shop.R.layout.fragment_help);
      sKeys.put("layout/fragment_home_0", com.cloud.shop.R.layout.fragment_home);
      sKeys.put("layout/fragment_integral_record_0", com.cloud.shop.R.layout.fragment_integral_record);
      sKeys.put("layout/fragment_make_stock_cgt_0", com.cloud.shop.R.layout.fragment_make_stock_cgt);
      sKeys.put("layout/fragment_make_stock_no_cgt_0", com.cloud.shop.R.layout.fragment_make_stock_no_cgt);
      sKeys.put("layout/fragment_manage_advent_0", com.cloud.shop.R.layout.fragment_manage_advent);
      sKeys.put("layout/fragment_manage_cgt_0", com.cloud.shop.R.layout.fragment_manage_cgt);
      sKeys.put("layout/fragment_manage_cgt_no_0", com.cloud.shop.R.layout.fragment_manage_cgt_no);
      sKeys.put("layout/fragment_manage_marketing_0", com.cloud.shop.R.layout.fragment_manage_marketing);
      sKeys.put("layout/fragment_marketing_0", com.cloud.shop.R.layout.fragment_marketing);
      sKeys.put("layout/fragment_member_list_0", com.cloud.shop.R.layout.fragment_member_list);
      sKeys.put("layout/fragment_order_0", com.cloud.shop.R.layout.fragment_order);
      sKeys.put("layout/fragment_order_details_0", com.cloud.shop.R.layout.fragment_order_details);
      sKeys.put("layout/fragment_order_list_0", com.cloud.shop.R.layout.fragment_order_list);
      sKeys.put("layout/fragment_q_c_pay_0", com.cloud.shop.R.layout.fragment_q_c_pay);
      sKeys.put("layout/fragment_qc_cgt_list_0", com.cloud.shop.R.layout.fragment_qc_cgt_list);
      sKeys.put("layout/fragment_qc_cgt_order_list_0", com.cloud.shop.R.layout.fragment_qc_cgt_order_list);
      sKeys.put("layout/fragment_sale_details_0", com.cloud.shop.R.layout.fragment_sale_details);
      sKeys.put("layout/fragment_salelist_0", com.cloud.shop.R.layout.fragment_salelist);
      sKeys.put("layout/fragment_sales_flow_0", com.cloud.shop.R.layout.fragment_sales_flow);
      sKeys.put("layout/fragment_settings_0", com.cloud.shop.R.layout.fragment_settings);
      sKeys.put("layout/fragment_shift_0", com.cloud.shop.R.layout.fragment_shift);
      sKeys.put("layout/fragment_shift_new_0", com.cloud.shop.R.layout.fragment_shift_new);
      sKeys.put("layout/fragment_shopping_car_0", com.cloud.shop.R.layout.fragment_shopping_car);
      sKeys.put("layout/fragment_stock_list_operate_0", com.cloud.shop.R.layout.fragment_stock_list_operate);
      sKeys.put("layout/fragment_stock_main_0", com.cloud.shop.R.layout.fragment_stock_main);
      sKeys.put("layout/fragment_stock_market_0", com.cloud.shop.R.layout.fragment_stock_market);
      sKeys.put("layout/fragment_stock_with_code_0", com.cloud.shop.R.layout.fragment_stock_with_code);
      sKeys.put("layout/fragment_stock_with_none_code_0", com.cloud.shop.R.layout.fragment_stock_with_none_code);
      sKeys.put("layout/fragment_stockroom_0", com.cloud.shop.R.layout.fragment_stockroom);
      sKeys.put("layout/fragment_wise_price_0", com.cloud.shop.R.layout.fragment_wise_price);
      sKeys.put("layout/fragment_wise_stock_warming_0", com.cloud.shop.R.layout.fragment_wise_stock_warming);
      sKeys.put("layout/item_account_manage_0", com.cloud.shop.R.layout.item_account_manage);
      sKeys.put("layout/item_board_goods_0", com.cloud.shop.R.layout.item_board_goods);
      sKeys.put("layout/item_cgt_area_0", com.cloud.shop.R.layout.item_cgt_area);
      sKeys.put("layout/item_integral_list_0", com.cloud.shop.R.layout.item_integral_list);
      sKeys.put("layout/item_make_stock_cgt_0", com.cloud.shop.R.layout.item_make_stock_cgt);
      sKeys.put("layout/item_manage_advent_0", com.cloud.shop.R.layout.item_manage_advent);
      sKeys.put("layout/item_pop_list_0", com.cloud.shop.R.layout.item_pop_list);
      sKeys.put("layout/item_popup_list_0", com.cloud.shop.R.layout.item_popup_list);
      sKeys.put("layout/item_presentation_secondary_goods_0", com.cloud.shop.R.layout.item_presentation_secondary_goods);
      sKeys.put("layout/item_qc_cgt_lsit_0", com.cloud.shop.R.layout.item_qc_cgt_lsit);
      sKeys.put("layout/item_qc_cgt_order_list_0", com.cloud.shop.R.layout.item_qc_cgt_order_list);
      sKeys.put("layout/item_qc_cgt_shopping_car_lsit_0", com.cloud.shop.R.layout.item_qc_cgt_shopping_car_lsit);
      sKeys.put("layout/item_qc_order_details_0", com.cloud.shop.R.layout.item_qc_order_details);
      sKeys.put("layout/item_recyclerview_load_more_0", com.cloud.shop.R.layout.item_recyclerview_load_more);
      sKeys.put("layout/item_revenue_0", com.cloud.shop.R.layout.item_revenue);
      sKeys.put("layout/item_shift_record_0", com.cloud.shop.R.layout.item_shift_record);
      sKeys.put("layout/item_shift_type_amt_0", com.cloud.shop.R.layout.item_shift_type_amt);
      sKeys.put("layout/item_shopping_car_replenished_0", com.cloud.shop.R.layout.item_shopping_car_replenished);
      sKeys.put("layout/item_stock_all_goods_0", com.cloud.shop.R.layout.item_stock_all_goods);
      sKeys.put("layout/item_stock_list_operate_0", com.cloud.shop.R.layout.item_stock_list_operate);
      sKeys.put("layout/item_type_0", com.cloud.shop.R.layout.item_type);
      sKeys.put("layout/layout_upgrade_dialog_0", com.cloud.shop.R.layout.layout_upgrade_dialog);
      sKeys.put("layout/makeprodstock_dialog_layout_0", com.cloud.shop.R.layout.makeprodstock_dialog_layout);
      sKeys.put("layout/partial_goods_board_0", com.cloud.shop.R.layout.partial_goods_board);
      sKeys.put("layout/partial_tab_page_container_0", com.cloud.shop.R.layout.partial_tab_page_container);
      sKeys.put("layout/partial_tab_page_goods_0", com.cloud.shop.R.layout.partial_tab_page_goods);
      sKeys.put("layout/partial_tab_page_orders_0", com.cloud.shop.R.layout.partial_tab_page_orders);
      sKeys.put("layout/partial_tab_page_revenue_0", com.cloud.shop.R.layout.partial_tab_page_revenue);
      sKeys.put("layout/popup_list_0", com.cloud.shop.R.layout.popup_list);
      sKeys.put("layout/popup_note_0", com.cloud.shop.R.layout.popup_note);
      // Last of the 99 entries, mirroring LAYOUT_SWIPE. This table, the LAYOUT_ constants and
      // INTERNAL_LAYOUT_ID_LOOKUP should each hold exactly one entry per layout.
      sKeys.put("layout/swipe_0", com.cloud.shop.R.layout.swipe);
    }
  }
}
