// Stand-in for Kuaishou's exposure-failure report.
package com.kwad.sdk.api.model;

public class AdExposureFailedReason {

    public int winEcpm;
}
