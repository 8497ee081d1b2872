// Stand-in for the ads library's InitializationStatus: carries nothing.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
