/*
 * Builds and caches instrumented DAOs on top of an ORMLite SQLite helper. getDaoProxy forms a key
 * from the entity class, the database name and the business type. On a miss, newDaoProxy wraps the
 * plain DAO from getDao in a java.lang.reflect.Proxy driven by DaoInvocationHandler, which counts
 * and times each call. Proxies stay in daoMap until close clears it. getDaoProxy and close both
 * lock on this helper, so the cache is only touched under that monitor.
 */
package com.alipay.android.phone.mobilesdk.storage.database;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.alibaba.j256.ormlite.dao.Dao;
import com.alibaba.mpaasdb.MPDatabaseErrorHandler;
import com.alibaba.mpaasdb.MPSQLiteDatabase;
import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseSQLiteOpenHelper extends OrmLiteSqliteOpenHelper {

	/**
	 * Proxy cache keyed as className_databaseName_bizType. A key can map to null when its proxy
	 * could not be built.
	 */
	private Map<String, Dao<?, ?>> daoMap;

	private Context context;

	public BaseSQLiteOpenHelper(Context context, String databaseName, MPSQLiteDatabase.MPCursorFactory factory, int databaseVersion, int configFileId) {
		// The raw resource id is opened here as a stream and handed to the superclass constructor
		// that takes a stream.
		super(context, databaseName, factory, databaseVersion, context.getResources().openRawResource(configFileId));
		initParam(context);
	}

	public BaseSQLiteOpenHelper(Context context, String databaseName, MPSQLiteDatabase.MPCursorFactory factory, int databaseVersion, File configFile) {
		super(context, databaseName, factory, databaseVersion, configFile);
		initParam(context);
	}

	public BaseSQLiteOpenHelper(Context context, String databaseName, MPSQLiteDatabase.MPCursorFactory factory, int databaseVersion, InputStream stream) {
		super(context, databaseName, factory, databaseVersion, stream);
		initParam(context);
	}

	public BaseSQLiteOpenHelper(Context context, String databaseName, MPSQLiteDatabase.MPCursorFactory factory, int databaseVersion, MPDatabaseErrorHandler errorHandler) {
		super(context, databaseName, factory, databaseVersion, errorHandler);
		initParam(context);
	}

	public BaseSQLiteOpenHelper(Context context, String databaseName, MPSQLiteDatabase.MPCursorFactory factory, int databaseVersion) {
		super(context, databaseName, factory, databaseVersion);
		initParam(context);
	}

	/**
	 * Every constructor calls this after super, so daoMap is never null once construction ends.
	 */
	private void initParam(Context context) {
		this.context = context;
		daoMap = new HashMap<String, Dao<?, ?>>();
	}

	/**
	 * 不推荐使用该方法，要使用 getDaoProxy
	 */
	@Override
	@Deprecated
	public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) {
		// Returns the unwrapped DAO, so calls made through it skip the counting and timing that
		// getDaoProxy adds.
		return super.getDao(clazz);
	}

	public synchronized <D extends Dao<T, ?>, T> D getDaoProxy(Class<T> cls, String bizType) {
		if (null == cls) {
			LoggerFactory.getTraceLogger().info("getDaoProxy", "cls is null");
			return null;
		}

		// A null or empty bizType falls back to the simple class name, so Foo.class in database
		// app.db keys as com.example.Foo_app.db_Foo.
		if (TextUtils.isEmpty(bizType)) {
			bizType = cls.getSimpleName();
		}

		String key = cls.getName() + "_" + this.getDatabaseName() + "_" + bizType;
		LoggerFactory.getTraceLogger().info("getDaoProxy", "key=" + key);

		// This tests containsKey, not the value, so a null stored after a failed build is returned
		// as is and no new build is tried for that key.
		if (daoMap.containsKey(key)) {
			@SuppressWarnings("unchecked")
			D newProxyDao = (D) daoMap.get(key);
			LoggerFactory.getTraceLogger().info("getDaoProxy", "in daoMap cache, equals null=" + (newProxyDao == null));
			return newProxyDao;
		}
		@SuppressWarnings("unchecked")
		D newProxyDao = (D) newDaoProxy(cls, key);
		// Stored even when null, for the reason given at the cache check above.
		daoMap.put(key, newProxyDao);
		return newProxyDao;
	}

	@SuppressWarnings("unchecked")
	private <D extends Dao<T, ?>, T> D newDaoProxy(Class<T> cls, String bizType) {
		D newProxyDao = null;
		try {
			D dao = getDao(cls);
			// The whole cache key is passed in as bizType, not the caller's bizType, so the
			// handler's statistics are grouped per class, database and type.
			InvocationHandler handler = new DaoInvocationHandler<>(dao, initBehavorParam(cls.getName(), bizType));
			ClassLoader classLoader = Dao.class.getClassLoader();
			// The proxy implements only Dao, so callers must use it through the Dao interface;
			// casting it to a concrete DAO class would throw ClassCastException.
			Class<?>[] daoInterfaces = new Class<?>[] { Dao.class };
			newProxyDao = (D) Proxy.newProxyInstance(classLoader, daoInterfaces, handler);
			return newProxyDao;
		} catch (Throwable th) {
			// Any failure, including one from getDao, is logged here and ends as a null return.
			LoggerFactory.getTraceLogger().error("getDaoProxy", "error=" + th);
		}
		return null;
	}

	private DaoInvocationHandler.BehavorParam initBehavorParam(String daoClassName, String bizType) {
		DaoInvocationHandler.BehavorParam behavorParam = new DaoInvocationHandler.BehavorParam();
		behavorParam.bizType = bizType;
		behavorParam.databaseName = getDatabaseName();
		behavorParam.daoClassName = daoClassName;
		return behavorParam;
	}

	@Override
	public void close() {
		// The cache is cleared after the superclass closes, under the same lock as getDaoProxy, so
		// later lookups build fresh proxies.
		super.close();
		synchronized (this) {
			if (daoMap != null && !daoMap.isEmpty()) {
				daoMap.clear();
			}
		}
	}

}
