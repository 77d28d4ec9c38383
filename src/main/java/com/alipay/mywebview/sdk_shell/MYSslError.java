package com.alipay.mywebview.sdk_shell;

import android.net.http.SslCertificate;
import android.net.http.SslError;

/**
 * The SSL error handed to the app layer. Built from the sdk's error, it carries that error's
 * certificate, url and every error it has; without one, the given primary error and certificate.
 */
class MYSslError extends SslError {

    MYSslError(int primaryError, SslCertificate certificate, SslError error) {
        super(error != null ? error.getPrimaryError() : primaryError,
                error != null ? error.getCertificate() : certificate,
                error != null ? error.getUrl() : "");
        if (error != null) {
            for (int each = 0; each < SslError.SSL_MAX_ERROR; each++) {
                if (error.hasError(each)) {
                    addError(each);
                }
            }
        }
    }
}
