// Stand-in for the GDT ad SDK's video options (com.qq.e.ads.cfg.VideoOption): kept, unused by the
// placeholder ads (they have no video).
package com.qq.e.ads.cfg;

public class VideoOption {
    public int autoPlayPolicy;
    public boolean autoPlayMuted;

    public static class Builder {
        public final VideoOption option = new VideoOption();

        public Builder setAutoPlayPolicy(int v) { option.autoPlayPolicy = v; return this; }
        public Builder setAutoPlayMuted(boolean v) { option.autoPlayMuted = v; return this; }

        public VideoOption build() {
            return option;
        }
    }
}
