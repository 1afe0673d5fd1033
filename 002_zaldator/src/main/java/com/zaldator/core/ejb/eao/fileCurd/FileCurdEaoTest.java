/*
 * TestNG test that builds FileCurdEao with plain new and outside any container, reads a PDF from a
 * network share, saves it as a new file record and then asks for its stored path.
 */
package com.zaldator.core.ejb.eao.fileCurd;

import com.zaldator.core.ejb.eao.file.FileCurdEao;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.logging.CawLog;

import java.io.File;
import java.nio.file.Files;

import org.testng.annotations.BeforeClass;
import org.testng.annotations.Test;

public class FileCurdEaoTest {
  protected FileCurdEao filecurdEJB;
  
  @BeforeClass
  public void init() {
    if (filecurdEJB == null) {
      filecurdEJB = new FileCurdEao();
    }
  }
  
  @Test
  public void saveFile() {
    byte[] input = fileToByteArray(new File("//files.example/share/testSql/2.pdf"));
    long fileId = filecurdEJB.saveFile(".pdf", input, "2.pdf");
    filecurdEJB.getFilePath(fileId);
  }
  
  /**
   * Returns an empty array for a null or missing file, but null if the read throws, because the
   * exception is only logged.
   */
  public static byte[] fileToByteArray(File file) {
    if (file != null && file.exists()) {
      byte[] datas = null;
      try {
        datas = Files.readAllBytes(FileLib.getPath(file.getAbsolutePath()));
      } catch (Exception ex) {
        CawLog.logException(ex);
      }
      return datas;
    }
    return new byte[0];
  }
}
