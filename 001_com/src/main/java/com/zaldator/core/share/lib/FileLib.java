/*
 * Static helpers for the local file system: resolving a temp folder, reading and writing text,
 * bytes and serialized objects, deleting trees, naming and MIME helpers, packing and unpacking zip
 * and 7z archives, and building MD5-based file keys. Most writers first call ensureExist, which
 * uses the last path segment to decide whether to create a directory or an empty file. Many
 * operations come in pairs: one throws IOException, and an IgnoreException wrapper logs the
 * failure and returns null or nothing. The only shared state is the lazily cached temp path and
 * temp folder. A main method and several test methods exercise unrelated helpers.
 */
package com.zaldator.core.share.lib;

import com.google.common.io.ByteStreams;
import com.google.common.io.Resources;
import com.zaldator.CawClassLib;
import com.zaldator.core.share.dataTran.ExcelMode;
import com.zaldator.logging.CawLog;
import com.opencsv.CSVReader;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.file.DirectoryStream;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.GZIPOutputStream;

import javax.activation.MimetypesFileTypeMap;

import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;
import org.apache.commons.compress.archivers.zip.ZipFile;
import org.apache.poi.ss.usermodel.Workbook;

public class FileLib {

    //testCode
    public static void main(String[] args) throws IOException {

        //Mfa Totp
        long tv = System.currentTimeMillis() / 1000 / 30;
        System.out.println(MfaTotpLib.genNum(  "SECRETPLACEHOLDR", tv));           //secret
        System.out.println(MfaTotpLib.genNum(  "SECRETPLACEHOLDR", tv + 1));       //secret
        System.out.println(MfaTotpLib.genNum(  "SECRETPLACEHOLDR", tv - 1));       //secret

        //QrCode
        System.out.println(MfaTotpLib.getQrCode("sampleuser", "caw02", "SECRETPLACEHOLDR", false));
        System.out.println(MfaTotpLib.getQrCode("sampleuser", "caw02", "SECRETPLACEHOLDR", true));

        //math lib
        System.out.println(MathLib.nextInt(6));
        System.out.println(MathLib.nextInt(16));
        // Double.toString prints this value as 9.9E307, which is still below the largest double of
        // about 1.8E308.
        double jav = 9.9E307;
        System.out.println(jav);

        // Sorted, this becomes [-4,-4,-3,-2,-1,0,2], and the only zero-sum triple found is
        // [-2,0,2].
        int [] nums = {0, -4, -1, -4, -2, -3, 2};
        System.out.println(FileLib.threeSum(nums));


    }

    /**
     * Walks the first string's characters and stops at the first position where another string is
     * too short or differs. For example, {"flower","flow","flight"} gives "fl". A single-element
     * array returns that element unchanged.
     */
    private String longestCommonPrefix(String[] strs) {
        String a = "";
        if (strs== null||strs.length == 0) {
            return a;
        }
        if (strs.length == 1) {
            return strs[0];
        }

        StringBuilder sb = new StringBuilder();

        int myInd = strs[0].length() -1;
        for (int j = 0 ; j <= myInd; j++) {
            char muc = strs[0].charAt(j);

            boolean findN = false;
            for (int i = 1; i < strs.length; i++) {
                if (strs[i].length() < j + 1 ) {
                    findN = true;
                    break;
                }
                if (strs[i].charAt(j) != muc) {
                    findN = true;
                    break;
                }
            }
            if (findN) {
                break;
            }
            sb.append(muc);
        }


        return sb.toString();
    }

    /**
     * Sorts the input in place, so the caller's array is reordered. It then tries every pair (i,
     * j) whose first value is not positive against every third index from max(j+1, first
     * non-negative index). Matching triples are stored in a map keyed by their concatenated
     * digits, so a repeated triple such as [-1,0,1] (key "-101") is kept once. The order of the
     * result follows the HashMap.
     */
    private static List<List<Integer>> threeSum(int[] nums) {
        List<List<Integer>> result = new ArrayList<>();
        if (nums == null || nums.length < 3) {
            return result;
        }

        Arrays.sort(nums);
        // index of the first non-negative number; the third number starts from there
        int myff = 0;
        for (int i = 0; i < nums.length; i++) {
            if (nums[i] >= 0 ) {
                myff = i;
                break;
            }
        }
        Map<String,List<Integer>> temp = new HashMap<>();
        // The first number of a triple is never positive, because a zero sum needs at least one
        // value that is zero or below, and the array is sorted.
        for (int i = 0; i < nums.length && nums[i] <= 0; i++) {
            // Skips an equal first value because it would only reproduce triples already found
            // from the previous index.
            if (i > 0 && nums[i] == nums[i-1]) {
                continue;
            }
            for (int j = i + 1; j < nums.length - 1; j++) {

                int myfk = j + 1;
                if (myfk < myff) {
                    myfk = myff;
                }

                for (int k = myfk; k < nums.length; k++) {
                    int a = nums[i];
                    int b = nums[j];
                    int c = nums[k];

                    if ( a + b + c == 0 ) {
                        List<Integer> kk = new ArrayList<>();
                        kk.add(a);
                        kk.add(b);
                        kk.add(c);
                        String key = "";
                        // Concatenating the numbers gives a deduplication key. For example,
                        // [-2,0,2] becomes "-202".
                        for (int mynum : kk) {
                            key +=mynum;
                        }
                        temp.put(key,kk);
                    }
                }
            }


        }
        result.addAll(temp.values());
        return result;
    }


