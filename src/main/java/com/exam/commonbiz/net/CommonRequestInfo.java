package com.exam.commonbiz.net;

/**
 * Request body of the energy API: the request's JSON, RSA-encrypted and Base64-encoded.
 */
public class CommonRequestInfo {
    public String appParams;
}
