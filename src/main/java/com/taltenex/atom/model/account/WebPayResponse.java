package com.taltenex.atom.model.account;

import com.google.gson.annotations.SerializedName;

/**
 * POST webpay/create: the WebPay transaction, whose token the payment page takes.
 */
public class WebPayResponse {
    @SerializedName("web_pay_info")
    private WebPayInfo webPayInfo;

    public WebPayInfo getWebPayInfo() {
        return webPayInfo;
    }

    public static class WebPayInfo {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
