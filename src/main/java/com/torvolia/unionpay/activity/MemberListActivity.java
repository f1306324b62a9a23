/*
 * Shows a shop's members in a paged, pull-to-refresh list with member-count and points totals.
 * Staff can edit a member, open points redemption, or hand a phone number back to the calling
 * screen. Loading runs from onRefresh or onLoadMoreRequested through loadMemberListData to the
 * presenter, which answers through showMemberListRes or showMissingTask. The isLoading flag, set
 * before each request, tells that callback whether to replace or append rows, and pageNum tracks
 * which window of rows to ask for next. A phone-number search looks in the loaded rows first and
 * only then queries the member and points services.
 */
package com.torvolia.unionpay.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvolia.unionpay.adapter.MemberListAdpater;
import com.torvolia.unionpay.coremodel.Injection;
import com.torvolia.unionpay.coremodel.base.BaseActivity;
import com.torvolia.unionpay.coremodel.contract.MemberContract;
import com.torvolia.unionpay.coremodel.data.entities.InveHisSeachData;
import com.torvolia.unionpay.coremodel.data.entities.MemberPointsEntity;
import com.torvolia.unionpay.coremodel.data.entities.MemberPointsSummary;
import com.torvolia.unionpay.coremodel.data.entities.SeachEntity;
import com.torvolia.unionpay.coremodel.data.entities.SeachSection;
import com.torvolia.unionpay.coremodel.presenter.MemberPresenter;
import com.torvolia.unionpay.coremodel.util.GridSectionAverageGapItemDecoration;
import com.torvolia.unionpay.coremodel.util.ToastUtils;
import com.torvolia.unionpay.coremodel.util.Utils;
import com.torvolia.unionpay.integralgoodexchange.RedeemIntegralGoodsActivity;
import com.torvolia.unionpay.listener.OnStringDialogClick;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.model.data.ShopMember;
import com.torvolia.unionpay.model.service.IntegralService;
import com.torvolia.unionpay.model.service.UserService;
import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.util.New;
import com.torvolia.unionpay.util.ScreenUtils;
import com.torvolia.unionpay.util.SoftKeyBoardListener;
import com.torvolia.unionpay.util.StringUtils;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.util.videocache.Preconditions;
import com.torvolia.unionpay.widget.DialogUtil;
import com.torvolia.unionpay.widget.SeachPopupWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.bean.UserFaceInfo;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;
import com.loopj.android.http.RequestParams;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员管理-会员列表
 */
