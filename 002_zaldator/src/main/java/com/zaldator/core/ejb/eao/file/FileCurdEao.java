/*
 * Keeps file contents in the database table named by CawDsInfo.fileDb_att and writes stored files
 * back to disk so callers get a local path. getFilePath checks the cache and uses the shared
 * loadingFiles set so that one caller loads a given id at a time. It loads metadata through
 * getFileInfos and then writes the bytes through getFilePathCore. The bytes are either streamed
 * over JDBC or dumped by the database server, depending on useByteStream. The saveFile variants
 * reuse an existing row whose content key matches before inserting a new one. The private query
 * helpers send their SQL to the "file" data source when useFileProperties is set.
 */
package com.zaldator.core.ejb.eao.file;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.CawDsInfo;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.ds.DsType;
import com.zaldator.core.share.dto.ge.FileInfoDto;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.FileTextLocal;
import com.zaldator.core.share.localinterface.ds.DsConnectionLocal;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.logging.CawLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.naming.NamingException;

@Stateless
public class FileCurdEao {
	/**
	 * These paths are read once when the class loads. The code treats dbDocPath and appDocPath as
	 * the same directory, seen by the database server and by this application respectively, and
	 * swaps one prefix for the other when it builds paths.
	 */
	private final static String dbDocPath = CawLib.getPath_Db();
	private final static String appDocPath = CawLib.getPath_DbShare();
	private final static String appPath = CawLib.getPath_Jboss();
	private final static boolean useByteStream = CawLib.useByteStream();

	/**
	 * This set is static, so it is shared by every bean instance. It holds the ids whose file is
	 * being written right now. existsLoadingId adds an id and getFilePath's finally block removes
	 * it.
	 */
	private static Set<Long> loadingFiles = Collections.synchronizedSet(new HashSet<>());

	@EJB
	private DsConnectionLocal dsEJB;

