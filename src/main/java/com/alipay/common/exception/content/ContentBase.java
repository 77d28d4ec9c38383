/*
 * Base for content whose displayed name is its tag, so subclasses supply only getTag and compose.
 */
package com.alipay.common.exception.content;

public abstract class ContentBase extends ContentEmpty {
    @Override
    public String getName() {
        return getTag();
    }
}
