/*
 * Removes aged files from the server's temporary and shared directories and archives old log
 * files. `init` recomputes two cutoff timestamps from the current time, one fixed at 72 hours and
 * one configurable in days. It also builds two marker file names, and `initTempDir` and
 * `cleanFile` both call it before they work. `cleanDir` walks a directory tree, deletes files
 * older than its cutoff, and removes empty directories two or more levels deep. `zipLogFile` moves
 * existing `.gz` archives aside and packs stale `.log` files into one archive. `cleanSysTemp` uses
 * the short cutoff left by the most recent `init`.
 */
package com.zaldator.core.ejb.lib;

import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.DatePart;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.logging.CawLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ShareFileLib {

  /**
   * Marker file names: an underscore plus a localized message; `cleanDir` never deletes files with
   * these names.
   */
  private static String notify_cn = "";
  private static String notify_en = "";
  /**
   * Epoch milliseconds 72 hours before the last `init`, used for "temp" directories, deep empty
   * directories and the system temp scan; it stays 0 until `init` runs.
   */
  private static long min_effect_time = 0;
  /**
   * Epoch milliseconds for the configurable lifetime, used as the default file cutoff in
   * `cleanDir`.
   */
  private static long effect_time = 0;
  /**
   * Static rather than local so the `forEach` lambda in `zipLogFile` can set it.
   */
  private static boolean needZip = false;


  private static void init() {
    notify_cn = "_" + CawGlobal.getMess(MessLib.sys_cn, "core.tempFileClean");
    notify_en = "_" + CawGlobal.getMess(MessLib.sys_en, "core.tempFileClean");

    Date now = new Date();

    min_effect_time=DateLib.dateAdd(now,-72, DatePart.Hour).getTime();

    // A zero or negative configured value falls back to 12 days, and 1 or 2 is raised to 3, so
    // this cutoff is never later than `min_effect_time`; for example, 2 becomes 3 days, which is
    // 72 hours.
    int day_effect = ConvertLib.toInteger(CawLib.getConfig("caw.file.life.effect"));
    if (day_effect <= 0) {
      day_effect = 12;
    }
    else if (day_effect < 3) {
      day_effect = 3;
    }
    // Converted to hours, so the default of 12 days subtracts 288 hours.
    effect_time = DateLib.dateAdd(now, -day_effect * 24, DatePart.Hour).getTime();
  }

  /**
   * Ensures both marker files exist in the JBoss path, and also in the database share path unless
   * byte-stream mode is on.
   */
  public static void initTempDir() {
    init();
    //jboss temp
    File cnFile = FileLib.createJavaFile(CawLib.getPath_Jboss(), notify_cn);
    checkFileExist(cnFile);
    File enFile = FileLib.createJavaFile(CawLib.getPath_Jboss(), notify_en);
    checkFileExist(enFile);

    if(!CawLib.useByteStream()) {
      //db share temp
      cnFile = FileLib.createJavaFile(CawLib.getPath_DbShare(), notify_cn);
      checkFileExist(cnFile);
      enFile = FileLib.createJavaFile(CawLib.getPath_DbShare(), notify_en);
      checkFileExist(enFile);
    }
  }

  /**
   * A failure to create the file is logged and not rethrown, so initialization continues.
   */
  private static void checkFileExist(File file) {
    if (!file.exists())
      try {
        file.createNewFile();
      } catch (IOException e) {
        CawLog.logException(e);
      }
  }

  /**
   * Does nothing until the system reports it has started; each root is cleaned in its own try, so
   * a failure in the first does not stop the second.
   */
  public static void cleanFile() {
    if(!CawLib.isM18Started()){
      return;
    }
    init();

    File jbossPath = FileLib.createJavaFile(CawLib.getPath_Jboss());
    CawLog.info(jbossPath);
    try {
      // The root is passed as level 0, so it is never removed itself: only level 2 and deeper
      // directories qualify.
      cleanDir(jbossPath,0);
    } catch (Exception e) {
      CawLog.logException(e);
    }
    if(!CawLib.useByteStream()) {
      File dbPath = FileLib.createJavaFile(CawLib.getPath_DbShare());
      try {
        cleanDir(dbPath,0);
      } catch (Exception e) {
        CawLog.logException(e);
      }
    }
  }

  /**
   * Not recursive: yields the path followed by its immediate children when it is a readable
   * directory, otherwise just the path; `cleanSysTemp` applies it twice through `flatMap`,
   * reaching two levels below the temp root.
   */
  static Stream<Path> walkReadable (Path path) {
    if (Files.isReadable(path)) {
      if (Files.isDirectory(path)) {
        try {
          return Stream.concat(Stream.of(path), Files.list(path));
        } catch (IOException ioe) {
          return Stream.of(path);
        }
      } else {
        return Stream.of(path);
      }
    } else {
      return Stream.of(path);
    }
  }

  public static void zipLogFile() throws IOException {
    // The log root is the sibling "standalone" of the working directory's parent, e.g. working dir
    // /srv/app/bin gives /srv/app/standalone, or /opt when there is no parent.
    String binDir = System.getProperty("user.dir");
    String logPath = "";
    File bin_dir = FileLib.createJavaFile(binDir);
    if (bin_dir != null && bin_dir.exists()) {
      File pfile = bin_dir.getParentFile();
      if (pfile != null) {
        logPath = pfile.getAbsolutePath() + File.separator + "standalone";
      }
    }
    if (logPath.isEmpty()) {
      logPath = File.separator + "opt";
    }

    String dirPath = logPath + File.separator + "log" + File.separator;
    String tarPath = logPath + File.separator + "log_zip" + File.separator;
    Date min_time = DateLib.dateAdd(new Date(), -48, DatePart.Hour);
    long min_timeLong = min_time.getTime();
    FileLib.ensureExist(tarPath);


    Path dirRoot = FileSystems.getDefault().getPath(dirPath);
    if (Files.notExists(dirRoot)) {
      return;
    }

    // Reset on every call because the static value survives from the previous run.
    needZip = false;
    // The first pass moves `.gz` files into the archive directory and only detects whether any
    // `.log` file is older than 48 hours; move failures are printed and the walk goes on.
    try (Stream<Path> fileStream =Files.walk(dirRoot)){
      fileStream.forEach(filePath->{
        if (!Files.isRegularFile(filePath)) {
          return;
        }

        File file = filePath.toFile();
        if (file.getName().endsWith(".gz")) {
          try {
            com.google.common.io.Files.move(file, FileLib.createJavaFile(tarPath,  file.getName()));
          } catch (IOException moveEx) {
            moveEx.printStackTrace();
          }
        } else if (file.getName().endsWith( ".log") && file.lastModified() < min_timeLong) {
          needZip = true;
        }
      });
    }

    // No archive is created when no log is stale.
    if (!needZip) {
      return;
    }

    // The archive name is the cutoff time formatted as yyyyMMdd_HHmm, written under log_zip, which
    // is outside the walked log directory.
    String dateZipName = DateLib.formatDate(min_time, "yyyyMMdd_HHmm");
    String out_zip_name = tarPath + dateZipName + ".gz";
    CawLog.info(out_zip_name);

    byte[] buffer = new byte[1024];
    File f = FileLib.createJavaFile(out_zip_name);
    try (FileOutputStream fos = new FileOutputStream(f);
         ZipOutputStream zipos = new ZipOutputStream(fos);
         Stream<Path> logStream = Files.walk(dirRoot);
    ) {
      logStream.forEach(filePath -> {
        if (!Files.isRegularFile(filePath)) {
          return;
        }

        File file = filePath.toFile();
        if (!file.getName().endsWith(".log")) {
          return;
        }
        // Logs newer than the cutoff are skipped; the rest are added as entries named by file name
        // only, so equal names from different subdirectories collide.
        if (file.lastModified() > min_timeLong) {
          return;
        }

        try {
          // In AWS SaaS mode stale logs are deleted without being archived; per-file errors are
          // logged and the walk continues.
          if (!CawLib.isAwsSaas()) {
            try(FileInputStream fis = new FileInputStream(file)) {
              zipos.putNextEntry(new ZipEntry(file.getName()));

              int length;
              while ((length = fis.read(buffer)) > 0) {
                zipos.write(buffer, 0, length);
              }
              zipos.closeEntry();
            }
          }
          FileLib.delete(file.getAbsolutePath());
        } catch (Exception ex) {
          CawLog.logException(ex);
        }

      });
    }

  }

  public static void cleanSysTemp() {
    File tempDir = FileLib.createJavaFile(System.getProperty("java.io.tmpdir"));
    if (!tempDir.exists()) {
      return;
    }

    CawLog.info(tempDir.getAbsolutePath());
    Path tempRoot = FileSystems.getDefault().getPath(tempDir.getAbsolutePath());
    try (Stream<Path> rootStream = walkReadable(tempRoot)) {
      rootStream.flatMap(ShareFileLib::walkReadable)
        .forEach(filePath -> {
          if (!Files.isRegularFile(filePath)) {
            return;
          }

          File file = filePath.toFile();
          // Deletes only files with this name prefix that are older than `min_effect_time`; if
          // `init` has never run that value is 0, so nothing matches.
          if (file.getName().startsWith("+~JF") && file.lastModified() < min_effect_time) {
            CawLog.info("file clean -- " + file.getAbsolutePath());
            file.delete();
          }
        });
    } catch (Exception e) {
      CawLog.logException(e);
    }

  }

  /**
   * Each call picks its own cutoff from its directory's name, so a "temp" directory's shorter
   * cutoff is not passed down to its subdirectories; names ending "_skipDelete" prune the whole
   * subtree.
   */
  private static void cleanDir(File shareFile, int level) throws Exception {
    if (shareFile == null || !shareFile.exists()){
      return;
    }
    if (!shareFile.isDirectory()){
      return;
    }
    if (shareFile.getName().endsWith("_skipDelete")){
      return;
    }

    long my_effect = effect_time;
    if (shareFile.getName().equals("temp")){
      my_effect = min_effect_time;
    }

    Path dirPath = FileSystems.getDefault().getPath(shareFile.getAbsolutePath());
    try(DirectoryStream<Path> stream = Files.newDirectoryStream(dirPath)) {
      if (stream == null) {
        return;
      }

      for (Path path : stream) {
        File file = path.toFile();
        // Subdirectories are cleaned before this directory's emptiness check, so empty chains can
        // collapse from the bottom up.
        if (file.isDirectory()) {
          cleanDir(file,level + 1);
          continue;
        }

        if (!file.getName().equals(notify_cn) && !file.getName().equals(notify_en)){
          if (file.lastModified() < my_effect) {
            CawLog.info("file clean -- " + file.getAbsolutePath());
            file.delete();
          }
        }
      }
    }

    // Level 2 directories use this directory's cutoff, and level 3 and deeper use 72 hours; e.g.
    // root/a/b is level 2 and root/a/b/c is level 3.
    if (level > 1) {
      if (level >=3){
        my_effect = min_effect_time;
      }
      // The directory is listed again so the check sees the state after the deletions above.
      try(DirectoryStream<Path> stream = Files.newDirectoryStream(dirPath)){
        if(stream ==null)
          return;

        if (!stream.iterator().hasNext() && shareFile.lastModified() < my_effect)
        {
          CawLog.info("file clean -- " + shareFile.getAbsolutePath());
          shareFile.delete();
        }
      }
    }
  }

}
