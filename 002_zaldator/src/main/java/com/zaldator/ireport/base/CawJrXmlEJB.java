/*
 * Compiles JasperReports JRXML templates into serialized reports, stores them through FileCurdEao,
 * and later fills and exports reports as PDF, XLSX, HTML or RTF files under the server path. On
 * upload, a cached jrxmlfile row is reused; otherwise the template has its #...# segments
 * stripped, is compiled into a dated folder, and the source, cleaned template and compiled file
 * are each saved. On output, getPdfFilePath copies a JrXmlDto's compiled files into a per-report
 * folder, fills the main report from the provider's data source (one print per file name in
 * one-row mode), then exports each print. The provider's progress key is checked between steps, an
 * interrupt yields null, and the file virtualizer placed in the provider's parameter map during
 * fill is cleaned up after export ends or fails.
 */
package com.zaldator.ireport.base;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lowagie.text.pdf.codec.Base64;
import com.zaldator.CawContext;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.file.FileCurdEao;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.ireport.DataSourceMain;
import com.zaldator.core.share.dto.FrameRight;
import com.zaldator.core.share.dto.UserRightInfo;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.lib.MathLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.lib.UserLib;
import com.zaldator.core.share.localinterface.ProgressHanderLocal;
import com.zaldator.core.share.util.ireport.CawJRPdfExporter;
import com.zaldator.core.share.util.ireport.JRFileType;
import com.zaldator.core.share.util.ireport.PrintLib;
import com.zaldator.ireport.provider.CawJrProvider;
import com.zaldator.logging.CawLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.ejb.EJB;
import javax.ejb.Stateless;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.export.HtmlExporter;
import net.sf.jasperreports.engine.export.HtmlResourceHandler;
import net.sf.jasperreports.engine.export.JRRtfExporter;
import net.sf.jasperreports.engine.export.ooxml.JRXlsxExporter;
import net.sf.jasperreports.engine.fill.JRFileVirtualizer;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.engine.util.JRSaver;
import net.sf.jasperreports.engine.util.SimpleFileResolver;
import net.sf.jasperreports.engine.xml.JRXmlLoader;
import net.sf.jasperreports.export.Exporter;
import net.sf.jasperreports.export.ExporterConfiguration;
import net.sf.jasperreports.export.ExporterOutput;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleHtmlExporterConfiguration;
import net.sf.jasperreports.export.SimpleHtmlExporterOutput;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;
import net.sf.jasperreports.export.SimplePdfExporterConfiguration;
import net.sf.jasperreports.export.SimpleWriterExporterOutput;

import org.apache.commons.lang.StringUtils;

@Stateless
public class CawJrXmlEJB {

	@EJB
	private FileCurdEao fileEao;

	/**
	 * Records the step keys key4, key5 and key6 under the provider's progress key, and answers
	 * whether that key was interrupted.
	 */
	@EJB(beanName = "ProgressHanderEJB")
	private ProgressHanderLocal progressHander;

	/**
	 * Matches two '#' characters with no #, ", {, }, [ or ] between them; for "a#x y#b",
	 * replaceAll("") leaves "ab".
	 */
	private Pattern messPattern = Pattern.compile("#[^#\"\\}\\]\\[\\{]*#", Pattern.CASE_INSENSITIVE);

	/**
	 * 用于比对jrxml文件ID是否有更新并获得最新Jasper文件ID
	 *
	 * @param unKeyMap fileCode-unKey映射
	 *
	 * @return key-(fileId, jasperFileId) 映射
	 */
	public Map<String, JrXmlFileInfo> genIdByUnKey(Map<String, String> unKeyMap) {
		Map<String, JrXmlFileInfo> returnMap = new HashMap<>();
		// Empty or null input gives an empty map, never null.
		if (unKeyMap == null || unKeyMap.isEmpty()) {
			return returnMap;
		}
		// 通过unKey拿到最新的fileId
		Map<String, Long> jrxmlFileIds = fileEao.unKeyIdMap(unKeyMap.values());
		if (jrxmlFileIds == null || jrxmlFileIds.isEmpty()) {
			return returnMap;
		}
		Map<Long, JrXmlFileInfo> jasperFileIds = genJasperAndSize(jrxmlFileIds.values());
		// genJasperAndSize returns null both for no ids and for no compiled rows, and both cases
		// end in an empty map here.
		if (jasperFileIds == null) {
			return returnMap;
		}
		// A source file id with no compiled row still gets a key, mapped to a null value.
		for (Map.Entry<String, Long> entry : jrxmlFileIds.entrySet()) {
			returnMap.put(entry.getKey(), jasperFileIds.get(entry.getValue()));
		}
		return returnMap;
	}