	/**
	 * Returns a cached ready path at once. Otherwise the caller claims the id. A caller that finds
	 * the id already claimed polls every 50 ms, 200 times at most (about 10 s). When the owner
	 * releases the id, i += 100 cuts the remaining wait: a release seen at i=10 leaves 89 more
	 * polls. After the wait, existsLoadingId either claims the id for this caller or returns null
	 * because it is still held.
	 */
	public String getFilePath(final long fileId) {
		FileInfoDto info = (FileInfoDto) CawCache.getObject(FileInfoDto.CACHE_KEY, fileId);
		if (info != null && info.isReady()) {
			return info.getFilePath();
		}
		if (existsLoadingId(fileId)) {
			try {
				// wait for other operation 10s
				for (int i = 0; i < 200; i++) {
					Thread.sleep(50);
					info = (FileInfoDto) CawCache.getObject(FileInfoDto.CACHE_KEY, fileId);
					if (info != null && info.isReady()) {
						return info.getFilePath();
					}
					if (!loadingFiles.contains(fileId)) {
						i += 100;
					}
				}
			} catch (Exception e) {
				CawLog.logException(e);
			}
			if (existsLoadingId(fileId)) {
				CawLog.error("fileId = " + fileId + " is still loading");
				return null;
			}
		}
		try {
			// info may be a cached entry that is not ready yet. The table is queried only when
			// nothing is cached.
			if (info == null) {
				info = getFileInfo(fileId);
			}
			if (info == null) {
				CawLog.error("fileId = " + fileId + "  FileInfoDto is null");
				return null;
			}
			return getFilePathCore(info);
		} finally {
			// The claim is released on every exit after it is taken, including null results and
			// exceptions, so waiting callers stop polling.
			loadingFiles.remove(fileId);
		}
	}
	/**
	 * Checks and adds in one step under the lock of the static set, so only one caller across all
	 * instances becomes the loader. false means the caller now owns the id and must remove it.
	 */
	private synchronized boolean existsLoadingId(long fileId) {
		synchronized (loadingFiles) {
			if (loadingFiles.contains(fileId)) {
				return true;
			} else {
				loadingFiles.add(fileId);
				return false;
			}
		}
	}
	/**
	 * Writes the file to fileData/download/FileData<id><extension>. For example, id 42 with ".pdf"
	 * gives FileData42.pdf. A null extension returns null before anything is written.
	 */
	private String getFilePathCore(FileInfoDto info) {
		final String extension = info.getExtension();
		if (extension == null) {
			CawLog.error("fileId = " + info.getFileId() + " is without extension");
			return null;
		}
		String outerPath = null;
		// In stream mode the application reads the column itself over JDBC and writes under
		// appPath.
		if(useByteStream)
		{
			File downloadDir = FileLib.createJavaFile(appPath,"fileData" + File.separator + "download");
			if(!downloadDir.getParentFile().exists())
				downloadDir.getParentFile().mkdirs();
			if(!downloadDir.exists())
				downloadDir.mkdir();
			outerPath = appPath+File.separator+"fileData" + File.separator + "download" + File.separator + "FileData"
					+info.getFileId() + extension;

			File file = FileLib.createJavaFile(outerPath);
			// Any old copy is deleted so the existence check at the end cannot succeed on a stale
			// file.
			if(file.exists())
				file.delete();

			final String sql = "select fileData from " + CawDsInfo.fileDb_att +
					" where id=" + info.getFileId();
			Connection conn = null;
			PreparedStatement prepStmt = null;
			try {
				if(CawDsInfo.useFileProperties) {
					conn = dsEJB.getConnection(DsType.Caw, "file");
				}
				else
				{
					conn = CawDs.getConnection();
				}
				prepStmt = CawDs.prepareStatement_Conn(conn, sql);
				CawLog.info(sql);
				final boolean executed = prepStmt.execute();
				try (final ResultSet rs = prepStmt.getResultSet();) {
					if(executed && rs != null && !rs.isClosed()){
						// The column is found by its label "fileData". colIndex stays -1 when no
						// label matches, and that path logs an error and returns null.
						int colIndex = -1;
						for (int i=1; i<=rs.getMetaData().getColumnCount(); i++) {
							final String columnName = rs.getMetaData().getColumnLabel(i);
							if(columnName.equals("fileData"))
							{
								colIndex = i;
								break;
							}
						}
						if (colIndex!=-1 && rs.next()) {
							InputStream is = null;
							// BLOB columns are read through a Blob. Other column types are read
							// with getBinaryStream.
							if(rs.getMetaData().getColumnType(colIndex) == Types.BLOB)
							{
								final Blob blob = rs.getBlob(colIndex);
								if(blob != null)
									is = blob.getBinaryStream();
							}
							else
							{
								is = rs.getBinaryStream(colIndex);
							}
							if(!rs.wasNull() && is!=null)
							{
								try(FileOutputStream output = new FileOutputStream(file)){
									final byte[] bytes = new byte[1000];
									int ln = 0;
									// Copies in 1000-byte chunks until read returns 0 or -1. A
									// write failure returns null.
									while ((ln = is.read(bytes)) > 0) {
										output.write(bytes, 0, ln);
									}
								} catch (Exception e) {
									CawLog.logException(e);
									return null;
								}
								try{
									if(is != null)
										is.close();
									// Errors while freeing the Blob are only logged, because the
									// file is already written by then.
									if(rs.getBlob(colIndex)!=null) {
										rs.getBlob(colIndex).free();
									}
								}
								catch(Exception e)
								{
									CawLog.error("File Output Streaming - error closing resource");
								}
							}
							else
							{
								CawLog.error("File Output Streaming : Error loading the stream");
								return null;
							}
						}
						else {
							CawLog.error("File Output Streaming : Cannot find corresponding field");
							return null;
						}
					}
					else
					{
						CawLog.error("File Output Streaming Error: Result Set closed");
						return null;
					}
				}
			} catch (SQLException e) {
				CawLog.logException(e);
				return null;
			}
			finally
			{
				// Closes the statement and the connection on every exit from this branch,
				// including the early returns above.
				if (prepStmt != null) {
					try {
						prepStmt.close();
						prepStmt = null;
					} catch (Exception ignored) {}
				}
				if (conn != null) {
					try {
						conn.close();
						conn = null;
					} catch (Exception ignored) {}
				}
			}

		}
		else {
			// Otherwise the database server writes the file itself through dumpFile at the
			// dbDocPath location. The application then reads the same file through appDocPath.
			File downloadDir = FileLib.createJavaFile(appDocPath,"fileData" + File.separator + "download");
			if(!downloadDir.getParentFile().exists())
				downloadDir.getParentFile().mkdirs();
			if(!downloadDir.exists())
				downloadDir.mkdir();
			String innerPath = dbDocPath + File.separator + "fileData" + File.separator + "download" + File.separator + "FileData"
					+ info.getFileId() + extension;
			outerPath = appDocPath + File.separator + "fileData" + File.separator + "download" + File.separator + "FileData"
					+ info.getFileId() + extension;
			File file = FileLib.createJavaFile(outerPath);
			if(file.exists())
				file.delete();
			// The path is placed inside a quoted SQL literal. Backslashes become slashes and
			// single quotes are doubled so the literal stays intact.
			innerPath = innerPath.replace("\\", "/");
			innerPath = innerPath.replace("'", "''");
			String query = "select fileData into dumpFile'" + innerPath + "' from " + CawDsInfo.fileDb_att +
					" where id=" + info.getFileId();
			try {
				runSql(query);
			} catch (Exception e) {
				CawLog.logException(e);
				return null;
			}
		}

		// The path is cached before the file's existence is confirmed, and it stays cached even if
		// the wait below fails.
		info.setFilePath(outerPath);
		CawCache.putObject(FileInfoDto.CACHE_KEY, info.getFileId(), info);
		// wait for file creation error 5s
		File outerFile = FileLib.createJavaFile(outerPath);
		if (outerFile.exists()) {
			return outerPath;
		}
		try {
			for (int i = 0; i < 200; i++) {
				Thread.sleep(25);
				outerFile = FileLib.createJavaFile(outerPath);
				if (outerFile.exists()) {
					return outerPath;
				}
			}
		} catch (Exception e) {
			CawLog.logException(e);
		}
		CawLog.error("fileId = " + info.getFileId() + " check file.exists(5s) failed in " + outerPath);
		return null;
	}

