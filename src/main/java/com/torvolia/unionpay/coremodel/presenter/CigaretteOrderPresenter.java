/*
 * Coordinates the cigarette ordering screens: it registers itself as presenter on five views,
 * fetches data through TasksRepository, and routes each result to the view that displays it. Every
 * load method calls refreshTasks, then getRemoteData or getRemoteDataByGet. Its callback casts the
 * data to a String, parses it with Gson where a list or object is expected, and calls a view
 * method. Product filters are shared through the productFiltersInf field and through AppManager,
 * which verifyIsCigCustomers reads to decide whether start() must fetch them again. Depending on
 * the method, a failure shows an empty list, an error message or a fallback screen.
 */
package com.torvolia.unionpay.coremodel.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.torvolia.unionpay.activity.main.warehousing.OrderGoodsFragment;
import com.torvolia.unionpay.bean.CgtCustInfo;
import com.torvolia.unionpay.coremodel.contract.CigaretteOrderContract;
import com.torvolia.unionpay.coremodel.data.TasksDataSource;
import com.torvolia.unionpay.coremodel.data.TasksRepository;
import com.torvolia.unionpay.coremodel.data.entities.CgtProduct;
import com.torvolia.unionpay.coremodel.data.entities.CgtProductBase;
import com.torvolia.unionpay.coremodel.data.entities.CgtProductFilter;
import com.torvolia.unionpay.coremodel.data.entities.OrderDetail;
import com.torvolia.unionpay.coremodel.data.entities.OrderSection;
import com.torvolia.unionpay.coremodel.data.entities.ProductFilter;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.util.LogUtil;
import com.torvolia.unionpay.util.New;
import com.cloud.shop.R;
import com.google.common.base.Preconditions;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 卷烟订货 Presenter
 */
public class CigaretteOrderPresenter implements CigaretteOrderContract.Presenter {

    /**
     * Log tag, used by verifyIsCigCustomers.
     */
    private static final String TAG = CigaretteOrderPresenter.class.getCanonicalName();


    private CigaretteOrderContract.View mCigaretteOrderView;

    private CigaretteOrderContract.FilterView filterView;

    private CigaretteOrderContract.WarehousingView warehousingView;

    private CigaretteOrderContract.SeachView seachView;

    /**
     * Cart view. It is set in the constructor and can be replaced by initShopCartInf; callbacks
     * read this field when they run, so they use whichever view was set last.
     */
    private CigaretteOrderContract.ShopCatView shopView;

    private OrderGoodsFragment orderGoodsFragment;

    /**
     * Used only to resolve the alert string when customer verification fails.
     */
    private Context cx;

    private final TasksRepository mTasksRepository;


    /**
     * Filter list for the left brand index. It starts empty and is replaced, never appended to, by
     * the filter loaders.
     */
    public List<ProductFilter> productFiltersInf = New.list();

    /**
     * Created empty in the constructor and afterwards only appended to by setmData.
     */
    private List<OrderSection> mData;

    private List<CgtProduct> productsData;


    /**
     * checkNotNull throws NullPointerException with its message for a null repository, main,
     * warehousing, filter or cart view. It does so before any view is given this presenter.
     */
    public CigaretteOrderPresenter(Context context,
                                   TasksRepository tasksRepository,
                                   @NonNull CigaretteOrderContract.View cigaretteOrderView,
                                   @NonNull CigaretteOrderContract.ShopCatView shopCatView,
                                   @NonNull CigaretteOrderContract.FilterView filterView,
                                   @NonNull CigaretteOrderContract.SeachView seachView,
                                   @NonNull CigaretteOrderContract.WarehousingView warehousingView,
                                   @NonNull OrderGoodsFragment orderGoodsFragment
    ) {


        this.cx = context;
        this.warehousingView = warehousingView;
        this.seachView = seachView;
        this.orderGoodsFragment = orderGoodsFragment;

        mTasksRepository = Preconditions.checkNotNull(tasksRepository, "tasksRepository cannot be null");
        mCigaretteOrderView = Preconditions.checkNotNull(cigaretteOrderView, "mCigaretteOrderView cannot be null!");

        this.warehousingView = Preconditions.checkNotNull(warehousingView, "warehousingView cannot be null!");
        this.filterView = Preconditions.checkNotNull(filterView, "warehousingView cannot be null!");
        this.shopView = Preconditions.checkNotNull(shopCatView, "shopCatView cannot be null!");


        mCigaretteOrderView.setPresenter(this);
        shopView.setPresenter(this);
        this.filterView.setPresenter(this);
        this.seachView.setPresenter(this);
        this.warehousingView.setPresenter(this);

        // Runs once per presenter, before start() or any load method sends a request.
        mTasksRepository.refreshCache();

        mData = new ArrayList<>();
    }

