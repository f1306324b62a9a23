/*
 * Supplies one shared TasksDataSource instance whose overridden operations all have empty bodies,
 * so calling any of them changes no state and never invokes the LoadDataCallback it is given.
 */
package com.torvolia.unionpay.coremodel.data.local;

import androidx.annotation.NonNull;

import com.torvolia.unionpay.coremodel.data.TasksDataSource;
import com.torvolia.unionpay.coremodel.util.AppExecutors;
import com.loopj.android.http.RequestParams;

public class TasksLocalDataSource implements TasksDataSource {

    /**
     * volatile so a thread that sees a non-null value at the unsynchronized first check also sees
     * a fully constructed object.
     */
    private static volatile TasksLocalDataSource INSTANCE;

    private AppExecutors mAppExecutors;

    private TasksLocalDataSource(@NonNull AppExecutors appExecutors
                                 ) {
        mAppExecutors = appExecutors;
    }

    /**
     * Double-checked locking: the lock is taken only while INSTANCE is null, and the second check
     * stops two racing threads from both constructing. Once the instance exists, the executors
     * passed on later calls are ignored.
     */
    public static TasksLocalDataSource getInstance(@NonNull AppExecutors appExecutors) {
        if (INSTANCE == null) {
            synchronized (TasksLocalDataSource.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TasksLocalDataSource(appExecutors);
                }
            }
        }
        return INSTANCE;
    }


    @Override
    public void refreshTasks() {
    }

    @Override
    public void saveRemoteData(@NonNull Object data) {
    }

    @Override
    public void getRemoteData(@NonNull RequestParams params, @NonNull String action,
                              @NonNull LoadDataCallback callback) {
    }

    @Override
    public void getRemoteDataByGet(@NonNull RequestParams params, @NonNull String action,
                                   @NonNull LoadDataCallback callback) {
    }



    @Override
    public void completeTask(@NonNull Object task) {
    }

    @Override
    public void refreshCache() {
    }

    @Override
    public void deleteAllTasks() {
    }

    @Override
    public void clearCompletedTasks() {
    }
}
