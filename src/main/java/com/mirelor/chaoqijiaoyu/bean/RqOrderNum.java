/*
 * Holds per-state order counts from one reply, behind the error_code and reason pair that isOK
 * checks. ResultBean holds one int per state.
 */
package com.mirelor.chaoqijiaoyu.bean;

/**
 * Reply of order.order/unread: the number of orders in each state under result.
 */
public class RqOrderNum {
    private String error_code;
    private String reason;
    private ResultBean result;

    /**
     * True only for the exact text SUCCESS; a missing error_code throws.
     */
    public boolean isOK() {
        return error_code.equals("SUCCESS");
    }

    public String getReason() {
        return reason;
    }

    public ResultBean getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "RqOrderNum{" +
                "error_code='" + error_code + '\'' +
                ", reason='" + reason + '\'' +
                ", result=" + result +
                '}';
    }

    /**
     * Ints default to 0, so a state missing from the reply reads as no orders rather than failing.
     */
    public static class ResultBean {
        private int unpaid;
        private int delivery;
        private int sign;
        private int evaluation;
        private int refund;

        public int getUnpaid() {
            return unpaid;
        }

        public int getDelivery() {
            return delivery;
        }

        public int getSign() {
            return sign;
        }

        public int getEvaluation() {
            return evaluation;
        }

        public int getRefund() {
            return refund;
        }

        @Override
        public String toString() {
            // Prints the five counts in field order, for example ResultBean{unpaid=2, delivery=0,
            // sign=1, evaluation=0, refund=0}.
            return "ResultBean{" +
                    "unpaid=" + unpaid +
                    ", delivery=" + delivery +
                    ", sign=" + sign +
                    ", evaluation=" + evaluation +
                    ", refund=" + refund +
                    '}';
        }
    }
}