    /**
     * Fetches the product filter columns with empty parameters. queryProIndexColumnData then
     * stores them and reports success to warehousingView.
     */
    @Override
    public void start() {

        // 获取列头数据
        RequestParams params = new RequestParams();
        queryProIndexColumnData(params, "/qcy/clouderp-order/api/cgt/order/getProductFilter");
    }

    /**
     * 详情 -- 反烟数据
     * @param params
     * @param url
     */
    @Override
    public void loadFySmokeData(RequestParams params, String url) {

        // A null or empty payload leaves the view untouched; only a failure switches
        // warehousingView to its no-data view.
        mTasksRepository.refreshTasks();
        mTasksRepository.getRemoteData(params, url, new TasksDataSource.LoadDataCallback() {
            @Override
            public void onDataLoaded(Object data) {
                String json = (String) data;
                if (!TextUtils.isEmpty(json)) {
                    warehousingView.showFyOrderDataInf(json);
                }
            }

            @Override
            public void onDataNotAvailable(Object code, String errorMsg) {
                warehousingView.showCgtNoneView();
            }
        });
    }

    // 加载数据
    @Override
    public void queryProIndexColumnData(RequestParams params, String url) {

        mTasksRepository.refreshTasks();
        mTasksRepository.getRemoteData(params, url, new TasksDataSource.LoadDataCallback() {
            @Override
            public void onDataLoaded(Object data) {
                String cigaretteData = (String) data;

                if (!TextUtils.isEmpty(cigaretteData)) {


                    TypeToken<List<ProductFilter>> typeToken = new TypeToken<List<ProductFilter>>() {
                    };
                    List<ProductFilter> productFilters = AppManager.getGson().fromJson(cigaretteData, typeToken.getType());

                    // Wrapping the list in CgtProductFilter and storing it in AppManager lets
                    // verifyIsCigCustomers find the filters later without another request.
                    CgtProductFilter cgtProFil = new CgtProductFilter();
                    cgtProFil.setFilter(productFilters);
                    AppManager.putProductFilters(cgtProFil);

                    setProductFiltersInf(productFilters); // 保存左侧索引引导菜单集合

                    // Reported as a successful customer check with an empty message, the same call
                    // verifyIsCigCustomers makes when filters are already cached. An empty payload
                    // skips this call and the caching above.
                    warehousingView.showVerifyCigCustomersRes("", true);

                }
            }

            @Override
            public void onDataNotAvailable(Object code, String errorMsg) {
                // The Integer cast needs the data source to report an integer code, as
                // TasksRemoteDataSource does with the HTTP status, -1 or -2. A code of any other
                // type throws ClassCastException.
                mCigaretteOrderView.showMissingTask(errorMsg, (Integer) code);
            }
        });
    }


    // 加载限时促销数据
    @Override
    public void loadNewProData(RequestParams params, String url) {

        mTasksRepository.refreshTasks();
        // Unlike the other product loaders, this one uses GET. A failure passes an empty list to
        // the view, while a successful but empty payload makes no view call at all.
        mTasksRepository.getRemoteDataByGet(params, url, new TasksDataSource.LoadDataCallback() {
            @Override
            public void onDataLoaded(Object data) {
                String cigaretteData = (String) data;
                if (!TextUtils.isEmpty(cigaretteData)) {

                    TypeToken<List<CgtProduct>> typeToken = new TypeToken<List<CgtProduct>>() {};
                    List<CgtProduct> products = AppManager.getGson().fromJson(
                            cigaretteData, typeToken.getType()
                    );
                    CgtProductBase cgtProductBase = new CgtProductBase();
                    cgtProductBase.setProducts(products);
                    mCigaretteOrderView.showNewProComplete(products);
                }
            }

            @Override
            public void onDataNotAvailable(Object code, String errorMsg) {
                List<CgtProduct> products = New.list();
                mCigaretteOrderView.showNewProComplete(products);
            }
        });
    }

    // 卷烟数据
    @Override
    public void loadCigaretteData(RequestParams params, String url) {
        // Shares showNewProComplete with loadNewProData, including the empty list on failure, so
        // that view method receives lists from both loaders.
        mTasksRepository.refreshTasks();
        mTasksRepository.getRemoteData(params, url, new TasksDataSource.LoadDataCallback() {
            @Override
            public void onDataLoaded(Object data) {
                String cigaretteData = (String) data;
                if (!TextUtils.isEmpty(cigaretteData)) {
                    TypeToken<List<CgtProduct>> typeToken = new TypeToken<List<CgtProduct>>() {};
                    List<CgtProduct> products = AppManager.getGson().fromJson(
                            cigaretteData, typeToken.getType()
                    );
                    mCigaretteOrderView.showNewProComplete(products);
                }
            }

            @Override
            public void onDataNotAvailable(Object code, String errorMsg
            ) {
                List<CgtProduct> products = New.list();
                mCigaretteOrderView.showNewProComplete(products);
            }
        });
    }

