package com.zaldator.core.ejb.bean.ebi.mm;

import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.EncryptLib;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.lib.StringLib;
import com.sun.star.beans.PropertyValue;
import com.sun.star.comp.helper.BootstrapException;
import com.sun.star.frame.XComponentLoader;
import com.sun.star.frame.XDesktop;
import com.sun.star.frame.XStorable;
import com.sun.star.lang.XComponent;
import com.sun.star.lang.XMultiComponentFactory;
import com.sun.star.uno.UnoRuntime;
import com.sun.star.uno.XComponentContext;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;

import ooo.connector.BootstrapSocketConnector;
import ooo.connector.server.OOoServer;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;

/**
 * The Class LibreOfficeConverter.
 *
 */
public class LibreOfficeConverter {

	/**
	 * LibreOffice component context.
	 */
	private static volatile XComponentContext xContext = null;

	/**
	 * LibreOffice bootstrap socket connector.
	 */
	private static volatile BootstrapSocketConnector loConnector = null;

	/**
	 * LibreOffice program folder path.
	 */
	private static String libreOfficeExeFolder = null;

	/**
	 * LibreOffice server process.
	 */
	private static volatile OOoServer oooServer = null;

	/**
	 * Use this function to get LibreOffice component context. the component context
	 * is only got for the first time.
	 *
	 * @return the x context
	 * @throws Exception the exception
	 */
	private static XComponentContext getXContext() throws Exception {
		if (xContext == null) {
			synchronized (LibreOfficeConverter.class) {
				if (xContext == null) {
					try {
						if (libreOfficeExeFolder == null) {
							libreOfficeExeFolder = getDefaultLOPath();
						}
						final BootstrapSocketConnector connector = getLOConnector(libreOfficeExeFolder);
						final String hostAndPort = "host=localhost,port=8100";
						final String oooAcceptOption = "--accept=socket," + hostAndPort + ";urp;";
						final String unoConnectString = "uno:socket," + hostAndPort + ";urp;StarOffice.ComponentContext";
						xContext = connector.connect(oooAcceptOption, unoConnectString);
					} catch (final Exception e) {
						e.printStackTrace();
						throw new Exception("failed to start libreOffice from the path: " + libreOfficeExeFolder);
					}
				}
			}
		}
		return xContext;
	}

	/**
	 * Disconnect from LibreOffice and reset the cached context and path.
	 */
	public static void terminate() {
		if (loConnector != null) {
			synchronized (LibreOfficeConverter.class) {
				try {
					if (loConnector != null) {
						loConnector.disconnect();
					}
					loConnector = null;
				} catch (final Exception e) {
					e.printStackTrace();
				}
			}
		}
		xContext = null;
		libreOfficeExeFolder = null;
	}

	/**
	 * Get Libre Office Default Path
	 *
	 * @return the default lo path
	 */
	private static String getDefaultLOPath() {
		String oooExeFolder = "C:/Program Files/LibreOffice 5/program";
		if (CawLib.isAwsSaas()) {
			oooExeFolder = "/usr/lib64/libreoffice/program";
		} else if (CawLib.isLinuxOs()) {
			oooExeFolder = "/opt/libreoffice5.3/program";
			if (CawLib.isLinux8()) {
				oooExeFolder = "/opt/libreoffice6.4/program";
			}
		}

		final String serverPro = CawLib.getConfig("caw.libreOffice.path");
		if (!StringLib.isEmpty(serverPro))
			oooExeFolder = serverPro;

		return oooExeFolder;
	}

	/**
	 * Get the using Libre Office Path
	 *
	 * @return the libre office exe folder
	 */
	public static String getLibreOfficeExeFolder() {
		return libreOfficeExeFolder;
	}

	/**
	 * set Libre Office manual Path
	 *
	 * @param loExeFolder the new libre office exe folder
	 */
	public static void setLibreOfficeExeFolder(final String loExeFolder) {
		libreOfficeExeFolder = loExeFolder;
	}

	/**
	 * Convert a doc or docx file to pdf.
	 *
	 * @param docFilePath Path of the doc to convert (./test.doc)
	 * @param outFilePath Path of the pdf file created (./test.pdf)
	 * @return Path where the pdf file was saved
	 * @throws Exception if the file type is wrong or the conversion fails
	 */
	public static String convertPDF(final String docFilePath, final String outFilePath) throws Exception {
		return convertPDF(docFilePath, outFilePath, "", false);
	}

