/*
 * Holds the create-order reply as nested serializable beans: a body wraps one order info, which
 * holds the coupon list, and each coupon carries a name and an availability flag kept as a string.
 * Because the nested classes are Serializable, a whole body can be put into a Bundle as one value.
 */
package com.lorlenix.wygamesdk.bean.result;

import java.io.Serializable;
import java.util.List;

public class ResultCreateOrder {

    public static class ResultCreateOrderBody implements Serializable {
        private ResultCreateOrderInfo order;

        public ResultCreateOrderInfo getOrder() {
            return order;
        }

        public void setOrder(ResultCreateOrderInfo order) {
            this.order = order;
        }
    }

    public static class ResultCreateOrderInfo implements Serializable {
        private List<ResultCreateOrderCouponList> coupon_list;

        public List<ResultCreateOrderCouponList> getCoupon_list() {
            return coupon_list;
        }

        public void setCoupon_list(List<ResultCreateOrderCouponList> coupon_list) {
            this.coupon_list = coupon_list;
        }
    }

    public static class ResultCreateOrderCouponList implements Serializable {
        /**
         * Flag as sent by the server; the test treats "1" as usable and "0" as unusable.
         */
        private String available;
        private String name;

        public String getAvailable() {
            return available;
        }

        public void setAvailable(String available) {
            this.available = available;
        }

        public String getName() {
            return name;
        }
    }
}
