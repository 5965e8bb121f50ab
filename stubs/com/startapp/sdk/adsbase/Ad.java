/* Plain stand-in for the StartApp ads SDK, which no registry here serves: no ad network is reached. */
package com.startapp.sdk.adsbase;

public class Ad {
}
