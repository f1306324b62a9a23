/*
 * Builds the task repository for the presentation layer by pairing the remote data source with a
 * local data source that is given a newly created AppExecutors.
 */
package com.torvolia.unionpay.coremodel;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torvolia.unionpay.coremodel.data.TasksRepository;
import com.torvolia.unionpay.coremodel.data.local.TasksLocalDataSource;
import com.torvolia.unionpay.coremodel.data.remote.TasksRemoteDataSource;
import com.torvolia.unionpay.coremodel.util.AppExecutors;
import com.google.common.base.Preconditions;

/**
 * 责任：该类作为一个工具，为展示层提供可实例化的对象和依赖关系构建
 */

public class Injection {

    public static TasksRepository provideTasksRepository(@NonNull Context context) {
        // The context is only null-checked here and is not passed to either data source, so a null
        // context fails before any repository is built.
        Preconditions.checkNotNull(context);
        return TasksRepository.getInstance(TasksRemoteDataSource.getInstance(), TasksLocalDataSource.getInstance(new AppExecutors()));
    }

}
