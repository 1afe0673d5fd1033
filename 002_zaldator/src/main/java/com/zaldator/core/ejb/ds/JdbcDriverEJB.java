/*
 * Copies the jar files of a stored JDBC driver record to local disk and caches the resulting file
 * paths per driver id in "jdbcDriverCache". init prepares the target folder under the server path
 * once per JVM, under the write lock. loadDriver reads the driver record through the module REST
 * read, copies each of its jars into that folder and stores the path list. cleanDriver drops the
 * cache entry locally and raises a cluster cache event for the same key. loadDriver and
 * cleanDriver hold the read lock, so they can run alongside each other but not while init is
 * preparing the folder, and loadDriver builds its paths from the folder that init set.
 */
package com.zaldator.core.ejb.ds;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.eao.file.FileCurdEao;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.cluster.CawClusterCacheDto;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.ds.entities.JdbcDriverEntity;
import com.zaldator.core.share.ds.entities.JdbcJar;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.EntityLib;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.lib.RestFulLib;
import com.zaldator.core.share.localinterface.ds.JdbcDriverLocal;
import com.zaldator.core.share.localinterface.ds.JdbcInitLocal;
import com.zaldator.core.share.restful.ModuleRestful;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

@Stateless(name = "dsJdbcDriverEJB")
@Local({ JdbcInitLocal.class, JdbcDriverLocal.class })
public class JdbcDriverEJB implements JdbcInitLocal, JdbcDriverLocal {

	// Static, so it is shared by every bean instance in this class loader; only init takes the
	// write side.
	private static final ReadWriteLock initLock = new ReentrantReadWriteLock();
	// Stays null until the first init call; loadDriver concatenates it into every jar path.
	private static String jdbcJarPath = null;

	@EJB(beanName = "ModuleEJB")
	private ModuleRestful module;

	@EJB(beanName = "FileCurdEao")
	private FileCurdEao fileEao;

	@Override
	public void init() {
		initLock.writeLock().lock();
		try {
			// Only the first call wipes and recreates the folder; later calls keep the jars
			// already staged there.
			if (jdbcJarPath == null) {
				jdbcJarPath = CawLib.getPath_Jboss() + File.separator + "jdbcDriver_skipDelete";
				FileLib.deleteFolder(jdbcJarPath, true);
				FileLib.createFolder(jdbcJarPath);
			}
		} finally {
			initLock.writeLock().unlock();
		}
	}

	@Override
	public JdbcDriverEntity loadJdbcDriverEntity(long driverId) {
		// Id 0 means no driver: it returns null without any lookup, and loadDriver turns that null
		// into a RuntimeException.
		if (driverId == 0) {
			return null;
		}
		JSONObject json = new JSONObject();
		json.put("skip_read_audit", true);
		Response resp = module.read("dsJdbcDriver", "dsJdbcDriver", driverId, 0, json.toJSONString());
		if (RestFulLib.isResponseOK(resp)) {
			SqlEntity entity = RestFulLib.resolveResponseAsEntity(resp);
			JdbcDriverEntity result = EntityLib.toObject(entity, JdbcDriverEntity.class);
			return result;
		}
		// Any non-OK response ends in an exception rather than a null result, so callers only see
		// null for id 0.
		throw new IllegalArgumentException("Can not find the JDBC driver!");
	}

	@Override
	public List<String> loadDriver(long driverId) {
		initLock.readLock().lock();
		try {
			// The callback fills the request with the path list and marks it cacheable; the list
			// is then read back from the cache under the same driverId key.
			CawCache.putRequestIfAbsent("jdbcDriverCache", driverId, req -> {
				List<String> jarPathList = new LinkedList<>();
				JdbcDriverEntity jdbcDriver = loadJdbcDriverEntity(driverId);
				if (jdbcDriver == null) {
					throw new RuntimeException("Can Not Find JDBC Driver!");
				}
				// copy each driver jar to a uniquely named file under the driver folder
				for (JdbcJar jar : jdbcDriver.getJars()) {
					String tempFilePath = fileEao.getFilePath(jar.getFileId());
					// A random UUID file name means copies of the same jar from different drivers
					// or repeated loads never collide in the shared folder.
					String jarFilePath = jdbcJarPath + File.separator + UUID.randomUUID().toString() + ".jar";
					File jarFile = FileLib.createJavaFile(jarFilePath);
					File tempFile = FileLib.createJavaFile(tempFilePath);
					// Try-with-resources closes both streams even if a copy fails partway; the
					// exception then leaves the callback and no list is stored for this id.
					try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(jarFile));) {
						try (BufferedInputStream bis = new BufferedInputStream(new FileInputStream(tempFile));) {
							byte[] data = new byte[4096];
							int count;
							while ((count = bis.read(data)) != -1) {
								// Writes only the `count` bytes just read, so a final partial
								// chunk, for example 1000 bytes of a 4096-byte buffer, is not
								// padded.
								bos.write(data, 0, count);
							}
						}
					}
					jarPathList.add(jarFilePath);
				}
				req.setValue(jarPathList);
				req.setNeedCache(true);
			});
			// Returns whatever the cache holds for this id, not the callback's local list.
			return (List<String>) CawCache.getObject("jdbcDriverCache", driverId);
		} finally {
			initLock.readLock().unlock();
		}
	}

	public boolean cleanDriver(long driverId) {
		initLock.readLock().lock();
		try {
			// The result reflects only the local removal; the cluster event is sent either way.
			boolean result = CawCache.remove("jdbcDriverCache", driverId);
			CawClusterCacheDto dto = new CawClusterCacheDto();
			dto.setName("jdbcDriverCache");
			dto.getDeleteKeys().add(driverId);
			// Sends the driver id as a delete key so other cluster nodes can drop their own entry
			// for it.
			CawClusterLib.callCawCacheClusterEvent(dto);
			return result;
		} finally {
			initLock.readLock().unlock();
		}
	}
}
