// Stand-in for GroMore's custom network config, as the host hands it to an adapter.
package com.bytedance.msdk.api.v2.ad.custom.bean;

public class GMCustomServiceConfig {

    private final String adnNetworkName;
    private final String adnNetworkSlotId;

    public GMCustomServiceConfig(String adnNetworkName, String adnNetworkSlotId) {
        this.adnNetworkName = adnNetworkName;
        this.adnNetworkSlotId = adnNetworkSlotId;
    }

    public String getADNNetworkName() {
        return adnNetworkName;
    }

    public String getADNNetworkSlotId() {
        return adnNetworkSlotId;
    }
}
