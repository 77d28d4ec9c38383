/*
 * Forwards each call on a Dao proxy to the real DAO while keeping usage statistics. invoke sorts
 * the method by name prefix into reads (query, execute) and writes (update, delete, create). It
 * bumps an attempt counter before the call and a failure counter if the call throws. It then
 * reports the elapsed time and the method's parameter signature to UniformStorageStatisManager on
 * every path. A failure is rethrown only after that report, so failed calls are timed as well.
 */
package com.alipay.android.phone.mobilesdk.storage.database;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alipay.android.phone.mobilesdk.storage.UniformStorageMethodTimeoutParam;
import com.alipay.android.phone.mobilesdk.storage.UniformStorageStatisManager;
import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DaoInvocationHandler<T> implements InvocationHandler {

	private T target;
	private static final String TAG = "DaoInvocationHandler";
	private BehavorParam behavorParam;
	private UniformStorageStatisManager uniformStorageStatisManager;
	public static final String PREFIX_QUERY = "query";
	public static final String PREFIX_EXECUTE = "execute";
	public static final String PREFIX_UPDATE = "update";
	public static final String PREFIX_DELETE = "delete";
	public static final String PREFIX_CREATE = "create";

	/**
	 * Labels attached to each statistic this handler sends, filled in by the helper that creates
	 * it.
	 */
	static class BehavorParam {
		public String bizType;
		public String databaseName;
		public String daoClassName;
	}

	public DaoInvocationHandler(T target, BehavorParam behavorParam) {
		super();
		this.target = target;
		this.behavorParam = behavorParam;
		this.uniformStorageStatisManager = UniformStorageStatisManager.getInstance();
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		Object result = null;
		Throwable failure = null;
		long beginTime = SystemClock.elapsedRealtime();
		String methodName = method.getName();
		// For example, queryForId and executeRaw give 0, createOrUpdate and deleteById give 1, and
		// countOf or toString give -1, which skips the counters but is still timed.
		int sqlType = getTypeOfSQL(methodName);
		try {
			if (sqlType == 0) {
				// The second argument is 2 on this path and 1 in the file streams. The third is 0
				// for a read attempt and 2 for a write attempt, and failures use 1 and 3 below.
				uniformStorageStatisManager.incrementAndGet(behavorParam.bizType, 2, 0);
			} else if (sqlType == 1) {
				uniformStorageStatisManager.incrementAndGet(behavorParam.bizType, 2, 2);
			}
			// args is null for methods without arguments, which Method.invoke accepts.
			result = method.invoke(target, args);
		} catch (Throwable th) {
			// Failures are rethrown after the statistics below, as the DAO's own exception that
			// th, an InvocationTargetException, usually wraps.
			failure = th instanceof InvocationTargetException ? th.getCause() : th;
			if (sqlType == 0) {
				uniformStorageStatisManager.incrementAndGet(behavorParam.bizType, 2, 1);
			} else if (sqlType == 1) {
				uniformStorageStatisManager.incrementAndGet(behavorParam.bizType, 2, 3);
			}
			LoggerFactory.getTraceLogger().error(TAG, "name=" + method.getName() + ",th=" + th);
		}
		UniformStorageMethodTimeoutParam methodTimeoutParam = new UniformStorageMethodTimeoutParam();
		// elapsedRealtime is monotonic, so spendTime is not skewed by wall-clock changes during
		// the call.
		methodTimeoutParam.spendTime = SystemClock.elapsedRealtime() - beginTime;
		methodTimeoutParam.bizType = this.behavorParam.bizType;
		methodTimeoutParam.className = this.behavorParam.daoClassName;
		methodTimeoutParam.methodName = methodName;
		Class<?>[] parameterTypes = method.getParameterTypes();
		methodTimeoutParam.methodParamNum = parameterTypes.length;
		methodTimeoutParam.methodParamType = getMethodParamTypeStr(parameterTypes);
		uniformStorageStatisManager.methodInvokeTimeEvent(methodTimeoutParam);
		if (failure != null) {
			throw failure;
		}
		return result;
	}

	/**
	 * Joins simple names with ##: (Object, int) gives Object##int and (byte[], int, int) gives
	 * byte[]##int##int, the same form the file streams hard-code. No parameters give an empty
	 * string.
	 */
	private String getMethodParamTypeStr(Class<?>[] parameterTypes) {
		if (parameterTypes == null || parameterTypes.length == 0) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < parameterTypes.length; i++) {
			sb.append(parameterTypes[i].getSimpleName());
			if (i != parameterTypes.length - 1) {
				sb.append("##");
			}
		}
		return sb.toString();
	}

	private int getTypeOfSQL(String methodName) {
		if (TextUtils.isEmpty(methodName)) {
			return -1;
		}
		// Only prefixes are checked, so any name that begins with one of these words is counted,
		// whatever follows.
		if (methodName.startsWith(PREFIX_QUERY) || methodName.startsWith(PREFIX_EXECUTE)) {
			return 0;
		} else if (methodName.startsWith(PREFIX_UPDATE) || methodName.startsWith(PREFIX_DELETE) || methodName.startsWith(PREFIX_CREATE)) {
			return 1;
		}
		return -1;
	}

}
