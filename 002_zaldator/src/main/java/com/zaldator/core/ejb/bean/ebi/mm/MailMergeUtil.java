/*
 * Fills ${name} merge fields in Word templates from a name-to-value map and writes the result to a
 * file whose path FileLib derives from the template's path. Legacy .doc files go through
 * genDocFile, which uses HWPF and replaces each map key as literal text in the header story,
 * footnote and main ranges. .docx files go through genDocxFile, which visits the default header
 * and footer, then body paragraphs, then table cell paragraphs. Each of those paragraphs passes
 * through replaceDocxPara, which rejoins fields that Word split across several runs before
 * substituting values through replaceInString.
 */
package com.zaldator.core.ejb.bean.ebi.mm;

import com.zaldator.core.share.lib.FileLib;
import com.zaldator.logging.CawLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.usermodel.Range;
import org.apache.poi.xwpf.model.XWPFHeaderFooterPolicy;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFHeaderFooter;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.impl.values.XmlObjectBase;

public class MailMergeUtil {
	
		// code page for encoding //
		public static String CODEPAGE_TC = "cp950";
		/**
		 * cp950, cp936 and cp1252 are Java charset names for the Traditional Chinese, Simplified
		 * Chinese and Western Windows code pages.
		 */
		public static String CODEPAGE_SC = "cp936";
		public static String CODEPAGE_ANSI = "cp1252";

		public static Pattern validQueryExpr;
		public static Pattern validFunctExpr;
		public static int NON_BLKFRM = 0;
		public static int IS_BLKFRM = 1;
		public static boolean isDebug = true;
		public static final String MAIL_MERGE_DOC_FIELD = "RESULTDOC"; // Get the mail merge value from this field
		public static final String MAIL_MERGE_EMAIL_ADDRESS = "MAIL_MERGE_EMAIL_ADDRESS";
		public static final String MAIL_MERGE_EMAIL_ATTCH_NAME = "MAIL_MERGE_EMAIL_ATTCH_NAME";
		/**
		 * Method remark: <Name of the encrypt value mail merge field>
		 */
		public static final String MAIL_MERGE_ENCRYPT_FIELD = "MAIL_MERGE_ENCRYPT_FIELD";
		public static final String MAIL_MERGE_EMPID_FIELD = "EMPID";
	
		public static String PDFTYPE_ENCRYPT = "PDF_ENCRYPT";
		public static String WORDTOPDFSERVLETNAME = "WordToPdfServlet";
	
		/**
		 * Any failure is only logged and not rethrown, so the caller cannot tell whether an output
		 * file was written.
		 */
		public static void genDocFile(File srcFile, Map<String, String> mergeValueMap) {
			try {
				try (InputStream input = new BufferedInputStream(new FileInputStream(srcFile))) {
					HWPFDocument msWord = new HWPFDocument(input);
	
					replaceDocMergeField(msWord, mergeValueMap);
	
					// Generate the mail merge doc file
					File destFile = FileLib.createJavaFile(srcFile.getPath());
					try (FileOutputStream os = new FileOutputStream(destFile)) {
						msWord.write(os);
					}
				}
	
			} catch (IOException ex) {
				CawLog.logException(ex);
			} catch (Exception ex) {
	
				CawLog.logException(ex);
			}
		}
	
		/**
		 * Map keys here are bare field names such as "name" for "${name}", because replaceInString
		 * looks them up by the regex group, not by the whole field.
		 */
		public static void genDocxFile(File file, Map<String, String> mergeValueMap) {
			try {
	
				try (FileInputStream fis = new FileInputStream(file)) {
					XWPFDocument xdoc = new XWPFDocument(fis);
	
					replaceDocxMergeField(xdoc, mergeValueMap);
	
					// Generate the mail merge doc file
					File destFile = FileLib.createJavaFile(file.getPath());
					try (FileOutputStream os = new FileOutputStream(destFile)) {
						xdoc.write(os);
					}
				}
	
			} catch (Exception ex) {
	
				CawLog.logException(ex);
			}
		}
	
