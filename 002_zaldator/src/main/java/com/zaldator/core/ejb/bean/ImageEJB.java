/*
 * Stores uploaded images through the file EAO and records each one in the imagedata table as a row
 * that links a generated key (code) to the stored file id, the original name and an optional
 * thumbnail file id. Both upload paths first look for a row that already holds the returned file
 * id and reuse its code, so one file id maps to one key. Readers turn a key back into a file path
 * with getImageFile, which the File, REST download and name lookups all build on. Names per key
 * are cached in a static map shared by every bean instance.
 */
package com.zaldator.core.ejb.bean;

import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StReadParam;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.ejb.eao.file.FileCurdEao;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.ge.ImageDto;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.lib.MathLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.ImageLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.restful.ImageRestful;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.imageio.ImageIO;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import net.coobird.thumbnailator.Thumbnails;

@Stateless
@Local({
        ImageLocal.class,
        ImageRestful.class
})
public class ImageEJB implements ImageLocal, ImageRestful {

    @EJB
    FileCurdEao fileEao;
    @EJB
    protected SqlTableCurdEAO sqlTableEao;

    // One row per image key; the columns used here are code, imgName, imgId and imgThumbnailId.
    private final static String table = "imagedata";

    // Key-to-name cache, static so all pooled instances share it; synchronizedMap guards
    // concurrent puts and gets, and the shown code only ever adds entries.
    private static Map<String, String> imgNames = Collections.synchronizedMap(new HashMap<>());