    /**
     * Manual test: strips text up to the first colon, extracts digits from sample strings, zips a
     * local folder and factors a few numbers.
     */
    public static void test_kk() throws IOException {
        String eInfo = "test: sample!";
        int mInd =  eInfo.indexOf((int)':');
        // Requiring mInd > 0 means a colon at index 0 is left in place. Here "test: sample!"
        // becomes " sample!" with its leading space kept.
        if (mInd > 0) {
            eInfo = eInfo.substring(mInd + 1);
        }

        StringLib.getIpv4Value("192.168.10.2,203.0.113.1");

        String ip1 = "65(*^*(\":@>{>#*)($#&*($#&*)dfgfdgdfgdfg325235)";
        String ip2 = "$%^&*()>M&*()_{'>^&*()_%&*()_&^%08765345IOUD {?>I<U*&^%&%>";
        String ip3 = "098765&*()*(&%*$^67896708)(*&^%$#$&*()_(*756543678()_bvcvbnm0 765869n0m0nr7h7j 7";
        String ip4 = "ny7m8u9i0,9m87b6vbt8n90bvn97btv89nb gf5n9b890hgf9b89";
        String ip5 = "0m98,fn8bm  bp97560b59u0ub08u409u 0u04u 0yu40 409u \t\t[p947608-495";
        // "[^0-9]+" and "[^0-9]" give the same result: removing runs of non-digits at once or one
        // character at a time leaves only the digits.
        CawLog.info(ip1.replaceAll("[^0-9]+", ""));
        CawLog.info(ip2.replaceAll("[^0-9]", ""));
        CawLog.info(ip3.replaceAll("[^0-9]", ""));
        CawLog.info(ip4.replaceAll("[^0-9]", ""));
        CawLog.info(ip5.replaceAll("[^0-9]+", ""));


        CawLog.info("");
        CawLog.info("");
        CawLog.info("" + "Begin");
        String zipPath = "D:\\temp\\b\\a.zip";
        String fPath = "D:\\temp\\a\\";
        // The trailing separator makes ensureExist treat the path as a folder, so the zip's parent
        // directory exists before the archive is opened.
        FileLib.ensureExist("D:\\temp\\b\\");
        FileLib.zip(zipPath, fPath);

        CawLog.info("" + "end");

        test(500);

        test(501);
        test(502);

    }

    /**
     * Repeatedly divides num by its smallest divisor from index upward, collecting the factors.
     * For 500: 2 (250), 2 (125), 5 (25), 5 (5). The loop then stops because index equals num, the
     * last 5 is appended, and 5 is logged.
     */
    public static void test(int num) {
        int index = 2;
        List<String> list = new ArrayList<>();
        while (index != num ) {
            for (int i = index; i < num; i ++) {
                if (num % i == 0) {
                    index = i;
                    num = num / i;
                    list.add(String.valueOf(i));
                    break;
                }
            }
        }
        list.add(String.valueOf(index));
        CawLog.info(index);


    }


    /**
     * Gzips one log file into a sibling folder and logs the time before and after, so the
     * difference gives the duration.
     */
    public static void test() throws IOException {
        File log = FileLib.createJavaFile("C:\\Users\\sample.user\\Desktop\\zip\\log\\180731-1439_to_1445.log");
        FileLib.ensureExist("C:\\Users\\sample.user\\Desktop\\zip\\log_zip\\");
        try (FileOutputStream out = new FileOutputStream("C:\\Users\\sample.user\\Desktop\\zip\\log_zip\\180731-1439_to_1445.gz")) {
            CawLog.info(System.currentTimeMillis());
            try {
                // Closing the GZIP stream writes its trailer; only then is the .gz output
                // complete.
                GZIPOutputStream gzip = new GZIPOutputStream(out);
                gzip.write(FileLib.getBytes(log));
                gzip.close();
            } catch (IOException ioEx) {
                CawLog.logException(ioEx);
            }
        }
        CawLog.info(System.currentTimeMillis());
    }

    /**
     * Matches a whole Windows file name. COMMENTS mode ignores the unescaped spaces and
     * #-comments, so only the escaped "\\ " stands for a literal space. The name must not be a
     * reserved device name with an optional extension, must avoid <>:"/\|?* and control
     * characters, and must not end in a space or dot.
     */
    private static Pattern pattern = Pattern.compile("# Match a valid Windows filename (unspecified file system).          \n"
            + "^                                # Anchor to start of string.        \n"
            + "(?!                              # Assert filename is not: CON, PRN, \n"
            + "  (?:                            # AUX, NUL, COM1, COM2, COM3, COM4, \n"
            + "    CON|PRN|AUX|NUL|             # COM5, COM6, COM7, COM8, COM9,     \n"
            + "    COM[1-9]|LPT[1-9]            # LPT1, LPT2, LPT3, LPT4, LPT5,     \n"
            + "  )                              # LPT6, LPT7, LPT8, and LPT9...     \n"
            + "  (?:\\.[^.]*)?                  # followed by optional extension    \n"
            + "  $                              # and end of string                 \n"
            + ")                                # End negative lookahead assertion. \n"
            + "[^<>:\"/\\\\|?*\\x00-\\x1F]*     # Zero or more valid filename chars.\n"
            + "[^<>:\"/\\\\|?*\\x00-\\x1F\\ .]  # Last char is not a space or dot.  \n"
            + "$                                # Anchor to end of string.            ",
            Pattern.CASE_INSENSITIVE | Pattern.COMMENTS | Pattern.UNICODE_CASE
    );

    /**
     * Cached after the first getTmpPath call and shared by all callers; it is never recomputed.
     */
    private static String tmpPath;
    /**
     * Cached File for the temp folder; tmpLocation rebuilds it when the folder no longer exists.
     */
    private static File tmpdir;

    /**
     * Resolves the temp folder in order: the application path plus "temp", then the "tmp"
     * environment variable, then java.io.tmpdir. The folder is created on every call, not only the
     * first. A creation failure is only logged, and the path is still returned.
     */
    public static String getTmpPath() {
        if (tmpPath == null) {
            tmpPath = CawLib.getPath_App();
            if (!StringLib.isEmpty(tmpPath)) {
                tmpPath += File.separator + "temp";
            } else {
                tmpPath = System.getenv("tmp");
                if (StringLib.isEmpty(tmpPath)) {
                    tmpPath = System.getProperty("java.io.tmpdir");
                }
            }
        }
        try {
            ensureExist(tmpPath);
        } catch (IOException e) {
            CawLog.logException(e);
        }
        return tmpPath;
    }

