/*
 * Pulls plain text out of a stored file and writes it into the file text table under the file's
 * id, running asynchronously. Extraction tries the POI extractor first, then PDFBox, and only if
 * both give no text does it detect likely charsets and decode the raw bytes with each one. The
 * result goes through AttachLib.convertHan and is inserted as one or more rows of at most 16000
 * characters, all with the same hId. The list overload finds files of given types that have no
 * text row yet and feeds each through the single-file method.
 */
package com.zaldator.core.ejb.eao.file;

import com.ibm.icu.text.CharsetDetector;
import com.ibm.icu.text.CharsetMatch;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.ds.CawDsInfo;
import com.zaldator.core.ejb.ds.MacQuery;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.AttachLib;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.localinterface.FileTextLocal;
import com.zaldator.logging.CawLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.ejb.Asynchronous;
import javax.ejb.EJB;
import javax.ejb.Stateless;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.poi.extractor.POITextExtractor;
import org.apache.poi.ooxml.extractor.ExtractorFactory;

/**
 * Extracts text from stored files and saves it to the file text table
 */
@Asynchronous
@Stateless
public class FileTextEao implements FileTextLocal {

  @EJB
  FileCurdEao fileEao;

  @Override
  @Asynchronous
  public void extractTextFromFile(Long id, File file) {
    // Ids of null or 0, or a missing file, are skipped silently, so no row is written.
    if (id == null || id == 0L || file == null || !file.exists())
      return;
    String text = null;
    try {

      /* try poi extractor */
      try(POITextExtractor extractor = ExtractorFactory.createExtractor(file)) {
        text = extractor.getText();
      } catch (Exception ignored) {}

      /* try pdf extractor */
      if(text == null) {
        try (PDDocument document = PDDocument.load(file)) {
          text = new PDFTextStripper().getText(document);
        } catch (Exception ignored) {}
      }

      /* try by charsets */
      if (text == null) {
        List<String> charsets = new ArrayList<>();
        try (FileInputStream fileIn = new FileInputStream(file);
            BufferedInputStream buffered = new BufferedInputStream(fileIn);) {
          CharsetDetector detector = new CharsetDetector();
          // ICU's CharsetDetector needs a stream that supports mark and reset to sniff and then
          // rewind, which the BufferedInputStream provides.
          detector.setText(buffered);
          CharsetMatch[] detectedCharsets = detector.detectAll();
          // identify charsets from best match to least
          if(detectedCharsets == null || detectedCharsets.length == 0)
            charsets.add("ISO-8859-1");
          else {
            int confidence = 0;
            int count = 0;
            for (CharsetMatch match : detectedCharsets) {
              charsets.add(match.getName());
              confidence += match.getConfidence();
              count++;
              // Confidences are summed across matches, so the loop stops early only once both
              // limits are met; otherwise every match is kept. For example, five matches at 20
              // each stop at the fifth (sum 100), while three matches at 50 all stay.
              if(confidence > 80 && count >= 5) // total confidence above 80 and at least 5 charsets collected
                break;
            }
          }
        } catch (Exception ignored) { /*nothing done*/ }

        // read the file with each collected charset
        for (String charset : charsets) {
          try (FileInputStream charsetIn = new FileInputStream(file);
              InputStreamReader reader = new InputStreamReader(charsetIn, charset);) {
            StringBuilder sBuffer = new StringBuilder();
            char[] buffer = new char[8192];
            int read;
            while ((read = reader.read(buffer)) != -1) {
              sBuffer.append(buffer, 0, read);
            }
            if(text != null)
              text += "\r\n" + sBuffer.toString().trim();
            else
              text = sBuffer.toString().trim();
          } catch (Exception ignored) { /*nothing done*/ }
        }
      }

      CawLog.info("Scanned file ID" + id + " " + file.getName() + " for text " + (text == null ? "null" : "length " + text.length()));
    } catch (Throwable e) {
      CawLog.error("Scan file text error ID" + id + " " + file.getName());
      e.printStackTrace();
    }

    if (text != null) {
      text = AttachLib.convertHan(text);

      final int MAX_LEN = 16000;

      StringBuffer sBuffer = new StringBuffer();
      sBuffer.append("insert into ").append(CawDsInfo.fileDb_text);
      sBuffer.append("(hId, content) values");
      sBuffer.append(" (");
      sBuffer.append(":hId, :content");
      sBuffer.append(" );");
      sBuffer.append("select LAST_INSERT_ID() as id");

      /* insert the text in chunks of MAX_LEN characters */
      MacQuery myQuery = new MacQuery(sBuffer.toString());
      myQuery.addParam("hId", id);

      // The i == 0 test forces one insert even for empty text, which writes "". For a length of
      // 35000, the slices are 0–16000, 16000–32000 and 32000–35000, and the loop stops when 48000
      // is not below 35000.
      for (int i = 0; i == 0 || MAX_LEN * i < text.length(); i++) {
        // Only content is set again on each pass; hId was bound once above.
        myQuery.addParam("content", text.substring(MAX_LEN * i, MAX_LEN * (i + 1) > text.length() ? text.length() : MAX_LEN * (i + 1)));
        CawDs.getSqlResult(myQuery);
      }
    }
  }

  @Asynchronous
  public void extractTextFromFile(List<String> types) {
    Set<Long> noInIdSet = new HashSet<>();
    {//current set
      String sql = "select hId from " + CawDsInfo.fileDb_text;
      SqlTable table = CawDs.getSqlResult(sql);
      if (table != null) {
        for (int i : table) {
          noInIdSet.add(table.getLong(i, "hId"));
        }
      }
    }
    Set<Long> ids = fileEao.getFileTextDataIdSet(types, noInIdSet);
    if(ids.isEmpty()) return;
    // These calls go to this instance directly rather than through the container, so files are
    // processed one after another inside this one asynchronous call.
    for (Long id : ids) {
      extractTextFromFile(id, FileLib.createJavaFile(fileEao.getFilePath(id)));
    }
  }
}
