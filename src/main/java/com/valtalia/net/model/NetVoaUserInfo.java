package com.valtalia.net.model;

/** The user's privileges (VoaApi.userPrivilege), Gson. */
public class NetVoaUserInfo {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public String userId;
        public boolean isFirstTime;
        public boolean isYearVip;
        public boolean isActivityGiftVip;
        public long serverTime;
        /** Milliseconds. */
        public long vipEndDate;
        public VipInfo vipInfo;

        public String getUserId() {
            return userId;
        }

        public boolean isIsFirstTime() {
            return isFirstTime;
        }

        public long getServerTime() {
            return serverTime;
        }

        public long getVipEndDate() {
            return vipEndDate;
        }
    }

    /** The products on sale. */
    public static class VipInfo {
        public VipBean monthVip;
        public VipBean yearVip;

        public VipBean getMonthVip() {
            return monthVip;
        }

        public VipBean getYearVip() {
            return yearVip;
        }
    }

    public static class VipBean {
        /** Set locally: "monthVip" or "yearVip". */
        public String type;
        /** Set locally: the plan chosen in the list. */
        public boolean selected;
        public double promtionPrice;
        public double originPrice;

        /** The same price under the spelling some callers use. */
        public double getPromotionPrice() {
            return promtionPrice;
        }
    }
}