    /**
     * Goes through getTmpPath when the folder was deleted, so the folder is recreated before a new
     * File is cached.
     */
    public static File tmpLocation() {
        if (tmpdir == null || !tmpdir.exists()) {
            tmpdir = createJavaFile(getTmpPath());
        }
        return tmpdir;
    }

    /**
     * Copies bytes from srcFile to tarFile. The target and its parent folders are created first,
     * and any existing content is overwritten.
     */
    public static void copyFile(String srcFile, String tarFile) throws IOException {
        ensureExist(tarFile);
        File tf = createJavaFile(tarFile);
        File sf = createJavaFile(srcFile);
        try (FileOutputStream out = new FileOutputStream(tf)) {
            try (BufferedInputStream in = new BufferedInputStream(new FileInputStream(sf))) {
                ByteStreams.copy(in, out);
            }
        }
    }


    /**
     * Writes the whole stream to destPath but does not close it; the caller still owns the stream.
     */
    public static void copyFile(InputStream in, String destPath) throws IOException {
        ensureExist(destPath);
        File f = createJavaFile(destPath);
        try (FileOutputStream fos = new FileOutputStream(f)) {
            ByteStreams.copy(in, fos);
        }
    }

    public static void writeStream(InputStream in, File file) throws IOException {
        copyFile(in, file.getAbsolutePath());
    }

    public static byte[] getBytes(File file) throws IOException {
        try (BufferedInputStream in = new BufferedInputStream(new FileInputStream(file))) {
            return ByteStreams.toByteArray(in);
        }
    }

    public static byte[] getBytes(InputStream fis) throws IOException {
        return ByteStreams.toByteArray(fis);
    }

    /**
     * Returns null instead of throwing when the file cannot be read; the failure is logged.
     */
    public static byte[] getBytesIngoreException(File file) {
        byte[] buffer = null;
        try {
            buffer = getBytes(file);
        } catch (Exception e) {
            CawLog.logException(e);
        }
        return buffer;
    }

    /**
     * Like writeObject, but creates destFile and its parent folders first.
     */
    public static void outputObject(String destFile, Object obj) throws IOException {
        ensureExist(destFile);
        File f = createJavaFile(destFile);
        try (FileOutputStream fos = new FileOutputStream(f)) {
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(obj);
            oos.flush();
            oos.close();
        }
    }

    public static File createJavaFile(final String path) {
        return CawClassLib.createJavaFile(path);
    }

    public static File createJavaFile(final String path, final String filename) {
        return CawClassLib.createJavaFile(path, filename);
    }

    public static File createJavaFile(File dir, final String filename) {
        return CawClassLib.createJavaFile(dir, filename);
    }

    /**
     * Treats the path as a folder when its last segment, after the final separator, has no dot,
     * and creates all folders. Otherwise it creates the parent folders and an empty file. For
     * example, "D:\\temp\\b\\" becomes a folder and "logs\\a.txt" an empty file. With no separator
     * the whole string is searched for a dot. An existing path is left untouched.
     */
    public static void ensureExist(String path) throws IOException {
        File file = createJavaFile(path);
        if (file.exists()) {
            return;
        }
        if (path.indexOf('.', path.lastIndexOf(File.separator)) == -1) {
            file.mkdirs();
        } else {
            // Deleting before createNewFile guarantees the new file is empty; this branch only
            // runs when the path did not exist.
            file.getParentFile().mkdirs();
            file.delete();
            file.createNewFile();
        }
    }

    /**
     * Lower-cases the name first, so the suffix checks below ignore case. For example,
     * "Report.DOCX" is tested as "report.docx".
     */
    public static String getMimeType(String fileName) {
        final MimetypesFileTypeMap mimeTypesMap = new MimetypesFileTypeMap();
        if (fileName == null || fileName.isEmpty()) {
            return "unknown";
        }
        fileName = fileName.toLowerCase();

        String type = URLConnection
                .guessContentTypeFromName(fileName);
        // MimetypesFileTypeMap returns application/octet-stream for names it does not know, which
        // is the value the fallback table below checks for.
        if (type == null) {
            type = mimeTypesMap.getContentType(fileName);
        }

        if (type.equals("application/octet-stream")) {
            if (fileName.endsWith(".doc") || fileName.endsWith(".docx") || fileName.endsWith(".wps")) {
                type = "application/vnd.ms-word";
            } else if (fileName.endsWith(".xls") || fileName.endsWith(".xlsx")) {
                type = "application/vnd.ms-excel";
            } else if (fileName.endsWith(".ppt") || fileName.endsWith(".pptx")) {
                type = "application/vnd.ms-powerpoint";
            } else if (fileName.endsWith(".pdf")) {
                type = "application/pdf";
            } else if (fileName.endsWith(".zip")) {
                type = "application/x-zip";
            } else if (fileName.endsWith(".rar")) {
                type = "application/x-rar";
            } else if (fileName.endsWith(".7z")) {
                type = "application/x-7z-compressed";
            } else if (fileName.endsWith(".xml")) {
                type = "application/xml";
            } else if (fileName.endsWith(".csv")) {
                type = "text/x-comma-separated-values";
            } else if (fileName.endsWith(".xhtml")) {
                type = "application/xhtml+xml";
            } else if (fileName.endsWith(".gz")) {
                type = "application/x-gzip";
            } else if (fileName.endsWith(".ico")) {
                type = "image/vnd.microsoft.icon";
            } else if (fileName.endsWith(".z") || fileName.endsWith(".xz")) {
                type = "application/x-xz";
            } else if (fileName.endsWith(".sql")) {
                type = "text/x-sql";
            } else {
                // Any other name is mapped from its last extension; a name with no dot becomes
                // "unknown".
                type = fileName.indexOf('.') != -1 ? "application/" + fileName.substring(fileName.lastIndexOf('.'), fileName.length()) : "unknown";
            }
        }

        return type;
    }

