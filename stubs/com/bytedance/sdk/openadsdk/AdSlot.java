// Stand-in for the Pangle ad request (com.bytedance.sdk.openadsdk.AdSlot): keeps what the loaders set;
// the stand-in loader reads the code id and the ad count.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    public String codeId;
    public int adCount = 1;
    public boolean supportDeepLink;
    public float expressWidth, expressHeight;
    public int imageWidth, imageHeight, nativeAdType, rewardAmount, orientation;
    public String rewardName, userId;

    public static class Builder {
        public final AdSlot slot = new AdSlot();

        public Builder setCodeId(String v) { slot.codeId = v; return this; }
        public Builder setSupportDeepLink(boolean v) { slot.supportDeepLink = v; return this; }
        public Builder setAdCount(int v) { slot.adCount = v; return this; }
        public Builder setExpressViewAcceptedSize(float w, float h) { slot.expressWidth = w; slot.expressHeight = h; return this; }
        public Builder setImageAcceptedSize(int w, int h) { slot.imageWidth = w; slot.imageHeight = h; return this; }
        public Builder setRewardName(String v) { slot.rewardName = v; return this; }
        public Builder setRewardAmount(int v) { slot.rewardAmount = v; return this; }
        public Builder setNativeAdType(int v) { slot.nativeAdType = v; return this; }
        public Builder setUserID(String v) { slot.userId = v; return this; }
        public Builder setOrientation(int v) { slot.orientation = v; return this; }

        public AdSlot build() {
            return slot;
        }
    }
}
