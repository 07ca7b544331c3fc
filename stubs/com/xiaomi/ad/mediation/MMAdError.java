/* Stand-in for the ad-mediation SDK's error (the ad service is not rebuilt here). */
package com.xiaomi.ad.mediation;

public class MMAdError {
    public int errorCode;
    public String errorMessage;
}