    @Override
    public String uploadImage(String filename, InputStream input) throws IOException, SQLException {
        if (input == null)
            throw new NullPointerException();

        String extension = "";
        // The extension runs from the last dot, e.g. "a.v2.png" gives ".png"; with no dot it stays
        // "" and is passed to saveFile as is.
        int dotInd = filename.lastIndexOf('.');
        if (dotInd >= 0)
            extension = filename.substring(dotInd);

        boolean needThumb = true;
        // Defaults kept when thumbSize is off or the bytes don't decode as an image, in which case
        // the thumbnail is forced to 256x256.
        int width = 256, height = 256;
        // the stream can only be read once, so keep its bytes for the thumbnail
        byte[] imgBytes = FileLib.getBytes(input);
        long fileId = this.fileEao.saveFile(extension, imgBytes, filename);

        if (fileId <= 0)
            return "";

        String imgKey = "";
        //same image
        StReadParam readP = new StReadParam();
        readP.getFields().add("code");
        readP.setTableName(table);
        // A row already pointing at this file id means the image is registered, so its code is
        // returned and no new row or thumbnail is made.
        readP.setSimpleCond("imgId = " + fileId);
        SqlTable temp = this.sqlTableEao.read(readP);
        if (temp != null && temp.size() > 0) {
            imgKey = temp.getString(1, "code");
        } else {
            SqlTable imgTable = this.sqlTableEao.getEmptyTable(table);
            imgTable.addRow();

            imgKey = CawLib.getUqKey();
            imgTable.setString(1, "code", imgKey);
            imgTable.setString(1, "imgName", filename);
            imgTable.setLong(1, "imgId", fileId);

            //Set the thumbNail size
            int thumbSize = CawGlobal.getDmsSetting().getThumbSize();
            // With thumbSize 0 or less the size check is skipped and needThumb stays true.
            if (thumbSize > 0) {
                BufferedImage bImage = ImageIO.read(imgBytes != null ? new ByteArrayInputStream(imgBytes) : input);
                if (bImage != null) {
                    width = bImage.getWidth();
                    height = bImage.getHeight();
                    double percent = 1.0;
                    // The longest side sets the scale: with thumbSize 128, a 1024x768 image gets
                    // percent 0.125 and a 128x96 thumbnail, while a 100x80 image fits and gets
                    // none.
                    int maxNum = (Integer) MathLib.max(new Number[]{width, height});
                    if (maxNum > thumbSize) {
                        //scale down proportionally to the thumb size
                        percent = thumbSize * 1.0 / maxNum;
                        width = (int) MathLib.floor(width * percent);
                        height = (int) MathLib.floor(height * percent);
                    } else {
                        //small than the thumb size
                        needThumb = false;
                    }
                }
            }

            // Any exception from scaling or from saving the thumbnail is logged at INFO, and the
            // upload still completes without one.
            if (needThumb) {
                try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
                    // forceSize outputs exactly width x height, so only the proportional sizes
                    // computed above keep the aspect ratio.
                    Thumbnails.of(imgBytes != null ? new ByteArrayInputStream(imgBytes) : input).forceSize(width, height).toOutputStream(outputStream);

                    // set the min length for thumb nail
                    if (outputStream.toByteArray() != null && outputStream.toByteArray().length > 100) {
                        long imgThumbnailId = this.fileEao.saveFile(extension, outputStream.toByteArray(), filename);
                        imgTable.setLong(1, "imgThumbnailId", imgThumbnailId);
                    }
                } catch (Exception e) {
                    //if cannot do the scale for the image, continue
                    CawLog.log(Level.INFO, "can't Thumbnails img = " + filename + " :" + e.getMessage());
                }
            }

            StUpdateParam saveP = new StUpdateParam();
            saveP.setTableName(table);
            saveP.setData(imgTable);
            // A save result of 0 or less means the row was not written; the file is already stored
            // but "" is returned.
            long id = this.sqlTableEao.save(saveP);
            if (id <= 0) {
                return "";
            }
        }
        return imgKey;
    }

    // Same flow as the stream upload, reported as a Response: FAILED_IO when the file can't be
    // stored, FAILED_DB when the row can't, else 200 with the key; an empty imgName falls back to
    // the file's own name.
    public Response uploadImage(File img, String imgName) throws SQLException, IOException {
        if (img == null)
            throw new NullPointerException();
        String filename = imgName;
        if (StringLib.isEmpty(filename))
            filename = img.getName();

        String extension = "";
        int dotInd = filename.lastIndexOf('.');
        if (dotInd >= 0)
            extension = filename.substring(dotInd);

        long fileId = this.fileEao.saveFile(extension, FileLib.getBytes(img), filename);
        if (fileId <= 0)
            return CheckMsgLib.createErrorResp(CawError.FAILED_IO, "fileId <= 0");

        String imgKey = "";
        //same image
        StReadParam readP = new StReadParam();
        readP.getFields().add("code");
        readP.setTableName(table);
        readP.setSimpleCond("imgId = " + fileId);
        SqlTable temp = this.sqlTableEao.read(readP);
        if (temp != null && temp.size() > 0) {
            imgKey = temp.getString(1, "code");
        } else {
            SqlTable imgTable = this.sqlTableEao.getEmptyTable(table);
            imgTable.addRow();

            imgKey = CawLib.getUqKey();
            imgTable.setString(1, "code", imgKey);
            imgTable.setString(1, "imgName", filename);
            imgTable.setLong(1, "imgId", fileId);

            // Written to the row in every case, so a row without a thumbnail holds 0, which
            // getImageFile reads as "use the full image".
            long imgThumbnailId = 0;
            boolean needThumb = true;
            int width = 256, height = 256;
            int thumbSize = CawGlobal.getDmsSetting().getThumbSize();
            if (thumbSize > 0) {
                BufferedImage bImage = ImageIO.read(img);
                if (bImage != null) {
                    width = bImage.getWidth();
                    height = bImage.getHeight();
                    double percent = 1.0;
                    int maxNum = (Integer) MathLib.max(new Number[]{width, height});
                    if (maxNum > thumbSize) {
                        //scale down proportionally to the thumb size
                        percent = thumbSize * 1.0 / maxNum;
                        width = (int) MathLib.floor(width * percent);
                        height = (int) MathLib.floor(height * percent);
                    } else {
                        //small than the thumb size
                        needThumb = false;
                    }
                }
            }

            if (needThumb) {
                try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
                    // Only the scaling is guarded here; on failure the stream stays empty, fails
                    // the length check, and imgThumbnailId remains 0.
                    try {
                        Thumbnails.of(img).forceSize(width, height).toOutputStream(outputStream);
                    } catch (Exception e) {
                        //if cannot do the scale for the image, continue
                        CawLog.log(Level.INFO, "can't Thumbnails img = " + filename);
                    }

                    // set the min length for thumb nail
                    if (outputStream.toByteArray() != null && outputStream.toByteArray().length > 100) {
                        imgThumbnailId = this.fileEao.saveFile(extension, outputStream.toByteArray(), filename);
                    }
                }
            }

            imgTable.setLong(1, "imgThumbnailId", imgThumbnailId);

            StUpdateParam saveP = new StUpdateParam();
            saveP.setTableName(table);
            saveP.setData(imgTable);
            long id = this.sqlTableEao.save(saveP);
            if (id <= 0) {
                return CheckMsgLib.createErrorResp(CawError.FAILED_DB, "imgId <= 0");
            }
        }
        return Response.ok(imgKey).build();
    }

    @Override
    public File getImage(String imgKey, boolean thumbnail) {
        ImageDto dto = getImageFile(imgKey, thumbnail);
        if (dto == null)
            return null;
        String filePath = dto.getPath();
        if (StringLib.isEmpty(filePath))
            return null;
        File imgFile = FileLib.createJavaFile(filePath);
        return imgFile;
    }

    // Returns FILE_NOT_EXISTS when the key has no row; an empty key throws from getImageName.
    public Response wsGetImageInfo(String imgKey, boolean thumbnail) {
        String info = getImageName(imgKey, thumbnail);
        if (info == null)
            return CheckMsgLib.createErrorResp(CawError.FILE_NOT_EXISTS, "info == null");

        return Response.ok(info).build();
    }

    @Override
    public Response wsGetImage(String imgKey, boolean thumbnail) {
        // dto is null only for an empty key; otherwise a null path means no row or no file id, and
        // an empty path means the file EAO returned nothing.
        ImageDto dto = getImageFile(imgKey, thumbnail);
        if (dto == null)
            return CheckMsgLib.createErrorResp(CawError.FILE_NOT_EXISTS, "imgKey is empty");

        String filePath = dto.getPath();
        String filename = dto.getFileName();

        if (filePath == null) {
            return CheckMsgLib.createErrorResp(CawError.FILE_NOT_EXISTS, "fileId <= 0");
        }

        if (filePath.isEmpty()) {
            return CheckMsgLib.createErrorResp(CawError.FAILED_IO, "filePath is empty");
        }

        File imgFile = FileLib.createJavaFile(filePath);

        try {
            // URL-encoding turns spaces into "+" and the replace below turns them back, so "my
            // pic.png" stays "my pic.png", while a real "+" was already encoded as %2B.
            filename = URLEncoder.encode(filename, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            CawLog.logException(e);
        }

        filename = filename.replace("+", " ");

        Response.ResponseBuilder builder = Response.ok(imgFile);
        builder.type(MediaType.APPLICATION_OCTET_STREAM);
        builder.header("Content-Disposition", "attachment; filename=" + "\"" + filename + "\"");
        builder.header("Content-Length", Long.toString(imgFile.length()));

        return builder.build();
    }

    @Override
    public ImageDto getImageFile(String imgKey, boolean thumbnail) {
        if (StringLib.isEmpty(imgKey))
            return null;

        StReadParam readP = new StReadParam();
        readP.getFields().add("imgId");
        readP.getFields().add("imgName");
        readP.getFields().add("imgThumbnailId");
        readP.setTableName(table);
        // Single quotes are doubled so the key stays inside the SQL string literal.
        readP.setSimpleCond(" code = '" + imgKey.replace("'", "''") + "'");

        long fileId = 0;
        String filename = "";
        SqlTable temp = this.sqlTableEao.read(readP);
        if (temp != null && temp.size() > 0) {
            // Thumbnail requests fall back to the full image when imgThumbnailId is 0.
            if (thumbnail) {
                fileId = temp.getLong(1, "imgThumbnailId");
                if (fileId == 0) {
                    fileId = temp.getLong(1, "imgId");
                }
            } else {
                fileId = temp.getLong(1, "imgId");
            }
            filename = temp.getString(1, "imgName");
        }

        ImageDto result = new ImageDto();
        result.setFileName(filename);
        // Cached even when the name is empty (no row); getImageName treats an empty cached name as
        // a miss and queries again.
        imgNames.put(imgKey, filename);

        if (fileId <= 0) {
            return result;
        }

        String filePath = this.fileEao.getFilePath(fileId);
        result.setPath(filePath);
        return result;
    }

    // Throws for an empty key. Returns the cached name if not empty, else the name from the table;
    // null when the key has no row.
    public String getImageName(String imgKey, boolean thumbnail) {
        if (StringLib.isEmpty(imgKey))
            throw new NullPointerException();

        String filename = imgNames.get(imgKey);
        if (!StringLib.isEmpty(filename))
            return filename;
        // Reset so a key with no row returns null rather than the empty cached value.
        filename = null;

        StReadParam readP = new StReadParam();
        readP.getFields().add("imgId");
        readP.getFields().add("imgName");
        readP.getFields().add("imgThumbnailId");
        readP.setTableName(table);
        readP.setSimpleCond(" code = '" + imgKey.replace("'", "''") + "'");

        SqlTable temp = this.sqlTableEao.read(readP);
        if (temp != null && temp.size() > 0) {
            filename = temp.getString(1, "imgName");
            imgNames.put(imgKey, filename);
        }
        return filename;
    }

    public Response getAppLogo(boolean thumbnail) {
        // Serves the image whose key is set as the in-app logo in the global options.
        return this.wsGetImage(CawGlobal.getGlobalOption().getLogoInApp(), thumbnail);
    }
}
