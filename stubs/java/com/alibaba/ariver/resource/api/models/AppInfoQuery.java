// Stand-in for the Ariver resource module of mPaaS (com.alibaba.ariver, not public): a query for app information.
package com.alibaba.ariver.resource.api.models;

public class AppInfoQuery {
}
