/*
 * Callback that takes an SMS sending status code.
 */
package com.galdaro.xband.service;

public interface ISmsReceiverListener {
    public void doSendSms(int status);
}