    // 推荐数据
    @Override
    public void loadRecommendData(RequestParams params, String url) {
        mTasksRepository.refreshTasks();
        mTasksRepository.getRemoteData(params, url, new TasksDataSource.LoadDataCallback() {
            @Override
            public void onDataLoaded(Object data) {
                String cigaretteData = (String) data;
                if (!TextUtils.isEmpty(cigaretteData)) {
                    TypeToken<List<CgtProduct>> typeToken = new TypeToken<List<CgtProduct>>() {};
                    List<CgtProduct> products = AppManager.getGson().fromJson(
                            cigaretteData, typeToken.getType()
                    );
                    mCigaretteOrderView.showRecommendComplete(products);
                }
            }

            // Failure delivers an empty list rather than an error message.
            @Override
            public void onDataNotAvailable(Object code, String errorMsg
            ) {
                List<CgtProduct> products = New.list();
                mCigaretteOrderView.showRecommendComplete(products);
            }
        });
    }


    // 可选数据
    @Override
    public void loadOptionalData(RequestParams params, String url) {
        // Follows the same flow as loadRecommendData but delivers to showOptionalComplete; a
        // failure also gives an empty list.
        mTasksRepository.refreshTasks();
        mTasksRepository.getRemoteData(params, url, new TasksDataSource.LoadDataCallback() {
            @Override
            public void onDataLoaded(Object data) {
                String cigaretteData = (String) data;
                if (!TextUtils.isEmpty(cigaretteData)) {
                    TypeToken<List<CgtProduct>> typeToken = new TypeToken<List<CgtProduct>>() {};
                    List<CgtProduct> products = AppManager.getGson().fromJson(cigaretteData, typeToken.getType());
                    mCigaretteOrderView.showOptionalComplete(products);
                }
            }

            @Override
            public void onDataNotAvailable(Object code, String errorMsg) {
                List<CgtProduct> products = New.list();
                mCigaretteOrderView.showOptionalComplete(products);
            }
        });
    }


    /**
     * 判断是否是卷烟客户
     *
     * @param params
     * @param url
     */
    @Override
    public void verifyIsCigCustomers(RequestParams params, String url) {
        mTasksRepository.refreshTasks();
        mTasksRepository.getRemoteData(params, url, new TasksDataSource.LoadDataCallback() {
            @Override
            public void onDataLoaded(Object data) {
                String json = (String) data;

                // A null payload makes Gson return null, so the stored customer info ends up
                // cleared, just as on failure.
                CgtCustInfo cgtCustInfo = AppManager.getGson().fromJson(json, CgtCustInfo.class);

                AppManager.putCgtCustInfo(cgtCustInfo);

                // If AppManager holds no filters, or its filter list is null, the call or
                // checkNotNull throws and the list falls back to empty.
                try {
                    productFiltersInf = Preconditions.checkNotNull(AppManager.getProductFilters().getFilter());

                } catch (Exception e) {
                    productFiltersInf = New.list();
                }

                setProductFiltersInf(productFiltersInf);


                LogUtil.info(TAG, "productFiltersInf111->" + productFiltersInf.size());

                // With cached filters the check succeeds at once. With none, start() fetches them
                // and queryProIndexColumnData reports the same success afterwards. If that fetch
                // fails, the main view gets showMissingTask and the success call never happens.
                if (productFiltersInf.size() != 0) {

                    warehousingView.showVerifyCigCustomersRes("", true);
                } else {
                    start();
                }
            }

            @Override
            public void onDataNotAvailable(Object code, String errorMsg) {
                // Clearing the stored customer info means later readers of AppManager see no
                // customer after a failed check.
                AppManager.putCgtCustInfo(null);
                warehousingView.showVerifyCigCustomersRes(cx.getResources().getString(R.string.cigCustomers_alert), false);

            }
        });
    }


    // 加载修改数据后的某个品规数据(限时促销)
    @Override
    public void loadLimitedData(RequestParams params, String url, final int position, final CgtProduct product) {


        // The indicator is switched off in both callbacks, so each request started here turns it
        // off when it ends. The raw payload is passed on without an emptiness check, even when
        // null, together with the caller's position and product.
        mCigaretteOrderView.setLoadingIndicator(true);

        mTasksRepository.refreshTasks();
        mTasksRepository.getRemoteData(params, url, new TasksDataSource.LoadDataCallback() {
            @Override
            public void onDataLoaded(Object data) {
                String cigaretteLimitedData = (String) data;

                mCigaretteOrderView.showLimitedDataInf(cigaretteLimitedData, position, product);

                mCigaretteOrderView.setLoadingIndicator(false);
            }

            @Override
            public void onDataNotAvailable(Object code, String errorMsg) {
                mCigaretteOrderView.setLoadingIndicator(false);
                mCigaretteOrderView.showMissingTask(errorMsg, (Integer) code);
            }
        });
    }

