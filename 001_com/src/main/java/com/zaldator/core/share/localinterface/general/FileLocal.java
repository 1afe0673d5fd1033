/*
 * Declares file access by long id. getFile and uploadFile answer with a JAX-RS Response, and the
 * other methods give the path or FileInfoDto metadata for one id or for a set of ids.
 */
package com.zaldator.core.share.localinterface.general;

import com.zaldator.core.share.dto.ge.FileInfoDto;

import java.io.File;
import java.util.List;
import java.util.Set;

import javax.ws.rs.core.Response;

public interface FileLocal {

    Response getFile(long id);

    Response uploadFile(File file, String filename);

    String getFilePath(long id);

    FileInfoDto getFileInfoDto(long id);

    List<FileInfoDto> getFileInfoDto(Set<Long> fileIds);
}
