/*
 * Sends remote fetch requests to the remote data source given at construction and passes each
 * success or failure, with its error type and message, to the caller's callback. getInstance
 * creates one shared instance lazily and destroyInstance clears it. refreshTasks sets the
 * mCacheIsDirty flag and refreshCache clears it.
 */
package com.torvolia.unionpay.coremodel.data;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.loopj.android.http.RequestParams;

/**
 * Loads data through the remote data source and forwards the results to the caller.
 */
public class TasksRepository implements TasksDataSource {
    /**
     * The shared instance is null until the first getInstance call, and null again after
     * destroyInstance.
     */
    private static TasksRepository INSTANCE = null;

    private final TasksDataSource mTasksRemoteDataSource;

    private final TasksDataSource mTasksLocalDataSource;

    /**
     * Package-private, so other classes in this package can read or change it. refreshTasks sets
     * it to true and refreshCache sets it back to false.
     */
    boolean mCacheIsDirty = false;

    public TasksRepository(@NonNull TasksDataSource tasksRemoteDataSource,
                           @NonNull TasksDataSource tasksLocalDataSource) {
        // Preconditions.checkNotNull throws NullPointerException on a null argument, so a
        // repository is never built without both sources.
        mTasksRemoteDataSource = Preconditions.checkNotNull(tasksRemoteDataSource);
        mTasksLocalDataSource = Preconditions.checkNotNull(tasksLocalDataSource);
    }

    /**
     * Returns the single instance of this class, creating it if necessary.
     *
     * @param tasksRemoteDataSource the backend data source
     * @param tasksLocalDataSource  the device storage data source
     * @return the {@link TasksRepository} instance
     */
    public static TasksRepository getInstance(TasksDataSource tasksRemoteDataSource,
                                              TasksDataSource tasksLocalDataSource) {
        // The sources are used only on the first call, or on the first call after destroyInstance.
        // Every later call returns the existing instance and ignores the sources passed in.
        if (INSTANCE == null) {
            INSTANCE = new TasksRepository(tasksRemoteDataSource, tasksLocalDataSource);
        }
        return INSTANCE;
    }

    /**
     * Used to force {@link #getInstance(TasksDataSource, TasksDataSource)} to create a new instance
     * next time it's called.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    @Override
    public void getRemoteData(@NonNull RequestParams requestParams, @NonNull String interfaceName,
                              @NonNull final LoadDataCallback callback) {
        // A null callback throws NullPointerException here, before any request reaches the remote
        // source.
        Preconditions.checkNotNull(callback);
        getTasksFromRemoteDataSource(requestParams, interfaceName, callback);
    }

    @Override
    public void getRemoteDataByGet(@NonNull RequestParams requestParams, @NonNull String interfaceName, @NonNull final LoadDataCallback callback) {
        // Wraps the caller's callback in an anonymous one that passes the data, error type and
        // message through unchanged.
        mTasksRemoteDataSource.getRemoteDataByGet(requestParams, interfaceName, new LoadDataCallback() {
            @Override
            public void onDataLoaded(Object data) {
                callback.onDataLoaded(data);
            }

            @Override
            public void onDataNotAvailable(Object errorType, String msg) {
                callback.onDataNotAvailable(errorType, msg);
            }
        });
    }

    private void getTasksFromRemoteDataSource(RequestParams requestParams, String interfaceName,
                                              final LoadDataCallback callback) {
        // Wraps the callback in the same pass-through way as getRemoteDataByGet, but calls the
        // remote source's getRemoteData.
        mTasksRemoteDataSource.getRemoteData(requestParams, interfaceName, new LoadDataCallback() {
            @Override
            public void onDataLoaded(Object data) {
                callback.onDataLoaded(data);
            }

            @Override
            public void onDataNotAvailable(Object errorType, String msg) {
                callback.onDataNotAvailable(errorType, msg);
            }
        });
    }

    @Override
    public void saveRemoteData(@NonNull Object task) {

    }

    @Override
    public void completeTask(@NonNull Object task) {

    }

    @Override
    public void clearCompletedTasks() {

    }

    @Override
    public void refreshTasks() {
        mCacheIsDirty = true;
    }

    @Override
    public void refreshCache(){
        mCacheIsDirty = false;
    }

    @Override
    public void deleteAllTasks() {

    }

}
