/*
 * Writes chart images into a new sheet of an Excel workbook, creating the workbook when none is
 * given. An empty title is replaced by a localized default. Each image file in paths is read,
 * re-encoded as PNG and anchored at column 0, and pictures are stacked downward with a gap of rows
 * between them. When the current user's setting turns Excel scaling off, the first 51 columns get
 * a default style with a new default font.
 */
package com.zaldator.core.share.ebi.export;

import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.share.dto.UserSettingDto;
import com.zaldator.core.share.ebi.EbiExportContext;
import com.zaldator.core.share.lib.ExcelLib;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.UserLib;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.Picture;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class EbiChartExcelExporter extends EbiExcelExporter {

	private static final long serialVersionUID = 5199975146555268327L;

	private List<String> paths;

	protected EbiChartExcelExporter(EbiExportContext context, List<String> paths) {
		super(context);
		this.paths = paths;
	}

	@Override
	public Workbook export(Workbook wb, String title) {

		if (wb == null) {
			wb = ExcelLib.newWorkbook();
		}

		if (StringLib.isEmpty(title)) {
			title = CawGlobal.getMess("ebi.chart");
		}

		int rowIndex = 0;
		Sheet sheet = wb.createSheet(title);

		//-- set column cell style for non-standard excel --//
		CellStyle cellStyle = wb.createCellStyle();
		cellStyle.setFont(wb.createFont());

		//-- check user setting Excel Scale setting --//
		boolean std_exp = true;
		UserDto user = CawContext.getUser();
		if(user != null && user.getUid() > 0) {
			UserSettingDto usdto = UserLib.getSetting(user.getUid());
			if(usdto != null) {
				std_exp = usdto.isExcelScale();
			}
		}

		if(!std_exp) {
			// Covers columns 0 through 50 inclusive.
			for(int i=0; i<=50; i++) {
				sheet.setDefaultColumnStyle(i, cellStyle);
			}
		}

		try {
			for (String path : paths) {

				ByteArrayOutputStream byteArrayOut = new ByteArrayOutputStream();
				BufferedImage bufferImg = ImageIO.read(FileLib.createJavaFile(path));
				ImageIO.write(bufferImg, "png", byteArrayOut);

				Drawing drawer = sheet.createDrawingPatriarch();
				ClientAnchor anchor = wb.getCreationHelper().createClientAnchor();
				anchor.setAnchorType(ClientAnchor.AnchorType.MOVE_DONT_RESIZE);
				anchor.setCol1(0);
				anchor.setRow1(rowIndex);
				Picture picture = drawer.createPicture(anchor, wb.addPicture(byteArrayOut.toByteArray(), Workbook.PICTURE_TYPE_PNG));
				// resize sets the anchor's end cell from the picture's own size, which the row
				// step below reads.
				picture.resize();

				// Example: a picture spanning rows 0 to 12 moves rowIndex to 0 + 12 - 0 + 5 = 17,
				// five rows below its end.
				rowIndex += anchor.getRow2() - anchor.getRow1() + 5;
			}
		} catch (Exception e) {
			// Any failure stops the remaining images; every path is logged before the exception,
			// and the workbook is still returned with the pictures added so far.
			for (String path : paths) {
				CawLog.info("ebi chart image path: " + path);
			}
			CawLog.logException(e);
		}

		return wb;
	}
}
