/*
 * Wraps either a HikariCP pool or a bare JDBC Driver, both loaded by reflection through a
 * MacClassLoader built from the driver jars plus the com.zaxxer module jars. In pooled mode, the
 * default, the constructor calls init, which builds a HikariConfig from the config properties and
 * then a HikariDataSource, and getConnection calls the pool through reflection. Without pooling,
 * it instantiates the class named by driverClassName and connects straight to jdbcUrl on each
 * call. getConnection retries connRetryTimes extra times. close shuts the pool and nulls it, after
 * which pooled getConnection fails. allowInit is true only in pooled mode once more than ten whole
 * minutes have passed since the last init.
 */
package com.zaldator.core.ejb.ds;

import com.zaldator.core.server.util.ServerUtil;
import com.zaldator.core.share.function.ConsumerEx;
import com.zaldator.logging.CawLog;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;
import java.util.List;
import java.util.Properties;

public class MacDataSource implements Closeable {

	private final MacClassLoader cl;
	private final MacDsInfo info;
	private final Properties config;
	private Properties connProps;
	/**
	 * Counts extra attempts after the first, so 1 means up to two tries.
	 */
	private int connRetryTimes = 1;

	/**
	 * Held as Object because the Hikari classes are visible only through cl; null after close.
	 */
	private Object ds;
	private long initTime;
	private Method getConnection;

	/**
	 * The pool MXBean, or null if fetching it failed in init.
	 */
	private Object pool;
	private boolean useConnectionPool = true;

	private Driver driver = null;

	/**
	 * Handed out through getLockObj for callers; the methods here synchronize on `this` instead.
	 */
	private final Object lockObj = new Object();

	public MacDataSource(List<String> driverJarList, Properties config, MacDsInfo info) throws Exception {
		this(driverJarList, config, info, null);
	}

	public MacDataSource(List<String> driverJarList, Properties config, MacDsInfo info,
			ConsumerEx<MacClassLoader, Exception> beforeInit) throws Exception {
		this(driverJarList, config, info, beforeInit, true);
	}

	public MacDataSource(List<String> driverJarList, Properties config, MacDsInfo info,
			ConsumerEx<MacClassLoader, Exception> beforeInit, boolean useConnectionPool) throws Exception {
		this.info = info;
		this.config = config;
		this.useConnectionPool = useConnectionPool;

		// Appends to the caller's list, so the list must be mutable and the caller sees the added
		// jars.
		driverJarList.addAll(ServerUtil.getModuleJars("com.zaxxer", "main"));

		cl = MacClassLoader.newInstance(driverJarList);

		if (!useConnectionPool) {
			// Credentials are mapped to the JDBC names user and password only when both keys
			// exist; otherwise connProps stays null.
			if (config.containsKey("username") && config.containsKey("password")) {
				connProps = new Properties();
				connProps.put("user", config.get("username"));
				connProps.put("password", config.get("password"));
			}
			Class<?> driverClass = cl.loadClass(config.getProperty("driverClassName"));
			driver = (Driver) driverClass.newInstance();
		}

		// Runs after the loader exists, and after the driver in direct mode, but before the pool
		// is built; any failure is rethrown wrapped.
		if (beforeInit != null) {
			try {
				beforeInit.accept(cl);
			} catch (Exception e) {
				throw new RuntimeException("Can not execute the 'before init' callback funtion!", e);
			}
		}

		if (useConnectionPool) {
			init();
		}
	}

	public synchronized void init() throws Exception {
		initTime = System.currentTimeMillis();
		Class<?> configClass = cl.loadClass("com.zaxxer.hikari.HikariConfig");
		Object configObj = configClass.getConstructor(Properties.class).newInstance(config);
		// Applies a 5000 ms connection timeout only when the config does not set one.
		if (!config.containsKey("connectionTimeout")) {
			Method setConnectionTimeout = configClass.getMethod("setConnectionTimeout", long.class);
			// The int argument is widened by reflection to the long parameter.
			setConnectionTimeout.invoke(configObj, 5000);
		}

		Class<?> dsClass = cl.loadClass("com.zaxxer.hikari.HikariDataSource");
		ds = dsClass.getConstructor(configClass).newInstance(configObj);
		getConnection = dsClass.getMethod("getConnection");

		Method pmbMethod = dsClass.getMethod("getHikariPoolMXBean");
		// Failure to fetch the MXBean is ignored, which leaves pool null, so getActiveConnections
		// then returns 99.
		try {
			pool = pmbMethod.invoke(ds);
		} catch (Exception e) {
		}
	}

	public synchronized int getActiveConnections() {
		if (pool == null) {
			// Returns 99 when there is no MXBean, and 98 below when the call returns null or
			// throws.
			return 99;
		}
		try {
			Class<?> clazz = pool.getClass();
			Method getActiveMethod = clazz.getDeclaredMethod("getActiveConnections");
			Object value = getActiveMethod.invoke(pool);
			if (value == null) {
				return 98;
			}
			return (int) value;
		} catch (Exception e) {
			CawLog.logException(e);
			return 98;
		}
	}

	public synchronized Connection getConnection() {
		// Only pooled mode checks for a closed source; direct mode does not look at ds.
		if (useConnectionPool && ds == null) {
			SQLException exp = new SQLException("Data source has been closed!");
			throw new RuntimeException("Data source has been closed!", exp);
		}

		Throwable myExp = null;

		// The loop runs from 0 through connRetryTimes inclusive, so the default 1 tries i=0 and
		// i=1; a negative value makes no attempt and throws with a null cause.
		for (int i = 0; i <= connRetryTimes; i++) {
			try {
				if (useConnectionPool) {
					return (Connection) getConnection.invoke(ds);
				} else {
					return driver.connect(config.getProperty("jdbcUrl"), connProps);
				}
			} catch (Exception e) {
				myExp = e;
				// Unwraps the reflective wrapper so the chained cause is the pool's own error.
				if (myExp instanceof InvocationTargetException) {
					myExp = myExp.getCause();
				}
				CawLog.error(e.getMessage() + " (Exception - db) time = " + i);

			}
		}
		throw new RuntimeException("Can not get connection from the data source!", myExp);
	}

	public boolean allowInit() {
		if (!useConnectionPool) {
			return false;
		}
		// Integer division truncates: 10 min 59 s gives 10, which is not above 10, so this first
		// returns true after 11 whole minutes.
		long elapsedMinutes = (System.currentTimeMillis() - initTime) / 1000 / 60;

		if (elapsedMinutes > 10) {
			return true;
		}

		return false;
	}

	@Override
	public synchronized void close() throws IOException {
		if (useConnectionPool) {
			if (ds == null) {
				CawLog.info("Data source has been closed!");
				return;
			}
			try {
				ds.getClass().getMethod("close").invoke(ds);
			} catch (Exception e) {
				throw new RuntimeException("Can not close the data source!", e);
			} finally {
				// Set in finally, so even a failed close leaves the source marked closed and a
				// second close only logs.
				ds = null;
			}
		}
	}

	protected MacClassLoader getCl() {
		return cl;
	}

	public MacDsInfo getInfo() {
		return info;
	}

	public int getConnRetryTimes() {
		return connRetryTimes;
	}

	public void setConnRetryTimes(int connRetryTimes) {
		this.connRetryTimes = connRetryTimes;
	}

	public boolean isUseConnectionPool() {
		return useConnectionPool;
	}

	public void setUseConnectionPool(boolean useConnectionPool) {
		this.useConnectionPool = useConnectionPool;
	}

	public Object getLockObj() {
		return lockObj;
	}
}
