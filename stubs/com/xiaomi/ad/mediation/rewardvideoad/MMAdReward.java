/* Stand-in for the ad-mediation SDK's reward (the ad service is not rebuilt here). */
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
