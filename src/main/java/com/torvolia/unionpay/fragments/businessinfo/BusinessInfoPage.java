/*
 * Abstract tab page that wraps a subclass's content layout in a shared container holding a period
 * selector and an update-time label. Changing the period or calling refresh() runs the subclass's
 * filterByPeriod, which loads data through attach(). attach() keeps only the newest request
 * running and reports loading start and end to the listener. On success it marks the page loaded
 * and stamps the update time. onPageVisible() loads only until the first success, and clear()
 * cancels any request still running.
 */
package com.torvolia.unionpay.fragments.businessinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.annimon.stream.function.BooleanConsumer;
import com.cloud.shop.databinding.PartialTabPageContainerBinding;

import io.reactivex.SingleTransformer;
import io.reactivex.disposables.Disposable;

import org.joda.time.LocalDateTime;

public abstract class BusinessInfoPage {

  private final View                               contentView;
  private final PartialTabPageContainerBinding     binding;
  /**
   * Set only in doOnSuccess and never reset, so once one load succeeds, later onPageVisible calls
   * no longer reload.
   */
  private       boolean                            initSuccess;
  /**
   * Subscription of the most recent request; attach() and clear() dispose it while it is still
   * active.
   */
  private       Disposable                         disposable;
  private       BooleanConsumer                    onLoadListener;

  BusinessInfoPage(Context context) {
    LayoutInflater layoutInflater = LayoutInflater.from(context);
    // Called from the constructor before subclass fields exist, so getContentLayoutRes must return
    // a value without using subclass state.
    contentView = layoutInflater.inflate(getContentLayoutRes(), null, false);
    binding = PartialTabPageContainerBinding.inflate(layoutInflater);
    binding.container.addView(contentView);
    // Every period change reloads through the subclass's filterByPeriod.
    binding.periodView.setOnCheckChangeListener(this::filterByPeriod);
  }

  @LayoutRes
  protected abstract int getContentLayoutRes();

  <T> SingleTransformer<T, T> attach() {
    // Disposing the earlier request first stops a slow response for an old period from overwriting
    // a newer one. The old request's doFinally then sends false before this line sends true, so
    // the listener ends up showing loading.
    return single -> single.doOnSubscribe(disposable -> {
      if (this.disposable != null && !this.disposable.isDisposed()) this.disposable.dispose();
      this.disposable = disposable;
      if (onLoadListener != null) onLoadListener.accept(true);
    }).doOnSuccess(o -> {
      initSuccess = true;
      setUpdateTime();
    }).doFinally(() -> {
      if (onLoadListener != null) onLoadListener.accept(false);
    });
  }

  private void setUpdateTime() {

    LocalDateTime dateTime = LocalDateTime.now();
    // Joda pattern that always adds the fixed literal text to the two-digit month and day, plus
    // 24-hour time.
    binding.updateTime.setText(dateTime.toString("MM月dd日(今天) HH:mm"));
  }

  public void onPageVisible() {
    // Retries on every visit until a load has succeeded.
    if (!initSuccess) refresh();
  }

  public void refresh() {
    // Reloads with whatever cell the selector currently shows.
    filterByPeriod(binding.periodView.getCurrentCheckedPeriod());
  }

  <Binding extends ViewDataBinding> Binding getContentViewBinding() {
    // The content layout must be a data-binding layout; the result is cast to whatever binding
    // type the caller expects.
    return DataBindingUtil.bind(contentView);
  }

  protected abstract void filterByPeriod(PeriodType periodType);

  public View getView() {
    return binding.getRoot();
  }

  public void setOnLoadListener(BooleanConsumer onLoadListener) {
    this.onLoadListener = onLoadListener;
  }

  public void clear() {

    // Only cancels the request; the listener and initSuccess are kept.
    if (disposable != null && !disposable.isDisposed()) disposable.dispose();
  }
}
