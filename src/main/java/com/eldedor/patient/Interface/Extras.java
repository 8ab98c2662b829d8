/*
 * Holds constant extra-key strings and two integer request codes as implicitly static final
 * interface constants.
 */
package com.eldedor.patient.Interface;

public interface Extras {
    String EXTRA_ACCOUNT = "account";
    String EXTRA_TYPE = "type";
    int REQUEST_CODE_OFFICES = 2;
    int REQUEST_CODE_TITLES = 3;
    String EXTRT_CONTACTID = "contactid";
    String EXTRT_MESSAGEID = "messageid";
}