	/**
	 * 获得编译后的jasper文件的Id
	 *
	 * @param ids 源文件ID
	 *
	 * @return 源文件ID->文件信息映射
	 */
	private Map<Long, JrXmlFileInfo> genJasperAndSize(Collection<Long> ids) {
		Map<Long, JrXmlFileInfo> returnMap = new HashMap<>();
		// Returns null rather than the empty map, which genIdByUnKey checks for.
		if (ids == null || ids.isEmpty()) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("select DISTINCT baseFileId,jrxmlFileId, jasperFileId, size from jrxmlfile where baseFileId in(");
		// Ids 3 and 7 build "in(3,7," and deleteCharAt then drops the last comma, giving
		// "in(3,7)".
		for (long id : ids) {
			sb.append(id + ",");
		}
		sb.deleteCharAt(sb.lastIndexOf(","));
		// Rows where either stored id is 0 are left out, so only fully compiled entries come back.
		sb.append(") and jrxmlFileId<> 0 and jasperFileId<>0");

		SqlTable data = CawDs.getSqlResult(sb.toString());
		if (data == null || data.size() == 0) {
			return null;
		}
		// SqlTable rows are read from 1 to size inclusive.
		for (int i = 1; i <= data.size(); i++) {
			JrXmlFileInfo info = new JrXmlFileInfo();
			info.setSrcFileId(data.getLong(i, "baseFileId"));
			info.setJrxmlId(data.getLong(i, "jrxmlFileId"));
			info.setJasperFileId(data.getLong(i, "jasperFileId"));
			info.setSize(data.getLong(i, "size"));
			// DISTINCT spans all four columns, so one baseFileId can come back twice; the later
			// row overwrites the earlier one.
			returnMap.put(info.getSrcFileId(), info);
		}
		return returnMap;
	}

