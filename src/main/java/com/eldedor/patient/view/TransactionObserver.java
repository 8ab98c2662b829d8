/*
 * Callback through which a provider delivers a list of Transaction objects to a subscriber.
 */
package com.eldedor.patient.view;

import java.util.List;

/**
 *  消息订阅提供方与订阅者之间的订阅关系
 */
public interface TransactionObserver {


    void onTransaction(List<Transaction> argList);


}
