/*
 * Base for DAO wrapper classes: holds the String-keyed DAO that setDao injects, for subclasses to
 * query.
 */
package com.greendao.dblib.logic;

import org.greenrobot.greendao.AbstractDao;

/**
 * 各 DaoInstance 的基类，持有 DbManager 设入的 Dao
 */
public class BaseLogic<T> {
    protected AbstractDao<T, String> mDao;

    public void setDao(AbstractDao<T, String> dao) {
        mDao = dao;
    }
}
