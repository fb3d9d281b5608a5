// Stand-in for Google Play services' ConnectionResult (not served here): the stand-in client never fails to connect.
package com.google.android.gms.common;

public class ConnectionResult {
}