	/**
	 * Returns the first row's filedata value cast to byte[]; rows are indexed from 1. Returns null
	 * when no row matches.
	 */
	public byte[] getFileById(long id)
	{
		final String sql = "select filedata from " + CawDsInfo.fileDb_att + " where id=" + id;
		final SqlTable sqlTable = getSqlResult(sql);
		if(sqlTable!=null && sqlTable.size()>0)
		{
			return (byte[])sqlTable.getObject(1, "filedata");
		}
		return null;
	}
	
	/**
	 * Looks up the row by its content key with a bound parameter. Returns 0 when there is no
	 * match, so 0 means "not stored".
	 */
	public long getFileId(String fileKey)
	{
		final String sql = "select id from "+CawDsInfo.fileDb_att+" where fileUnKey= :fileUnKey;";
		MacQuery query = new MacQuery();
		query.setQuery(sql);
		query.addParam("fileUnKey", fileKey);
		final SqlTable sqlTable = getSqlResult(query);
		if(sqlTable!=null && sqlTable.size()>0)
		{
			return ConvertLib.toLong(sqlTable.getValue(1, "id"));
		}
		return 0;
	}

	/**
	 * A non-empty key that already exists returns the stored id without inserting. The size is in
	 * KB, cut to two decimals: 1536 bytes gives 1.5, and 1000 bytes gives 0.9765, then 97, then
	 * 0.97. The insert and LAST_INSERT_ID run as one batch. The method returns 0 when no id comes
	 * back.
	 */
	public long saveFile(final String extension, final byte[] data, final String fileName){
		final String fileUnKey = FileLib.getFileUnKey(data, null, fileName
				, extension, data.length);
		if(!fileUnKey.isEmpty()) {
			final long existsId = getFileId(fileUnKey);
			if(existsId != 0L)
				return existsId;
		}
		final double fileSize = ((int) ((data.length/1024.0)*100))/100.0;

		StringBuilder sb = new StringBuilder();
		sb.append("insert into ").append(CawDsInfo.fileDb_att);
		sb.append("(fileData, extension , fileUnKey, fileSize, fileName) values ");
		sb.append("(:fileData, :extension, :fileUnKey, :fileSize, :fileName);");
		sb.append("select LAST_INSERT_ID() as fileId");

		MacQuery query = new MacQuery(sb.toString());
		query.addParam("fileData", data);
		query.addParam("extension", extension);
		query.addParam("fileUnKey", fileUnKey);
		query.addParam("fileSize", fileSize);
		query.addParam("fileName", fileName);

		final SqlTable sqlTable = getSqlResult(query);
		if(sqlTable!=null && sqlTable.size()>0)
		{
			return ConvertLib.toLong(sqlTable.getValue(1, "fileId"));
		}
		return 0L;
	}

