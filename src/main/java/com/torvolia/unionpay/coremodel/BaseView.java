package com.torvolia.unionpay.coremodel;

/**
 * 此模块定义了可重用的，可扩展的表示层视图对象的基接口，展示层实现类可以持有一个对其的引用，
 * 用来操作视图相关的信息；
 * @param <T>  传入的泛型实现类应该是实现BasePresenter的接口
 */
public interface BaseView<T> {

    /**
     * Attaches the presenter to this view from outside. T is the Presenter type of the matching
     * contract.
     */
    void setPresenter(T presenter);

}
