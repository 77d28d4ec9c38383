/*
 * Opens a sqlcrypto SQLite database for ORMLite and forwards every lifecycle callback to an outer
 * MPSQLiteOpenHelper, passing it the database wrapped in an AlibabaSQLiteDatabaseWrapper. Each
 * constructor builds an AndroidConnectionSource on that outer helper and installs the ORMLite
 * encryption agent. The engine's onCreate and onUpgrade first save a connection on the same
 * database as the source's special connection. They then call the overloads that take the source,
 * and clear the connection afterwards. DAOs are created on that source, and close shuts the
 * database, then the source, then marks the helper closed. When the engine reports itself
 * disabled, the first helper built through afterConstructor reports where the native library file
 * was found and tries to load it.
 */
package com.alibaba.mpaasdb.alibaba;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.j256.ormlite.android.AndroidConnectionSource;
import com.alibaba.j256.ormlite.android.AndroidDatabaseConnection;
import com.alibaba.j256.ormlite.dao.Dao;
import com.alibaba.j256.ormlite.dao.DaoManager;
import com.alibaba.j256.ormlite.dao.RuntimeExceptionDao;
import com.alibaba.j256.ormlite.field.encrypt.OrmLiteEncryptionProcessor;
import com.alibaba.j256.ormlite.logger.Logger;
import com.alibaba.j256.ormlite.logger.LoggerFactory;
import com.alibaba.j256.ormlite.support.ConnectionSource;
import com.alibaba.j256.ormlite.support.DatabaseConnection;
import com.alibaba.j256.ormlite.table.DatabaseTableConfig;
import com.alibaba.j256.ormlite.table.DatabaseTableConfigLoader;
import com.alibaba.mpaasdb.MPSQLiteOpenHelper;
import com.alibaba.sqlcrypto.DatabaseErrorHandler;
import com.alibaba.sqlcrypto.sqlite.SQLiteDatabase;
import com.alibaba.sqlcrypto.sqlite.SQLiteOpenHelper;
import com.alipay.android.phone.mobilesdk.storage.database.TaobaoOrmLiteEncryptionAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.SQLException;
import java.util.List;

/**
 * A base SQLiteOpenHelper class which holds a {@link ConnectionSource} and forwards its callbacks to an outer
 * {@link MPSQLiteOpenHelper}.
 */
public class AlibabaOrmLiteSqliteOpenHelper extends SQLiteOpenHelper {

	protected static Logger logger = LoggerFactory.getLogger(AlibabaOrmLiteSqliteOpenHelper.class);
	/**
	 * Starts true and is cleared only by close. Being volatile, a close on one thread is seen by
	 * getConnectionSource on another.
	 */
	private volatile boolean isOpen = true;

	private static final String LIB = "lib";
	private static final String LIB_NAME = "libdatabase_sqlcrypto.so";
	private static final String PLUGINS_LIB = "plugins_lib";
	/**
	 * Static, so the native library check in afterConstructor runs at most once across all
	 * instances, whatever its outcome.
	 */
	private static boolean sHasErrorReported = false;

	/**
	 * Target of every lifecycle callback; it is also the helper the connection source is built on.
	 */
	private MPSQLiteOpenHelper mOuterHelper;

	/**
	 * The source built from the outer helper. Use {@link #getConnectionSource} to get the source because onCreate and
	 * onUpgrade also use it.
	 */
	protected AndroidConnectionSource connectionSource;
	/**
	 * Passed to the {@link AndroidDatabaseConnection} created in onCreate and onUpgrade.
	 */
	protected boolean cancelQueriesEnabled;