    // 加载修改数据后的某个品规数据(商品分类)
    @Override
    public void loadCatLimitedData(RequestParams params, String url, final int position, final CgtProduct product) {


        // The indicator belongs to shopView, but failures are reported through
        // mCigaretteOrderView.showMissingTask, not the cart view.
        shopView.setLoadingIndicator(true);

        mTasksRepository.refreshTasks();
        mTasksRepository.getRemoteData(params, url, new TasksDataSource.LoadDataCallback() {
            @Override
            public void onDataLoaded(Object data) {
                String cigaretteLimitedData = (String) data;

                shopView.showCatLimitedDataInf(cigaretteLimitedData, position, product);
                shopView.setLoadingIndicator(false);
            }

            @Override
            public void onDataNotAvailable(Object code, String errorMsg) {
                shopView.setLoadingIndicator(false);
                mCigaretteOrderView.showMissingTask(errorMsg, (Integer) code);
            }
        });
    }

    //查询当前的订单信息
    @Override
    public void queryCurrentOrder(RequestParams params, String url) {

        // The indicator is on the main view but the result goes to warehousingView. A failure
        // hides the indicator and calls showNotOrderDataGotoIntent instead of showing an error
        // message.
        mCigaretteOrderView.setLoadingIndicator(true);

        mTasksRepository.refreshTasks();
        mTasksRepository.getRemoteData(params, url, new TasksDataSource.LoadDataCallback() {
            @Override
            public void onDataLoaded(Object data) {
                String cigaretteOrderRes = (String) data;

                warehousingView.showCurrentOrderRes(cigaretteOrderRes);

                mCigaretteOrderView.setLoadingIndicator(false);
            }

            @Override
            public void onDataNotAvailable(Object code, String errorMsg) {

                mCigaretteOrderView.setLoadingIndicator(false);
                warehousingView.showNotOrderDataGotoIntent();
            }
        });
    }


    // 修改确认当前品规数据 (第一布局 -> 第二布局) 列表
    @Override
    public void updateCurrentOrderData(final int position, CgtProduct product) {

        // No request is made; the edit is passed straight to the main view, as updateShopCatData
        // does for the cart view.
        mCigaretteOrderView.showUpdateOrderInf(position, product);
    }


    // 修改确认当前品规数据 (第一布局 -> 第二布局) 商品分类
    @Override
    public void updateShopCatData(double price, int nums, int position, OrderDetail item) {
        shopView.showShopCatUpdateInf(price, nums, position, item);
    }


    // 初始化、执行 shopView
    @Override
    public void initShopCartInf(CigaretteOrderContract.ShopCatView shopView) {
        // Replaces the cart view set in the constructor. Pending loadCatLimitedData callbacks read
        // the field when they run, so they report to this view.
        this.shopView = shopView;
        this.shopView = Preconditions.checkNotNull(shopView, "shopCatView cannot be null!");
        this.shopView.setPresenter(this);
    }


    // 左侧品牌索引侧滑菜单点击事件处理

    @Override
    public void filterQueryProduct(String brandNameInf) {
        mCigaretteOrderView.showFilterProductInf(brandNameInf);
    }


    // 发起商品搜索页面（第一个布局转入第二个布局）

    @Override
    public void seachProductFragment() {
        warehousingView.showSeachView();
    }


    // 返回商品搜索结果
    @Override
    public void backProductSeachRes(String result) {
        // Search results go to the main list view, while opening and removing the search screen
        // goes through warehousingView.
        mCigaretteOrderView.showProductSeachRes(result);
    }


    // 移除 搜索页面
    @Override
    public void removeSeachViewFragment() {
        warehousingView.executeRemoveSeachFragment();
    }


    public List<ProductFilter> getProductFiltersInf() {
        return productFiltersInf;
    }

    /**
     * Keeps the caller's list itself, not a copy, so the caller's later changes show through
     * getProductFiltersInf.
     */
    public void setProductFiltersInf(List<ProductFilter> productFiltersInf) {
        this.productFiltersInf = productFiltersInf;
    }



    /**
     * Returns the live list, so a caller adding to it changes the presenter's state.
     */
    public List<OrderSection> getmData() {
        return mData;
    }

    /**
     * Appends instead of replacing: two calls with 3 and 2 sections leave 5. A null argument makes
     * addAll throw NullPointerException.
     */
    public void setmData(List<OrderSection> mData) {
        this.mData.addAll(mData);
    }

    /**
     * Returns null until setProductsData has been called.
     */
    public List<CgtProduct> getProductsData() {
        return productsData;
    }

    public void setProductsData(List<CgtProduct> productsData) {
        this.productsData = productsData;
    }
}
