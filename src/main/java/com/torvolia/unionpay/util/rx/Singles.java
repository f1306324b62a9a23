/*
 * Zips three RxJava Singles so that partial failures still give a result. Each source is wrapped
 * to emit an Optional, which is empty on error. The zip function hands all three to the caller's
 * zipper, unless every source failed.
 */
package com.torvolia.unionpay.util.rx;

import com.annimon.stream.Optional;

import io.reactivex.Single;
import io.reactivex.functions.Function3;

public class Singles {

    /**
     * Waits for all three: a source that fails gives an empty slot; only when all three fail the
     * first error is passed on.
     */
    public static <A, B, C, R> Single<R> zipDelayError(Single<A> a, Single<B> b, Single<C> c,
                                                      Function3<Optional<A>, Optional<B>, Optional<C>, R> zipper) {
        // A one-slot array is used because the lambdas can only capture effectively final
        // variables; it holds the first error any wrapper saw.
        Throwable[] first = new Throwable[1];
        return Single.zip(optional(a, first), optional(b, first), optional(c, first), (x, y, z) -> {
            // Two successes and one failure reach the zipper as (value, value, empty); three
            // failures rethrow the first error, wrapped in an Exception.
            if (!x.isPresent() && !y.isPresent() && !z.isPresent() && first[0] != null) {
                throw new Exception(first[0]);
            }
            return zipper.apply(x, y, z);
        });
    }

    private static <T> Single<Optional<T>> optional(Single<T> single, Throwable[] first) {
        // Only the first error is recorded, so later failures of the other sources are lost.
        return single.map(Optional::of).onErrorReturn(e -> {
            if (first[0] == null) {
                first[0] = e;
            }
            return Optional.empty();
        });
    }
}