    /**
     * Strips everything up to the last backslash and then the last slash, so mixed separators
     * work. For example, "C:\\a/b\\c.txt" gives "c.txt".
     */
    public static String getFileName(String path) {
        int index = path.lastIndexOf('\\');
        if (index >= 0) {
            path = path.substring(index + 1);
        }

        index = path.lastIndexOf('/');
        if (index >= 0) {
            path = path.substring(index + 1);
        }
        return path;
    }

    /**
     * Uses index > 0 so a name that only starts with a dot, such as ".profile", keeps its full
     * name. Only the last extension is dropped, so "a.tar.gz" gives "a.tar".
     */
    public static String getFileNameWithOutExtension(String path) {
        String fullFileName = getFileName(path);
        int index = fullFileName.lastIndexOf('.');
        String fileName;
        if (index > 0) {
            fileName = fullFileName.substring(0, index);
        } else {
            fileName = fullFileName;
        }
        return fileName;
    }

    /**
     * Only the platform separator counts here. A path without one is returned unchanged rather
     * than as an empty parent.
     */
    public static String getParent(final String path) {
        int index = path.lastIndexOf(File.separator);
        if (index == -1) {
            return path;
        }
        return path.substring(0, index);
    }

    public static boolean exist(String path) {
        File file = createJavaFile(path);
        return file.exists();
    }

    public static String readFileIgnoreException(String file) {
        String content = null;
        try {
            content = readFile(file);
        } catch (Exception e) {
            CawLog.logException(e);
        }
        return content;
    }

    public static String readFile(String file) throws IOException {
        File f = createJavaFile(file);
        try (InputStream in = new FileInputStream(f)) {
            return readFile(in);
        }
    }

    /**
     * Reads UTF-8 lines while the reader reports data ready. Each line is trimmed and a leading
     * BOM removed, and blank lines are kept as empty strings. Closing the reader also closes the
     * caller's stream.
     */
    public static List<String> readFileAllLine(final InputStream in) throws IOException {
        List<String> result = new ArrayList<>();
        InputStreamReader fr = new InputStreamReader(in, "UTF-8");
        BufferedReader br = new BufferedReader(fr);
        while (br.ready()) {
            String content = br.readLine();
            if (content != null) {
                content = content.trim();
                if (!content.isEmpty() && content.charAt(0) == '\ufeff') { // strip a leading UTF-8 BOM
                    result.add(content.substring(1));
                } else {
                    result.add(content);
                }
            }
        }
        br.close();
        fr.close();
        return result;
    }

    /**
     * A null or missing file yields an empty list rather than an error; otherwise every row is
     * parsed with opencsv.
     */
    public static List<String[]> readCsvFile(final File file) throws IOException {
        List<String []> csvList = new ArrayList<>();

        if (file == null) {
            return csvList;
        }

        if (!file.exists()) {
            return csvList;
        }

        FileReader fReader = new FileReader(file);
        try (CSVReader csvReader = new CSVReader(fReader)) {
            csvList = csvReader.readAll();
        }

        return csvList;
    }

    /**
     * Same line handling as readFileAllLine, but the lines are joined with "\n". CRLF input
     * therefore comes back with "\n" endings, and non-empty input always ends with a newline.
     */
    public static String readFile(final InputStream in) throws IOException {
        StringBuffer readInStr = new StringBuffer();
        InputStreamReader fr = new InputStreamReader(in, "UTF-8");
        BufferedReader br = new BufferedReader(fr);
        while (br.ready()) {
            String content = br.readLine();
            if (content != null) {
                content = content.trim();
                if (!content.isEmpty() && content.charAt(0) == '\ufeff') { // strip a leading UTF-8 BOM
                    readInStr.append(content.substring(1));
                } else {
                    readInStr.append(content);
                }
                readInStr.append("\n");
            }
        }
        br.close();
        fr.close();
        return readInStr.toString();
    }

    public static void writeFileIgnoreException(String file, String content) {
        try {
            writeFile(file, content);
        } catch (Exception e) {
            CawLog.logException(e);
        }
    }

    /**
     * FileWriter encodes with the platform default charset, while readFile always decodes UTF-8.
     */
    public static void writeFile(String file, String content) throws IOException {
        ensureExist(file);
        try (FileWriter writer = new FileWriter(createJavaFile(file))) {
            BufferedWriter out = new BufferedWriter(writer);
            out.write(content);
            out.close();
        }
    }


    /**
     * A plain file is deleted directly; a folder is removed together with everything beneath it. A
     * missing path is ignored, and a failed File.delete is not reported.
     */
    public static void delete(File file) {
        if (!file.exists()) {
            return;
        }
        if (!file.isDirectory()) {
            file.delete();
        } else {
            deleteFolder(file, true);
        }
    }

    public static void delete(String file) {
        final File f = createJavaFile(file);
        delete(f);
    }

    public static void deleteParentFile(File file) {
        final File parentFile = file.getParentFile();
        delete(parentFile);
    }

    public static void deleteFolder(String dir, boolean deleteSelf) {
        File folder = createJavaFile(dir);
        deleteFolder(folder, deleteSelf);
    }

    /**
     * Returns true when the folder already exists, otherwise the result of mkdirs.
     */
    public static boolean createFolder(String dir) {
        File folder = createJavaFile(dir);
        if (folder.exists() && folder.isDirectory()) {
            return true;
        }
        return folder.mkdirs();
    }

    /**
     * Empties the folder depth-first. Each child folder is cleared by the recursive call and then
     * deleted by the currentFile.delete() that follows, so deleteSelf=false still removes every
     * subfolder and keeps only this folder. IOExceptions from listing are logged, not thrown.
     */
    private static void deleteFolder(File folder, boolean deleteSelf) {
        if (!folder.exists() || !folder.isDirectory()) {
            return;
        }

        try {
            final Path p = FileSystems.getDefault().getPath(folder.getAbsolutePath());
            try (DirectoryStream<Path> stream = Files.newDirectoryStream(p)) {
                if (stream != null) {
                    for (final Path path : stream) {
                        File currentFile = path.toFile();
                        if (currentFile.isDirectory()) {
                            deleteFolder(currentFile, deleteSelf);
                        }
                        currentFile.delete();
                    }
                    if (deleteSelf) {
                        folder.delete();
                    }
                }
            }
        } catch (final IOException e) {
            CawLog.logException(e);
        }
    }

