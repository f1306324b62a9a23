package com.torvolia.unionpay.coremodel.base;

/**
 * The same base as BaseActivity, under the name the reports screen uses.
 */
public abstract class BaseNewActivity extends BaseActivity {
}
