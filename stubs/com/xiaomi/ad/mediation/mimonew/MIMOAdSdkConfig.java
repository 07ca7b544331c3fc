/* Stand-in for the ad-mediation SDK's start settings (the ad service is not rebuilt here). */
package com.xiaomi.ad.mediation.mimonew;

/**
 * Keeps only the debug and staging flags, which this stub's init merely logs.
 */
public class MIMOAdSdkConfig {
    final boolean debug;
    final boolean staging;

    private MIMOAdSdkConfig(boolean debug, boolean staging) {
        this.debug = debug;
        this.staging = staging;
    }

    public static class Builder {
        private boolean mDebug;
        private boolean mStaging;

        public Builder setDebug(boolean debug) {
            mDebug = debug;
            return this;
        }

        public Builder setStaging(boolean staging) {
            mStaging = staging;
            return this;
        }

        public MIMOAdSdkConfig build() {
            return new MIMOAdSdkConfig(mDebug, mStaging);
        }
    }
}
