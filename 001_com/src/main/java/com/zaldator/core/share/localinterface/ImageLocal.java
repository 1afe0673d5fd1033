/*
 * Declares image access by string id, each read taking an isThumbnail flag and returning an
 * ImageDto, a File or a name. Uploads read a stream under a file id and return a string.
 */
package com.zaldator.core.share.localinterface;

import com.zaldator.core.share.dto.ge.ImageDto;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;

public interface ImageLocal {

  ImageDto getImageFile(String imageId, boolean isThumbnail);

  File getImage(String imageId, boolean isThumbnail);

  String getImageName(String imageId, boolean isThumbnail);

  String uploadImage(String fileId, InputStream fileStream) throws IOException, SQLException;
}
