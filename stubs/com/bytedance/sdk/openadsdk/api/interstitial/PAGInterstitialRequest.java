// Stand-in for the Pangle SDK, not the real SDK: no network, no ads; see README.
package com.bytedance.sdk.openadsdk.api.interstitial;

public class PAGInterstitialRequest {
}
