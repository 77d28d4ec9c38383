package com.mpaas.core.spi.component;

/**
 * 标识组件类
 */
public final class MpaasWebcore {
}
