package com.torvolia.unionpay.coremodel;

/**
 * This specifies the contract betw the view and the presenter.
 */
public interface BasePresenter {
    /**
     * Single lifecycle hook that every feature presenter inherits. Each contract adds its own load
     * methods on top of it.
     */
    void start();
}