    public static File createNewFileIgoreException(String path) {
        File file = null;
        try {
            file = createNewFile(path);
        } catch (Exception e) {
            CawLog.logException(e);
        }
        return file;
    }

    /**
     * Any existing file is replaced by an empty one. Parent folders are not created, so a missing
     * parent makes createNewFile throw IOException.
     */
    public static File createNewFile(String path) throws IOException {
        File file = createJavaFile(path);
        if (file.exists()) {
            file.delete();
        }
        file.createNewFile();
        return file;
    }

    public static File createTempFileIgnoreException(String prefix, String stuffix) {
        File file = null;
        try {
            file = createTempFile(prefix, stuffix);
        } catch (Exception e) {
            CawLog.logException(e);
        }
        return file;
    }

    /**
     * Places the temp file in the shared temp folder, creating that folder first if needed.
     */
    public static File createTempFile(String prefix, String stuffix) throws IOException {
        return CawClassLib.createTempFile(prefix, stuffix, tmpLocation());
    }

    public static void writeStreamIgnoreException(InputStream inputStream, File file) {
        try {
            writeStream(inputStream, file);
        } catch (Exception e) {
            CawLog.logException(e);
        }

    }

    public static void writeObjectIgnoreException(Object obj, File file) {
        try {
            writeObject(obj, file);
        } catch (Exception e) {
            CawLog.logException(e);
        }
    }

    /**
     * Unlike outputObject, no folders are created; the file's parent must already exist.
     */
    public static void writeObject(Object obj, File file) throws IOException {
        try (FileOutputStream fos = new FileOutputStream(file)) {
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(obj);
            oos.close();
        }
    }


    /**
     * A missing path returns null without logging; read failures are logged and also return null.
     */
    public static Object readObjectIgnoreException(String filePath) {
        if (!exist(filePath)) {
            return null;
        }
        return readObjectIgnoreException(createJavaFile(filePath));
    }

    public static Object readObjectIgnoreException(File file) {
        Object obj = null;
        try {
            obj = readObject(file);
        } catch (Exception e) {
            CawLog.logException(e);
        }
        return obj;
    }

    public static Object readObject(File file) throws IOException, ClassNotFoundException {
        try (FileInputStream fis = new FileInputStream(file)) {
            // Classes are resolved through the current thread's context class loader.
            MacObjectInputStream ois = new MacObjectInputStream(fis, Thread.currentThread().getContextClassLoader());
            Object obj = CawClassLib.readObject(ois);
            ois.close();
            return obj;
        }
    }


    /**
     * Removes \ / : ? * < " > | and +, and turns spaces into underscores. For example, "my
     * file?:v2.txt" gives "my_filev2.txt". Null, empty, or fully stripped input such as "///"
     * gives "temp".
     */
    public static String resetFileName(String fileName) {
        if (fileName == null || fileName.isEmpty()) {
            return "temp";
        }
        fileName = fileName.replace("\\", "").replace("/", "").replace(":", "").replace("?", "").replace("*", "");
        fileName = fileName.replace("<", "").replace("\"", "").replace(">", "").replace("|", "").replace(" ", "_").replace("+", "");
        if (fileName.isEmpty()) {
            return "temp";
        }
        return fileName;
    }

