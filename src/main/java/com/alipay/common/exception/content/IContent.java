package com.alipay.common.exception.content;

import java.io.OutputStream;

/**
 * One section of a report, made of a tag, a display name, a separator and a body written by
 * compose.
 */
public interface IContent {

    /**
     * tag logger
     */
    String getTag();

    /**
     * beautify name of the content.
     * 修饰后的日志内容名字
     */
    String getName();

    /**
     * separator of the content
     * 日志内容分节符
     */
    String getSeparator();

    /**
     * serialize the content to output stream
     * 将内容序列化到输出流中
     */
    void compose(OutputStream stream) throws Exception;
}