	/**
	 * Creates the helper with the given {@link SQLiteDatabase.CursorFactory}.
	 */
	public AlibabaOrmLiteSqliteOpenHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory,
			int databaseVersion, MPSQLiteOpenHelper helperWrapper) {
		super(context, databaseName, factory, databaseVersion);
		mOuterHelper = helperWrapper;
		connectionSource = new AndroidConnectionSource(helperWrapper);
		afterConstructor(context);
	}

	/**
	 * Creates the helper with the given {@link SQLiteDatabase.CursorFactory} and {@link DatabaseErrorHandler}.
	 */
	public AlibabaOrmLiteSqliteOpenHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory,
			int databaseVersion, DatabaseErrorHandler errorHandler, MPSQLiteOpenHelper helperWrapper) {
		super(context, databaseName, factory, databaseVersion, errorHandler);

		mOuterHelper = helperWrapper;
		connectionSource = new AndroidConnectionSource(helperWrapper);
		afterConstructor(context);
	}

	/**
	 * This constructor loads the table configuration from the given stream.
	 *
	 *         NOTE: The stream will be closed at the end of this constructor.
	 */
	public AlibabaOrmLiteSqliteOpenHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory,
			int databaseVersion, InputStream stream, MPSQLiteOpenHelper helperWrapper) {
		super(context, databaseName, factory, databaseVersion);
		mOuterHelper = helperWrapper;
		connectionSource = new AndroidConnectionSource(helperWrapper);
		// This constructor does not call afterConstructor, so it sets the agent itself. The
		// resource id and file constructors delegate here, so none of the three run the native
		// library check or the trace log.
		OrmLiteEncryptionProcessor.setOrmLiteEncryptionAgent(TaobaoOrmLiteEncryptionAgent.getInstance(context));
		// A null stream, which openFile returns for a null File, means no table configs are
		// loaded.
		if (stream == null) {
			return;
		}
		try {
			try {
				// Parses table configs from the stream through a 4096-char buffer and adds them to
				// DaoManager's config cache.
				List<DatabaseTableConfig<?>> configs = DatabaseTableConfigLoader
						.loadDatabaseConfigFromReader(new BufferedReader(new InputStreamReader(stream), 4096));
				DaoManager.addCachedDatabaseConfigs(configs);
			} catch (java.sql.SQLException e) {
				throw new IllegalStateException("Could not load object config file", e);
			}
		} finally {
			// The stream is closed in finally, after a successful parse and after a failed one
			// alike; errors from close are dropped.
			try {
				stream.close();
			} catch (IOException e) {
				// ignore
			}
		}
	}

	/**
	 * Loads the table configuration from the raw resource with the given id.
	 *
	 *         NOTE: The stream will be closed at the end of this constructor.
	 */
	public AlibabaOrmLiteSqliteOpenHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory,
			int databaseVersion, int configFileId, MPSQLiteOpenHelper helperWrapper) {
		// The resource is opened while the arguments are evaluated, before any helper state
		// exists; the stream constructor then closes it.
		this(context, databaseName, factory, databaseVersion, openFileId(context, configFileId),helperWrapper);
	}

	/**
	 * Loads the configuration from an file
	 *
	 *         NOTE: The stream will be closed at the end of this constructor.
	 */
	public AlibabaOrmLiteSqliteOpenHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory,
			int databaseVersion, File configFile, MPSQLiteOpenHelper helperWrapper) {
		// A null configFile yields a null stream, so no config is loaded; a missing file throws
		// IllegalArgumentException from openFile.
		this(context, databaseName, factory, databaseVersion, openFile(configFile),helperWrapper);
	}

	/**
	 * Reached from the final onCreate(SQLiteDatabase) while the special connection is in place. It
	 * is not final, so a subclass can replace the forwarding.
	 */
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		mOuterHelper.onCreate(new AlibabaSQLiteDatabaseWrapper(database), connectionSource);
	}

	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		mOuterHelper.onUpgrade(new AlibabaSQLiteDatabaseWrapper(database), connectionSource, oldVersion, newVersion);
	}

	/**
	 * Get the connection source for this database. Logs a warning if the helper has already been closed.
	 */
	public ConnectionSource getConnectionSource() {
		// After close the source is still returned; only a warning is logged, with a new exception
		// supplying the stack trace.
		if (!isOpen) {
			logger.warn(new IllegalStateException(), "Getting connectionSource was called after closed");
		}

		return connectionSource;
	}

	/**
	 * While onCreate(db, cs) runs, the database being created is exposed as the source's special
	 * connection, so DAO calls made during creation go to this same database. A special connection
	 * that already exists is reused and left in place. Only one saved here is cleared, and it is
	 * cleared in finally even if creation throws.
	 */
	@Override
	public final void onCreate(SQLiteDatabase db) {
		ConnectionSource cs = getConnectionSource();
		boolean clearSpecial = false;
		DatabaseConnection conn = cs.getSpecialConnection();
		if (conn == null) {
			// intentionally wrap with our own wrapper
			AlibabaSQLiteDatabaseWrapper dbWrapper = new AlibabaSQLiteDatabaseWrapper(db);
			// The true argument marks the connection read-write.
			conn = new AndroidDatabaseConnection(dbWrapper, true, cancelQueriesEnabled);
			try {
				cs.saveSpecialConnection(conn);
				// Set only after the save succeeds, so finally never clears a connection that was
				// not saved.
				clearSpecial = true;
			} catch (java.sql.SQLException e) {
				throw new IllegalStateException("Could not save special connection", e);
			}
		}
		try {
			onCreate(db, cs);
		} finally {
			if (clearSpecial) {
				cs.clearSpecialConnection(conn);
			}
		}
	}

	/**
	 * Same special-connection steps as onCreate; oldVersion and newVersion are passed through
	 * unchanged.
	 */
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		ConnectionSource cs = getConnectionSource();
		boolean clearSpecial = false;
		DatabaseConnection conn = cs.getSpecialConnection();
		if (conn == null) {
			// intentionally wrap with our own wrapper
			AlibabaSQLiteDatabaseWrapper dbWrapper = new AlibabaSQLiteDatabaseWrapper(db);
			conn = new AndroidDatabaseConnection(dbWrapper, true, cancelQueriesEnabled);
			try {
				cs.saveSpecialConnection(conn);
				clearSpecial = true;
			} catch (java.sql.SQLException e) {
				throw new IllegalStateException("Could not save special connection", e);
			}
		}
		try {
			onUpgrade(db, cs, oldVersion, newVersion);
		} finally {
			if (clearSpecial) {
				cs.clearSpecialConnection(conn);
			}
		}
	}

	/**
	 * Close any open connections.
	 */
	@Override
	public void close() {
		// The database closes first and the source second, and isOpen flips last. If an earlier
		// step throws, isOpen stays true.
		super.close();
		connectionSource.close();
		isOpen = false;
	}

	/**
	 * Return whether or not this Helper has been closed.
	 */
	public boolean isOpen() {
		return isOpen;
	}

	/**
	 * Get a Dao for our class.
	 */
	public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) {
		// Goes through getConnectionSource, so after close it logs the warning but still creates
		// the DAO.
		return DaoManager.createDao(getConnectionSource(), clazz);
	}

	/**
	 * Get a RuntimeExceptionDao for our class.
	 */
	public <D extends RuntimeExceptionDao<T, ?>, T> D getRuntimeExceptionDao(Class<T> clazz) {
		try {
			Dao<T, ?> dao = getDao(clazz);
			// RuntimeExceptionDao rethrows the wrapped DAO's SQLExceptions as RuntimeException.
			// The cast to D is unchecked and rests on the caller's type.
			return (D) new RuntimeExceptionDao(dao);
		} catch (java.sql.SQLException e) {
			throw new RuntimeException("Could not create RuntimeExcepitionDao for class " + clazz, e);
		}
	}

	@Override
	public String toString() {
		// Uses super.hashCode, so the hex part is the identity-based hash unless a superclass
		// overrides it.
		return getClass().getSimpleName() + '@' + Integer.toHexString(super.hashCode());
	}

	private static InputStream openFileId(Context context, int fileId) {
		InputStream stream = context.getResources().openRawResource(fileId);
		if (stream == null) {
			throw new IllegalStateException("Could not find object config file with id " + fileId);
		}
		return stream;
	}

	/**
	 * Returns null for a null file, which the stream constructor treats as no config.
	 */
	private static InputStream openFile(File configFile) {
		if (configFile == null) {
			return null;
		}
		try {
			return new FileInputStream(configFile);
		} catch (FileNotFoundException e) {
			throw new IllegalArgumentException("Could not open config file " + configFile, e);
		}
	}

	/**
	 * Called only from the two constructors that take neither a stream, a resource id nor a file.
	 */
	private void afterConstructor(Context context) {
		OrmLiteEncryptionProcessor.setOrmLiteEncryptionAgent(TaobaoOrmLiteEncryptionAgent.getInstance(context));
		logger.trace("{}: constructed connectionSource {}", this, connectionSource);
		// Entered only while the engine reports the database disabled and no instance has reported
		// yet.
		if (!SQLiteDatabase.isDatabaseEnabled() && !sHasErrorReported) {
			try {
				// The app data dir's lib folder is tried first, then the private plugins_lib dir;
				// getDir with mode 0 (MODE_PRIVATE) creates that dir if it is absent.
				String libPath = context.getApplicationInfo().dataDir + File.separator + LIB + File.separator + LIB_NAME;
				String pluginPath = context.getDir(PLUGINS_LIB, 0).getAbsolutePath() + File.separator + LIB_NAME;

				File libFile = new File(libPath);
				File pluginFile = new File(pluginPath);
				long fileLen = 0;
				String realPath = null;
				// who records where the file was found: 0 for neither place, 1 for the lib folder,
				// 2 for the plugin dir. For example, a 2048-byte file in the lib folder gives the
				// report "1|2048" and is loaded, while no file at all gives "0|0" and nothing is
				// loaded.
				int who = 0;
				if (libFile.exists()) {
					fileLen = libFile.length();
					who = 1;
					realPath = libPath;
				} else if (pluginFile.exists()) {
					fileLen = pluginFile.length();
					who = 2;
					realPath = pluginPath;
				}

				errorReport(who + "|" + fileLen);
				// A zero-length file, or no path, skips loading. A failing System.load throws an
				// Error that the catch below turns into a report of its text.
				if (fileLen > 0 && !TextUtils.isEmpty(realPath)) {
					System.load(realPath);
				}
			} catch (Throwable t) {
				errorReport(t.toString());
			}

			// Set after success and failure alike, so later helpers skip the check even when
			// loading failed.
			sHasErrorReported = true;
		}
	}

	/**
	 * Any Throwable from the monitor logger is swallowed, so reporting cannot abort construction.
	 */
	private void errorReport(String msg) {
		try {
		    com.alipay.mobile.common.logging.api.LoggerFactory.getMonitorLogger()
		            .mtBizReport("MTBIZ_DB_SO", msg, null, null);
		} catch (Throwable t) {
			// ignore it
		}
	}

	/**
	 * onConfigure, onDowngrade and onOpen each wrap the database in a new
	 * AlibabaSQLiteDatabaseWrapper per call before forwarding it.
	 */
	@Override
	public void onConfigure(SQLiteDatabase db) {
		mOuterHelper.onConfigure(new AlibabaSQLiteDatabaseWrapper(db));
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		mOuterHelper.onDowngrade(new AlibabaSQLiteDatabaseWrapper(db), oldVersion, newVersion);
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		mOuterHelper.onOpen(new AlibabaSQLiteDatabaseWrapper(db));
	}
}
