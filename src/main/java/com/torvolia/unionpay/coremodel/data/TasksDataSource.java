/*
 * Declares what a data source must offer: two remote fetches driven by request parameters and an
 * interface name, plus save, complete, clear, refresh and delete operations on items of type T.
 * Fetch results are not returned. They arrive later through a LoadDataCallback, as either data or
 * an error type with a message.
 */
package com.torvolia.unionpay.coremodel.data;

import androidx.annotation.NonNull;

import com.loopj.android.http.RequestParams;

/**
 * Main entry point for accessing tasks data.
 */
public interface TasksDataSource<T> {

    void getRemoteData(@NonNull RequestParams requestParams, @NonNull String interfaceName,
                       @NonNull LoadDataCallback callback);

    /**
     * Takes the same arguments and callback as getRemoteData and differs only in the method name.
     */
    void getRemoteDataByGet(@NonNull RequestParams requestParams, @NonNull String interfaceName,
                            @NonNull LoadDataCallback callback);

    void refreshTasks();

    void saveRemoteData(@NonNull T data);

    void completeTask(@NonNull T task);

    void clearCompletedTasks();

    void refreshCache();

    void deleteAllTasks();

    /**
     * Callback used for single items.
     */
    interface GetDataCallback<T, V> {

        void onTaskLoaded(T task);

        void onDataNotAvailable(V errorType, String msg);
    }

    interface LoadDataCallback<T, V> {

        void onDataLoaded(T data);

        void onDataNotAvailable(V errorType, String msg);
    }

}
