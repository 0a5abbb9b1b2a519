/*
 * Shares MyWallet's error_code and reason fields and its isOk check, but its result is an MRTCD
 * holding a list of WalletDetc entries. MRTCD is a non-static inner class, so it is created from a
 * MyWalletRec instance.
 */
package com.mirelor.chaoqijiaoyu.bean;

import com.mirelor.chaoqijiaoyu.newbean.WalletDetc;

import java.util.List;

public class MyWalletRec {

    private String error_code;
    private MRTCD result;
    private String reason;

    /**
     * Same exact SUCCESS comparison as MyWallet.isOk; throws NullPointerException if error_code
     * was never set.
     */
    public boolean isOk() {
        return error_code.equals("SUCCESS");
    }

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public MRTCD getResult() {
        return result;
    }

    public void setResult(MRTCD result) {
        this.result = result;
    }

    public class MRTCD{
        List<WalletDetc> lists;

        @Override
        public String toString() {
            return "MRTCD{" +
                    "lists=" + lists +
                    '}';
        }

        public List<WalletDetc> getLists() {
            return lists;
        }

        public void setLists(List<WalletDetc> lists) {
            this.lists = lists;
        }
    }
}
