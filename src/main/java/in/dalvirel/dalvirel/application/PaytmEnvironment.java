/*
 * Supplies per-environment payment settings as enum constants. Each of the two constants overrides
 * every abstract getter below, so callers pick SANDBOX or PRODUCTION once and then read the
 * merchant id, industry type, website, channel and callback URL from it without branching.
 */
package in.dalvirel.dalvirel.application;

public enum PaytmEnvironment {
    SANDBOX {
        @Override
        public String getMID() {
            return "YOUR_PAYTM_SANDBOX_MID";
        }
        @Override
        public String getIndustryTypeId() {
            return "Retail";
        }

        @Override
        public String getWebSite() {
            return "APP_STAGING";
        }
        @Override
        public String getChannelId() {
            return "WAP";
        }

        @Override
        public String getCallbackUrl() {
            return "https://pguat.paytm.com/paytmchecksum/paytmCallback.jsp";
        }
    },PRODUCTION {
        // live
        @Override
        public String getMID() {
            return "YOUR_PAYTM_PRODUCTION_MID";
        }
        @Override
        public String getIndustryTypeId() {
            return "Retail109";
        }
        @Override
        public String getWebSite() {
            return "ExampleShopWAP";
        }
        @Override
        public String getChannelId() {
            return "WAP";
        }
        @Override
        public String getCallbackUrl() {
            return "https://pguat.paytm.com/paytmchecksum/paytmCallback.jsp";
        }
    };

    public abstract String getMID();

    public abstract String getIndustryTypeId();

    public abstract String getWebSite();

    public abstract String getChannelId();

    public abstract String getCallbackUrl();
}
