package com.alipay.multimedia.widget.config;

/**
 * GIF settings read from the APMULTIMEDIA_GIF_CONF config; empty config gives the defaults.
 */
public class GifConf {
}