	/**
	 * Returns 0 when the file does not exist. An empty key skips the duplicate check.
	 */
	public long saveFile(final String extension, String filePath, final String fileName)
	{
		File file = FileLib.createJavaFile(filePath);
		if (!file.exists())
			return 0L;
		SqlTable sqlTable = null;
		final String fileUnKey = FileLib.getFileUnKey(null, file, fileName
				, extension, file.length());
		if(!fileUnKey.isEmpty()) {
			final long existsId = getFileId(fileUnKey);
			if(existsId != 0L)
				return existsId;
		}

		final double fileSize = ((int) ((file.length()/1024.0)*100))/100.0;
		// LOAD_FILE reads the file on the database server, so the file has to sit under
		// appDocPath. A name whose character count differs from its byte count in the default
		// charset also forces a move.
		if(!useByteStream)
		{
			boolean needReset = false;
			if (file.getName().length() != file.getName().getBytes().length) {
				needReset = true;
			}
			if (!filePath.startsWith(appDocPath)) {
				needReset = true;
			}
			// need to move the file under appDocPath
			if (needReset) {
				// The file is moved, not copied, to upload/<unique key>.ctmp. renameTo is tried
				// first and Files.move second. If both fail the method returns 0, and the caller's
				// original path may no longer exist.
				final String insertFileName = CawLib.getUqKey() + ".ctmp";
				File uploadDir = FileLib.createJavaFile(appDocPath,"fileData" + File.separator + "upload");
				if(!uploadDir.getParentFile().exists())
					uploadDir.getParentFile().mkdirs();
				if(!uploadDir.exists())
					uploadDir.mkdir();
				File newFile = FileLib.createJavaFile(uploadDir, insertFileName);
				boolean success = file.renameTo(newFile);
				if (!success) {
					try {
						Files.move(file.toPath(), newFile.toPath());
						success = true;
					} catch (Exception e) {
						CawLog.logException(e);
					}
				}
				if (!success) {
					CawLog.error("rename file falis for path = " + newFile.getAbsolutePath());
					return 0L;
				}
				file = newFile;
				filePath = file.getAbsolutePath();
			}

			String innerPath = filePath;

			// Swaps the application prefix for the database prefix. For example, with appDocPath
			// "/app/docs" and dbDocPath "/db/docs", "/app/docs/x" becomes "/db/docs/x".
			if (!appDocPath.equals(dbDocPath)) {
				if (!innerPath.startsWith(dbDocPath)) {
					if (innerPath.startsWith(appDocPath)) {
						innerPath = innerPath.replace(appDocPath, dbDocPath);
					}
				}
			}
			if (innerPath.contains("\\")) {
				innerPath = innerPath.replace("\\", "/");
			}

			StringBuffer sb = new StringBuffer();
			sb.append("insert into ").append(CawDsInfo.fileDb_att);
			sb.append("(fileData, extension, fileUnKey, fileSize, fileName) values");
			sb.append(" (");
			sb.append("LOAD_FILE(:filePath), :extension, :fileUnKey, :fileSize, :fileName");
			sb.append(" );");
			sb.append("select LAST_INSERT_ID() as fileId");

			MacQuery query = new MacQuery(sb.toString());
			query.addParam("filePath", innerPath);
			query.addParam("extension", extension);
			query.addParam("fileUnKey", fileUnKey);
			query.addParam("fileSize", fileSize);
			query.addParam("fileName", fileName);

			CawLog.info("save file :"+fileName+" path:"+innerPath);
			sqlTable = getSqlResult(query);
		}
		else
		{
			// The open stream is bound as the fileData parameter. Any exception is logged and
			// leaves sqlTable null, so the method returns 0.
			try(FileInputStream fis = new FileInputStream(file)) {

				StringBuffer sb = new StringBuffer();
				sb.append("insert into ").append(CawDsInfo.fileDb_att);
				sb.append("(fileData, extension, fileUnKey, fileSize, fileName) values");
				sb.append(" (");
				sb.append(":fileData, :extension, :fileUnKey, :fileSize, :fileName");
				sb.append(" );");
				sb.append("select LAST_INSERT_ID() as fileId");

				MacQuery query = new MacQuery(sb.toString());
				query.addParam("fileData", fis);
				query.addParam("extension", extension);
				query.addParam("fileUnKey", fileUnKey);
				query.addParam("fileSize", fileSize);
				query.addParam("fileName", fileName);
				CawLog.info("save file :"+fileName+" path:"+filePath);
				query.setPrintSql(false);
				sqlTable = getSqlResult(query);

			} catch (Exception e) {
				CawLog.error("File Input Streaming Error: " + e.getMessage());
				e.printStackTrace();
			}
		}
		// get fileId
		if(sqlTable!=null && sqlTable.size()>0) {
			final Long id = ConvertLib.toLong(sqlTable.getValue(1, "fileId"));
			if(CawGlobal.getDmsSetting()!=null && CawGlobal.getDmsSetting().getParam("textSearchTypes")!=null &&
					CawGlobal.getDmsSetting().getParam("textSearchTypes") instanceof List) {
				List<String> types = (List)CawGlobal.getDmsSetting().getParam("textSearchTypes");
				if(types!=null && types.contains(extension.replace(".", ""))) {
					try {
						final FileTextLocal fileTextEao = JNDILocator.getInstance().lookupEJB("FileTextEao", FileTextLocal.class);
						if(fileTextEao!=null) {
							fileTextEao.extractTextFromFile(id, file);
						}
					} catch (NamingException e) {
						e.printStackTrace();
					}

				}
			}
			return id;

		}
		return 0L;
	}

