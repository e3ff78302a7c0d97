// Stand-in for the StartApp SDK (an ad service, not rebuilt here): an ad, as its listeners see it.
package com.startapp.sdk.adsbase;

public abstract class Ad {
}
