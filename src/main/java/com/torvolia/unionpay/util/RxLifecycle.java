/*
 * Turns a LifecycleOwner's events into an Observable that never completes on its own; disposing of
 * it removes the observer.
 */
package com.torvolia.unionpay.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 把页面生命周期事件转为 Observable
 */
public class RxLifecycle {

    public static Observable<Lifecycle.Event> getLifecycleObservable(LifecycleOwner owner) {
        return Observable.<Lifecycle.Event>create(emitter -> {
            LifecycleEventObserver observer = (source, event) -> emitter.onNext(event);
            owner.getLifecycle().addObserver(observer);
            // Adding and removing the observer both run on the main thread, which Lifecycle
            // requires; disposal may come from any thread, so the removal is posted there.
            emitter.setCancellable(() -> AndroidSchedulers.mainThread().scheduleDirect(() -> owner.getLifecycle().removeObserver(observer)));
        }).subscribeOn(AndroidSchedulers.mainThread());
    }
}
