// Stand-in for Facebook Audience Network, which is not used here: any ad.
package com.facebook.ads;

public interface Ad {
}