public class MemberListActivity extends BaseActivity implements MemberContract.View
        , SwipeRefreshLayout.OnRefreshListener
        , BaseQuickAdapter.RequestLoadMoreListener
{
    /**
     * Kept as a field so that a popup selection can scroll the chosen row to the top with an
     * offset of zero.
     */
    private LinearLayoutManager linearLayoutManager;
    private static String TAG = "MemberListActivity";
    @Bind(R.id.tv_vip_size)
    TextView tvVipSize;
    @Bind(R.id.tv_all_integral)
    TextView tvAllIntegral;
    @Bind(R.id.header_left)
    LinearLayout header_left;
    @Bind(R.id.tv_right)
    TextView searchMemberView;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.et_phone)
    EditText et_phone;

    @Bind(R.id.seach_container)
    LinearLayout seach_container;

    @Bind(R.id.rv_list)
    RecyclerView mRecyclerView;
    @Bind(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private SeachPopupWindow popupWindow;
    /**
     * Holds the search history entries. initSeachData points this at the stored list when one
     * exists, and popup clicks append to it and write the whole list back through AppManager.
     */
    private List<SeachEntity> seachEntityList;

    private MemberListAdpater mAdapter;
    /**
     * Empty-state view, shown when a refresh returns no rows or a request fails; tapping it
     * triggers another refresh.
     */
    private View notDataView = null;
    private MemberListActivity self;
    private MemberContract.Presenter mPresenter;
    private String shopId;

    private String mobile;

    private   InputMethodManager imm  = null;

    /**
     * Backing rows for the search popup. It holds section headers plus history entries, or only
     * filtered matches while text is being typed.
     */
    private List<SeachSection> mData;
    /**
     * Offset of the next row window to request. It grows by end after every response and is reset
     * to 0 on refresh.
     */
    private int pageNum = 0;
    /**
     * Holds -1 before any request, 0 for a refresh and 1 for a load-more; showMemberListRes
     * ignores any response while it is still -1.
     */
    private int isLoading = -1;
    /**
     * Together with end, this makes each request cover rows pageNum+1 through pageNum+20, a window
     * of 20.
     */
    private final int start = 1;
    private final int end = 20;

    /**
     * Reads the logged-in user's shop id and mobile and builds the presenter. initViews and
     * loadMemberListData both read shopId, so this must run before either of them.
     */
    @Override
    protected void initVariables() {
        self = this;
        mData = New.list();
        mPresenter = new MemberPresenter(self, Injection.provideTasksRepository(getApplicationContext()),self);
        shopId = AppManager.getUserInfo().getShopId();
        mobile = AppManager.getUserInfo().getMobile();
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_member_list);
        ButterKnife.bind(this);
        tv_title.setText("会员列表");
        // The redeem-by-phone button is made visible only when this shop's record exists locally
        // and is flagged as a points shop; otherwise it keeps its layout visibility.
        ShopsInfo shop = ShopsInfoDaoInstance.getInstance().getShopInfo(shopId);
        if (shop != null && shop.isIntegralShop()){
            searchMemberView.setVisibility(View.VISIBLE);
            searchMemberView.setText("输入号码兑换");
        }
        linearLayoutManager = new LinearLayoutManager(MemberListActivity.this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new GridSectionAverageGapItemDecoration(5, 5, 5, 5));
        // Inflated against the list's parent with attachToRoot false, so it gets layout params
        // without being added; the adapter shows it later as its empty view.
        notDataView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });

    }

    /**
     * Asks for a member phone number and, if the number passes StringUtils.isPhone and a member is
     * found, opens points redemption for that member. Each outcome has its own toast: an error
     * whose message is exactly "area error" means the member belongs to another area, any other
     * error means the query failed, and completing without a member means none was found.
     */
    @OnClick({R.id.tv_right})
    public void toastSearchMemberByPhoneNumberDialog() {
        DialogUtil.getInstance().showEditInputDialog(
                this,
                "请输入会员号码",
                "取消",
                "确定",
                true,
                new OnStringDialogClick() {
                    @Override
                    public void string(String text) {
                        if (StringUtils.isPhone(text)) {
                            searchMemberByPhoneNumber(text)
                                    .subscribe(new Consumer<MemberPointsEntity>() {
                                                   @Override
                                                   public void accept(MemberPointsEntity memberPoints) throws Exception {
                                                       startActivity(RedeemIntegralGoodsActivity.of(MemberListActivity.this, memberPoints));
                                                   }
                                               },
                                            new Consumer<Throwable>() {
                                                @Override
                                                public void accept(Throwable throwable) {
                                                    throwable.printStackTrace();
                                                    // This string must match the message raised by the
                                                    // area check in searchMemberByPhoneNumber. If only
                                                    // one of the two is changed, area mismatches fall
                                                    // through to the generic failure toast.
                                                    if ("area error".equals(throwable.getMessage())) {
                                                        ToastUtil.TextToast(MemberListActivity.this, "该用户不属于本区域，无法在本店兑换。");
                                                    } else {
                                                        ToastUtil.TextToast(MemberListActivity.this, "查询失败");
                                                    }

                                                }
                                            },
                                            new Action() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.TextToast(MemberListActivity.this, "没有找到该用户信息");
                                                }
                                            });
                        } else {
                            ToastUtil.TextToast(MemberListActivity.this, "手机号不正确");
                        }
                    }
                }
        );
    }

    /**
     * Yields at most one member for the phone number. Rows already loaded in the adapter are
     * checked first, and the member service is queried only when none of them matches. A remote
     * hit becomes a MemberPointsEntity holding the points from IntegralService plus the member's
     * mobile, id and name. The loading dialog shows on subscribe and hides on success, error,
     * empty completion or disposal.
     */
    private Maybe<MemberPointsEntity> searchMemberByPhoneNumber(final String phoneNumber) {
        String shopId = AppManager.getUserInfo().getShopId();
        final ShopsInfo shopInfo = ShopsInfoDaoInstance.getInstance().getShopInfo(shopId);
        return Observable.fromIterable(this.mAdapter.getData())
                .filter(new Predicate<MemberPointsEntity>() {
                    @Override
                    public boolean test(MemberPointsEntity memberPoints) throws Exception {
                        return phoneNumber.equals(memberPoints.getMobile());
                    }
                })
                .firstElement()
                .switchIfEmpty(
                        UserService.getShopMemeber(phoneNumber, shopId, shopInfo.isZhiYing())
                                .flatMap(new Function<ShopMember, MaybeSource<MemberPointsEntity>>() {
                                    @Override
                                    public MaybeSource<MemberPointsEntity> apply(final ShopMember shopMember) {
                                        // A member whose area differs from this shop's area ends
                                        // the search with the "area error" failure, so their
                                        // points are never fetched.
                                        if (!shopInfo.getAreaId().equals(shopMember.getAreaId())) {
                                            return Maybe.error(new Throwable("area error"));
                                        }
                                        return IntegralService.getUserIntegral(shopMember.getUserId())
                                                .map(new Function<Integer, MemberPointsEntity>() {
                                                    @Override
                                                    public MemberPointsEntity apply(Integer integral) {
                                                        MemberPointsEntity memberPointsEntity = new MemberPointsEntity();
                                                        memberPointsEntity.setIntegral(integral.toString());
                                                        memberPointsEntity.setMobile(shopMember.getMobile());
                                                        memberPointsEntity.setUser_id(shopMember.getUserId());
                                                        memberPointsEntity.setUser_name(shopMember.getUserName());
                                                        return memberPointsEntity;
                                                    }
                                                })
                                                .toMaybe();
                                    }
                                })
                )
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        showLoadingDialog();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                    }
                });
    }

    /**
     * Uses the views bound in initViews. The adapter must exist before onRefresh runs, because
     * onRefresh clears its data. The spinner is switched on here because calling onRefresh
     * directly does not show it.
     */
    @Override
    protected void loadData() {
        mAdapter = new MemberListAdpater(R.layout.act_member_list_items, self);
        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setRefreshing(true);
        onRefresh();
        //会员列表会员详情
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MemberPointsEntity entity = (MemberPointsEntity) adapter.getData().get(position);
                UserFaceInfo userFaceInfo = new UserFaceInfo();
                userFaceInfo.setMobile(entity.getMobile());
                userFaceInfo.setUserName(entity.getUser_name());
                DialogUtil.getInstance().showFaceInfoDialog(mContext, userFaceInfo,
                        new OnStringDialogClick() {
                            @Override
                            public void string(String msg) {
                                if (!TextUtils.isEmpty(msg) && TextUtils.isDigitsOnly(msg) && 11 == msg.length()) {
                                    // The launching intent is reused as the result, so its
                                    // existing extras travel back together with extra_phone.
                                    Intent dataIntent = getIntent();
                                    dataIntent.putExtra("extra_phone", msg);
                                    MemberListActivity.this.setResult(RESULT_OK, dataIntent);
                                    finish();
                                } else {
                                    ToastUtil.TextToast(mContext, "手机号异常");
                                }
                            }
                        });
            }
        });
        //会员信息修改
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_modify:  //修改会员信息
                        MemberPointsEntity memberPointsEntity = (MemberPointsEntity) adapter.getData().get(position);
                        modifyMemberInfDialog(memberPointsEntity, position);
                        break;
                    case R.id.tv_exchange_integral_goods:
                        MemberPointsEntity memberPointsEntity1 = (MemberPointsEntity) adapter.getItem(position);
                        startActivity(RedeemIntegralGoodsActivity.of(MemberListActivity.this, memberPointsEntity1));
                        break;
                }
            }
        });
    }

    /**
     * Rebuilds mData as a history header, then each stored history entry (or one placeholder entry
     * when there are none), then a search-results header. For example, two stored entries give
     * four sections.
     */
    private void initSeachData() {
        mData.clear();
        mData.add(new SeachSection(true, "历史记录"));
        InveHisSeachData inveHisSeachData = AppManager.getMemberListHisInf();
        seachEntityList = New.list();
        if (inveHisSeachData != null) {
            seachEntityList = inveHisSeachData.getmList();
        }
        if (seachEntityList.size() > 0) {
            for (SeachEntity seachEntity : seachEntityList) {
                mData.add(new SeachSection(seachEntity));
            }
        } else {   //没有历史记录
            SeachEntity seachEntity = new SeachEntity();
            seachEntity.setSeachName("没有任何历史记录");
            mData.add(new SeachSection(seachEntity));
        }
        mData.add(new SeachSection(true, "搜索结果"));
    }

    /**
     * Sets up the search popup at half the screen's width and height, backed by mData, and ties it
     * to the phone field and the soft keyboard. Typing filters the rows, showing the keyboard
     * opens the popup under the search bar, and hiding the keyboard clears the field and closes
     * the popup.
     */
    private void initPopupWindow() {
        initSeachData();
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int screenHeight = ScreenUtils.getScreenHeight(this);
        popupWindow = new SeachPopupWindow(this, mData, screenWidth / 2, screenHeight / 2);
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any typed text replaces the popup rows with matches only, dropping the headers;
                // clearing the field restores the history layout.
                if (s.toString().length() > 0) {
                    mData.clear();
                    List<SeachSection> seachData = filterInvntData(s.toString());
                    mData.addAll(seachData);
                } else {
                    initSeachData();
                }
                // mData is changed in place and then handed to the popup adapter again, so the
                // popup redraws with the new rows.
                popupWindow.getSeachPopupAdapter().setNewData(mData);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //监听软键盘
        SoftKeyBoardListener.setListener(self, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {   //弹出
                // The guard keeps repeated keyboard-show events from rebuilding the rows or
                // showing the popup a second time.
                if (!popupWindow.isShowing()) {
                    initSeachData();
                    popupWindow.getSeachPopupAdapter().setNewData(mData);
                    popupWindow.showAsDropDown(seach_container, 0, 0, Gravity.START);
                }
            }

            @Override
            public void keyBoardHide(int height) {  //隐藏
                et_phone.setText("");
                et_phone.clearFocus();
                popupWindow.dismiss();
            }
        });

        //列表item点击事件
        popupWindow.getSeachPopupAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SeachSection seachSection = (SeachSection) adapter.getData().get(position);
                SeachEntity seachEntity = seachSection.t;
                // Header rows carry no entity, so taps on them are ignored.
                if (null == seachEntity) {
                    return;
                }
                String key = seachEntity.getKey();

                // A chosen match is added to history only when no stored entry with a non-empty id
                // already has the same name or id. Choosing the same member twice therefore stores
                // it once.
                if (!isSeachResult(key)) {
                    SeachEntity entity = new SeachEntity();
                    entity.setSeachName(key);
                    entity.setKey(key);
                    entity.setProId(seachEntity.getProId());
                    seachEntityList.add(entity);
                    InveHisSeachData inveHisSeachData = new InveHisSeachData();
                    inveHisSeachData.setmList(seachEntityList);
                    AppManager.putMemberListHisInf(inveHisSeachData);
                }
                // findItemPosition returns 0 when no row matches, so an unmatched key scrolls the
                // list to the top.
                Integer postion = findItemPosition(key);
                mRecyclerView.scrollToPosition(postion);
                // An offset of 0 places the row at the top edge of the list, which
                // scrollToPosition alone does not guarantee.
                linearLayoutManager.scrollToPositionWithOffset(postion, 0);
                //强制隐藏键盘
                et_phone.setText("");
                et_phone.clearFocus();
                popupWindow.dismiss();
                hideKeyboard();
            }
        });
    }


    /**
     * Returns true when the key equals the name or id of a stored entry. Entries whose id is null
     * or empty never count, so the no-history placeholder never blocks an addition.
     */
    private boolean isSeachResult(String key) {
        boolean isresult = false;
        for (SeachEntity seachEntity : seachEntityList) {
            String productName = seachEntity.getSeachName();
            String prodId = seachEntity.getProId();
            if (!TextUtils.isEmpty(prodId) && (key.equals(productName) || key.equals(prodId))) {
                isresult = true;
                break;
            }
        }
        return isresult;
    }

    @OnClick({R.id.condition_query, R.id.start_time_img, R.id.end_time_img,R.id.header_left})
    public void onViewClicked(View view) {
        // The query button hides the keyboard and reloads from the first page, using the phone
        // field as the filter; the header goes back. Ids that have no case here cause no action.
        switch (view.getId()) {
            case R.id.condition_query:
                hideSoftKeyboard();
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
                break;
            case R.id.header_left:
                onBackPressed();
                break;
        }
    }


    /**
     * Requests one window of up to 20 members for this shop, filtered by the phone field's text
     * when it is not empty. With newPageNum 0 it asks for beginNum 1 and endNum 20; with 20 it
     * asks for 21 and 40.
     */
    private void loadMemberListData(int newPageNum) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("shopId", shopId);
        String memberPhone = et_phone.getText().toString();
        if (!TextUtils.isEmpty(memberPhone)) {
            requestParams.put("mobile", memberPhone);
        }
        requestParams.put("beginNum", newPageNum + start);
        requestParams.put("endNum", newPageNum + end);
        mPresenter.loadMemberListInf(requestParams, "/qcy/clouderp-admin/pos/getUserInfoV2");
    }

    /*刷新*/
    @Override
    public void onRefresh() {
        // isLoading is set before the request so that the response replaces rows instead of
        // appending. The rows are cleared so the list is empty while it reloads.
        isLoading = 0;
        pageNum = 0;
        mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        mAdapter.setNewData(null);
        loadMemberListData(pageNum);
    }

    /*上拉加载更多*/
    @Override
    public void onLoadMoreRequested() {
        // pageNum was already advanced by the previous response, so this asks for the next window
        // of rows.
        isLoading = 1;
        loadMemberListData(pageNum);
    }

    @Override
    public void showMemberListRes(List<MemberPointsEntity> memberList, MemberPointsSummary memberPointsSummary) {
        // Both null checks stop a response from touching a screen whose adapter or views are not
        // set.
        if (mAdapter == null) {
            return;
        }
        if (mSwipeRefreshLayout == null) {
            return;
        }
        switch (isLoading) {
            // After a refresh, the rows are replaced, load-more is turned back on and the spinner
            // stops. After a load-more, the rows are appended.
            case 0:
                setData(true, memberList);
                mAdapter.setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
                break;
            case 1:
                setData(false, memberList);
                break;
            default:
                break;
        }
        // Totals change only when the response carries a summary; otherwise the previous figures
        // stay on screen.
        if (memberPointsSummary != null) {
            tvVipSize.setText(memberPointsSummary.getCountuser());
            tvAllIntegral.setText(memberPointsSummary.getCountintegral());
        }
        LogUtil.error("tjs", "汇总结果----" + memberPointsSummary);
    }

    /**
     * pageNum grows by 20 on every response, including an empty refresh. If the adapter then holds
     * fewer rows than pageNum, the server has run out and load-more is ended; otherwise it
     * completes and waits for the next pull. For example, a refresh of 20 rows gives 20 rows
     * against pageNum 20, so more may load; a second page of 7 gives 27 against 40, so loading
     * ends.
     */
    private void setData(boolean isRefresh, List time) {

        pageNum += end;
        final int size = time == null ? 0 : time.size();
        if (isRefresh) {
            // An empty refresh shows the empty view and returns before load-more state is touched.
            if (size == 0 || time == null) {
                mAdapter.setEmptyView(notDataView);
                return;
            }
            mAdapter.setNewData(time);
        } else {
            if (size > 0) {
                mAdapter.addData(time);
            }
        }
        if (mAdapter.getData().size()< pageNum) {
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            showLoadingDialog();
        } else {
            hideLoadingDialog();
        }
    }

    @Override
    public void showMissingTask(String msg, int statusCode) {
        if (mAdapter == null) {
            return;
        }
        if (mSwipeRefreshLayout == null) {
            return;
        }
        ToastUtils.showLongToast(msg + ":" + statusCode);
        setLoadingIndicator(false);
        mAdapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
        mAdapter.setEmptyView(notDataView);

    }

    @Override
    public void setPresenter(MemberContract.Presenter presenter) {
        mPresenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    private Dialog mdfyDialog;

    /**
     * Opens an edit dialog prefilled with the member's sex, name and remark. Confirm validates
     * name and age, writes sex, age and name into the entity in memory, then sends the update to
     * the presenter together with the row position. showModifyDataRes later closes the dialog;
     * Cancel closes it directly.
     */
    private void modifyMemberInfDialog(final MemberPointsEntity entity, final int postion) {
        mdfyDialog = new Dialog(self, R.style.LoadingDialogTheme);
        View v = LayoutInflater.from(self).inflate(R.layout.dialog_mdf_mb_inf, null);
        RadioGroup rg_sex = (RadioGroup) v.findViewById(R.id.rg_sex);
        // Any sex value other than the exact male string preselects female.
        if (entity.getSex().equals("男")) {  //性别选择
            rg_sex.check(R.id.rb_male);
        }else{
            rg_sex.check(R.id.rb_female);
        }
        final EditText mdf_name = Utils.findView(R.id.mdf_name, v);
        mdf_name.setText(entity.getUser_name()); //姓名初始化、光标移至末尾
        mdf_name.setSelection(entity.getUser_name().length());
        final TextView mdf_age = Utils.findView(R.id.mdf_age, v);
        final EditText mdf_remark = Utils.findView(R.id.et_remark, v);
        if (!TextUtils.isEmpty(entity.getRemark())) {  //用户备注初始化、光标移至末尾
            mdf_remark.setText(entity.getRemark());
            mdf_remark.setSelection(entity.getRemark().length());
        }

        Button mdf_sure = Utils.findView(R.id.tv_notice_sure, v);
        Button mdf_cancel = Utils.findView(R.id.mdf_cancel, v);
        mdfyDialog.setContentView(v);
        mdfyDialog.getWindow().setGravity(Gravity.CENTER);
        mdfyDialog.show();
        mdf_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final String user_name = mdf_name.getText().toString().trim();
                String age = mdf_age.getText().toString().trim();
                final String remark = mdf_remark.getText().toString().trim();

                if (TextUtils.isEmpty(user_name)) {
                    ToastUtils.showShortToast("请输入用户姓名");
                    return;
                }
                if (TextUtils.isEmpty(age)) {
                    ToastUtils.showShortToast("请输入用户年龄");
                    return;
                }

                Integer userAge = age.equals("") ? 0 : Integer.valueOf(age);

                int type = 0;

                // Only ages 18 through 150 are accepted. For example, 17 and 151 are each rejected
                // with their own toast, while 18 passes.
                if (userAge < 18) {
                    ToastUtils.showShortToast("未成年人，不能购买烟品");
                    return;
                }

                if (userAge > 150) {
                    ToastUtils.showShortToast("请输入正确的年龄");
                    return;
                } else if (rg_sex.getCheckedRadioButtonId() == R.id.rb_male) {  //0:男；1:女
                    entity.setSex("男");
                } else {
                    entity.setSex("女");//性别
                    type = 1;
                }

                setLoadingIndicator(true);
                RequestParams rp = new RequestParams();
                rp.put("userId", entity.getUser_id()); //userId
                rp.put("sex", type);
                rp.put("userName", user_name);
                rp.put("age", age);
                rp.put("remark", remark);
                rp.put("shopId", shopId); //店ID
                // The entity is changed before the server answers, so the row object already holds
                // the new name, age and sex when the presenter responds.
                entity.setAge(age); //年龄
                entity.setUser_name(user_name); //缓存顾客名
                mPresenter.loadModifyMemberInf(rp, "/qcy/clouderp-admin/pos/updateUserInfoByUserId", postion, entity);
            }
        });

        mdf_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdfyDialog.cancel();
            }
        });

    }

    @Override
    public void showModifyDataRes(String inf, int postion, MemberPointsEntity entity) {
        setLoadingIndicator(false);
        mdfyDialog.cancel();
        if (null == inf) {
            mAdapter.notifyDataSetChanged();
        }else{
            mAdapter.setData(postion, entity);
        }
    }

    /**
     * Builds popup matches from the loaded rows. A row matches when its name contains the text or,
     * failing that, when its mobile starts with it. For example, typing "138" matches a member
     * with mobile "13800001111" even if the name lacks it, while "111" can match only by name.
     * Each match shows as name(mobile), with the name as key and the mobile as id.
     */
    private List<SeachSection> filterInvntData(String string) {
        List<SeachSection> seachData = new ArrayList<>();

        List<MemberPointsEntity> data = mAdapter.getData();

        for (int i = 0; i < data.size(); i++) {
            SeachEntity seachEntity = new SeachEntity();
            String proName = data.get(i).getUser_name(); //会员名
            String proId = data.get(i).getMobile(); //会员手机号
            if (!TextUtils.isEmpty(proName) && proName.contains(string)) { //第一个条件保证不给提示null
                seachEntity.setKey(proName);
                seachEntity.setProId(proId);
                seachEntity.setSeachName(proName + "(" + proId + ")");
                seachData.add(new SeachSection(seachEntity));
            } else if (!TextUtils.isEmpty(proId) && proId.startsWith(string)) {
                seachEntity.setKey(proName);
                seachEntity.setProId(proId);
                seachEntity.setSeachName(proName + "(" + proId + ")");
                seachData.add(new SeachSection(seachEntity));
            }
        }
        return seachData;
    }

    /**
     * Returns the index of the first loaded row whose mobile equals key, or 0 when no row matches
     * or the list is empty.
     */
    private Integer findItemPosition(String key) {

        List<MemberPointsEntity> mdata = mAdapter.getData();
        int position = 0;

        for (int i = 0; i < mdata.size(); i++) {
            String id = mdata.get(i).getMobile(); //会员手机号
            if (!TextUtils.isEmpty(id) && id.equals(key)) {
                position = i;
                break;
            }
        }
        return position;
    }

    public  void hideKeyboard() { //隐藏键盘
        //强行显示软键盘
        imm.showSoftInput(et_phone, InputMethodManager.SHOW_FORCED);
        //隐藏软键盘
        imm.hideSoftInputFromWindow(et_phone.getWindowToken(), 0);
    }
}
