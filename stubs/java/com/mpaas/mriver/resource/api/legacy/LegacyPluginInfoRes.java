// Stand-in for the Mriver resource module (com.mpaas.mriver.resource, not public): the package server's answer to
// a plug-in info request.
package com.mpaas.mriver.resource.api.legacy;

public class LegacyPluginInfoRes {
}
