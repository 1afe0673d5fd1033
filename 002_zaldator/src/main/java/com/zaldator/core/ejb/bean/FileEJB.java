/*
 * Serves stored files over REST and to local callers, and hands storage and lookup to fileEao. An
 * upload records the file with its extension and returns the new id. A download resolves an id to
 * a path and streams the file as an attachment, named from the cached FileInfoDto when one exists,
 * else from the file's name on disk. getFileWithToken only reaches getFile when the token matches
 * one derived from the file id.
 */
package com.zaldator.core.ejb.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.ejb.eao.file.FileCurdEao;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.share.dto.ge.FileInfoDto;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.general.FileLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.restful.FileRestful;
import com.zaldator.logging.CawLog;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Set;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

@Stateless
@Local({FileLocal.class, FileRestful.class})
public class FileEJB implements FileRestful, FileLocal {

  @EJB
  FileCurdEao fileEao;

  @Override
  public Response uploadFile(File file, String fileName) {
    if (file == null) {
      return CheckMsgLib.createErrorResp(CawError.NULL_PARAM, "file == null");
    }
    String extension = ""; // 后缀名
    // The extension keeps its dot and starts at the last dot, e.g. report.v2.pdf gives .pdf; a
    // name without a dot gives an empty extension.
    int dotInd = fileName.lastIndexOf('.'); // 取得后缀名
    if (dotInd >= 0) { // 如果文件名没有后缀，则跳过本段
      extension = fileName.substring(dotInd); // 文件后缀名
    }
    long fileId = fileEao.saveFile(extension, file.getAbsolutePath(), fileName);// 保存文件表记录
    // A non-positive id from fileEao is treated as a failed write.
    if (fileId <= 0) {
      return CheckMsgLib.createErrorResp(CawError.FAILED_IO, "fileId <= 0");
    } else {
      return Response.ok(fileId).build();
    }
  }

  public Response getFileInfo(long fileId) {
    FileInfoDto info = fileEao.getFileInfo(fileId);
    if (info == null) {
      return CheckMsgLib.createErrorResp(CawError.NULL_PARAM, "file == null");
    } else {
      return Response.ok(JSON.toJSONString(info)).build();
    }
  }

  public Response getFileWithToken(long fileId, String token) {
    // The token must equal FileLib.encodeToken of the id's decimal text; a mismatch returns the
    // same NULL_PARAM error as a missing file.
    if (token == null || !token.equals(FileLib.encodeToken(ConvertLib.toString(fileId)))) {
      return CheckMsgLib.createErrorResp(CawError.NULL_PARAM, "file == null");
    } else {
      return getFile(fileId);
    }
  }

  @Override
  public Response getFile(long fileId) {
    if (fileId <= 0) {
      return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "fileId <= 0");
    }
    String filePath = fileEao.getFilePath(fileId);
    if (StringLib.isEmpty(filePath)) {
      return CheckMsgLib.createErrorResp(CawError.FAILED_IO, "filePath is empty");
    }
    File file = FileLib.createJavaFile(filePath);
    // The display name comes only from the cache; on a cache miss the name on disk is used, and
    // fileEao is not asked.
    FileInfoDto info = (FileInfoDto) CawCache.getObject(FileInfoDto.CACHE_KEY, fileId);
    String orgFileName = file.getName();
    if (info != null) {
      orgFileName = info.getFileName();
    }
    String filename = orgFileName;
    try {
      // If encoding fails, the unencoded name is kept and the exception is only logged.
      filename = URLEncoder.encode(filename, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      CawLog.logException(e);
    }
    // URLEncoder turns spaces into +, so this turns them back; a literal + in the name was already
    // encoded as %2B and is not affected.
    filename = filename.replace("+", " ");

    Response.ResponseBuilder builder = Response.ok(file);
    builder.type("application/octet-stream");
    builder.header("Content-Disposition", "attachment; filename=\"" + filename + "\"");
    // file.length() gives 0 when nothing exists at the path, and the response is still built.
    builder.header("Content-Length", Long.toString(file.length()));
    builder.header("filename", filename);

    return builder.build();
  }

  public Response getFilePaths(String fileIds) {
    if (StringLib.isEmpty(fileIds)) {
      return CheckMsgLib.createErrorResp(CawError.NULL_PARAM, "fileIds is null");
    }
    JSONObject filePaths = new JSONObject();
    // Ids that don't resolve to a non-empty path are left out, so the result may have fewer keys
    // than ids sent; each key is the caller's id text as given.
    String[] ids = fileIds.split(",");
    for (int i = 0; i < ids.length; i++) {
      String filePath = fileEao.getFilePath(ConvertLib.toLong(ids[i]));
      if (StringLib.isNotEmpty(filePath)) {
        filePaths.put(ids[i], filePath);
      }
    }
    return Response.ok(filePaths.toJSONString()).build();
  }

  @Override
  public String getFilePath(long id) {
    return fileEao.getFilePath(id);
  }

  @Override
  public FileInfoDto getFileInfoDto(long fileId) {
    return fileEao.getFileInfo(fileId);
  }

  @Override
  public List<FileInfoDto> getFileInfoDto(Set<Long> fileIdSet) {
    return fileEao.getFileInfos(fileIdSet);
  }
}
