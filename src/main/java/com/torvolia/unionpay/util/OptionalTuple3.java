/*
 * Immutable holder that bundles three separately optional values so one call can return them
 * together; the constructor does no null checks, so each getter returns whatever Optional was
 * passed in.
 */
package com.torvolia.unionpay.util;

import com.annimon.stream.Optional;

public class OptionalTuple3<A, B, C> {
    private final Optional<A> a;
    private final Optional<B> b;
    private final Optional<C> c;

    public OptionalTuple3(Optional<A> a, Optional<B> b, Optional<C> c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public Optional<A> getA() {
        return a;
    }

    public Optional<B> getB() {
        return b;
    }

    public Optional<C> getC() {
        return c;
    }
}