	/**
	 * Cached entries are added directly. The remaining ids go into one IN list, and rows read from
	 * the table are cached. first stays true when every id is cached or the set is empty, and then
	 * no query runs. Cached entries come first in the list. Ids with no row are left out, and a
	 * null set gives an empty list.
	 */
	public List<FileInfoDto> getFileInfos(final Set<Long> fileIdSet)
	{
		List<FileInfoDto> dtoList = new ArrayList<FileInfoDto>();
		if(fileIdSet == null)
			return dtoList;
		StringBuilder fileSb = new StringBuilder();
		fileSb.append("select extension, fileName, fileSize, fileUnKey, id from ").append(CawDsInfo.fileDb_att).append(" where id in (");
		boolean first = true;
		for(Long fileId : fileIdSet) {
			final FileInfoDto info = (FileInfoDto) CawCache.getObject(FileInfoDto.CACHE_KEY, fileId);
			if (info != null) {
				dtoList.add(info);
				continue;
			}
			if(first)
				first = false;
			else
				fileSb.append(", ");
			fileSb.append(fileId);
		}
		fileSb.append(")");
		if(!first) {
			final SqlTable sqlTable = getSqlResult(fileSb.toString());
			if (sqlTable != null && sqlTable.size() > 0) {
				for (int i : sqlTable) {
					final FileInfoDto info = new FileInfoDto();
					info.setFileId(sqlTable.getLong(i, "id"));
					info.setExtension(sqlTable.getString(i, "extension"));
					info.setFileName(sqlTable.getString(i, "fileName"));
					info.setSize(sqlTable.getValueNum(i, "fileSize"));
					info.setFileUnKey(sqlTable.getString(i, "fileUnKey"));
					dtoList.add(info);
					CawCache.putObject(FileInfoDto.CACHE_KEY, sqlTable.getLong(i, "id"), info);
				}
			}
		}
		return dtoList;
	}
	/**
	 * Returns null when the id is neither cached nor found in the table.
	 */
	public FileInfoDto getFileInfo(final long fileId) {
		Set<Long> fileIdSet = new HashSet<>();
		fileIdSet.add(fileId);
		final List<FileInfoDto> dtoList = getFileInfos(fileIdSet);
		if(dtoList!=null && dtoList.size()>0)
			return dtoList.get(0);
		return null;
	}