		/**
		 * Returns each distinct field once, in first-seen order, with its ${} wrapper; e.g.
		 * "a${x}b${x}${y}" gives ["${x}", "${y}"]. An empty string gives an empty list.
		 */
		public static List<String> getMergeFieldList(String docStr) {
			List<String> mergeFieldList = new ArrayList<String>();
			String tempStr = "";
	
			if (docStr.length() > 0) {
				for (int i = 0; i < docStr.length(); i++) {
					char c = docStr.charAt(i);
					if (c == '$') {
						// A '$' discards the buffer, so only text from the latest '$' can form a
						// field; "$${a}" still yields "${a}".
						tempStr = String.valueOf(c);
					} else {
						tempStr += c;
					}
					if (mergeFieldMatcher(tempStr).find()) {
						// Repeat field
						if (!mergeFieldList.contains(tempStr)) {
							mergeFieldList.add(tempStr);
						}
						// Resetting after each hit keeps a finished field from matching again as
						// later characters are added.
						tempStr = "";
					}
				}
			}
	
			return mergeFieldList;
		}
	
		public static Matcher mergeFieldMatcher(String str) {
			// The lazy .+? stops at the first '}', so "${a}${b}" gives group 1 "a", then "b". A
			// new Pattern is compiled on every call.
			Pattern pattern = Pattern.compile("\\$\\{(.+?)\\}", Pattern.CASE_INSENSITIVE);
			Matcher matcher = pattern.matcher(str);
			return matcher;
		}
	
