/*
 * Builds MySQL script text that keeps the bookkeeping tables iiviewinfo, iiprocinfo and iifuncinfo
 * in step with information_schema, along with a query that lists views, procedures and functions
 * joined to those tables. The three ii*Info methods share one pattern: create the table and its
 * primary key when struInfo shows them missing, insert rows for objects not yet recorded, then
 * copy changed definitions through a temporary table and stamp modDate. getVFP returns only
 * objects that already have a row in the matching table, so the ii*Info scripts must run first.
 * fileStrToRunSql splits a file's text at a DELIMITER block. getJarAppSqlFile loads the .sql
 * resources under the sql package and, for each path, keeps the copy from the app that comes last
 * in AppManager's list.
 */
package com.zaldator.core.ejb.eao.dd.mysql;

import com.google.common.io.Resources;
import com.zaldator.core.ejb.eao.dd.DbStruInfo;
import com.zaldator.core.ejb.eao.dd.SychSqlFile;
import com.zaldator.core.ejb.eao.dd.SychTableInfo;
import com.zaldator.core.share.app.App;
import com.zaldator.core.share.app.AppManager;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.logging.CawLog;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.reflections.Reflections;
import org.reflections.scanners.ResourcesScanner;

public class VfpScript {

	/**
	 * When struInfo is null the create and primary-key steps are skipped, so the table must
	 * already exist with its key.
	 */
	public static String iiViewInfo(String dbName, DbStruInfo struInfo) {
		StringBuffer sb = new StringBuffer();
		if (struInfo != null) {
			// The lookup key is "<dbName>.iiviewinfo" and must match how the table was added to
			// struInfo.
			SychTableInfo tableInfo = struInfo.getTables().get(dbName + ".iiviewinfo");
			if (tableInfo == null) {
				sb.append("CREATE TABLE IF NOT EXISTS iiviewinfo"
						+ " (viewname CHAR(100), modDate datetime, viewStr mediumtext, viewSqlStr mediumtext)"
						+ "ENGINE=innodb ;");
				sb.append("\n");
			}
			// The key is added for a newly created table and also for an existing one whose
			// getPk() is empty.
			if (tableInfo == null || StringLib.isEmpty(tableInfo.getPk())) {
				sb.append(" ALTER TABLE iiviewinfo");
				sb.append(" ADD CONSTRAINT viewname PRIMARY KEY (`viewname`);\n");
			}
		}

		// Inserts rows only for views not yet listed, with the current time and an empty
		// viewSqlStr; existing rows are handled by the update below.
		sb.append("insert into iiviewinfo "
				+ "select TABLE_NAME, NOW(), VIEW_DEFINITION, '' FROM information_schema.VIEWS"
				+ " where TABLE_NAME not in(select viewname from iiviewinfo)"
				+ " and TABLE_SCHEMA = N'" + dbName + "';");
		sb.append("\n");

		// Dropping first keeps the CREATE from failing if a temporary table of this name is left
		// over in the same session.
		sb.append("DROP TEMPORARY TABLE IF EXISTS iiviewinfo_temp;");
		sb.append("\n");

		// Snapshots the views whose stored text differs from the live definition in this schema.
		sb.append("CREATE TEMPORARY TABLE iiviewinfo_temp AS ("
				+ " select A.viewname, B.VIEW_DEFINITION as viewStr"
				+ " from iiviewinfo A, information_schema.VIEWS B"
				+ " where A.viewname = B.TABLE_NAME and A.viewStr != B.VIEW_DEFINITION"
				+ " and B.TABLE_SCHEMA = N'" + dbName + "') ;");
		sb.append("\n");

		// Only changed views get new text and a new modDate; viewSqlStr is left as stored. This
		// last statement has no trailing newline.
		sb.append("update iiviewinfo A, iiviewinfo_temp B"
				+ " set A.modDate = NOW(), A.viewStr = B.viewStr"
				+ " where A.viewname = B.viewname ;");

		return sb.toString();
	}

