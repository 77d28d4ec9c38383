// Stand-in for the Ariver kernel of mPaaS (com.alibaba.ariver, not public): the permission a bridge extension declares.
package com.alibaba.ariver.kernel.api.security;

public interface Permission {
}
