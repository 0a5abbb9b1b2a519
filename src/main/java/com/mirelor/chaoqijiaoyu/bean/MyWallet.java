/*
 * Holds an error_code, a reason text and a Wallet result of three String fields. isOk reports
 * success by comparing error_code with the exact text SUCCESS, so callers check it before reading
 * result.
 */
package com.mirelor.chaoqijiaoyu.bean;

public class MyWallet {

    private String error_code;
    private String reason;
    private Wallet result;

    /**
     * Exact, case-sensitive match: SUCCESS gives true and success gives false, while a null
     * error_code throws NullPointerException, so the field must be set before calling.
     */
    public boolean isOk(){
        return error_code.equals("SUCCESS");
    }

    @Override
    public String toString() {
        return "MyWallet{" +
                "error_code='" + error_code + '\'' +
                ", reason='" + reason + '\'' +
                ", result=" + result +
                '}';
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

    public Wallet getResult() {
        return result;
    }

    public void setResult(Wallet result) {
        this.result = result;
    }

    public class Wallet{
        /**
         * The three values are Strings kept exactly as set; no parsing, sum or check ties money to
         * available_money or history_money.
         */
        String money;
        String available_money;
        String history_money;

        @Override
        public String toString() {
            return "Wallet{" +
                    "money='" + money + '\'' +
                    ", available_money='" + available_money + '\'' +
                    ", history_money='" + history_money + '\'' +
                    '}';
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getAvailable_money() {
            return available_money;
        }

        public void setAvailable_money(String available_money) {
            this.available_money = available_money;
        }

        public String getHistory_money() {
            return history_money;
        }

        public void setHistory_money(String history_money) {
            this.history_money = history_money;
        }
    }
}