	/**
	 * Same steps as iiViewInfo, for procedures. One difference: a newly inserted row takes the
	 * routine's LAST_ALTERED as its modDate, not NOW(). The table reuses the viewname and viewStr
	 * column names.
	 */
	public static String iiProcInfo(String dbName, DbStruInfo struInfo) {
		StringBuffer sb = new StringBuffer();
		if (struInfo != null) {
			SychTableInfo tableInfo = struInfo.getTables().get(dbName + ".iiprocinfo");
			if (tableInfo == null) {
				sb.append("CREATE TABLE IF NOT EXISTS iiprocinfo"
						+ " (viewname CHAR(100), modDate datetime, viewStr mediumtext, viewSqlStr mediumtext)"
						+ "ENGINE=innodb ;");
				sb.append("\n");
			}
			if (tableInfo == null || StringLib.isEmpty(tableInfo.getPk())) {
				sb.append(" ALTER TABLE iiprocinfo");
				sb.append(" ADD CONSTRAINT viewname PRIMARY KEY (`viewname`);\n");
			}
		}

		sb.append("insert into iiprocinfo "
				+ "select SPECIFIC_NAME, LAST_ALTERED, ROUTINE_DEFINITION, '' FROM information_schema.ROUTINES"
				+ " where ROUTINE_TYPE = 'PROCEDURE' and SPECIFIC_NAME not in(select viewname from iiprocinfo)"
				+ " and ROUTINE_SCHEMA = N'" + dbName + "';");
		sb.append("\n");

		sb.append("DROP TEMPORARY TABLE IF EXISTS iiprocinfo_temp;");
		sb.append("\n");

		// The ROUTINE_TYPE filter keeps a function that has the same name from overwriting the
		// procedure's stored text.
		sb.append("CREATE TEMPORARY TABLE iiprocinfo_temp AS ("
				+ " select A.viewname, B.ROUTINE_DEFINITION as viewStr"
				+ " from iiprocinfo A, information_schema.ROUTINES B"
				+ " where A.viewname = B.SPECIFIC_NAME and B.ROUTINE_TYPE = 'PROCEDURE' and A.viewStr != B.ROUTINE_DEFINITION"
				+ " and B.ROUTINE_SCHEMA = N'" + dbName + "') ;");
		sb.append("\n");

		sb.append("update iiprocinfo A, iiprocinfo_temp B"
				+ " set A.modDate = NOW(), A.viewStr = B.viewStr"
				+ " where A.viewname = B.viewname ;");

		return sb.toString();
	}

	/**
	 * Function counterpart of iiProcInfo, filtering on ROUTINE_TYPE 'FUNCTION' in the insert and
	 * in the snapshot.
	 */
	public static String iiFuncInfo(String dbName, DbStruInfo struInfo) {
		StringBuffer sb = new StringBuffer();
		if (struInfo != null) {
			SychTableInfo tableInfo = struInfo.getTables().get(dbName + ".iifuncinfo");
			if (tableInfo == null) {
				sb.append("CREATE TABLE IF NOT EXISTS iifuncinfo"
						+ " (viewname CHAR(100), modDate datetime, viewStr mediumtext, viewSqlStr mediumtext)"
						+ "ENGINE=innodb ;");
				sb.append("\n");
			}
			if (tableInfo == null || StringLib.isEmpty(tableInfo.getPk())) {
				sb.append(" ALTER TABLE iifuncinfo");
				sb.append(" ADD CONSTRAINT viewname PRIMARY KEY (`viewname`);\n");
			}
		}

		sb.append("insert into iifuncinfo "
				+ "select SPECIFIC_NAME, LAST_ALTERED, ROUTINE_DEFINITION, '' FROM information_schema.ROUTINES"
				+ " where ROUTINE_TYPE = 'FUNCTION' and SPECIFIC_NAME not in(select viewname from iifuncinfo)"
				+ " and ROUTINE_SCHEMA = N'" + dbName + "';");
		sb.append("\n");

		sb.append("DROP TEMPORARY TABLE IF EXISTS iifuncinfo_temp;");
		sb.append("\n");

		sb.append("CREATE TEMPORARY TABLE iifuncinfo_temp AS ("
				+ " select A.viewname, B.ROUTINE_DEFINITION as viewStr"
				+ " from iifuncinfo A, information_schema.ROUTINES B"
				+ " where A.viewname = B.SPECIFIC_NAME and B.ROUTINE_TYPE = 'FUNCTION' and A.viewStr != B.ROUTINE_DEFINITION"
				+ " and B.ROUTINE_SCHEMA = N'" + dbName + "') ;");
		sb.append("\n");

		sb.append("update iifuncinfo A, iifuncinfo_temp B"
				+ " set A.modDate = NOW(), A.viewStr = B.viewStr"
				+ " where A.viewname = B.viewname ;");

		return sb.toString();
	}

