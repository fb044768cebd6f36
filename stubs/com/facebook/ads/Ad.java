// Stand-in for Facebook Audience Network's ad type (the SDK cannot be had here).
package com.facebook.ads;

public interface Ad {
}
