/*
 * Holds a single int paypwd_status and nothing else.
 */
package com.pridatec.artworm.bean;

public class PayStatusInfo {

    public int paypwd_status;
}
