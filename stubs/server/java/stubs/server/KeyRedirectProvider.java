/*
 * Stand-in for the company server's RSA key pair, on the app's side: a JCE provider whose
 * KeyFactory "RSA" resolves the one server public key written in the app's code (appParams
 * encryption, RSAUtil.string2PublicKey) to the backend stand-in's public key, so that the stand-in
 * can read appParams with its own private key. Every other key goes to the JDK's implementation.
 */
package stubs.server;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyFactorySpi;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Security;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;

public final class KeyRedirectProvider extends Provider {

    private static final long serialVersionUID = 1L;
    public static final String NAME = "BackendStandInKeys";

    /** The server public key as the app's code writes it (LoginActivity, HomeTabViewModel, EnergyViewModel ...). */
    static final String APP_SERVER_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAg0doe1LOyn+ha+Hl12/EcwoLpXq30dmVcPTuPHqmBPtSJ6bN5jnaKR8JiGJ"
            + "ANPhRkW0BYoI1Xj1hmHAtPEO+Hh/370MKpU2+xddMQJEmE79zONdrKCMxGm3oZWTGQylQLAWEf8SY32nz0hmh2SQ68oKSGxc8L2XIV9DaSsAc3EaRYPawHtThyW"
            + "V28hUtmRQmKQ/wf5q346Urmu11ZjEZZUyO9NbzpKdxJRdScg8cbFJ8kRpHS+qbIYyGJkit9xqjuJ/g3L9WvgW8LFF5WUxz93a98LYnI90ESKx2ZD+64p4oyeE"
            + "gJ52PLkpb//tbLapIA47PQS9+deh03FmNazS1GwIDAQAB";

    private static final byte[] APP_SERVER_KEY_BYTES = Base64.getDecoder().decode(APP_SERVER_KEY);

    public KeyRedirectProvider(PublicKey replacement) {
        super(NAME, "1.0", "resolves the app's server RSA key to the backend stand-in's key");
        putService(new Service(this, "KeyFactory", "RSA", RedirectingKeyFactory.class.getName(), null, null) {
            @Override
            public Object newInstance(Object constructorParameter) {
                return new RedirectingKeyFactory(replacement);
            }
        });
    }

    /** Puts a provider for this key first in the JVM's list, replacing an earlier one. */
    public static void install(PublicKey replacement) {
        Security.removeProvider(NAME);
        Security.insertProviderAt(new KeyRedirectProvider(replacement), 1);
    }

    static final class RedirectingKeyFactory extends KeyFactorySpi {
        private final PublicKey replacement;
        private final KeyFactory jdk;

        RedirectingKeyFactory(PublicKey replacement) {
            this.replacement = replacement;
            try {
                this.jdk = KeyFactory.getInstance("RSA", "SunRsaSign");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        protected PublicKey engineGeneratePublic(KeySpec keySpec) throws InvalidKeySpecException {
            if (keySpec instanceof X509EncodedKeySpec
                    && Arrays.equals(((X509EncodedKeySpec) keySpec).getEncoded(), APP_SERVER_KEY_BYTES)) {
                return replacement;
            }
            return jdk.generatePublic(keySpec);
        }

        @Override
        protected PrivateKey engineGeneratePrivate(KeySpec keySpec) throws InvalidKeySpecException {
            return jdk.generatePrivate(keySpec);
        }

        @Override
        protected <T extends KeySpec> T engineGetKeySpec(Key key, Class<T> keySpec) throws InvalidKeySpecException {
            return jdk.getKeySpec(key, keySpec);
        }

        @Override
        protected Key engineTranslateKey(Key key) throws InvalidKeyException {
            return jdk.translateKey(key);
        }
    }
}