	/**
	 * Convert a doc or docx file to pdf, optionally protecting it with a password.
	 *
	 * @param docFilePath Path of the doc to convert (./test.doc)
	 * @param outFilePath Path of the pdf file created (./test.pdf)
	 * @param password encoded password for the pdf, empty for none
	 * @param autoDisconnect whether to disconnect from LibreOffice afterwards
	 * @return Path where the pdf file was saved
	 * @throws Exception if the file type is wrong or the conversion fails
	 */
	public static String convertPDF(String docFilePath, String outFilePath, final String password,
			final boolean autoDisconnect) throws Exception {
		if (!(docFilePath.endsWith("doc") || docFilePath.endsWith("docx"))) {
			throw new Exception("wrong file type");
		}

		if (!outFilePath.endsWith(".pdf")) {
			outFilePath += ".pdf";
		}

		// connect office
		final XComponentContext xContext;
		// use forward slashes in paths
		docFilePath = normalizePath(docFilePath);
		outFilePath = normalizePath(outFilePath);

		final String sUrl;
		xContext = getXContext();
		final XMultiComponentFactory xMCF = xContext.getServiceManager();
		final Object oDesktop = xMCF.createInstanceWithContext("com.sun.star.frame.Desktop", xContext);
		final XDesktop xDesktop = UnoRuntime.queryInterface(XDesktop.class, oDesktop);
		final XComponentLoader xCompLoader = UnoRuntime.queryInterface(XComponentLoader.class, xDesktop);
		// now the component can be load and finally a document is loaded.
		sUrl = "file:///" + docFilePath;
		PropertyValue[] propertyValues = null;
		propertyValues = new PropertyValue[1];
		// load the document hidden
		propertyValues[0] = new PropertyValue();
		propertyValues[0].Name = "Hidden";
		propertyValues[0].Value = true;
		final XComponent xComp = xCompLoader.loadComponentFromURL(sUrl, "_blank", 0, propertyValues);

		final XStorable xStorable = UnoRuntime.queryInterface(XStorable.class, xComp);
		// export properties for the pdf
		propertyValues = new PropertyValue[2];
		// Setting the flag for overwriting
		propertyValues[0] = new PropertyValue();
		propertyValues[0].Name = "Overwrite";
		propertyValues[0].Value = true;
		// Setting the filter name
		propertyValues[1] = new PropertyValue();
		propertyValues[1].Name = "FilterName";
		propertyValues[1].Value = "writer_pdf_Export";
		// Together with the the path to were the document shall be stored.
		try {
			xStorable.storeToURL("file:///" + outFilePath, propertyValues);
		} finally {
			xComp.dispose();
		}

		if (autoDisconnect) {
			LibreOfficeConverter.terminate();
		}

		if (!StringLib.isEmpty(password)) {
			final File pdf = FileLib.createJavaFile(outFilePath);
			encryptPdf(pdf, password);
		}

		return outFilePath;
	}

	/**
	 * Method to Encrypt Pdf.
	 *
	 * @param pdfFile  the pdf file
	 * @param password the password
	 */
	public static void encryptPdf(final File pdfFile, final String password) {
		try (PDDocument pdf = PDDocument.load(pdfFile)) {
			final int keyLength = 128; // key length in bits
			final AccessPermission ap = new AccessPermission();
			// disable printing,
			// everything else is allowed
			ap.setCanPrint(false);

			final String orgPwd = EncryptLib.aesDeCode(password);
			// the user password is the decoded password; the owner password is random
			final StandardProtectionPolicy spp = new StandardProtectionPolicy(StringLib.randomStr(32), orgPwd, ap);
			spp.setEncryptionKeyLength(keyLength);
			spp.setPreferAES(true);
			// apply protection
			pdf.protect(spp);

			pdf.save(pdfFile);
		} catch (final IOException e) {
			e.printStackTrace();
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Gets the LO connector.
	 *
	 * @param oooExeFolder the ooo exe folder
	 * @return the LO connector
	 * @throws BootstrapException the bootstrap exception
	 */
	private static BootstrapSocketConnector getLOConnector(final String oooExeFolder) throws BootstrapException {
		if (loConnector == null) {
			final ArrayList<String> options = new ArrayList<>();
			options.add("--headless");
			options.add("--nologo");
			options.add("--nodefault");
			options.add("--norestore");
			options.add("--nocrashreport");
			options.add("--nolockcheck");
			oooServer = new OOoServer(oooExeFolder, options);
			loConnector = new BootstrapSocketConnector(oooServer);
		}

		return loConnector;
	}

	private static String normalizePath(final String path) {
		String nPath = path;
		if (StringLib.isEmpty(nPath)) {
			return null;
		}
		if (nPath.contains("\\")) {
			nPath = nPath.replace("\\", "/");
		}
		return nPath;
	}
}