	public JrXmlFileInfo uploadByPath(long baseFileId) {
		try {
			// JRException from compiling is printed and turned into null; other exceptions still
			// propagate.
			return uploadByPathThrowException(baseFileId);
		} catch (JRException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 通过后台获取文件上传
	 *
	 * @param baseFileId 源文件ID
	 *
	 * @return 上传好的文件内容
	 */
	public JrXmlFileInfo uploadByPathThrowException(long baseFileId) throws JRException {
		// A source that already has a compiled row is returned as is and not recompiled; that
		// result has no size set.
		JrXmlFileInfo info = genJasperFileId(baseFileId);
		if (info != null) {
			return info;
		}
		// Otherwise the stored file's path is looked up; an empty path means the file cannot be
		// compiled.
		String filePath = fileEao.getFilePath(baseFileId);
		if (StringLib.isEmpty(filePath)) {
			return null;
		}
		return insertJrxmlData(baseFileId, filePath);
	}

	public long uploadByPath(String filePath) {
		// Saves the file at the given path as a new .jrxml entry and returns its id.
		long fileId = getInsertFileDataId(filePath, "jrxml");
		return fileId;
	}

	/**
	 * 插入数据
	 *
	 * @param fileid    Jrxml源文件ID，为0时重新保存源文件
	 * @param filePath  后台根据baseFileId获取的Jrxml文件路径
	 */
	private JrXmlFileInfo insertJrxmlData(long fileid, String filePath) throws JRException{
		// removeMess gives back the same path when nothing was stripped, a new *_replace.jrxml
		// path when text was removed, or "" on any failure.
		String replaceJrxml = removeMess(filePath);
		if (StringLib.isEmpty(replaceJrxml)) {
			return null;
		}
		// The key from getDateUqKey becomes the subfolder name under ir/jasper for this compile.
		String folder = CawLib.getDateUqKey();
		String jsPath = compile(replaceJrxml, folder);
		if (jsPath == null) {
			return null;
		}
		JrXmlFileInfo info = new JrXmlFileInfo();
		// A fileid of 0 means the source has no stored id yet, so the original file is saved first
		// and that new id becomes the source id.
		if (fileid == 0) {
			long baseDataId = getInsertFileDataId(filePath, "jrxml");
			info.setSrcFileId(baseDataId);
		} else {
			info.setSrcFileId(fileid);
		}
		// When nothing was stripped, replaceJrxml equals filePath, so the same file is stored
		// again as the cleaned template.
		long jrxmlFileDataId = getInsertFileDataId(replaceJrxml, "jrxml");
		info.setJrxmlId(jrxmlFileDataId);
		// Size is not set on this result.
		long jasperFileDataId = getInsertFileDataId(jsPath, "jasper");
		info.setJasperFileId(jasperFileDataId);
		return info;
	}

	private String removeMess(String filePath) {
		try {
			File f = FileLib.createJavaFile(filePath);
			InputStream in = new FileInputStream(f);
			String xml = FileLib.readFile(in);
			Matcher matcher = messPattern.matcher(xml);
			// Without a match, no copy is written and the caller compiles the original file.
			if (!matcher.find()) {
				return filePath;
			}
			xml = matcher.replaceAll("");
			// For /a/rep.jrxml this writes /a/rep_replace.jrxml; a path with no '.' makes
			// substring throw, which the catch turns into "".
			String replaceJrxml = filePath.substring(0, filePath.lastIndexOf('.')) + "_replace.jrxml";
			FileLib.writeFile(replaceJrxml, xml);
			return replaceJrxml;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 将Jrxml编译为Jasper文件并保存
	 *
	 * @param filePath Jrxml文件路径
	 * @return Jasper文件路径
	 */
	private String compile(String filePath, String folder) throws JRException {
		if (filePath == null || filePath.isEmpty()) {
			return null;
		}
		File temp = FileLib.createJavaFile(filePath);
		if (!temp.exists()) {
			CawLog.error("File not exists: " + filePath);
			return null;
		}
		// Target is <server path>/ir/jasper/<folder>/, created when missing.
		String dir = CawLib.getPath_Jboss() + File.separator + "ir" + File.separator + "jasper" + File.separator
				+ folder + File.separator;
		String name = temp.getName();
		File dirJasper = FileLib.createJavaFile(dir);
		boolean mk = true;
		if (!dirJasper.exists()) {
			mk = dirJasper.mkdirs();
		}
		// mk stays true when the folder already existed; only a failed mkdirs stops the compile.
		if (!mk) {
			CawLog.error("CawJrXmlEJB:create directory " + dir + " failed!");
			return null;
		}
		// The compiled report keeps the source file's own name, so its extension is still .jrxml
		// even though it is saved later with the .jasper type.
		File jsFile = FileLib.createJavaFile(dir + name);
		// Load, compile and serialize run in this order, and a JRException from any of them
		// reaches the caller.
		JasperDesign design = JRXmlLoader.load(temp);
		JasperReport jasperReport = JasperCompileManager.compileReport(design);
		JRSaver.saveObject(jasperReport, jsFile);
		return jsFile.getPath();
	}

	/**
	 * 保存文件
	 *
	 * @param myPath  文件路径
	 */
	private long getInsertFileDataId(String myPath, String fileType) {
		String fileName = FileLib.getFileName(myPath);
		// The type is passed with a leading dot, such as ".jrxml" or ".jasper".
		return fileEao.saveFile("." + fileType, myPath, fileName);
	}

	/**
	 * 获取jasper文件ID
	 *
	 * @param baseFileId 源文件ID
	 */
	private JrXmlFileInfo genJasperFileId(long baseFileId) {

		// limit 1 takes a single compiled row even if several exist for the source, and the size
		// column is not read.
		String sql = "select jrxmlFileId ,jasperFileId from jrxmlfile where baseFileId=" + baseFileId
				+ " and jrxmlFileId <>0 and jasperFileId <>0 limit 1";
		SqlTable data = CawDs.getSqlResult(sql);
		if (data == null || data.size() == 0) {
			return null;
		} else {
			JrXmlFileInfo info = new JrXmlFileInfo();
			info.setSrcFileId(baseFileId);
			info.setJrxmlId(data.getLong(1, "jrxmlFileId"));
			info.setJasperFileId(data.getLong(1, "jasperFileId"));
			return info;
		}
	}

	public JSONArray getPdfFilePath(JrXmlDto dto, CawJrProvider provider) throws Exception {
		// A null noApvIds means no entry is forced into preview for lacking approval.
		return getPdfFilePath(dto, provider, null);
	}

	/**
	 * 获得生成的Pdf文件的信息
	 *
	 * @param dto      Jrxml模板文件存放信息
	 * @param provider 用于生成pdf的信息
	 * @return Pdf文件类数组
	 */
	public JSONArray getPdfFilePath(JrXmlDto dto, CawJrProvider provider, Set<Long> noApvIds) throws Exception {
		// A dto with no files gives null before any progress step is recorded.
		if (dto.getFiles() == null || dto.getFiles().size() == 0) {
			return null;
		}
		// The interrupt check comes before step key4 is recorded, so an interrupted run stops
		// without advancing progress.
		if (progressHander.isInterrupt(provider.getProgressKey())) {
			return null;
		}
		progressHander.executeStep(provider.getProgressKey(), "key4");
		// genMainFile returns null when copying the compiled files fails.
		String mainFile = genMainFile(dto);
		if (mainFile == null) {
			return null;
		}
		return getPdfFilePath(dto, mainFile, provider, noApvIds);
	}

	private JSONArray getPdfFilePath(JrXmlDto jrXmlDto, String mainJasperPath, CawJrProvider provider, Set<Long> noApvIds) throws Exception {
		try {
			JSONArray printObj = print(jrXmlDto, mainJasperPath, provider, noApvIds);
			if (printObj == null) {
				return null;
			}
			if (progressHander.isInterrupt(provider.getProgressKey())) {
				return null;
			}
			progressHander.executeStep(provider.getProgressKey(), "key6");
			return getPdfFilePath(jrXmlDto, printObj, provider);
		} finally {
			// Runs whether print or export succeeds or throws; print stores the virtualizer under
			// this key, and cleanup removes its paged-out files.
			Object virtualizer = provider.getParaMap().get("REPORT_VIRTUALIZER");
			if (virtualizer instanceof JRFileVirtualizer) {
				((JRFileVirtualizer) virtualizer).cleanup();
			}
		}
	}
	
	
	private JSONArray getPdfFilePath(JrXmlDto jrXmlDto, JSONArray print, CawJrProvider provider) throws Exception {
		JSONArray filePaths = new JSONArray();
		String dir = CawLib.getPath_Jboss();

		// Output goes to ir/reportPdf/<fileDir> under the server path, with fileDir taken from the
		// provider's parameters.
		File baseDirectory = FileLib.createJavaFile(dir, File.separator + "ir" + File.separator + "reportPdf");
		File directory = FileLib.createJavaFile(dir, File.separator + "ir" + File.separator + "reportPdf" + File.separator
				+ provider.getParaMap().get("fileDir"));
		// A fileDir such as "../x" resolves outside ir/reportPdf, so the export is refused with
		// null.
		if (!isInsideFolder(baseDirectory, directory)) {
			CawLog.error("MacJrXmlEJB:directory '" + directory.getPath() + "' is outside '" + baseDirectory.getPath() + "'!");
			return null;
		}
		boolean mk = true;
		if (!directory.exists()) {
			mk = directory.mkdirs();
		}
		if (!mk) {
			CawLog.error("MacJrXmlEJB:create directory '" + directory.getPath() + "' failed!");
			return null;
		}

		// Each fill result is exported to its own file, and the timer restarts for each one.
		for (int i = 0; i < print.size(); i++) {
			JSONObject ob = print.getJSONObject(i);
			long start = System.currentTimeMillis();
			CawLib.addIreportCount();
			Exporter exporter = getExporter(ob, provider);

			// For PDF, a user without print right on this menuCode and beId gets an encrypted PDF
			// configuration.
			if (JRFileType.pdf.equals(provider.getReportDto().getFileType())) {
				long uid = CawContext.getUser().getUid();
				UserRightInfo userRight = UserLib.getRight(uid);
				FrameRight right = userRight.getFrameRight((String) provider.getParaMap().get("menuCode"),
						provider.getReportDto().getBeId());
				if (!right.isPrint()) {
					SimplePdfExporterConfiguration configuration = new SimplePdfExporterConfiguration();
					configuration.setEncrypted(true);
					exporter.setConfiguration(configuration);
				}
			}
			// getExportFile also writes the cleaned file name back into ob.
			File file = getExportFile(ob, directory, provider);
			OutputStream out = null;
			try {
				out = new FileOutputStream(file);
				ExporterOutput exporterOutput = getExportOutput(out, provider);
				exporter.setExporterOutput(exporterOutput);
				// The HTML configuration supplies the header and footer that wrap the exported
				// page.
				if (JRFileType.html.equals(provider.getReportDto().getFileType())) {
					exporter.setConfiguration(getHtmlConfig());
				}
				exporter.exportReport();
				CawLog.info("ExportReport_exe_ms:" + (System.currentTimeMillis() - start));
				// Removing the print object leaves only the descriptive fields (file name and
				// preview/noApv flags) in the returned JSON.
				ob.remove("jasperPrint");
				filePaths.add(ob);
			} catch (Exception e) {
				// Rethrown after finally closes the stream; files already exported for earlier
				// entries stay on disk.
				throw e;
			} finally {
				try {
					if (out != null) {
						out.flush();
						out.close();
					}
				} catch (IOException e) {
					CawLog.logException(e);
				}
			}

		}

		return filePaths;
	}

	/**
	 * Canonical paths resolve ".." and links before comparing.
	 */
	private boolean isInsideFolder(File base, File target) throws IOException {
		String basePath = base.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		// The trailing separator keeps /base2 from counting as inside /base, while /base itself
		// and /base/x both pass.
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return targetPath.equals(basePath) || targetPath.startsWith(prefix);
	}

	/**
	 * The header opens a centered cell between two 50% spacer cells and the footer closes it, so
	 * the report body sits centered on the page.
	 */
	private ExporterConfiguration getHtmlConfig() {
		SimpleHtmlExporterConfiguration config = new SimpleHtmlExporterConfiguration();
		config.setHtmlHeader(getHtmlHeader());
		config.setHtmlFooter(getHtmlFooter());
		return config;
	}

	private String getHtmlHeader() {
		StringBuilder header = new StringBuilder();
		header.append("<!DOCTYPE html>\n");
		header.append("<html>\n");
		header.append("<head>\n");
		header.append("<meta charset=\"UTF-8\">\n");
		header.append(PrintLib.getHtmlPrintCss());
		header.append("</head>\n");
		header.append("<body text=\"#000000\" link=\"#000000\" alink=\"#000000\" vlink=\"#000000\">\n");
		header.append("  <table width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\n");
		header.append("    <tr>\n");
		header.append("      <td width=\"50%\">&nbsp;</td>\n");
		header.append("      <td align=\"center\">\n");

		return header.toString();
	}

	private String getHtmlFooter() {
		StringBuilder footer = new StringBuilder();
		footer.append("      </td>\n");
		footer.append("      <td width=\"50%\">&nbsp;</td>\n");
		footer.append("    </tr>\n");
		footer.append("  </table>\n");
		footer.append("</body>\n");
		footer.append("</html>\n");

		return footer.toString();
	}

	/**
	 * RTF is written through a character writer output; XLSX, HTML and PDF write bytes to the same
	 * stream.
	 */
	private ExporterOutput getExportOutput(OutputStream out, CawJrProvider provider) {
		ExporterOutput exporterOutput = null;
		Object exporterHolder;
		switch (provider.getReportDto().getFileType()) {
		case xlsx:
			exporterHolder = new SimpleOutputStreamExporterOutput(out);
			break;
		case html:
			SimpleHtmlExporterOutput htmlExporterOutput = new SimpleHtmlExporterOutput(out);

			// Images are kept as base64 data URIs, so the exported HTML file carries them inline
			// instead of as separate files.
			htmlExporterOutput.setImageHandler(new HtmlResourceHandler() {
				Map<String, String> images = new HashMap<String, String>();

				@Override
				public void handleResource(String id, byte[] data) {

					// Each handler has its own map: handleResource stores the URI by id, and
					// getResourcePath returns it when the page refers to that id.
					images.put(id, "data:image/jpg;base64," + Base64.encodeBytes(data));
				}

				@Override
				public String getResourcePath(String id) {

					return images.get(id);
				}
			});
			exporterHolder = htmlExporterOutput;

			break;
		case rtf:
			exporterHolder = new SimpleWriterExporterOutput(out);
			break;
		default:
			exporterHolder = new SimpleOutputStreamExporterOutput(out);
			break;
		}
		return (ExporterOutput) exporterHolder;
	}

	private File getExportFile(JSONObject ob, File directory, CawJrProvider provider) {
		// The cleaned name is stored back so the returned JSON matches the file on disk.
		String fileName = handleSpecialFileName(ob.getString("fileName"));
		ob.put("fileName", fileName);
		// Preview entries get a prefix, so "A/B" with preview true becomes previewA_B plus the
		// extension.
		String name = ob.getBoolean("preview") ? "preview" + fileName : fileName;

		String type = null;
		switch (provider.getReportDto().getFileType()) {
		case xlsx:
			type = ".xlsx";
			break;
		case html:
			type = ".html";
			break;
		case rtf:
			type = ".rtf";
			break;
		// Any other file type, PDF included, is written with the .pdf extension.
		default:
			type = ".pdf";
		}

		String path = directory.getPath() + File.separator + name + type;
		File file = FileLib.createJavaFile(path);
		return file;
	}

	private Exporter getExporter(JSONObject ob, CawJrProvider provider) {
		Exporter exporter = null;
		// The fill result placed in ob by print is the only input for the exporter.
		SimpleExporterInput input = new SimpleExporterInput((JasperPrint) ob.get("jasperPrint"));

		Object exporterHolder;
		switch (provider.getReportDto().getFileType()) {
		case xlsx:
			exporterHolder = new JRXlsxExporter();
			break;
		case html:
			exporterHolder = new HtmlExporter();
			break;
		case rtf:
			exporterHolder = new JRRtfExporter();
			break;
		// PDF and any other type use CawJRPdfExporter, which also carries the progress key; the
		// other types get their input set after the switch.
		default:
			CawJRPdfExporter pdfExporter = new CawJRPdfExporter();
			pdfExporter.setExporterInput(input);
			pdfExporter.setProgressKey(provider.getProgressKey());
			return pdfExporter;
		}
		((Exporter) exporterHolder).setExporterInput(input);
		return (Exporter) exporterHolder;
	}

	/**
	 * The two arrays are parallel, so each of the nine characters becomes an underscore; a null
	 * file name stays null.
	 */
	private static final String[] fnameSearchList = { "<", ">", "\\", "/", "*", "?", "\"", "|", "&" };
	private static final String[] fnameReplacementList = { "_", "_", "_", "_", "_", "_", "_", "_", "_" };

	private String handleSpecialFileName(String fileName) {
		String result = StringUtils.replaceEach(fileName, fnameSearchList, fnameReplacementList);
		return result;
	}

	/**
	 * 获得打印信息
	 *
	 * @param jrXmlDto
	 * @param mainJasperPath
	 * @param provider
	 */
	private JSONArray print(JrXmlDto jrXmlDto, String mainJasperPath, CawJrProvider provider, Set<Long> noApvIds) throws Exception {
		// Step key5 is recorded before the interrupt check, the reverse of the order used for key4
		// and key6.
		progressHander.executeStep(provider.getProgressKey(), "key5");
		if (progressHander.isInterrupt(provider.getProgressKey())) {
			return null;
		}

		
		if (mainJasperPath == null || mainJasperPath.isEmpty()) {
			return null;
		}
		File file = FileLib.createJavaFile(mainJasperPath);
		if (!file.exists()) {
			return null;
		}
		JasperPrint jasperPrint = null;
		File parentDir = FileLib.createJavaFile(file.getParent());
		// Resolving against the folder of the main compiled file lets subreports be found among
		// the copies loadJasperFile placed beside it.
		SimpleFileResolver fileResolver = new SimpleFileResolver(parentDir);
		fileResolver.setResolveAbsolutePath(true);
		provider.addParam("REPORT_FILE_RESOLVER", fileResolver);

		JasperReport jasperReport = (JasperReport) JRLoader.loadObject(file);
		
		jasperReport.setProperty("net.sf.jasperreports.export.pdf.force.linebreak.policy", "true");
		
		// PrintLib applies its page limit to the loaded report before any fill.
		PrintLib.setJasperMaxPages(jasperReport);
		
		// The provider builds the data source from the loaded report; a DataSourceMain with an
		// empty data set stops the run with an exception.
		JRDataSource dataSource = provider.create(jasperReport);
		if (dataSource instanceof DataSourceMain) {
			DataSourceMain sd = (DataSourceMain) dataSource;
			if (sd.isDataSetEmpty()) {
				throw new RuntimeException("DataSet of the DataSource is empty");
			}
		}
		
		
		String sharePath = CawLib.getPath_Jboss();
		File directory = FileLib.createJavaFile(sharePath, File.separator + "ir" + File.separator + "report_print_temp_page");
		boolean mk = true;
		if (!directory.exists()) {
			mk = directory.mkdirs();
		}

		if (!mk) {
			CawLog.error("MacJrXmlEJB:create directory " + directory.getPath() + " failed!");
			return null;
		}

		// The virtualizer keeps up to 256 pages in memory and pages the rest to
		// report_print_temp_page; it is handed to the fill through the parameter map.
		JRFileVirtualizer virtualizer = new JRFileVirtualizer(256, directory.getPath());
		provider.addParam("REPORT_VIRTUALIZER", virtualizer);

		long start = System.currentTimeMillis();
		JSONArray jasperPrintArray = new JSONArray();
		DataSourceMain sqlDs = (DataSourceMain) dataSource;
		long uid = CawContext.getUser().getUid();
		UserRightInfo userRight = UserLib.getRight(uid);
		FrameRight right = userRight.getFrameRight((String) provider.getParaMap().get("menuCode"),
				provider.getReportDto().getBeId());

		// One-row mode produces one print per file-name entry instead of a single report.
		if (provider.getReportDto().isOneRowMode()) {
			JSONArray fileNames = null;
			// A printcountsetting row for this menuCode, provider and beId supplies the naming
			// setup; without one, the data source's default naming is used.
			SqlTable filenameSetup = CawDs.getSqlResult("select filenameSetup from printcountsetting where menuCode = '"
					+ StringLib.replaceSqlStr(((String) provider.getParaMap().get("menuCode"))) + "' and provider = '"
					+ StringLib.replaceSqlStr(jrXmlDto.getProvider()) + "' and beId = " + provider.getReportDto().getBeId());
			if (filenameSetup != null && filenameSetup.size() > 0) {
				fileNames = sqlDs.getFileNames(!right.isPrint(),
						JSON.parseArray(filenameSetup.getString(1, "filenameSetup")));
			} else {
				fileNames = sqlDs.getFileNames(!right.isPrint());
			}

			if (fileNames == null) {
				throw new RuntimeException("Main data of the DataSource is empty");
			}

			// The same data source is filled once per file-name entry after this switch.
			sqlDs.setOneRowMode(true);

			for (int i = 0; i < fileNames.size(); i++) {
				jasperPrint = JasperFillManager.fillReport(jasperReport, provider.getParaMap(), sqlDs);
				JSONObject object = fileNames.getJSONObject(i);
				object.put("jasperPrint", jasperPrint);
				// Entries already in preview are skipped; any id listed in idInfo that is in
				// noApvIds forces preview and noApv, and the loop stops at the first hit.
				if(!object.getBooleanValue("preview") && noApvIds != null) {
					if(object.containsKey("idInfo")) {
						String idInfo = object.getString("idInfo");
						List<Long> idList = JSON.parseArray(idInfo, Long.class);
						for(Long id : idList) {
							if(noApvIds.contains(id)) {
								object.put("preview", true);
								object.put("noApv", true);
								break;
							}
						}
					}else if(noApvIds.contains(object.get("id"))) {
						object.put("preview", true);
						object.put("noApv", true);
					}
				}
				// oneRowMode is true only for entries that carry no idInfo list.
				object.put("oneRowMode", !object.containsKey("idInfo"));
				jasperPrintArray.add(object);
			}
		} else {
			// The name is "Report" followed by the absolute value of a random long.
			String name = "Report" + Math.abs(MathLib.nextLong());
			jasperPrint = JasperFillManager.fillReport(jasperReport, provider.getParaMap(), dataSource);
			JSONObject object = new JSONObject();
			object.put("fileName", name);
			object.put("jasperPrint", jasperPrint);
			// Users without print right always get a preview.
			object.put("preview", !right.isPrint());
			// Users with print right are also forced into preview, marked noApv, whenever noApvIds
			// is non-empty.
			if(right.isPrint() && noApvIds != null && !noApvIds.isEmpty()) {
				object.put("preview", true);
				object.put("noApv", true);
			}
			jasperPrintArray.add(object);
		}
		CawLog.info("FillReport_exe_ms:" + (System.currentTimeMillis() - start));
		return jasperPrintArray;
	}

	private String genMainFile(JrXmlDto dto) throws Exception {
		String sharePath = CawLib.getPath_Jboss();
		String dirPath = null;
		String mainFile = null;
		// Cache folder is ir/dbjasper/<id>@<iRev>@<code>, so a new revision or code uses a
		// different folder.
		dirPath = sharePath + File.separator + "ir" + File.separator + "dbjasper" + File.separator
				+ dto.getId() + "@" + dto.getiRev() + "@" + dto.getCode();
		File dir = FileLib.createJavaFile(dirPath);
		if (dir.exists()) {
			// The main file is looked up in the files map by getMainFileId, and its .jrxml name is
			// swapped for .jasper.
			JrXmlFileInfo mainFileInfo = dto.getFiles().get(dto.getMainFileId());
			mainFile = dirPath + File.separator + mainFileInfo.getFileName().replace(".jrxml", ".jasper");
			File file = FileLib.createJavaFile(mainFile);
			if (file.exists()) {
				return mainFile;
			} else {
				// File.delete removes only an empty folder, so a folder that still holds files
				// stays and is refilled below.
				dir.delete();
			}
		}
		dir.mkdirs();
		mainFile = loadJasperFile(dirPath, dto);
		return mainFile;
	}

	/**
	 * 将jasper文件复制到指定目录
	 *
	 * @return 主jasper文件路径
	 */
	private String loadJasperFile(String dirPath, JrXmlDto dto) {
		// Each compiled file is copied under its source name with .jasper in place of .jrxml, and
		// an older copy is deleted first.
		String mainFile = null;
		for (JrXmlFileInfo fileInfo : dto.getFiles().values()) {
			String filePath = fileEao.getFilePath(fileInfo.getJasperFileId());
			String newPath = dirPath + File.separator + fileInfo.getFileName().replace(".jrxml", ".jasper");
			File newFile = FileLib.createJavaFile(newPath);
			if (newFile.exists()) {
				newFile.delete();
			}
			boolean copyOK = copyFileTo(filePath, newPath);
			// One failed copy aborts the whole load with null, and the caller then returns null.
			if (!copyOK) {
				CawLog.error(filePath + " copy to " + newPath + " failed");
				return null;
			}
			// The path returned is the copy of the file whose id equals getMainFileId; if none
			// matches, null is returned.
			if (fileInfo.getId() == dto.getMainFileId())
				mainFile = newPath;
		}
		return mainFile;
	}

	private boolean copyFileTo(String srcPath, String targetPath) {
		boolean copy = true;
		// Any exception from the copy is logged and turned into false.
		try {
			FileLib.copyFile(srcPath, targetPath);
		} catch (Exception e) {
			copy = false;
			CawLog.logException(e);
		}
		return copy;
	}

}
