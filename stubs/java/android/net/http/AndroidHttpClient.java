// Stand-in for Android's legacy Apache HTTP client (android.net.http.AndroidHttpClient, removed from the API 23+
// platform jars); only named as a parameter type.
package android.net.http;

public final class AndroidHttpClient {
    private AndroidHttpClient() {
    }
}
