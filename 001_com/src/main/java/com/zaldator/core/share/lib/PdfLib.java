/*
 * Rewrites PDF files with the com.lowagie library. encryptPdf copies a file under AES-128 password
 * encryption, printPdf copies it with an open action that shows the print dialog, and appendPdf
 * joins the pages of several files into one. List variants pair inputs with outputs by index.
 * Errors are logged rather than thrown, and every stream is closed in a finally block.
 */
package com.zaldator.core.share.lib;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfAction;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;
import com.lowagie.text.pdf.PdfWriter;
import com.zaldator.logging.CawLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

public class PdfLib {
    public static String ENCRYPTION = "encryption";
    public static String PRINT = "print";

    /**
     * Does nothing on null or empty lists, an empty password or lists of unequal length.
     */
    public static void encryptPdfList(List<String> inputList, List<String> outputList, String password) {
        if (inputList == null || inputList.isEmpty()) {
            return;
        }

        if (outputList == null || outputList.isEmpty()) {
            return;
        }

        if (StringLib.isEmpty(password)) {
            return;
        }

        if (inputList.size() != outputList.size()) {
            return;
        }
        for (int i = 0; i < inputList.size(); i++) {
            encryptPdf(inputList.get(i), outputList.get(i), password);
        }
    }

    /**
     * If the input file is missing, it returns before any output file is created.
     */
    public static void encryptPdf(String inputPath, String outputPath, String password) {
        File file = FileLib.createJavaFile(inputPath);
        if (!file.exists()) {
            return;
        }
        FileInputStream inputStream = null;
        PdfStamper stamper = null;
        PdfReader reader = null;
        OutputStream outputStream = null;
        boolean failed = false;
        try {
            inputStream = new FileInputStream(file);
            reader = new PdfReader(inputStream);
            outputStream = new FileOutputStream(FileLib.createJavaFile(outputPath));
            // password.getBytes() uses the platform default charset, so non-ASCII passwords depend
            // on it. 512 is the permission value passed with a null owner password.
            stamper = new PdfStamper(reader, outputStream);
            // password ; 128 bit key ; no print
            stamper.setEncryption(password.getBytes(), null, 512, PdfWriter.ENCRYPTION_AES_128);
        } catch (Exception e) {
            // failed marks output that may be incomplete.
            failed = true;
            CawLog.logException(e);
        } finally {
            try {
                // The stamper is closed before the output stream because it writes the final file
                // into that stream. A close failure, including the NullPointerException when setup
                // failed early, also sets failed.
                stamper.close();
            } catch (Exception e) {
                failed = true;
            }
            try {
                outputStream.close();
            } catch (Exception ignored) {
            }
            try {
                reader.close();
            } catch (Exception ignored) {
            }
            try {
                inputStream.close();
            } catch (Exception ignored) {

            }
            // outputStream is non-null only once the output file was opened, so only then is there
            // a partial file to delete.
            if (failed && outputStream != null) {
                FileLib.createJavaFile(outputPath).delete();
            }
        }
    }

    /**
     * The same guards as encryptPdfList, without a password.
     */
    public static void printPdfList(List<String> inputList, List<String> outputList) {
        if (inputList == null || inputList.isEmpty()) {
            return;
        }

        if (outputList == null || outputList.isEmpty()) {
            return;
        }

        if (inputList.size() != outputList.size()) {
            return;
        }
        for (int i = 0; i < inputList.size(); i++) {
            printPdf(inputList.get(i), outputList.get(i));
        }
    }

    /**
     * Unlike encryptPdf, on failure it leaves whatever output was already written.
     */
    public static void printPdf(String inputPath, String outputPath) {
        File file = FileLib.createJavaFile(inputPath);
        if (!file.exists()) {
            return;
        }
        FileInputStream inputStream = null;
        PdfStamper stamper = null;
        PdfReader reader = null;
        OutputStream outputStream = null;
        try {
            inputStream = new FileInputStream(file);
            reader = new PdfReader(inputStream);
            outputStream = new FileOutputStream(FileLib.createJavaFile(outputPath));
            stamper = new PdfStamper(reader, outputStream);
            // Print on Load
            PdfAction action = new PdfAction(PdfAction.PRINTDIALOG);
            stamper.getWriter().setOpenAction(action);
        } catch (Exception e) {
            CawLog.logException(e);
        } finally {
            try {
                stamper.close();
            } catch (Exception ignored) {
            }
            try {
                outputStream.close();
            } catch (Exception ignored) {
            }
            try {
                reader.close();
            } catch (Exception ignored) {
            }
            try {
                inputStream.close();
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * Pages are copied in list order, pages 1 to n of each file, and pwd is used to open every
     * input. Any failure, including a null inputList, is logged.
     */
    public static void appendPdf(List<String> inputList, String outputPath, byte[] pwd) {
        Document document = new Document();
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(FileLib.createJavaFile(outputPath));
            PdfCopy copy = new PdfCopy(document, outputStream);
            document.open();
            for (int i = 0; i < inputList.size(); i++) {
                PdfReader reader = new PdfReader(inputList.get(i), pwd);

                for (int j = 1; j <= reader.getNumberOfPages(); j++) {
                    document.newPage();
                    PdfImportedPage page = copy.getImportedPage(reader, j);
                    copy.addPage(page);
                }
            }

            document.close();
        } catch (Exception e) {
            CawLog.logException(e);
        } finally {
            try {
                // Closing again in finally also ends the document on the error path; an exception
                // from a second close is swallowed.
                document.close();
            } catch (Exception ignored) {
            }
            try {
                outputStream.close();
            } catch (Exception ignored) {
            }
        }
    }
}
