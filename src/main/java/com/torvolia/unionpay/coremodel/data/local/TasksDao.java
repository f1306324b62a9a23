/*
 * Declares no methods, so it places no contract on implementers.
 */
package com.torvolia.unionpay.coremodel.data.local;

public interface TasksDao {
}
