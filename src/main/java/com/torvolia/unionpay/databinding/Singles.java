/*
 * RxJava SingleTransformer factories, applied with compose, that link a Single to screen state: a
 * loading dialog or LiveData flag, a CompositeDisposable, an error LiveData and io/main-thread
 * scheduling. optional converts a Maybe into a Single of Optional.
 */
package com.torvolia.unionpay.databinding;

import androidx.lifecycle.MutableLiveData;

import com.annimon.stream.Optional;
import com.torvolia.unionpay.widget.LoadingDialog;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class Singles {

    @Deprecated
    public static <T> SingleTransformer<T, T> bindStatus(LoadingDialog dialog) {
        return singleSource -> singleSource
                .doOnSubscribe(disposable -> dialog.showLoadingDialog())
                .doFinally(dialog::hideLoadingDialog);
    }

    public static <T> SingleTransformer<T, T> status(MutableLiveData<Boolean> loading) {
        // setValue must run on the main thread, so with async this transformer belongs after
        // observeOn; doFinally also clears the flag on dispose.
        return singleSource -> singleSource.doOnSubscribe(disposable -> loading.setValue(true)).doFinally(() -> loading.setValue(false));
    }

    public static <T> SingleTransformer<T, T> dispose(CompositeDisposable composite) {
        // Adds the subscription to the composite, so clearing the composite cancels the request.
        return singleSource -> singleSource.doOnSubscribe(composite::add);
    }

    public static <T> SingleTransformer<T, T> error(MutableLiveData<Throwable> error) {
        // A success sets the error to null, so an earlier error is not shown after a later
        // success.
        return singleSource -> singleSource
                .doOnSuccess(s -> error.setValue(null))
                .doOnError(error::setValue);
    }

    public static <T> SingleTransformer<T, T> async() {
        // Work runs on the io scheduler and results arrive on the Android main thread.
        return single -> single
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Function<Maybe<T>, Single<Optional<T>>> optional() {
        // An empty Maybe becomes Optional.empty() rather than an error, so every completion yields
        // a value.
        return maybe -> maybe.map(Optional::of).toSingle(Optional.empty());
    }

}
