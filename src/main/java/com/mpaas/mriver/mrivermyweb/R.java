package com.mpaas.mriver.mrivermyweb;

/** aapt-generated file for resource id references. */
public final class R {

  private R() {}

  public static final class color {

    private color() {}

    public static final int UIControlStateHighlighted = 0x7F060041;

    public static final int black = 0x7F060070;

    public static final int gray = 0x7F06015F;
  }

  public static final class raw {

    private raw() {}

    public static final int myworkerjs = 0x7F10001B;
  }
}
