// Stand-in for the Infosec library's repackaged Bouncy Castle (cn.com.bouncycastle, not served by any registry):
// Base64 decoding by the served Bouncy Castle.
package cn.com.bouncycastle.util.encoders;

public final class Base64 {
    private Base64() {
    }

    public static byte[] decode(String data) {
        return org.bouncycastle.util.encoders.Base64.decode(data);
    }
}
