package com.torvolia.unionpay.coremodel.util;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.common.base.Preconditions;

/**
 * This provides
 * re-use of the code to add fragments to activities.
 */
public class ActivityUtils {
    /**
     * The `fragment` is added to the container view with id `frameId`.
     * The operation is performed by the `fragmentManager`.
     */
    public static void addFragmentToActivity(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, int frameId) {
        Preconditions.checkNotNull(fragmentManager);
        Preconditions.checkNotNull(fragment);

        // commit() schedules the add rather than running it at once. Calling this after the
        // activity has saved its state throws IllegalStateException.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment);
        transaction.commit();
    }
}
