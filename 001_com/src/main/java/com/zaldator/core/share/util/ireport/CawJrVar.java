/*
 * Gives report templates a per-print helper for translated messages, image streams, lookup codes
 * and descriptions, and number text. It holds the printing user, company, optional watermark and
 * language code, and the language steers getMess and its fallback to data-dictionary column
 * messages. Images come from a file path or from an image service that is found lazily over JNDI
 * and cached in imageEJB. They are read fully into memory and can be rescaled.
 */
package com.zaldator.core.share.util.ireport;

import com.zaldator.UserDto;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.lib.MathLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.ImageLocal;
import com.zaldator.core.share.meta.search.SlCacheKey;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.ir.CawJrCompany;
import com.zaldator.ir.CawJrWaterMark;
import com.zaldator.logging.CawLog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.naming.NamingException;

import net.coobird.thumbnailator.Thumbnails;

import org.apache.commons.io.FileUtils;

public class CawJrVar {

	private UserDto user;
	private CawJrCompany company;
	private String langCode;
	private CawJrWaterMark waterMark;
	
	/**
	 * Looked up on the first image request by initImageEJB and reused afterwards; a value given
	 * through setImageEJB is kept, because the lookup runs only while this is null.
	 */
	private ImageLocal imageEJB;

	public CawJrVar() {
		super();
	}
	
	/**
	 * Leaves watermark and language null, so getMess uses the language-less message lookup.
	 */
	public CawJrVar(UserDto user, CawJrCompany company) {
		this(user, company, null, null);
	}

	public CawJrVar(UserDto user, CawJrCompany company, CawJrWaterMark waterMark, String langCode) {
		super();
		this.setUser(user);
		this.company = company;
		this.langCode = langCode;
		this.waterMark = waterMark;
	}

	/**
	 * A non-empty langCode picks the message for that language, otherwise the default one; either
	 * way getResult then tries the data-dictionary fallback when the lookup returned the key
	 * itself.
	 */
	public String getMess(String key) {
		String result = null;
		if (langCode != null && !langCode.isEmpty()) {
			result = getCoMess(langCode, key);
			return getResult(result, key);
		}
		result = getCoMess(key);
		return getResult(result, key);
	}
	
	/**
	 * Static form that translates for the given language only, with no data-dictionary fallback.
	 */
	public static String getMess(String langCode, String key) {
		return getCoMess(langCode, key);
	}
	
	/**
	 * Returns null for an empty path, a file that does not exist, or a read failure, which is
	 * logged.
	 */
	public ByteArrayInputStream getImage(String imgPath) {
		if (StringLib.isEmpty(imgPath)) {
			return null;
		}
		File file = FileLib.createJavaFile(imgPath);
		if (file != null && file.exists()) {
			try {
				byte[] in2b = FileLib.getBytes(file);
				return new ByteArrayInputStream(in2b);
			} catch (Exception e) {
				CawLog.logException(e);
				return null;
			}
		} else {
			return null;
		}
	}
	
	public ByteArrayInputStream getImage(String code, int photoType) {
		File file = getImageFile(code, photoType);
		if (file == null) return null;
		try {
			byte[] in2b = FileLib.getBytes(file);
			return new ByteArrayInputStream(in2b);
		} catch (Exception e) {
			CawLog.logException(e);
			return null;
		}
	}

	/**
	 * Null when the code is empty, the image service could not be found, photoType is the no-photo
	 * type, or the file the service returns is missing on disk.
	 */
	private File getImageFile(String code, int photoType) {
		if (StringLib.isEmpty(code)) {
			return null;
		}
		initImageEJB();
		if (imageEJB == null) {
			return null;
		}
		File file = null;
		if (ReportBaseDto.PrtPhotoType.no.getType() == photoType) {
			return null;
		} else if (ReportBaseDto.PrtPhotoType.cutPhoto.getType() == photoType) {
			file = imageEJB.getImage(code, true);
		} else {
			file = imageEJB.getImage(code, false);
		}
		if(file == null || !file.exists()){
			return null;
		}
		return file;
	}

	/**
	 * A zero width or height returns the unscaled bytes. Otherwise only height is kept, and width
	 * is recomputed to keep the source aspect ratio: a 400x200 image asked at height 100 gives
	 * h_percent 0.5 and a width of 200.
	 */
	public ByteArrayInputStream getImage(String code, int photoType, int width, int height) {
		File file = getImageFile(code, photoType);
		if (file == null) return null;
		if(width == 0 || height == 0) {
			try {
				return new ByteArrayInputStream(FileUtils.readFileToByteArray(file));
			} catch (IOException e) {
				CawLog.logException(e);
			}
		}
		try {
			BufferedImage bImage = ImageIO.read(file);
			int i_width = bImage.getWidth();
			int i_height = bImage.getHeight();
			double h_percent = (double)height * 1.0 / i_height;
			width = (int)MathLib.floor(i_width * h_percent);
			try(ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
				Thumbnails.of(file)
					.forceSize(width, height)
					.toOutputStream(outputStream);
				byte[] in2b = outputStream.toByteArray();
				return new ByteArrayInputStream(in2b);
			}
		} catch (Exception e) {
			CawLog.logException(e);
			return null;
		}
	}

