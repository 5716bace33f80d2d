// Stand-in for the TopOn (AnyThink) ad SDK, not the real SDK: what one shown ad reports.
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;
    private final String showId;
    private final double ecpm;
    private final int networkFirmId;
    private final int segmentId;

    ATAdInfo(String placementId, String showId, double ecpm, int networkFirmId, int segmentId) {
        this.placementId = placementId;
        this.showId = showId;
        this.ecpm = ecpm;
        this.networkFirmId = networkFirmId;
        this.segmentId = segmentId;
    }

    /** eCPM in yuan */
    public double getEcpm() {
        return ecpm;
    }

    public String getShowId() {
        return showId;
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public int getSegmentId() {
        return segmentId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + ", showId=" + showId + ", ecpm=" + ecpm
                + ", networkFirmId=" + networkFirmId + ", segmentId=" + segmentId + "}";
    }
}