	/**
	 * Returns one query that joins three parts with UNION ALL. Rows are typed 'FN', 'P' or 'V' and
	 * sorted by type and then name, so functions come first. Because of the inner joins, an object
	 * with no bookkeeping row is absent. myDate comes from LAST_ALTERED for routines and from the
	 * stored modDate for views. IFNULL turns a NULL definition into ''.
	 */
	public static String getVFP(String dbname) {
		StringBuffer sb = new StringBuffer();

		sb.append("SELECT * FROM ("
				+ " SELECT SPECIFIC_NAME AS `name`,'FN' AS `type`, LAST_ALTERED as myDate, IFNULL(ROUTINE_DEFINITION, '') AS definition, B.viewSqlStr"
				+ " FROM information_schema.ROUTINES A, iifuncinfo B"
				+ " WHERE A.SPECIFIC_NAME = B.viewname and A.ROUTINE_TYPE = 'FUNCTION' and A.ROUTINE_SCHEMA = N'"
				+ dbname + "'");

		sb.append(" UNION ALL");

		sb.append(" SELECT SPECIFIC_NAME AS `name`,'P' AS `type`, LAST_ALTERED as myDate, IFNULL(ROUTINE_DEFINITION, '') AS definition, B.viewSqlStr"
				+ " FROM information_schema.ROUTINES A, iiprocinfo B"
				+ " WHERE A.SPECIFIC_NAME = B.viewname and A.ROUTINE_TYPE = 'PROCEDURE' and A.ROUTINE_SCHEMA = N'"
				+ dbname + "'");

		sb.append(" UNION ALL");

		sb.append(" SELECT A.TABLE_NAME AS NAME, 'V' AS TYPE, B.modDate as myDate, IFNULL(A.VIEW_DEFINITION, '') AS DEFINITION, B.viewSqlStr"
				+ " FROM information_schema.VIEWS A, iiviewinfo B"
				+ " WHERE A.TABLE_NAME = B.viewname and A.TABLE_SCHEMA = N'" + dbname + "'");

		sb.append(") A ORDER BY TYPE, NAME;");

		return sb.toString();
	}

	/**
	 * split function/proc/view string,<br>
	 * if fileStr contains a "delimiter $$ ... end$$" block, will return a 2 lines list, <br>
	 * first line is the text before the delimiter, then the function/proc definition, <br>
	 * like, update table_name set...; <br>
	 * delimiter $$ <br>
	 * CREATE function etc... <br>
	 * end$$ <br>
	 * <br>
	 * otherwise, will return a 1 line list <br>
	 * create view xxxx ...;
	 */
	public static List<String> fileStrToRunSql(String fileStr) {
		List<String> result = new ArrayList<>();

		// The uppercased copy is used only for searching, so "delimiter $$" and "end$$" match in
		// any case. The indexes are then applied to the original text, which lines up as long as
		// uppercasing keeps the length, as it does for ASCII.
		String checkStr = fileStr.toUpperCase();
		int sInd = checkStr.indexOf("DELIMITER $$");

		int eInd = checkStr.lastIndexOf("END$$");

		// With no DELIMITER line, or with END$$ missing (-1) or found before index 10, the whole
		// text is returned as a single statement.
		if (sInd < 0 || eInd < 10) {
			result.add(fileStr);
			return result;
		}

		// Text before the DELIMITER line, for example an update to run first.
		result.add(fileStr.substring(0, sInd));

		// sInd + 13 skips "DELIMITER $$" (12 characters) plus the one character after it, usually
		// a newline. eInd + 3 keeps "END" and drops "$$". For example, "x;\ndelimiter $$\nCREATE
		// ... end$$" yields "x;\n" and "CREATE ... end". Anything after the last END$$ is dropped.
		result.add(fileStr.substring(sInd + 13, eInd + 3));

		return result;
	}

