/*
 * TestNG tests for the data-source EJB found through JNDI. They check that pools load drivers in
 * isolation, that two H2 sources can be registered, configured, queried and fed an optional SQL
 * trace, and that a JDBC connection can be taken by id.
 */
package com.zaldator.core.ejb.ds;

import com.zaldator.core.share.data.db.ResultSetDataSource;
import com.zaldator.core.share.ds.DsType;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.localinterface.ds.DsConnectionLocal;
import com.zaldator.core.share.test.impl.CawTestMethodInvokedImpl;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Enumeration;

import org.testng.Assert;
import org.testng.annotations.Listeners;
import org.testng.annotations.Test;

@Listeners(CawTestMethodInvokedImpl.class)
public class DataSourceTest {

	@Test
	public void dirverLoaderTest() throws Exception {
		final Enumeration<Driver> enumeration = DriverManager.getDrivers();
		// DriverManager must report no drivers visible to this caller before any connection is
		// requested.
		Assert.assertEquals(enumeration.hasMoreElements(), false, "Expect can not see any drivers: ");
		
		final DsConnectionLocal connectionEJB = JNDILocator.getInstance().lookupEJB("dsDataSourceEJB", DsConnectionLocal.class);
		Connection tmpConn1 = connectionEJB.getConnection(DsType.Caw, "caw");
		// The pooled connection's superclass keeps the real driver connection in a private field
		// named delegate, and reflection reads it to reach the driver's class.
		Field delegateField1 = tmpConn1.getClass().getSuperclass().getDeclaredField("delegate");
		delegateField1.setAccessible(true);
		Connection realConn1 = (Connection)delegateField1.get(tmpConn1);
		delegateField1.setAccessible(false);
		Class<?> clazz1 = realConn1.getClass();
		
		Connection tmpConn2 = connectionEJB.getConnection(DsType.Caw, "test");
		Field delegateField2 = tmpConn2.getClass().getSuperclass().getDeclaredField("delegate");
		delegateField2.setAccessible(true);
		Connection realConn2 = (Connection)delegateField2.get(tmpConn2);
		delegateField2.setAccessible(false);
		Class<?> clazz2 = realConn2.getClass();
		
		// Connections from the two pools must share the driver class name and the type of their
		// class loader.
		Assert.assertEquals(clazz1.getName(), clazz2.getName(), "Expect connection classes' name are equal: ");
		Assert.assertEquals(clazz1.getClassLoader().getClass(), clazz2.getClassLoader().getClass(), "Expect connection class loaders' type are equal: ");
		tmpConn1.close();
		tmpConn2.close();
	}
	
	@Test
	public void h2Test() throws Exception {
		final DsConnectionLocal connectionEJB = JNDILocator.getInstance().lookupEJB("dsDataSourceEJB", DsConnectionLocal.class);
		// The unregister calls at the end run only when every step before them completes.
		connectionEJB.register(DsType.H2, 0);
		connectionEJB.register(DsType.H2, 1);
		try (Connection conn = connectionEJB.getConnection(DsType.H2, 0L)) {
			try (Statement st = conn.createStatement()) {
				CawDs.execute_Stat(st,"SET CACHE_SIZE 40960");
			}
		}
		
		try (Connection conn = connectionEJB.getConnection(DsType.H2, 1L)) {
			try (Statement st = conn.createStatement()) {
				String sql = "SELECT * FROM INFORMATION_SCHEMA.SETTINGS";
				CawLog.info(sql);
				// Source 1's settings table is printed so the cache change can be inspected.
				SqlTableLib.printSqlTable(new ResultSetDataSource(st.executeQuery(sql), null).genData(), null);
			}
		}
		// Trace replay runs only when the file exists, and every statement goes to H2 source 1.
		File file = new File("D:\\trace.sql");
		// With runOnEachLine set, the buffer runs whenever a line ends with ';', and lines in
		// between are joined with the line separator. Example: "CREATE TABLE t(" then "id INT);"
		// runs as one statement. When it is false, the whole file runs once after reading.
		boolean runOnEachLine = true;
		if (file.exists()) {
			try (BufferedReader br = new BufferedReader(new FileReader(file))) {
				StringBuffer sb = new StringBuffer();
				for (String readLine=br.readLine(); readLine!=null; readLine=br.readLine()) {
					if (sb.length() > 0) {
						sb.append(System.lineSeparator());
					}
					sb.append(readLine);
					if (runOnEachLine && readLine.endsWith(";")) {
						// Each statement uses a fresh connection, which is closed straight after
						// it runs.
						try (Connection conn = connectionEJB.getConnection(DsType.H2, 1L)) {
							try (Statement st = conn.createStatement()) {
								CawLog.info(sb.toString());
								CawDs.execute_Stat(st,sb.toString());
								sb.setLength(0);
							}
						}
					}
				}
				// Text left after the last ';' still runs once the file ends.
				if (sb.length() > 0) {
					try (Connection conn = connectionEJB.getConnection(DsType.H2, 1L)) {
						try (Statement st = conn.createStatement()) {
							CawLog.info(sb.toString());
							CawDs.execute_Stat(st,sb.toString());
							sb.setLength(0);
						}
					}
				}
			}
		}
		
		connectionEJB.unregister(DsType.H2, 0);
		connectionEJB.unregister(DsType.H2, 1);
	}

	@Test
	public void jdbcTest() throws Exception {
		final DsConnectionLocal connectionEJB = JNDILocator.getInstance().lookupEJB("dsDataSourceEJB", DsConnectionLocal.class);
		Connection conn = connectionEJB.getConnection(1);
		
		Assert.assertNotNull(conn, "Expect connection are not NULL: ");
		
		// Exceptions from closing the connection are ignored, so only the null check decides the
		// result.
		try {
			conn.close();
		} catch (Exception e) {
		}
		
	}
	
}
