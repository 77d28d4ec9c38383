/*
 * Collects one RPC call's network measurements as public fields and, in report, copies them into
 * freshly built message objects: subType goes into an AntTrackerNetworkEventFieldsPB, and every
 * other field except sampleLevel goes into an AntTrackerNetworkSRPCPB. RPCSchemaConvertUtils fills
 * an instance from a logger model's string map and then calls report, so the values here are
 * whatever that conversion produced. Boolean fields start as FALSE and the rest as null, except
 * sampleLevel, which starts at 2.
 */
package com.alipay.anttracker.network.SRPC;

import com.alipay.anttracker.event.AntTrackerNetworkEventFieldsPB;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-netsdkextdepend", Product = ":android-phone-mobilesdk-netsdkextdepend", Level = "product", ExportJarName = "unknown")
public class AntTrackerNetworkSRPCReporter {
    /**
     * Numeric fields stay null unless assigned; when RPCSchemaConvertUtils fills them, a missing
     * or unparseable source value becomes -1 rather than null.
     */
    public Double airTime;
    public String api;
    public String bizLog;
    /**
     * Flags default to FALSE, so a flag that is never assigned is carried as false rather than
     * null.
     */
    public Boolean bindCellular = Boolean.FALSE;
    public Boolean cancel = Boolean.FALSE;
    public String channelSelect;
    public String cip;
    public Long cid;
    public Boolean cps = Boolean.FALSE;
    public Integer dct;
    public Boolean dgHttp1 = Boolean.FALSE;
    public Boolean ignErr = Boolean.FALSE;
    public Boolean isNewPro = Boolean.FALSE;
    public Boolean isRetry = Boolean.FALSE;
    public Boolean isSoft = Boolean.FALSE;
    public Boolean isZeroRTT = Boolean.FALSE;
    public Boolean isZeroRTTWork = Boolean.FALSE;
    public Double aixCost;
    public Integer aixSize;
    public String error;
    public Boolean fetch = Boolean.FALSE;
    public Boolean ground = Boolean.FALSE;
    public Integer gwRs;
    public Integer headLen;
    public Integer hrc;
    public Boolean quicSmart = Boolean.FALSE;
    public Boolean rCookie = Boolean.FALSE;
    public Integer ipStack;
    public Boolean tryIPv6 = Boolean.FALSE;

    public Integer libv;
    public String lbs;
    public String mTag;
    public Boolean multiLink = Boolean.FALSE;
    public Boolean multiMain = Boolean.FALSE;
    public Boolean localAmnet = Boolean.FALSE;
    public Boolean netAva = Boolean.FALSE;
    public String networkType;
    public Boolean onShort = Boolean.FALSE;
    public Boolean prio = Boolean.FALSE;
    public Boolean proxy = Boolean.FALSE;
    public Boolean slen = Boolean.FALSE;
    public String tag;
    public Double tmrx;
    public Double tmtx;
    public Boolean supportShortAll = Boolean.FALSE;
    public Boolean forceRPCV2 = Boolean.FALSE;
    public Double trx;
    public Double ttx;
    public Double tts;
    public String url;
    public String netTunnel;
    public Integer reqSize;
    public Integer resSize;
    /**
     * Starts at 2 and is overwritten with the model's logger level by RPCSchemaConvertUtils.
     */
    public Integer sampleLevel = 2;
    public Double qoeCur;
    public String protocol;
    public Double readTime;
    public String rpcSource;
    public String subType;
    public String targetHost;
    public String targetHostShort;
    public Boolean h2Long = Boolean.FALSE;
    public Boolean dataEnabled = Boolean.FALSE;
    public Double stalledTime;
    public Double saTime;
    public Double signTime;
    public String uErrCode;

    public Long rpcId;
    public Double rpcAllTime;
    public Double psInitTime;

    public Integer uct;

    public Double utcTime;

    public String uuid;

    public Boolean result = Boolean.FALSE;

    public Integer wuaLen;

    public Double wuaTime;

    public String qos;

    public Boolean scRPC = Boolean.FALSE;

    /**
     * Builds both messages from the current field values each time it is called. Fields the
     * converter never assigns (headLen, wuaLen, wuaTime, qoeCur, fetch, scRPC, supportShortAll,
     * forceRPCV2) reach pb with their initial null or FALSE.
     */
    public void report() {
        // subType is kept out of the SRPC message and carried on the generic event-fields message
        // instead.
        AntTrackerNetworkEventFieldsPB eventFiled = new AntTrackerNetworkEventFieldsPB();
        eventFiled.subType = this.subType;
        // Assignments pair fields one-to-one by name, so adding a measurement means adding a
        // matching field on both this class and pb, plus a line here.
        AntTrackerNetworkSRPCPB pb = new AntTrackerNetworkSRPCPB();
        pb.protocol = protocol;
        pb.targetHost = targetHost;
        pb.cid = cid;
        pb.mTag = mTag;
        pb.reqSize = reqSize;
        pb.rpcAllTime = rpcAllTime;
        pb.qos = qos;
        pb.rpcId = rpcId;
        pb.headLen = headLen;
        pb.wuaLen = wuaLen;
        pb.utcTime = utcTime;
        pb.wuaTime = wuaTime;
        pb.resSize = resSize;
        pb.uuid = uuid;
        pb.result = result;
        pb.cip = cip;
        pb.uct = uct;
        pb.dct = dct;
        pb.qoeCur = qoeCur;
        pb.error = error;
        pb.networkType = networkType;
        pb.dgHttp1 = dgHttp1;
        pb.scRPC = scRPC;
        pb.airTime = airTime;
        pb.api = api;
        pb.libv = libv;
        pb.prio = prio;
        pb.ground = ground;
        pb.tryIPv6 = tryIPv6;
        pb.isSoft = isSoft;
        pb.isRetry = isRetry;
        pb.lbs = lbs;
        pb.onShort = onShort;
        pb.targetHostShort = targetHostShort;
        pb.fetch = fetch;
        pb.ignErr = ignErr;
        pb.bizLog = bizLog;
        pb.signTime = signTime;
        pb.hrc = hrc;
        pb.netAva = netAva;
        pb.tag = tag;
        pb.cps = cps;
        pb.cancel = cancel;
        pb.multiMain = multiMain;
        pb.localAmnet = localAmnet;
        pb.ipStack = ipStack;
        pb.multiLink = multiLink;
        pb.proxy = proxy;
        pb.slen = slen;
        pb.trx = trx;
        pb.ttx = ttx;
        pb.tmrx = tmrx;
        pb.tmtx = tmtx;
        pb.tts = tts;
        pb.rCookie = rCookie;
        pb.gwRs = gwRs;
        pb.url = url;
        pb.channelSelect = channelSelect;
        pb.netTunnel = netTunnel;
        pb.isZeroRTT = isZeroRTT;
        pb.isZeroRTTWork = isZeroRTTWork;
        pb.psInitTime = psInitTime;
        pb.quicSmart = quicSmart;
        pb.supportShortAll = supportShortAll;
        pb.forceRPCV2 = forceRPCV2;
        pb.bindCellular = bindCellular;
        pb.rpcSource = rpcSource;
        pb.h2Long = h2Long;
        pb.dataEnabled = dataEnabled;
        pb.readTime = readTime;
        pb.saTime = saTime;
        pb.stalledTime = stalledTime;
        pb.isNewPro = isNewPro;
        pb.aixCost = aixCost;
        pb.aixSize = aixSize;
        pb.uErrCode = uErrCode;
    }
}
