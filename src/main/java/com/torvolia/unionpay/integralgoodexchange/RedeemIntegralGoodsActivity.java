/*
 * Shows the goods a member can buy with points, lets the user search them, and carries a
 * redemption through a confirm dialog guarded by a verification code sent for the member's mobile.
 * onCreate reads the member, wires the search watcher, the adapter and the spacing, then calls
 * refresh, which loads the shop area's goods into goods and copies them into filterGoods, the list
 * the adapter shows. Tapping a row's exchange button checks stock and points, then opens
 * toastExchangeDialog. When the typed code matches, exchange saves an order, deducts the points
 * and shows the success dialog. The mirror display is switched on in onCreate and off in
 * onDestroy.
 */
package com.torvolia.unionpay.integralgoodexchange;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;
import com.torvolia.unionpay.DifDisplayUtils;
import com.torvolia.unionpay.base.BaseActivity;
import com.torvolia.unionpay.coremodel.data.entities.MemberPointsEntity;
import com.torvolia.unionpay.manager.AppManager;
import com.torvolia.unionpay.model.data.Customer;
import com.torvolia.unionpay.model.data.IntegralGoods;
import com.torvolia.unionpay.model.service.IntegralService;
import com.torvolia.unionpay.network.HttpContants;
import com.torvolia.unionpay.util.BigDecimalUtils;
import com.torvolia.unionpay.util.DateDistance;
import com.torvolia.unionpay.util.MD5;
import com.torvolia.unionpay.util.ScreenUtils;
import com.torvolia.unionpay.util.SimpleTextWatcher;
import com.torvolia.unionpay.util.ToastUtil;
import com.torvolia.unionpay.util.landi.ScreenDifUtils;
import com.bumptech.glide.Glide;
import com.cloud.shop.R;
import com.greendao.dblib.bean.ProductInfo;
import com.greendao.dblib.bean.ShopsInfo;
import com.greendao.dblib.logic.ShopsInfoDaoInstance;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class RedeemIntegralGoodsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{
  @Bind(R.id.list)
  RecyclerView goodsList;
  @Bind(R.id.refreshLayout)
  SwipeRefreshLayout refreshLayout;
  @Bind(R.id.searchBar)
  EditText searchBar;

  /**
   * goods holds the full loaded list. filterGoods is the same list object handed to the adapter,
   * so it must be changed in place, never reassigned, and each change must be followed by
   * notifyDataSetChanged.
   */
  private List<IntegralGoods> goods = new ArrayList<>();
  private List<IntegralGoods> filterGoods = new ArrayList<>();
  private MemberPointsEntity member;

  /**
   * The member travels as the "member" extra, which onCreate reads back with getSerializableExtra.
   */
  public static Intent of(Context context, MemberPointsEntity data) {
    return new Intent(context, RedeemIntegralGoodsActivity.class)
        .putExtra("member", data);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_redeem_integral_goods);
    ButterKnife.bind(this);
    ScreenDifUtils.switchMirror(this, true);//开启分屏显示
    DifDisplayUtils.getInstance().hideDifDisplay();
    member = (MemberPointsEntity) getIntent().getSerializableExtra("member");
    // Returning right after finish keeps the listeners and the first refresh from running without
    // a member to redeem against.
    if (member == null) {
      ToastUtil.TextToast(this, "获取会员信息出错");
      finish();
      return;
    }
    searchBar.addTextChangedListener(new SimpleTextWatcher() {
      // Rebuilds filterGoods from goods on every edit. A non-empty keyword keeps only goods whose
      // name contains it, matched case-sensitively, and drops goods with no name. An empty keyword
      // restores the whole list.
      @Override public void afterTextChanged(Editable s) {
        filterGoods.clear();
        String keyword = s.toString();
        if (!TextUtils.isEmpty(keyword)) {
          filterGoods.addAll(Stream.of(goods)
              .filter(new Predicate<IntegralGoods>() {
                @Override public boolean test(IntegralGoods value) {
                  return value.getName() != null
                      && value.getName().contains(keyword);
                }
              }).toList());
        } else {
          filterGoods.addAll(goods);
        }
        goodsList.getAdapter().notifyDataSetChanged();
      }
    });
    final RedeemIntegralGoodsActivity activity = this;
    // The adapter receives the member's points once, for greying out rows. The click handler
    // checks stock first, then points, and opens the confirm dialog only when both allow it, so an
    // item with stock 0 always gets the stock toast.
    goodsList.setAdapter(new GoodsListAdapter(filterGoods, Integer.parseInt(member.getIntegral()),goods -> {
        if (goods.getShelvesStock()<1){
            ToastUtil.TextToast(activity,"该商品库存不足，无法兑换");
        }else if (Integer.parseInt(activity.member.getIntegral())<goods.getPoints()){
            ToastUtil.TextToast(activity,"您当前所持积分不足以兑换该商品");
        }else {
            activity.toastExchangeDialog(goods);
        }

    }));
    goodsList.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Example: if 8dp converts to 16px, offset is 8. Even positions get left 16 and right 8,
        // odd positions left 8 and right 16, so an even/odd pair meets with a 16px gap that
        // matches the outer margins, and every item has 8 above and below.
        int offset = ScreenUtils.dip2px(view.getContext(), 8) / 2;
        int position = parent.getChildAdapterPosition(view);

        outRect.top = offset;
        outRect.bottom = offset;

        if (position % 2 == 0) {
          outRect.left = 2 * offset;
          outRect.right = offset;
        } else {
          outRect.left = offset;
          outRect.right = 2 * offset;
        }
      }
    });
    refreshLayout.setOnRefreshListener(this);

    refresh();
  }

  public void close(View view) {
    finish();
  }

  /**
   * Without a stored record for the logged-in shop, nothing is requested and a toast asks the user
   * to log in again. doOnSubscribe and doFinally drive the spinner for both the first load and a
   * pull-to-refresh.
   */
  private void refresh() {
    String account = AppManager.getLoginAccount();
    String shopId = AppManager.getUserLoginInfo().getShopId();
    ShopsInfo shopInfo = ShopsInfoDaoInstance.getInstance()
        .getShopInfo(account, shopId);
    if (shopInfo != null) {
      IntegralService.getIntegralGoods(shopInfo.getAreaId())
          .doOnSubscribe(new Consumer<Disposable>() {
            @Override public void accept(Disposable disposable) {
              refreshLayout.setRefreshing(true);
            }
          }).doFinally(new Action() {
        @Override public void run() {
          refreshLayout.setRefreshing(false);
        }
      }).subscribe(new BiConsumer<List<IntegralGoods>, Throwable>() {
        // On a list, both lists are replaced and the search text is cleared. Clearing it re-runs
        // the watcher, so the filter matches the empty keyword. On an error the current lists are
        // left as they were.
        @Override public void accept(List<IntegralGoods> g, Throwable throwable) {
          if (g != null) {
            goods.clear();
            goods.addAll(g);
            filterGoods.clear();
            filterGoods.addAll(goods);
            goodsList.getAdapter().notifyDataSetChanged();
            searchBar.setText("");
          }
          if (throwable != null) {
            throwable.printStackTrace();
            ToastUtil.TextToast(RedeemIntegralGoodsActivity.this, "获取商品列表出错");
          }
        }
      });
    } else {
      ToastUtil.TextToast(this, "获取店铺信息失败，请尝试重新登录。");
    }
  }

  @Override public void onRefresh() {
    refresh();
  }

  private void toastExchangeDialog(final IntegralGoods exchangedGoods) {
    // Keeps the code request's subscription so that dismissing the dialog stops a running
    // countdown. The AtomicReference gives the anonymous listeners a shared slot they can set and
    // read.
    final AtomicReference<Disposable> requestVerificationCodeDisposable = new AtomicReference<>();
    final Dialog dialog = new Dialog(this);
    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override public void onDismiss(DialogInterface dialog) {
        Disposable disposable = requestVerificationCodeDisposable.get();
        if (disposable != null && !disposable.isDisposed()) {
          disposable.dispose();
        }
      }
    });
    Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0x00000000));
    View view = LayoutInflater.from(this).inflate(R.layout.dialog_point_exchange_confirm, null);
    TextView goodsName = view.findViewById(R.id.textView20);
    goodsName.setText(exchangedGoods.getName());
    TextView points = view.findViewById(R.id.textView22);
    points.setText(String.valueOf(exchangedGoods.getPoints()));
    final TextView holderPoints = view.findViewById(R.id.textView24);
    holderPoints.setText(member.getIntegral());
    view.findViewById(R.id.imageView5).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dialog.dismiss();
      }
    });
    StepPickerView stepPickerView = view.findViewById(R.id.textView26);
    stepPickerView.setCount(1);
    // The maximum quantity is the smaller of stock and what the points cover by integer division.
    // For example, 250 points and a 100-point item give 2, so with stock 5 the picker stops at 2.
    int canExchangeCount = Integer.parseInt(member.getIntegral()) / exchangedGoods.getPoints();
    stepPickerView.setMaxCount(Math.min((int) exchangedGoods.getShelvesStock(), canExchangeCount));
    TextView phoneNumber = view.findViewById(R.id.textView11);
    String phoneString = member.getMobile();
    // Numbers longer than six characters keep their first three and last three characters with
    // five asterisks between them. Shorter numbers are shown whole.
    phoneNumber.setText(phoneString.length() > 6 ? String.format(Locale.CHINA, "%s*****%s", phoneString.substring(0,3), phoneString.substring(phoneString.length()-3)) : phoneString);
    //点击获取验证码按钮 倒计时60秒再次发送验证码。
    final TextView requestVerificationCodeView = view.findViewById(R.id.textView28);
    // Holds the value returned by the code request, which is compared with the MD5 of the typed
    // code. It starts empty and is reset to empty when the request fails.
    final AtomicReference<String> verifiedCode = new AtomicReference<>("");
    requestVerificationCodeView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The button text doubles as state. Only the idle label starts a request, so taps while it
        // shows a countdown such as "42s" are ignored until doFinally restores the label.
        if (requestVerificationCodeView.getText().toString().equals("获取验证码")) {
          final Disposable disposable =IntegralService.requestExchangeIntegralGoodsVerificationCode(member.getMobile())
              .doOnSuccess(new Consumer<String>() {
                @Override public void accept(String s) {
                  verifiedCode.set(s);
                  // Hides the loading dialog as soon as the code arrives, so it does not stay up
                  // through the countdown. attach's doFinally hides it again at the end.
                  hideLoadingDialog();
                }
              }).flatMapObservable(new Function<String, ObservableSource<Long>>() {
                @Override public ObservableSource<Long> apply(String s) {
                // Emits 0 to 59, the first at once and then one per second. These are mapped to 60
                // down to 1, so the button reads "60s" through "1s" before completing.
                return Observable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS, Schedulers.newThread())
                    .map(new Function<Long, Long>() {
                      @Override public Long apply(Long aLong) {
                        return 60L - aLong;
                      }
                    });
                }
              }).observeOn(AndroidSchedulers.mainThread())
              .doFinally(new Action() {
                @Override public void run() {
                  requestVerificationCodeView.setText("获取验证码");
                }
              }).compose(attach())
              .subscribe(new Consumer<Long>() {
                @Override public void accept(Long aLong) {
                  requestVerificationCodeView.setText(String.format(Locale.CHINA,"%ds",aLong));
                }
              },new Consumer<Throwable>() {
                @Override public void accept(Throwable throwable) {
                  verifiedCode.set("");
                  ToastUtil.TextToast(RedeemIntegralGoodsActivity.this,"获取验证码失败");
                }
              });
          requestVerificationCodeDisposable.set(disposable);
        }
      }
    });

    final VerificationCodeView verificationCodeView = view.findViewById(R.id.verificationCodeView);
    verificationCodeView.addTextChangedListener(new SimpleTextWatcher() {
      @Override public void afterTextChanged(Editable s) {
        // Nothing is checked until the box is full. A match starts exchange with the picker's
        // count, and the callback dismisses the dialog on success or clears the input for a retry
        // on failure. A mismatch clears the input and shows a toast.
        if (verificationCodeView.getMaxLength() == s.length()) {
          if (MD5.md5(s.toString()).equals(verifiedCode.get())) {
            RedeemIntegralGoodsActivity.this.exchange(exchangedGoods, stepPickerView.getCount(),s.toString(),new com.annimon.stream.function.Consumer<Boolean>() {
              @Override public void accept(Boolean aBoolean) {
                if (aBoolean) {
                  dialog.dismiss();
                }else {
                  verificationCodeView.setText("");
                }
              }
            });
          } else {
            verificationCodeView.setText("");
            ToastUtil.TextToast(RedeemIntegralGoodsActivity.this, "验证码错误");
          }
        }
      }
    });
    dialog.setContentView(view);
    dialog.show();
  }

  /**
   * Builds a one-line order with the member as customer and the login shop's address. Example: a
   * retail price of 12.5 and count 2 give realPrice 25.0 for both amounts, and 100 points × 2 give
   * costPoints 200.0, sent as "200".
   */
  private void exchange(IntegralGoods goods, int count,String verificationCode, final com.annimon.stream.function.Consumer<Boolean> resultCallback) {
    String userId = member.getUser_id();
    String orgCode = goods.getShopId();
    String loginAccount = AppManager.getLoginAccount();
    String loginShopId =  AppManager.getUserInfo().getShopId();
    ShopsInfo shopsInfo= ShopsInfoDaoInstance.getInstance().getShopInfo(loginAccount, loginShopId);
    Customer customer = new Customer(member.getUser_id(), member.getUser_name(), member.getMobile(), shopsInfo.getAddress());
    ProductInfo product = new ProductInfo();
    product.setBarCode(goods.getBarCode());
    product.setShopId(goods.getShopId());
    product.setProdName(goods.getName());
    product.setRtlPrice(""+goods.getRetailPrice());
    product.setBenefitPrice(""+goods.getRetailPrice());
    product.setPrice(""+goods.getRetailPrice());
    product.setQuantity((double) count);
    List<ProductInfo> productInfoList = Collections.singletonList(product);
    float realPrice = goods.getRetailPrice()*count;
    Double costPoints = BigDecimalUtils.mul(goods.getPoints(),count);
    // The same order id goes to the save and to the point exchange, tying the deduction to the
    // saved order.
    String orderId = "XS"+AppManager.getUserInfo().getUserId()+ DateDistance.getCurrentTime();
    // andThen subscribes to the exchange only after the save completes. A failed save skips the
    // exchange and goes straight to the error consumer with the false callback.
    IntegralService.saveIntegralGoodsOrder(userId, orgCode, orderId, realPrice, realPrice, costPoints, customer,productInfoList)
        .andThen(IntegralService.exchangeIntegralGoods(userId, AppManager.getUserInfo().getShopId(), orderId, ""+costPoints.intValue(), member.getMobile(),verificationCode))
        .compose(attachC())
        .subscribe(new Action() {
          @Override public void run() {
            resultCallback.accept(true);
            toastExchangeSuccessDialog();
          }
        },new Consumer<Throwable>() {
          @Override public void accept(Throwable throwable) {
            resultCallback.accept(false);
            ToastUtil.TextToast(RedeemIntegralGoodsActivity.this,"兑换失败");
          }
        });
  }

  private void toastExchangeSuccessDialog() {
    final Dialog dialog = new Dialog(this);
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
    View view = LayoutInflater.from(this).inflate(R.layout.dialog_point_goods_exchange_success, null);
    View.OnClickListener listener = new View.OnClickListener() {
      @Override public void onClick(View v) {
        dialog.dismiss();
      }
    };
    view.findViewById(R.id.imageView6).setOnClickListener(listener);
    view.findViewById(R.id.button5).setOnClickListener(listener);
    dialog.setContentView(view);
    dialog.show();
  }

  /**
   * Shows the loading dialog at subscription and hides it on completion, error or disposal. attach
   * does this for Observables and attachC for Completables.
   */
  private <T> ObservableTransformer<T, T> attach() {
    return new ObservableTransformer<T, T>() {
      @Override public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream
            .doOnSubscribe(new Consumer<Disposable>() {
              @Override public void accept(Disposable disposable) {
                showLoadingDialog();
              }
            })
            .doFinally(new Action() {
              @Override public void run() {
                hideLoadingDialog();
              }
            });
      }
    };
  }

  private CompletableTransformer attachC() {
    return new CompletableTransformer() {
      @Override public CompletableSource apply(Completable upstream) {
        return upstream
            .doOnSubscribe(new Consumer<Disposable>() {
              @Override public void accept(Disposable disposable) {
                showLoadingDialog();
              }
            })
            .doFinally(new Action() {
              @Override public void run() {
                hideLoadingDialog();
              }
            });
      }
    };
  }


  /**
   * Reverses onCreate's display calls: the mirror is switched off and DifDisplayUtils is asked to
   * show its QR code dialog again.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    ScreenDifUtils.switchMirror(this, false);//取消分屏显示
    DifDisplayUtils.getInstance().showQrCodeDialog();
  }

  /**
   * Reads the list it was given directly, so in-place changes to filterGoods show after
   * notifyDataSetChanged.
   */
  private static class GoodsListAdapter extends RecyclerView.Adapter<ViewHolder> {

    private final List<IntegralGoods> goods;
    private final com.annimon.stream.function.Consumer<IntegralGoods> onClickListener;
    private final int holderPoints;
    GoodsListAdapter(List<IntegralGoods> lis,int holderPoints, com.annimon.stream.function.Consumer<IntegralGoods> onClickListener) {
      this.goods = lis;
      this.onClickListener = onClickListener;
      this.holderPoints = holderPoints;
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new ViewHolder(View.inflate(parent.getContext(), R.layout.item_point_goods, null));
    }

    @Override public void onBindViewHolder(ViewHolder holder, int p) {
      IntegralGoods g = goods.get(p);
      Glide.with(holder.icon.getContext()).load(HttpContants.getImageUrl(g.getImageUrl())).placeholder(R.drawable.ic_no_img_place_holder).into(holder.icon);
      holder.name.setText(g.getName());
      holder.points.setText(String.valueOf(g.getPoints()));
      GradientDrawable bg = (GradientDrawable) holder.exchange.getBackground();
      // Greys the exchange button's stroke and text when the item is out of stock or the member's
      // points fall short. The click still reaches the listener, which explains the reason in a
      // toast.
      if(g.getShelvesStock() < 1 || holderPoints < g.getPoints()){
          bg.setStroke(ScreenUtils.dip2px(holder.exchange.getContext(), 1), 0xffd0d0d0);
          holder.exchange.setTextColor(0xffd0d0d0);
      }
      // With no listener supplied, the exchange button gets no click handler.
      if (onClickListener != null) {
        holder.exchange.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            onClickListener.accept(g);
          }
        });
      }
    }

    @Override public int getItemCount() {
      return goods.size();
    }
  }

  /**
   * The constructor binds the row's fields through ButterKnife against the item view.
   */
  public static class ViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.icon)
    ImageView icon;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.textView8)
    TextView points;
    @Bind(R.id.exchange)
    TextView exchange;

    ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
