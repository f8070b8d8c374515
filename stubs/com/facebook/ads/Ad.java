// Stand-in for the Facebook Audience Network SDK's ad type: no network, nothing is drawn.
package com.facebook.ads;

public interface Ad {
}
