/*
 * Drives the package list screen: it loads the delivery-company list, then pages through package
 * records fetched over HTTP, sends save and status-change requests, and reports each outcome
 * through the view. List requests all go through query. On success, query records the filters and
 * page it used in currentCondition and whether the page came back short in dataIsOver. loadMore
 * reads that state to ask for the next page with the same filters. refresh chains the company list
 * with the first unfiltered page and holds the loading flag while it runs, so loadMore does
 * nothing until it ends, and successful saves and status changes call refresh to reload from page
 * one.
 */
package com.torvolia.unionpay.expressdelivery;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvolia.unionpay.bean.EmsInfo;
import com.torvolia.unionpay.coremodel.data.TasksDataSource;
import com.torvolia.unionpay.coremodel.data.TasksRepository;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.model.adapter.SimpleHttpCallback;
import com.torvolia.unionpay.model.data.DeliveryCompany;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.util.RequestParamsUtil;
import com.google.common.base.Preconditions;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public class EmsPresenter implements IEmsInContract.Presenter {
    /**
     * Captured once at construction and used by every list query, while getEms and saveEms read
     * the shop id afresh on each call.
     */
    private final String shopId;
    private final TasksRepository mTasksRepository;
    private IEmsInContract.View view;
    private QueryCondition currentCondition;

    /**
     * True only while a refresh chain is in flight; loadMore returns early while it is set, so a
     * next-page request cannot interleave with reloading page one.
     */
    private boolean loading;
    /**
     * Recomputed after each successful query as whether that page held fewer than PAGE_LIMIT rows;
     * loadMore stops once it is true.
     */
    private boolean dataIsOver;
    /**
     * Sent as pageSize and also used as the threshold for dataIsOver, so the two uses stay in
     * step.
     */
    private static final int PAGE_LIMIT = 30;

    EmsPresenter(TasksRepository repository, @NonNull IEmsInContract.View view) {
        shopId = AppManager.getUserInfo().getShopId();
        mTasksRepository = Preconditions.checkNotNull(repository, "tasksRepository cannot be null");
        this.view = Preconditions.checkNotNull(view, "view cannot be null!");
    }

    @Override
    public void start() {
        refresh();
    }

    @Override
    public void refresh() {
        // The package query starts only after the companies arrive, so a failed company request
        // skips the list query and goes straight to the error toast.
        getDeliveryCompanyList()
                .doOnSuccess(new Consumer<List<DeliveryCompany>>() {
                    @Override
                    public void accept(List<DeliveryCompany> deliveryCompanies) {
                        loading = true;
                        view.updateDeliveryCompanyList(deliveryCompanies);
                    }
                }).flatMap(new Function<List<DeliveryCompany>, SingleSource<List<EmsInfo>>>() {
            @Override
            public SingleSource<List<EmsInfo>> apply(List<DeliveryCompany> deliveryCompanies) {
                // Page 1 with every filter null; on success query stores this empty condition, so
                // a following loadMore continues the unfiltered list rather than any earlier
                // search.
                return query(null, null, null, null, 1);
            }
        }).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) {
                // Raised at subscription, before the company request is sent, and lowered in
                // doFinally, which runs after success, error or disposal.
                loading = true;
                view.showRefreshing(true);
            }
        }).doFinally(new Action() {
            @Override
            public void run() {
                view.showRefreshing(false);
                loading = false;
            }
        }).subscribe(new Consumer<List<EmsInfo>>() {
            @Override
            public void accept(List<EmsInfo> emsInfos) {
                // Search controls are cleared to match the unfiltered list just loaded.
                view.resetSearchConditionView();
                view.updateEmsList(emsInfos);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
                hasNetworkError();
            }
        });
    }

    @Override
    public void loadMore() {
        // Needs a prior successful query, since currentCondition stays null until one succeeds;
        // the loading flag is raised only by refresh.
        if (loading || dataIsOver || currentCondition == null) return;
        // Reuses the last successful filters with the next page index, and query overwrites
        // currentCondition on success, so each call advances one page. With 60 matching rows, page
        // 2 returns 30 and leaves dataIsOver false, then page 3 returns 0 and sets it true.
        EmsPresenter.this.query(
                currentCondition.inBoundTime,
                currentCondition.orderStatus,
                currentCondition.deliverCompanyCode,
                currentCondition.phoneNumberOrPackageCode,
                currentCondition.pageIndex + 1)
                .subscribe(new Consumer<List<EmsInfo>>() {
                    @Override
                    public void accept(List<EmsInfo> emsInfos) {
                        // Pages after the first are appended through updateNextPage, whereas page
                        // 1 results replace the list through updateEmsList.
                        view.updateNextPage(emsInfos);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        hasNetworkError();
                    }
                });
    }

    @Override
    public void getEmsList(@NonNull String keyword,
                           @Nullable String inBoundTime,
                           @Nullable String deliverCompanyCode,
                           @Nullable String orderStatus,
                           @Nullable String phoneNumberOrPackageCode) {
        // Starts a new search from page 1; query takes orderStatus before deliverCompanyCode, the
        // reverse of this method's parameter order, so the arguments are reordered here.
        query(inBoundTime,
                orderStatus,
                deliverCompanyCode,
                phoneNumberOrPackageCode,
                1)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // Uses the loading indicator rather than the refresh one, and does not set
                        // the loading flag.
                        view.showLoading(true);
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        view.showLoading(false);
                    }
                })
                .subscribe(new Consumer<List<EmsInfo>>() {
                    @Override
                    public void accept(List<EmsInfo> emsInfos) {
                        // Unlike refresh, the search controls are left as the user set them.
                        view.updateEmsList(emsInfos);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        hasNetworkError();
                    }
                });
    }

    @Override
    public Maybe<EmsInfo> getEms(final String packageCode) {
        // Each subscription sends its own request, reading the shop id and login account at that
        // moment.
        return Maybe.create(new MaybeOnSubscribe<EmsInfo>() {
            @Override
            public void subscribe(final MaybeEmitter<EmsInfo> emitter) {
                AppHttpRequests.getInstance().sendUserRequestPost(
                        "/qcy/clouderp-store/api/shop/getPackageInfo",
                        RequestParamsUtil.ofNonNullable(
                                "shopId", AppManager.getUserInfo().getShopId(),
                                "userId", AppManager.getLoginAccount(),
                                "packageCode", packageCode
                        ), new SimpleHttpCallback() {
                            @Override
                            public void onSuccess(String json) {
                                // An empty or null body completes the Maybe without a value, so
                                // subscribers see that case as completion with no item rather than
                                // as an error.
                                if (!TextUtils.isEmpty(json)) {
                                    EmsInfo emsInfo = AppManager.getGson().fromJson(json, EmsInfo.class);
                                    emitter.onSuccess(emsInfo);
                                } else {
                                    emitter.onComplete();
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                throwable.printStackTrace();
                                emitter.onError(throwable);
                            }
                        });
            }
        });
    }

    @Override
    public void saveEms(EmsInfo emsInfo) {
        // The indicator is hidden in both callbacks; on failure the server's errorMessage is not
        // shown, only the fixed failure toast.
        view.showLoading(true);
        mTasksRepository
                .getRemoteData(RequestParamsUtil.ofNonNullable("shopId",
                        AppManager.getUserInfo().getShopId(),
                        "userId", AppManager.getLoginAccount(),
                        "id", emsInfo.getId(),
                        "packageCode", emsInfo.getPackageCode(),
                        "customerMobile", emsInfo.getCustomerMobile(),
                        "deliverCompanyCode", emsInfo.getDeliverCompanyCode(),
                        "deliverCompanyName", emsInfo.getDeliverCompanyName(),
                        "shelveCode", emsInfo.getShelveCode(),
                        "remark", emsInfo.getRemark()
                ), "/qcy/clouderp-store/api/shop/savePackageInfo", new TasksDataSource.LoadDataCallback() {
                    @Override
                    public void onDataLoaded(Object data) {
                        view.showLoading(false);
                        view.onRequestSuccess();
                        view.toastPromptMsg("操作成功");
                        // After a successful save the list is reloaded from page one and the
                        // search controls are reset.
                        refresh();
                    }

                    @Override
                    public void onDataNotAvailable(Object data, String errorMessage) {
                        view.showLoading(false);
                        view.toastPromptMsg("操作失败");
                    }
                });
    }


    @Override
    public void outEms(String id) {
        view.showLoading(true);
        mTasksRepository
                .getRemoteData(RequestParamsUtil.ofNonNullable("id", id,
                        "status", "2"
                ), "/qcy/clouderp-store/api/shop/updatePackageStatus", new TasksDataSource.LoadDataCallback() {
                    @Override
                    public void onDataLoaded(Object data) {
                        view.showLoading(false);
                        view.onRequestSuccess();
                        view.toastPromptMsg("操作成功");
                        refresh();
                    }

                    @Override
                    public void onDataNotAvailable(Object data, String errorMessage) {
                        view.showLoading(false);
                        view.toastPromptMsg("操作失败");
                    }
                });
    }

    /**
     * Shared failure path for list and company requests; the toast text is the same whatever the
     * cause.
     */
    private void hasNetworkError() {
        view.toastPromptMsg("网络错误，操作失败。");
    }

    /**
     * Builds a cold Single, so nothing is sent until subscription and each subscription issues a
     * fresh request. pageIndex is 1-based, as refresh and getEmsList start at 1.
     */
    private Single<List<EmsInfo>> query(@Nullable final String inBoundTime,
                                        @Nullable final String orderStatus,
                                        @Nullable final String deliverCompanyCode,
                                        @Nullable final String phoneNumberOrPackageCode,
                                        final int pageIndex) {
        return Single.create(new SingleOnSubscribe<List<EmsInfo>>() {
            @Override
            public void subscribe(final SingleEmitter<List<EmsInfo>> emitter) {
                // The one inBoundTime value is sent as both beginDate and endDate, bounding the
                // range on both ends with the same value.
                mTasksRepository.getRemoteData(RequestParamsUtil.ofNonNullable(
                        "shopId", shopId,
                        "beginDate", inBoundTime,
                        "endDate", inBoundTime,
                        "status", orderStatus,
                        "deliverCompanyCode", deliverCompanyCode,
                        "pageIndex", pageIndex,
                        "pageSize", PAGE_LIMIT,
                        "filter", phoneNumberOrPackageCode
                ), "/qcy/clouderp-store/api/shop/getPackageList", new TasksDataSource.LoadDataCallback() {
                    @Override
                    public void onDataLoaded(Object data) {
                        // The repository hands back the raw JSON text of the page.
                        String json = (String) data;
                        TypeToken<List<EmsInfo>> typeToken = new TypeToken<List<EmsInfo>>() {
                        };
                        try {
                            List<EmsInfo> list = AppManager.getGson().fromJson(json, typeToken.getType());
                            // The list is emitted before dataIsOver and currentCondition change,
                            // so downstream consumers run while those fields still describe the
                            // previous query. For example, a page of 30 leaves dataIsOver false,
                            // while a page of 29 sets it true.
                            emitter.onSuccess(list);
                            dataIsOver = list.size() < PAGE_LIMIT;
                            currentCondition = new QueryCondition(
                                    inBoundTime, orderStatus, deliverCompanyCode, phoneNumberOrPackageCode, pageIndex);
                        } catch (Exception e) {
                            emitter.onError(e);
                        }
                    }

                    @Override
                    public void onDataNotAvailable(Object data, String errorMessage) {
                        // The message is wrapped only to carry it downstream; the subscribers here
                        // print it and show the generic network toast.
                        emitter.onError(new Throwable(errorMessage));
                    }
                });
            }
        });
    }

    /**
     * Cold Single over a GET with empty parameters that emits the parsed company list or the
     * transport error.
     */
    private Single<List<DeliveryCompany>> getDeliveryCompanyList() {
        return Single.create(new SingleOnSubscribe<List<DeliveryCompany>>() {
            @Override
            public void subscribe(final SingleEmitter<List<DeliveryCompany>> emitter) {
                AppHttpRequests.getInstance().sendRequestGet("/qcy/clouderp-store/api/shop/getDeliveryCompanyList",
                        new RequestParams(),
                        new SimpleHttpCallback() {
                            @Override
                            public void onSuccess(String json) {
                                List<DeliveryCompany> data = AppManager.getGson()
                                        .fromJson(json, new TypeToken<List<DeliveryCompany>>() {
                                        }.getType());
                                emitter.onSuccess(data);
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                emitter.onError(throwable);
                            }
                        });
            }
        });
    }


    /**
     * Snapshot of the filters and page index of the last successful query, replaced as a whole on
     * each success.
     */
    private static class QueryCondition {
        String inBoundTime;
        String orderStatus;
        String deliverCompanyCode;
        String phoneNumberOrPackageCode;
        int pageIndex;

        QueryCondition(String inBoundTime,
                       String orderStatus,
                       String deliverCompanyCode,
                       String phoneNumberOrPackageCode,
                       int pageIndex) {
            this.inBoundTime = inBoundTime;
            this.orderStatus = orderStatus;
            this.deliverCompanyCode = deliverCompanyCode;
            this.phoneNumberOrPackageCode = phoneNumberOrPackageCode;
            this.pageIndex = pageIndex;
        }
    }
}