	/**
	 * Duplicate keys are dropped through the set, and each key is bound as key0, key1 and so on.
	 * Returns null, not an empty map, for null or empty input and when no row matches. Keys
	 * without a row are left out of the map.
	 */
	public Map<String, Long> unKeyIdMap(final Collection<String> unKeys)
	{
		if(unKeys == null || unKeys.isEmpty())
			return null;
		Set<String> keys = new HashSet<String>();
		keys.addAll(unKeys);
		Map<String, Long> returnMap = new HashMap<String, Long>();

		StringBuffer sb = new StringBuffer();
		sb.append("select id, fileUnKey from "+CawDsInfo.fileDb_att+" where fileUnKey in(");

		MacQuery query = new MacQuery();
		Iterator<String> it = keys.iterator();
		boolean first = true;
		int index = 0;
		while(it.hasNext())
		{
			if(first)
				first = false;
			else
				sb.append(",");
			// each key is bound as its own named parameter
			sb.append(" :key"+index+" ");
			query.addParam("key"+index, it.next());
			index++;
		}
		sb.append(")");
		query.setQuery(sb.toString());
		final SqlTable sqlTable = getSqlResult(query);
		if(sqlTable==null || sqlTable.size()==0)
			return null;
		for(int i=1; i<=sqlTable.size(); i++)
		{
			returnMap.put(sqlTable.getString(i, "fileUnKey"), sqlTable.getLong(i, "id"));
		}
		return returnMap;
	}
	
	/**
	 * Each type is added both as given and with one leading dot. "pdf" adds "pdf" and ".pdf", and
	 * ".pdf" adds only ".pdf". noInIdSet must not be null, because its size is read.
	 */
	public Set<Long> getFileTextDataIdSet(List<String> types, Set<Long> noInIdSet) {
		Set<Long> ids = new HashSet<Long>();
		if(types==null || types.size()==0)
			return ids;
		
		Set<String> typeSet = new HashSet<String>();
		for(String type: types) {
			typeSet.add(type);
			typeSet.add("."+type.replace(".", ""));
		}
		
		StringBuilder sql = new StringBuilder();
		sql.append("select id from ").append(CawDsInfo.fileDb_att);
		sql.append(" where extension in (").append(StringLib.getCollectionString(typeSet)).append(")");
		if(noInIdSet.size()>0)
			sql.append(" and id not in(").append(StringLib.getCollectionString(noInIdSet)).append(")");

		final SqlTable sqlTable =  getSqlResult(sql.toString());
		if(sqlTable!=null) {
			for(int i: sqlTable) {
				ids.add(sqlTable.getLong(i, "id"));
			}
		}
		return ids;
	}

	/**
	 * Sends the query to the "file" data source when useFileProperties is set, otherwise to the
	 * default one.
	 */
	private SqlTable getSqlResult(final String sql){
		if(CawDsInfo.useFileProperties)
		{
			return CawDs.getSqlResult(sql, "file" );
		}
		else
		{
			return CawDs.getSqlResult(sql);
		}
	}
	/**
	 * Public and static, so it can be called without a bean instance. It routes the same way as
	 * the String overload.
	 */
	public static SqlTable getSqlResult(final MacQuery query){
		if(CawDsInfo.useFileProperties)
		{
			return CawDs.getSqlResult(query, "file" );
		}
		else
		{
			return CawDs.getSqlResult(query);
		}
	}

	/**
	 * Returns the update count from runUpdate. getFilePathCore ignores it and relies on the
	 * file-existence poll instead.
	 */
	private int runSql(final String sql) throws SQLException {
		if(CawDsInfo.useFileProperties)
		{
			return CawDs.runUpdate(sql, "file" );
		}
		else
		{
			return CawDs.runUpdate(sql);
		}
	}
}