	/**
	 * get sql file in /sql folder in all apps
	 * 
	 * @return list
	 */
	public static List<SychSqlFile> getJarAppSqlFile() {
		// Reflections scans resources under the "sql" prefix, and the pattern keeps only names
		// ending in .sql.
		String pahkageName = "sql.";
		Reflections reflections = new Reflections(pahkageName, new ResourcesScanner());
		Set<String> paths = reflections.getResources(Pattern.compile(".*\\.sql$"));
				
		List<String> pathList = new ArrayList<>();
		pathList.addAll(paths);
		// The set's iteration order is not fixed; sorting the paths makes the processing order
		// repeatable.
		pathList.sort(null); // keep the same order

		List<SychSqlFile> result = new ArrayList<>();

		for (String path : pathList) {
			int index = path.lastIndexOf('/');
			String fileName = path.substring(index + 1);

			try {
				// The same path can exist in several jars, and each copy is enumerated here.
				Enumeration<URL> e = Thread.currentThread().getContextClassLoader().getResources(path);
				SychSqlFile fs = null;
				while (e.hasMoreElements()) {
					URL url = e.nextElement();

					if (fs == null) {
						fs = calcUrlAppFileSql(url);
					} else {
						SychSqlFile thisFs = calcUrlAppFileSql(url);
						// The copy with the higher app index wins. Because the comparison is
						// strict, a tie keeps the copy found first, and an unmatched copy (-1)
						// loses to any copy whose app matched.
						if (thisFs.appInd > fs.appInd) {
							fs = thisFs;
						}
					}
				}

				if (fs != null) {
					// Reads the whole text of the chosen copy only, as UTF-8.
					String text = Resources.toString(fs.url, StandardCharsets.UTF_8);
					fs.fileName = fileName;
					fs.fileStr = text;

					result.add(fs);
				}

			} catch (IOException e) {
				// A failed read is logged and that path is skipped; the remaining paths are still
				// processed.
				CawLog.logException(e);
			}
		}

		// The final order is by app index and then by file name, both ascending. For example, app
		// 0's a.sql and b.sql come before app 2's a.sql.
		if (result.size() > 1) {
			List<String> sortFields = new ArrayList<>();
			List<Boolean> isAscending = new ArrayList<>();
			
			sortFields.add("appInd");
			sortFields.add("fileName");
			isAscending.add(true);
			isAscending.add(true);
			
			ListLib.sortObjectList(result, sortFields, isAscending);
		}

		return result;
	}

	/**
	 * Recognises the app by its ejb jar name in the URL, with either backslash or slash
	 * separators. The loop does not stop at a match, so when several apps match, the one latest in
	 * the list wins.
	 */
	private static SychSqlFile calcUrlAppFileSql(URL url) {
		SychSqlFile fs = new SychSqlFile();
		fs.url = url;

		List<App> apps = AppManager.getAppList();
		String urlStr = url.toExternalForm();
		for (int i = 0; i < apps.size(); i++) {
			App app = apps.get(i);
			if (urlStr.contains("\\" + app.getEjb() + ".jar\\")) {
				fs.app = app.getName();
				fs.appInd = i;
			} else if (urlStr.contains("/" + app.getEjb() + ".jar/")) {
				fs.app = app.getName();
				fs.appInd = i;
			}
		}
		return fs;
	}
}