	/**
	 * A failed lookup is logged and leaves imageEJB null, so the next image request tries again.
	 */
	private void initImageEJB() {
		if(imageEJB == null) {
			try {
				imageEJB = JNDILocator.getInstance().lookupEJB("ImageEJB", ImageLocal.class);
			} catch (NamingException e) {
				CawLog.logException(e);
			}
		}
	}
	
	/**
	 * A result equal to the key counts as a miss. A key like "order.amount" is then read as table
	 * "order" and column "amount", and that column's own message key is translated with langCode.
	 * With no dot, or when this yields nothing or throws (logged), the key itself is returned.
	 */
	private String getResult(String result, String key) {
		if (result.equals(key)) {
			int dotPos = key.indexOf('.');
			if (dotPos < 0) {
				return key;
			}
			String prex = key.substring(0, dotPos);
			String suffix = key.substring(dotPos + 1);
			String mess_1 = null;
			try {
				if (CawGlobal.getDDTable(prex) != null && CawGlobal.getDDTable(prex).getColumn().get(suffix) != null) {
					mess_1 = getCoMess(langCode,
							CawGlobal.getDDTable(prex).getColumn().get(suffix).getMess());
				}
			} catch (Exception e) {
				CawLog.logException(e);
			}
			if (mess_1 == null || mess_1.isEmpty()) {
				return key;
			} else {
				return mess_1;
			}
		} else {
			return result;
		}
	}

	/**
	 * Negative numbers keep their minus sign inside parentheses: -5.0 gives "(-5.0)", while 5.0
	 * gives "5.0".
	 */
	public String getNumberValue(double num) {
		if (num < 0) {
			return "(" + num + ")";
		} else {
			return String.valueOf(num);
		}
	}
	
	public String getLookupCode(String stSearch, long id) {
		return getLookupCode(stSearch, id, null);
	}
	
	/**
	 * A miss gives an empty string rather than null, as getLookupDesc also does.
	 */
	public String getLookupCode(String stSearch, long id, String lang) {		
		StLookupDto dto = getLookupDto(stSearch, id, lang);
		if(dto == null) return "";
		return dto.getCode();
	}
	
	public String getLookupDesc(String stSearch, long id) {
		return getLookupDesc(stSearch, id, null);
	}
	
	public String getLookupDesc(String stSearch, long id, String lang) {		
		StLookupDto dto = getLookupDto(stSearch, id, lang);
		if(dto == null) return "";
		return dto.getDesc();
	}
	

	/**
	 * No lookup is made for an empty search type. An empty lang falls back to StLookupLib's cache
	 * language, which is what the two-argument overloads get by passing null.
	 */
	private StLookupDto getLookupDto(String stSearch, long id, String lang) {
		if (StringLib.isEmpty(stSearch)) {
			return null;
		}
		SlCacheKey key = new SlCacheKey();
		key.setStType(stSearch);
		key.setId(id);
		if(StringLib.isEmpty(lang)) {
			key.setLang(StLookupLib.getCacheLang());
		} else {
			key.setLang(lang);
		}
		return StLookupLib.getDto(key);
	}
	
	public String getLookupFieldValue(String stSearch, long id, String field, String lang) {
		return StLookupLib.getLookupFieldValue(stSearch, id, field, lang);
	}
	
	private static String getCoMess(String langCode, String key) {
		return CawGlobal.getMess(langCode, key);
	}
	
	private String getCoMess(String key) {
		return CawGlobal.getMess(key);
	}

	public CawJrCompany getCompany() {
		return company;
	}

	public void setCompany(CawJrCompany company) {
		this.company = company;
	}

	public String getLangCode() {
		return langCode;
	}

	public void setLangCode(String langCode) {
		this.langCode = langCode;
	}

	public UserDto getUser() {
		return user;
	}

	public void setUser(UserDto user) {
		this.user = user;
	}

	public CawJrWaterMark getWaterMark() {
		return waterMark;
	}

	public void setWaterMark(CawJrWaterMark waterMark) {
		this.waterMark = waterMark;
	}

	public ImageLocal getImageEJB() {
		return imageEJB;
	}

	public void setImageEJB(ImageLocal imageEJB) {
		this.imageEJB = imageEJB;
	}

	public boolean isEmptyStr(String string) {
		return StringLib.isEmpty(string);
	}

	public String getRecordDesc(String lookupType, long id) {
		return StLookupLib.getRecordDesc(lookupType, id, null);
	}
	
	public String getRecordDesc(String lookupType, long id, String lang) {
		return StLookupLib.getRecordDesc(lookupType, id, lang);
	}
	
}