    /**
     * Runs the command through cmd /c and returns its exit code. A separate thread drains standard
     * output so the process is not blocked by a full pipe while waitFor waits.
     */
    @Deprecated
    public static int excuteCmd(String cmd) throws InterruptedException, IOException {
        cmd = "cmd /c " + cmd;
        Process p = CawClassLib.exeCmdProcess(cmd);
        final InputStream is = p.getInputStream();
        Thread cmdThread = new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            FileLib.loadStream(is, null);
                        } catch (IOException e) {
                            CawLog.logException(e);
                        } finally {
                            try {
                                is.close();
                            } catch (IOException e) {
                                CawLog.logException(e);
                            }
                        }
                    }
                }
        );
        cmdThread.start();
        p.waitFor();
        int cmdResult = p.exitValue();
        // Any throwable from stopping the reader thread is swallowed so the exit code is still
        // returned.
        try {
            cmdThread.interrupt();
            cmdThread.stop();
        } catch (Throwable t) {
        }
        return cmdResult;
    }

    /**
     * For example, with "UTF-8" the lead byte 0xE4 gives a length of 3, so two more bytes are read
     * and the three are decoded together. The 4-byte buffer holds the longest UTF-8 sequence.
     */
    @Deprecated
    public static String loadStream(InputStream in, String charset) throws IOException {
        // Bytes below 128 are taken as single characters. A byte of 128 or more starts a group of
        // 2 bytes (GBK, the default, and any other charset name) or, for the four UTF-8
        // spellings, as many bytes as its lead byte gives, which is decoded as one string.
        int char_set_len = 2;
        if (null == charset)
            charset = "GBK";
        if (charset.equals("utf8") || charset.equals("UTF8") || charset.equals("utf-8") || charset.equals("UTF-8")) {
            char_set_len = 3;
        }
        int ptr = 0;
        byte[] char_buff = new byte[4];
        BufferedInputStream bis = new BufferedInputStream(in);
        StringBuffer sb = new StringBuffer();
        while ((ptr = bis.read()) != -1) {
            if (ptr >= 128) {
                char_buff[0] = (byte) ptr;
                int len = char_set_len;
                if (char_set_len == 3) {
                    len = ptr >= 0xF0 ? 4 : (ptr >= 0xE0 ? 3 : (ptr >= 0xC0 ? 2 : 1));
                }
                for (int i = 1; i < len; i++) {
                    char_buff[i] = (byte) bis.read();
                    if (char_buff[i] == -1) {
                        break;
                    }
                }
                sb.append(new String(char_buff, 0, len, charset));
            } else {
                sb.append((char) ptr);
            }
        }
        return sb.toString();
    }

    @Deprecated
    public static File workbookToFile(Workbook workbook) {
        return ExcelLib.workbookToFile(workbook);
    }

    @Deprecated
    public static Workbook fileToWorkbook(File file, ExcelMode excelMode) {
        return ExcelLib.fileToWorkbook(file, excelMode);
    }


    //res
    public static String getResPackagePath(String packageName, String name) {
        // Builds an absolute classpath-style path: ("com.a.b", "x.png") gives "/com/a/b/x.png".
        String packagePath = "/" + packageName.replace(".", "/") + "/" + name;
        return packagePath;
    }

    /**
     * Any failure, including a resource that is not found, is logged and gives an empty array,
     * never null.
     */
    public static byte[] getResByte(String packagePath) {
        URL resUrl = Thread.currentThread().getContextClassLoader().getResource(packagePath);
        try {
            byte[] result =  Resources.toByteArray(resUrl);
            return result;
        } catch (Exception e) {
            CawLog.logException(e);
        }
        return new byte[0];
    }

    /**
     * Returns null when the resource is not found; the caller must close a non-null stream.
     */
    public static InputStream getRes(String packagePath) {
        InputStream result = Thread.currentThread().getContextClassLoader().getResourceAsStream(packagePath);
        return result;
    }

    //zip
    public static List<String> unZip(String zipPath, String outPath) {
        // Empty arguments return null, while a bad archive returns an empty list. Entry names are
        // appended directly to outPath, so outPath normally ends with a separator. Folder entries
        // are skipped, and each file entry is written through copyFile, which creates its folders.
        // The result lists the written paths; an entry that fails is logged and left out.
        if (StringLib.isEmpty(outPath) || StringLib.isEmpty(zipPath)) {
            return null;
        }
        List<String> result = new ArrayList<>();
        try {
            try (ZipFile zipFile = new ZipFile(zipPath)) {
                Enumeration<ZipArchiveEntry> entries = zipFile.getEntries();

                while (entries.hasMoreElements()) {
                    ZipArchiveEntry entry = entries.nextElement();
                    if (entry.isDirectory()) {
                        continue;
                    }
                    try {
                        // 如果是文件, 输出到文件
                        try (BufferedInputStream bis = new BufferedInputStream(zipFile.getInputStream(entry))) {
                            String itemName = entry.getName();
                            // Both separator styles are mapped to the platform one, so archives
                            // built on either platform unpack into nested folders.
                            itemName = itemName.replace("\\", File.separator);
                            itemName = itemName.replace("/", File.separator);
                            String fpath = outPath + itemName;
                            // For example, with outPath "D:\\out\\" the entry "../x.txt"
                            // normalizes to "D:\\x.txt", which lies outside "D:\\out", so it is
                            // skipped and logged.
                            if (!isWithinOutPath(outPath, fpath)) {
                                CawLog.error("Skip entry outside output folder: " + entry.getName());
                                continue;
                            }
                            copyFile(bis, fpath);
                            result.add(fpath);
                        }

                    } catch (Exception e1) {
                        CawLog.logException(e1);
                    }
                }
            }
        } catch (Exception e) {
            CawLog.logException(e);
        }
        return result;
    }

    /**
     * Walks inputPath and adds every regular file. A folder input gives entry names relative to
     * that folder, while a single file is named relative to its parent, which gives just its file
     * name.
     */
    public static void zip(String zipPath, String inputPath) {
        if (StringLib.isEmpty(inputPath) || StringLib.isEmpty(zipPath)) {
            return ;
        }
        try {
            try (ZipArchiveOutputStream out = new ZipArchiveOutputStream(new FileOutputStream(zipPath))) {
                final Path input_path = getPath(inputPath);
                String myPath = null;
                if (Files.isDirectory(input_path)) {
                    myPath = input_path.toAbsolutePath().toString();
                } else {
                    Path p = input_path.getParent();
                    if (p != null) {
                        myPath = p.toString();
                    }
                }
                final String repPath = myPath + File.separator;
                try (Stream<Path> pathStream = Files.walk(input_path)) {
                    pathStream.filter(path -> !path.toFile().isDirectory()).forEach(path -> {
                        final String thisFileName = path.getFileName().toString();
                        // Removes the base prefix and the file name to get the relative folder.
                        // For "/tmp/a/sub/x.txt" under "/tmp/a/" this gives "sub/", so the entry
                        // is "sub/x.txt". Entry names keep the platform separator.
                        String sp = path.toAbsolutePath().toString().replace(repPath, "").replace(thisFileName, "");
                        final ZipArchiveEntry zipEntry ;
                        if (StringLib.isEmpty(sp)) {
                            zipEntry = new ZipArchiveEntry(thisFileName);
                        } else {
                            zipEntry = new ZipArchiveEntry(sp + thisFileName);
                        }
                        // Each file is added on its own, so one unreadable file is logged and the
                        // walk continues with the rest.
                        try {
                            out.putArchiveEntry(zipEntry);
                            Files.copy(path, out);
                            out.closeArchiveEntry();
                        } catch (Exception e) {
                            CawLog.logException(e);
                        }
                    });
                }
            }
        } catch (Exception e1) {
            CawLog.logException(e1);
        }
    }

    public static void zip(String zipPath, Collection<String> inputList) {
        zip(zipPath, inputList, null);
    }

    /**
     * Produces a flat archive: each existing input becomes one entry named by its file name, or by
     * fileNameMap when the map holds the exact input string as a key. Missing paths are skipped.
     * When two inputs resolve to the same entry name, the first wins.
     */
    public static void zip(String zipPath, final Collection<String> inputList, Map<String, String> fileNameMap) {
        if (inputList == null || inputList.isEmpty() || StringLib.isEmpty(zipPath)) {
            return ;
        }
        try {
            try (ZipArchiveOutputStream out = new ZipArchiveOutputStream(new FileOutputStream(createJavaFile(zipPath)))) {
                Set<String> fileSet = new HashSet<>();
                for (String filePath : inputList) {
                    final Path path = getPath(filePath);
                    if (!Files.exists(path)) {
                        continue;
                    }
                    Path fn = path.getFileName();
                    if (fn == null) {
                        continue;
                    }
                    String thisFileName = fn.toString();
                    if (fileNameMap != null) {
                        if (fileNameMap.containsKey(filePath)) {
                            thisFileName = fileNameMap.get(filePath);
                        }
                    }
                    if (fileSet.contains(thisFileName)) {
                        continue;
                    }
                    ZipArchiveEntry zipEntry = new ZipArchiveEntry(thisFileName);
                    try {
                        out.putArchiveEntry(zipEntry);
                        Files.copy(path, out);
                        out.closeArchiveEntry();
                    } catch (Exception e1) {
                        CawLog.logException(e1);
                    }
                    // The name is reserved even when copying failed, so a later input with the
                    // same name is still skipped.
                    fileSet.add(thisFileName);
                }
            }
        } catch (Exception e) {
            CawLog.logException(e);
        }
    }

    /**
     * Only "MB" is converted, by multiplying by 1024, so 5 MB gives 5120. Any other unit,
     * including null, returns size unchanged. Int arithmetic wraps for sizes above 2,097,151 MB.
     */
    public static int getSizeInKB(int size, String sizeUnit) {
        if ("MB".equals(sizeUnit)) {
            return (size) * 1024;
        }
        return size;
    }

    /**
     * Sanitizes with resetFileName, then percent-encodes as UTF-8, so non-ASCII characters become
     * %XX sequences. If encoding fails, the raw input is returned.
     */
    public static String encodeFileName(String inputFileName) {
        try {
            String filename = URLEncoder.encode(resetFileName(inputFileName), "UTF-8");
            filename = filename.replace("+", " ");
            return filename;
        } catch (UnsupportedEncodingException e) {
            CawLog.logException(e);
            return inputFileName;
        }
    }

    /**
     * Always reports at least KB: 512 bytes gives 0.5KB and 1536 gives 1.5KB. Values of 1024 KB or
     * more become MB, and 1024 MB or more become GB, each rounded to two places.
     */
    public static String getFileSizeStr(long length) {
        double value = 0;
        double bit = 1024;
        value = length / bit;
        if (value >= bit) {
            value = value / bit;
            if (value >= bit) {
                return MathLib.round(value / bit, 2) + "GB";
            } else {
                return MathLib.round(value, 2) + "MB";
            }
        } else {
            return MathLib.round(value, 2) + "KB";
        }
    }

    /**
     * An empty extension validates the bare name; otherwise the name and extension are joined with
     * a dot before matching.
     */
    public static boolean isValidName(String fileName, String extension) {
        if (!StringLib.isEmpty(extension)) {
            return isValidName(fileName + "." + extension);
        } else {
            return isValidName(fileName);
        }
    }

    /**
     * Matches the whole string, so "CON.txt", "report." and "a<b" are all rejected.
     */
    public static boolean isValidName(String fileName) {

        Matcher matcher = pattern.matcher(fileName);
        return matcher.matches();
    }

    /**
     * Keeps only the last five characters of the encoded value; a shorter result is returned
     * whole.
     */
    public static String encodeToken(String id) {
        String token = EncryptLib.encodeAttachPwd("CawFileEncrypt" + id);
        return token.length() > 5 ? token.substring(token.length() - 5) : token;
    }

    /**
     * Builds "<md5 of content>_<fileSize>", optionally followed by "_<md5 of fileName>" or, when
     * there is no name, "_<md5 of extension>". Content comes from data when it is non-null,
     * otherwise from the file in 4 KB chunks. fileSize is taken from the argument, not measured. A
     * read failure is logged, and the digest of whatever was read is still used.
     */
    public static String getFileUnKey(byte[] data, File file, String fileName, String extension, long fileSize) {
        MessageDigest md5 = CawLib.getMd5();
        if (md5 == null) {
            CawLog.error("Md5 not found");
            return "";
        }
        StringBuilder ret = new StringBuilder(80);
        if (data != null) {
            md5.update(data);
        } else {
            byte[] buf = new byte[4096];
            int len = 0;
            try {
                try (FileInputStream fis = new FileInputStream(file)) {
                    len = fis.read(buf);
                    if (len > 0) {
                        while (len > 0) {
                            md5.update(buf, 0, len);
                            len = fis.read(buf);
                        }
                    }
                }
            } catch (Exception e) {
                CawLog.logException(e);
            }
        }

        md5ToStr(md5, ret);
        ret.append("_").append(fileSize);

        if (!StringLib.isEmpty(fileName)) {
            md5.reset();
            // getBytes without a charset uses the platform default, so the same name can hash
            // differently on platforms with different defaults.
            md5.update(fileName.getBytes());
            ret.append("_");
            md5ToStr(md5, ret);
        } else if (!StringLib.isEmpty(extension)) {
            md5.reset();
            md5.update(extension.getBytes());
            ret.append("_");
            md5ToStr(md5, ret);
        }
        return ret.toString();
    }

    /**
     * Appends the digest as 32 lowercase hex digits, two per byte. For example, byte -1 gives
     * (-1>>4)&0xF = 15 and -1&0xF = 15, which is "ff". digest() also resets the MessageDigest for
     * the next use.
     */
    private static void md5ToStr(final MessageDigest md5, final StringBuilder ret) {
        byte[] md5byte = md5.digest();
        for (byte element : md5byte) {
            ret.append(Character.forDigit((element >> 4) & 0xF, 16));
            ret.append(Character.forDigit((element & 0xF), 16));

        }
    }

    //7z
    public static void sevenZ(String zipPath, String inputPath) {
        // createNewFile replaces any existing archive with an empty file, so the archive's parent
        // folder must already exist. A folder input keeps relative paths, as in zip; a single file
        // is stored under its own name.
        if (StringLib.isEmpty(inputPath) || StringLib.isEmpty(zipPath)) {
            return ;
        }
        try {
            try (SevenZOutputFile sevenZOutput = new SevenZOutputFile(createNewFile(zipPath))) {
                final Path inputPathObj = getPath(inputPath);
                if (Files.isDirectory(inputPathObj)) {
                    final String folderPath = inputPathObj.toAbsolutePath().toString() + File.separator;
                    try (Stream<Path> paths = Files.walk(inputPathObj)) {
                        paths.filter(path -> !path.toFile().isDirectory()).forEach(path -> {
                            final File file = path.toFile();
                            String entryName = null;
                            String parentPath = path.toAbsolutePath().toString().replace(folderPath, "").replace(file.getName(), "");
                            if (StringLib.isNotEmpty(parentPath)) {
                                entryName = parentPath + file.getName();
                            } else {
                                entryName = file.getName();
                            }
                            sevenZAddEntry(sevenZOutput, file, entryName);
                        });
                    }

                } else {
                    File file = inputPathObj.toFile();
                    sevenZAddEntry(sevenZOutput, file, file.getName());
                }
            }
        } catch (Exception e1) {
            CawLog.logException(e1);
        }

    }

    public static void sevenZ(String zipPath, final Collection<String> inputList) {
        sevenZ(zipPath, inputList, null);
    }

    /**
     * Flat 7z archive of the listed files, named like the zip overload. Unlike zip, a name is
     * reserved only after its entry was written successfully, so a later input with the same name
     * can take its place.
     */
    public static void sevenZ(String zipPath, final Collection<String> inputList, Map<String, String> fileNameMap) {
        if (inputList == null || inputList.isEmpty() || StringLib.isEmpty(zipPath)) {
            return ;
        }
        try {
            try (SevenZOutputFile sevenZOutput = new SevenZOutputFile(createNewFile(zipPath))) {
                Set<String> fileSet = new HashSet<>();
                for (String filePath : inputList) {
                    final Path path = getPath(filePath);
                    if (!Files.exists(path)) {
                        continue;
                    }
                    Path fileNamePath = path.getFileName();
                    if (fileNamePath == null) {
                        continue;
                    }
                    String fileName = fileNamePath.toString();
                    if (fileNameMap != null) {
                        if (fileNameMap.containsKey(filePath)) {
                            fileName = fileNameMap.get(filePath);
                        }
                    }

                    if (fileSet.contains(fileName)) {
                        continue;
                    }
                    if (sevenZAddEntry(sevenZOutput, path.toFile(), fileName)) {
                        fileSet.add(fileName);
                    }
                }
            }
        } catch (Exception e) {
            CawLog.logException(e);
        }
    }

    /**
     * Streams the file into the current entry in 1 KB blocks. Returns false after logging if
     * creating, writing or closing the entry fails.
     */
    private static boolean sevenZAddEntry(final SevenZOutputFile sevenZOutput, final File file, final String entryName) {
        byte[] contentOfEntry = new byte[1024];
        try {
            SevenZArchiveEntry entry = sevenZOutput.createArchiveEntry(file, entryName);
            sevenZOutput.putArchiveEntry(entry);
            try (InputStream is = new FileInputStream(file)) {
                int len = 0;
                while ((len = is.read(contentOfEntry)) != -1) {
                    // 把内容添加到压缩文件
                    sevenZOutput.write(contentOfEntry, 0, len);
                }
            }
            sevenZOutput.closeArchiveEntry();
            return true;
        } catch (Exception e) {
            CawLog.logException(e);
        }
        return false;
    }

    /**
     * Unlike unZip, empty arguments return an empty list rather than null. Entries are read in
     * order; for each one, sevenZFile.read returns only that entry's bytes until it ends with -1.
     * Paths that would leave outPath are skipped. An exception aborts the remaining entries, but
     * the paths already written stay in the result.
     */
    public static List<String> uncompressSevenZ(String zipPath, String outPath) {
        List<String> result = new ArrayList<>();
        if (StringLib.isEmpty(zipPath) || StringLib.isEmpty(outPath)) {
            return result;
        }
        try {
            try (SevenZFile sevenZFile = new SevenZFile(createJavaFile(zipPath))) {
                // 遍历压缩包文件
                SevenZArchiveEntry entry;
                while ((entry = sevenZFile.getNextEntry()) != null) {
                    // 当前文件为目录
                    if (entry.isDirectory()) {
                        continue;
                    }
                    String filePath = outPath + entry.getName().replace("\\", File.separator).replace("/", File.separator);
                    if (!isWithinOutPath(outPath, filePath)) {
                        CawLog.error("Skip entry outside output folder: " + entry.getName());
                        continue;
                    }
                    // Creates the parent folders and an empty target before the FileOutputStream
                    // opens it.
                    ensureExist(filePath);
                    File f = createJavaFile(filePath);
                    try (FileOutputStream out = new FileOutputStream(f)) {
                        byte[] content = new byte[1024];
                        int readed;
                        // 通过循环，把文件内容读取到字节数组中
                        while ((readed = sevenZFile.read(content)) != -1) {
                            // 把字节置内容写入到目标文件中
                            out.write(content, 0, readed);
                        }
                    }
                    result.add(filePath);
                }
            }
        } catch (Exception e1) {
            CawLog.logException(e1);
        }

        return result;
    }

    public static Path getPath(String path) {
        return CawClassLib.getPath(path);
    }

    /**
     * When outPath does not end with a separator it acts as a file-name prefix, so its parent
     * becomes the base. For example, "/data/out/job1_" with entry "a.txt" gives
     * "/data/out/job1_a.txt", which is checked against "/data/out". Both paths are made absolute
     * and normalized, so ".." segments are resolved before the prefix check.
     */
    private static boolean isWithinOutPath(String outPath, String filePath) {
        Path base = getPath(outPath).toAbsolutePath().normalize();
        if (!outPath.endsWith(File.separator) && !outPath.endsWith("/") && base.getParent() != null) {
            base = base.getParent();
        }
        return getPath(filePath).toAbsolutePath().normalize().startsWith(base);
    }

}
