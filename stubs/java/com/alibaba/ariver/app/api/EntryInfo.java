// Stand-in for the Ariver app module of mPaaS (com.alibaba.ariver, not public): an app's name and icon for the splash.
package com.alibaba.ariver.app.api;

public class EntryInfo {
}
