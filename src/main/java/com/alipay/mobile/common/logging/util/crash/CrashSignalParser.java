/*
 * Recognizes and splits the signal line of an Android native crash tombstone. isSignalLine decides
 * whether a line has that shape. parse pulls the signal number and name, the code number and name,
 * and the fault address into a Result. parse does not check the shape itself, so callers pick the
 * line with isSignalLine first; any field it cannot find keeps its default in Result.
 */
package com.alipay.mobile.common.logging.util.crash;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 解析在 Tombstone（Native Crash）中的 Signal 部分。
 * 
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-logging", ExportJarName = "unknown", Level = "lib", Product = ":android-phone-mobilesdk-logging")
public class CrashSignalParser {
    private CrashSignalParser() {
        // Do nothing
    }
    
    /**
     * 判断是否为 Tombstone 中的 Signal 行。
     * <pre>
     * e.g.
     * --- --- --- --- TOMBSTONE --- --- --- --- 
     * Process: com.alipay.mobile.client, pid: 1234, tid: 5678
     * signal 6 (SIGABRT), code 0 (SI_USER), fault addr 0
     * </pre>
     * 
     * 中的 signal 6 (SIGABRT), code 0 (SI_USER), fault addr 0
     * 
     * @param line Tombstone 中的行
     * @return 是否为 Signal 行
     */
    public static boolean isSignalLine(String line) {
        if (line == null) {
            return false;
        }
        
        // 先判断一下前面没有非空字符
        
        final int firstValid = indexOfFirstNonBlank(line);
        
        // 即前面是空字符
        // 以 signal 开头
        if (firstValid < 0 || !line.startsWith("signal ", firstValid)) {
            return false;
        }
        
        // Each part may be preceded either by a comma and space or by two spaces, so both
        // separator forms are accepted.
        boolean containsCode = line.indexOf(", code ") >= 0 || line.indexOf("  code ") >= 0;
        boolean containsFaultAddr = line.indexOf(", fault addr ") >= 0 
                || line.indexOf("  fault addr ") >= 0;
        
        return containsCode && containsFaultAddr;
    }
    
    private static int indexOfFirstNonBlank(String s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != ' ' && c != '\t') {
                return i;
            }
        }
        
        return -1;
    }
    
    /**
     * 解析 Signal 行
     *
     * @see #isSignalLine(String)
     *
     * @param line Signal 行
     * @return 解析结果
     */
    public static Result parse(String line) {
        Result result = new Result();
        
        if (line == null) {
            return result;
        }
        
        int signalStart = -1;
        int signalEnd = -1;
        int codeStart = -1;
        int codeEnd = -1;
        int faultAddrStart = -1;
        
        // signal
        signalStart = line.indexOf("signal ");
        // The signal part ends where the code separator begins; without one, no signal fields are
        // set.
        signalEnd = indexOfEither(line, ", code ", "  code ");
        
        if (signalStart >= 0 && signalEnd > signalStart) {
            // Skips the seven characters of "signal ". For "signal 6 (SIGABRT), code 0 (SI_USER),
            // fault addr 0" this leaves "6 (SIGABRT)", which splits into signal 6 and signalDesc
            // "(SIGABRT)", parentheses kept.
            signalStart += 7;
            String tmp = line.substring(signalStart, signalEnd);
            
            String[] split = tmp.split(" ");
            try {
                // A non-numeric first token leaves signal at -1 but still lets signalDesc be
                // filled.
                result.signal = Integer.parseInt(split[0]);
            } catch (NumberFormatException e) {
                // Ignore
            }
            if (split.length >= 2) {
                result.signalDesc = split[1];
            }
        }
        
        // code
        codeStart = line.indexOf("code ");
        // The search for "code " takes its first occurrence anywhere in the line. In the example
        // it yields "0 (SI_USER)", giving code 0 and codeDesc "(SI_USER)".
        codeEnd = indexOfEither(line, ", fault addr ", "  fault addr ");
        
        if (codeStart >= 0 && codeEnd > codeStart) {
            codeStart += 5;
            String tmp = line.substring(codeStart, codeEnd);
            
            String[] split = tmp.split(" ");
            try {
                result.code = Integer.parseInt(split[0]);
            } catch (NumberFormatException e) {
                // Ignore
            }
            if (split.length >= 2) {
                result.codeDesc = split[1];
            }
        }
        
        // faultAddr
        faultAddrStart = line.indexOf("fault addr ");
        if (faultAddrStart >= 0) {
            // Everything after "fault addr " is kept as text, e.g. "0" in the example, including
            // any further fields on the line.
            faultAddrStart += 11;
            result.faultAddr = line.substring(faultAddrStart);
        }
        
        return result;
    }
    
    /**
     * The comma form wins whenever it appears; the two-space form is searched only if it is
     * absent, and -1 means neither was found.
     */
    private static int indexOfEither(String s, String first, String second) {
        int index = s.indexOf(first);
        if (index < 0) {
            index = s.indexOf(second);
        }
        return index;
    }
    
    @MpaasClassInfo(BundleName = "android-phone-mobilesdk-logging", ExportJarName = "unknown", Level = "lib", Product = ":android-phone-mobilesdk-logging")
    public static class Result {
        /**
         * -1 marks a number that was not found or could not be parsed.
         */
        public int signal = -1;
        /**
         * May be `SIGILL`, `SIGSEGV`, `SIGKILL`, etc.
         */
        public String signalDesc;
        public int code = -1;
        /**
         * May be `SI_USER`, `KERNEL`, etc.
         */
        public String codeDesc;
        /**
         * Fault address, may be hex
         */
        public String faultAddr;
    }
}
