// Stand-in for Alibaba SecurityGuard (com.alibaba.wireless.security, not served): the invisible-watermark component.
package com.alibaba.wireless.security.open.misc;

import com.alibaba.wireless.security.open.SecException;

import java.util.HashMap;

public interface ISecurityMarkComponent {
    HashMap<String, Object> encrypt(HashMap<String, Object> params) throws SecException;

    HashMap<String, Object> decrypt(HashMap<String, Object> params) throws SecException;
}
