// Stand-in for the Facebook Audience Network SDK's ad error: no network, nothing is drawn.
package com.facebook.ads;

public class AdError {
}
