package com.mirelor.chaoqijiaoyu.newbean;

/**
 * One withdrawal record of user.wallet/apply_record: the amount and when it was made.
 */
public class WalletDetc {
    private String money;
    private String create_at;

    public String getMoney() {
        return money;
    }

    public String getCreate_at() {
        return create_at;
    }

    @Override
    public String toString() {
        return "WalletDetc{" +
                "money='" + money + '\'' +
                ", create_at='" + create_at + '\'' +
                '}';
    }
}