		public static Matcher mergeTableMatcher(String str) {
			// DOTALL lets the table(...) argument span line breaks; group 1 is the text between
			// the parentheses.
			Pattern pattern = Pattern.compile("\\$\\{table\\((.+?)\\)\\}", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
			Matcher matcher = pattern.matcher(str);
			return matcher;
		}
	
		public static Matcher mergeTrMatcher(String str) {
			// Lazy matching returns each <tr>...</tr> element separately, even when rows sit next
			// to each other.
			Pattern pattern = Pattern.compile("(\\<tr\\>.+?\\<\\/tr\\>)", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
			Matcher matcher = pattern.matcher(str);
			return matcher;
		}
	
		/**
		 * Body paragraphs do not include table cells, which is why tables get their own pass.
		 */
		public static void replaceDocxMergeField(XWPFDocument msWord, Map<String, String> params) {
	
			replaceDocxHeaderFooter(msWord, params);
			replaceDocxPara(msWord, params);
	
			replaceDocxTable(msWord, params);
	
		}
	
		public static String getParagraphText(XWPFParagraph para) {
			StringBuffer out = new StringBuffer();
			for (XWPFRun run : para.getRuns()) {
				// Selects the text nodes of text-box paragraphs nested inside this run, so
				// text-box content is read instead of the run's own text.
				XmlObject[] xos = run.getCTR()
						.selectPath("declare namespace w='http://schemas.openxmlformats.org/wordprocessingml/2006/main' .//*/w:txbxContent/w:p/w:r/w:t");
				if (xos != null && xos.length > 0) {
					for (XmlObject obj : xos) {
						if (obj instanceof XmlObjectBase) {
							XmlObjectBase objImpl = (XmlObjectBase) obj;
							out.append(objImpl.getStringValue());
						}
					}
	
				} else {
					out.append(run);
				}
	
			}
			return out.toString();
		}
	
		public static void replaceDocxPara(XWPFParagraph para, Map<String, String> params) {
			if (mergeFieldMatcher(para.getParagraphText()).find()) {
				List<XWPFRun> runs = para.getRuns();
				int preStart = 0;
				int i = 0;
				// preText holds text carried from runs starting at index preStart that may contain
				// an unfinished field.
				String preText = "";
				XWPFRun run;
				while (i < runs.size()) {
					run = runs.get(i);
					String runText = run.text();
					String allText = preText + runText;
	
					Matcher matcher = mergeFieldMatcher(allText);
					if (matcher.find()) {
						boolean mergeMulitRun = false;
						// ${abcabc</w:t></w:r><w:r><w:rPr>}
						if (!preText.equals("") && matcher.start(1) - 1 <= preText.length()) {
							// Reached when the first field's '{' lies in the carried text, so the
							// field began in an earlier run.
							int endPos = 0;
							do {
								endPos = matcher.end(1);
								// Trace: runs "Hi $", "{na", "me} x" carry preText "Hi ${na"; at
								// run 2, '{' is at 4 <= 7 and end(1)+1 = 10 > 7, so preText
								// becomes "Hi ${name}" and runText " x".
								if (matcher.start(1) - 1 <= preText.length() && matcher.end(1) + 1 > preText.length()) {
									// pattern {...}
									preText = allText.substring(0, matcher.end(1) + 1);
									runText = allText.substring(matcher.end(1) + 1, allText.length());
									mergeMulitRun = true;
								}
							}
							// Loop if multiple mail merge field in the merge section
							// e.g.
							// <w:r><w:rPr></w:rPr><w:t>$</w:t></w:r><w:r><w:rPr><w:rFonts
							// w:hint="eastAsia"></w:rFonts></w:rPr><w:t>abc{abc}$</w:t></w:r><w:r><w:rPr><w:rFonts
							// w:hint="eastAsia"></w:rFonts></w:rPr><w:t>{abc}</w:t></w:r>
							while (matcher.find());
	
							preText = replaceInString(preText, params);
							// The joined field, now substituted, is written into the run where it
							// started, keeping that run's formatting.
							runs.get(preStart).setText(preText, 0);
	
							// Looks after the last field for a trailing '$' or an open "${" that a
							// later run may complete.
							int lastMergeChar = getLastMergeCharPos(allText.substring(endPos, allText.length()));
	
							runText = replaceInString(runText, params);
							runs.get(i).setText(runText, 0);
	
							if (mergeMulitRun) {
								// The runs between the start run and the current run held pieces
								// of the field, so they are blanked to avoid duplicating it.
								for (int j = preStart + 1; j < i; j++) {
									runs.get(j).setText("", 0);
								}
							}
	
							if (lastMergeChar < 0) {
								preText = "";
								preStart = 0;
							} else if (lastMergeChar >= 0 && lastMergeChar <= preText.length()) {
								// ${e}${a}${a}_eends
								preText += runText;
							} else {
								preText = runText;
								preStart = i;
							}
	
						} else {
							// ${abc}{abc}
							int endPos = 0;
							// The first field lies wholly in the current run, so only that run is
							// rewritten.
							do {
								endPos = matcher.end(1);
								if (matcher.start(1) - 1 <= preText.length() && matcher.end(1) + 1 > preText.length()) {
									// pattern {...}
									preText = allText.substring(0, matcher.end(1) + 1);
									runText = allText.substring(matcher.end(1) + 1, allText.length());
									mergeMulitRun = true;
								}
							}
							// Loop if multiple mail merge field in the merge section
							// e.g.
							// <w:r><w:rPr></w:rPr><w:t>$</w:t></w:r><w:r><w:rPr><w:rFonts
							// w:hint="eastAsia"></w:rFonts></w:rPr><w:t>{abc}$</w:t></w:r><w:r><w:rPr><w:rFonts
							// w:hint="eastAsia"></w:rFonts></w:rPr><w:t>{abc}</w:t></w:r>
							while (matcher.find());
	
							int lastMergeChar = getLastMergeCharPos(allText.substring(endPos, allText.length()));
	
							runText = replaceInString(runText, params);
							runs.get(i).setText(runText, 0);
	
							// An open field left in this run becomes the new carried text.
							if (lastMergeChar >= 0) {
								preText = runText;
								preStart = i;
							}
	
						}
	
					} else {
						// ${e</w><w:r xxx>{a}${
						int lastMergeChar = getLastMergeCharPos(allText);
						// With no complete field, a new "${" or '$' in the current run restarts
						// the carry at this run.
						if (lastMergeChar >= preText.length()) {
							preStart = i;
							preText = runText;
						} else if (preText.length() > 0 && preText.length() < 200) {
							// Carried text grows only while it is under 200 characters; past that,
							// it is dropped and the search restarts.
							preText += runText;
						} else {
							preText = "";
							preStart = 0;
						}
					}
	
					i++;
				}
	
			}
		}
	
		// position of a trailing '$' or of the last unclosed "${", else -1
		public static int getLastMergeCharPos(String str) {
			// Examples: "ab$" gives 2, "x${y" gives 1, "${a}" gives -1.
			if (str.endsWith("$")) {
				return str.length() - 1;
			}
	
			else if (str.lastIndexOf("${") > str.lastIndexOf('}')) {
				return str.lastIndexOf("${");
			}
	
			return -1;
		}
	
		public static String replaceInString(String text, Map<String, String> params) {
			Matcher matcher = mergeFieldMatcher(text);
			StringBuffer sb = new StringBuffer();
			while (matcher.find()) {
				// Fields with no map entry are skipped, so appendReplacement later copies them out
				// unchanged, for example "${z}" stays as it is.
				if (params.containsKey(matcher.group(1))) {
					// quoteReplacement keeps '$' and '\' in values literal instead of treating
					// them as group references.
					matcher.appendReplacement(sb, Matcher.quoteReplacement(params.get(matcher.group(1))));
				}
			}
			matcher.appendTail(sb);
			return sb.toString();
		}
	
		public static void replaceDocxHeaderFooter(XWPFDocument doc, Map<String, String> params) {
	
			XWPFHeaderFooterPolicy headerFooterPolicy = doc.getHeaderFooterPolicy();
			// Only the default header and footer are visited; first-page or even-page variants are
			// not read here.
			XWPFHeaderFooter header = headerFooterPolicy.getDefaultHeader();
			if (header != null && header.getListParagraph() != null) {
				for (Iterator<?> headerIterator = header.getListParagraph().iterator(); headerIterator.hasNext();) {
					XWPFParagraph para = (XWPFParagraph) headerIterator.next();
					replaceDocxPara(para, params);
				}
			}
	
			XWPFHeaderFooter footer = headerFooterPolicy.getDefaultFooter();
			if (footer != null && footer.getListParagraph() != null) {
				for (Iterator<?> footerIterator = footer.getListParagraph().iterator(); footerIterator.hasNext();) {
					XWPFParagraph para = (XWPFParagraph) footerIterator.next();
					replaceDocxPara(para, params);
				}
			}
		}
	
		public static void replaceDocxPara(XWPFDocument doc, Map<String, String> params) {
			// Only top-level body paragraphs are visited; paragraphs inside tables are handled by
			// replaceDocxTable.
			for (Iterator<?> iterator = doc.getParagraphsIterator(); iterator.hasNext();) {
				XWPFParagraph para = (XWPFParagraph) iterator.next();
				replaceDocxPara(para, params);
			}
		}
	
		public static void replaceDocxTable(XWPFDocument docx, Map<String, String> params) {
			Iterator<XWPFTable> iterator = docx.getTablesIterator();
			while (iterator.hasNext()) {
				XWPFTable table = iterator.next();
				List<XWPFTableRow> rows = table.getRows();
				for (XWPFTableRow row : rows) {
					List<XWPFTableCell> cells = row.getTableCells();
					for (XWPFTableCell cell : cells) {
						// Only paragraphs placed directly in a cell are visited, not those inside
						// a table nested in the cell.
						List<XWPFParagraph> paras = cell.getParagraphs();
						for (XWPFParagraph para : paras) {
							replaceDocxPara(para, params);
						}
					}
				}
			}
		}
	
		public static void replaceDocMergeField(HWPFDocument msWord, Map<String, String> mergeValueMap) {
	
			// Each key is applied to three ranges in turn: header story, footnotes, then main
			// text.
			for (String mergeField : mergeValueMap.keySet()) {
				// replace header
				Range range = msWord.getHeaderStoryRange();
				// The key is searched for as plain text, so it must match the template text
				// exactly, wrapper included if any.
				range.replaceText(mergeField, mergeValueMap.get(mergeField));
	
				// replace footnotes
				range = msWord.getFootnoteRange();
	
				range.replaceText(mergeField, mergeValueMap.get(mergeField));
				range = msWord.getRange();
				range.replaceText(mergeField, mergeValueMap.get(mergeField));
	
			}
	
		}
}
