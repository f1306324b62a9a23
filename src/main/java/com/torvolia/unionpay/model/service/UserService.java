/*
 * Fetches user-related data as RxJava results: delivery addresses, the default delivery address,
 * and a shop member looked up by phone number. getUserDefaultDeliveryAddress builds on
 * getUserDeliveryAddress and narrows its list to one element. getShopMemeber applies the same
 * narrowing to its own list.
 */
package com.torvolia.unionpay.model.service;

import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.model.adapter.SimpleHttpCallback;
import com.torvolia.unionpay.model.data.DeliveryAddress;
import com.torvolia.unionpay.model.data.ShopMember;
import com.torvolia.unionpay.network.AppHttpRequests;
import com.torvolia.unionpay.util.RequestParamsUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.List;

public class UserService {

    /**
     * 获取用户配送地址
     *
     * @param userId 用户主键
     * @return 地址列表
     */
    public static Single<List<DeliveryAddress>> getUserDeliveryAddress(String userId) {

        return Single.create(new SingleOnSubscribe<List<DeliveryAddress>>() {
            @Override
            public void subscribe(SingleEmitter<List<DeliveryAddress>> emitter) {

                AppHttpRequests.getInstance().sendUserRequestPost("/qcy/clouderp-store/api/shop/getUserDeliveryAddress",
                        new RequestParams("userId", userId),
                        new SimpleHttpCallback() {
                            @Override
                            public void onSuccess(String responseBody) {

                                TypeToken<List<DeliveryAddress>> typeToken = new TypeToken<List<DeliveryAddress>>() {
                                };

                                // A parse failure thrown here is caught by SimpleHttpCallback and
                                // delivered as onError.
                                List<DeliveryAddress> dAddresses = new Gson().fromJson(responseBody, typeToken.getType());

                                emitter.onSuccess(dAddresses);
                            }

                            @Override
                            public void onError(Throwable error) {

                                emitter.onError(error);
                            }
                        });
            }
        });
    }

    /**
     * Flattens the address list and emits the first address whose default flag is true. It
     * completes empty when no address is flagged or the list is empty. For example, flags [0, 1,
     * 1] emit the second address.
     */
    public static Maybe<DeliveryAddress> getUserDefaultDeliveryAddress(String userId) {

        return getUserDeliveryAddress(userId)
                .flatMapObservable(new Function<List<DeliveryAddress>, ObservableSource<DeliveryAddress>>() {
                    @Override
                    public ObservableSource<DeliveryAddress> apply(List<DeliveryAddress> deliveryAddresses) {
                        return Observable.fromIterable(deliveryAddresses);
                    }
                })
                .filter(new Predicate<DeliveryAddress>() {
                    @Override
                    public boolean test(DeliveryAddress deliveryAddress) {
                        return deliveryAddress.isDefault();
                    }
                })
                .firstElement();
    }

    /**
     * Looks up members by mobile and shopId, sending the boolean as zyFlag "1" or "0" and
     * thirdSource fixed to "face". Emits only the first member of the list, or completes empty
     * when none is returned.
     */
    public static Maybe<ShopMember> getShopMemeber(String phoneNumber, String shopId, boolean isDirectShop) {

        return Single.<List<ShopMember>>create(emitter -> AppHttpRequests.getInstance().sendUserRequestPost(
                "/qcy/clouderp-uc/api/user/getShopMember",
                RequestParamsUtil.ofNonNullable(
                        "mobile", phoneNumber,
                        "shopId", shopId,
                        "zyFlag", isDirectShop ? "1" : "0",
                        "thirdSource", "face"
                ),
                new SimpleHttpCallback() {

                    @Override
                    public void onSuccess(String responseBody) {

                        // AppManager.GsonToList turns the data text into ShopMember objects. An
                        // exception it throws is routed to onError by SimpleHttpCallback.
                        emitter.onSuccess(AppManager.GsonToList(responseBody, ShopMember.class));
                    }

                    @Override
                    public void onError(Throwable error) {

                        emitter.onError(error);
                    }
                }
        ))
                .flatMapObservable(new Function<List<ShopMember>, ObservableSource<ShopMember>>() {
                    @Override
                    public ObservableSource<ShopMember> apply(List<ShopMember> shopMembers) {
                        return Observable.fromIterable(shopMembers);
                    }
                })
                .firstElement();
    }
}
