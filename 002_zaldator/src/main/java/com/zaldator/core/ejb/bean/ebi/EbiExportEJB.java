/*
 * Serves exported ebi report files as binary downloads. getReportFileWS returns a file already in
 * the current user's export folder. The PDF and Excel methods first set up a format context from
 * the shared context base class, export the report through it, and release the context in a
 * finally block. Each download response carries Content-Disposition, filename and Content-Length
 * headers. A missing output or a report error becomes an EBI_NORECORD error response.
 */
package com.zaldator.core.ejb.bean.ebi;

import com.zaldator.CawContext;
import com.zaldator.core.share.ebi.export.EbiExportUtil;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.FileLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.modules.EbiExportLocal;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsgLib;
import com.zaldator.core.share.restful.EbiExportRestful;
import com.zaldator.logging.CawLog;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;

import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

import net.sf.jasperreports.engine.JRException;

@Stateless
@Local(value = { EbiExportLocal.class, EbiExportRestful.class })
public class EbiExportEJB extends AbstractEbiContext implements EbiExportLocal, EbiExportRestful {

    public Response getReportFileWS(final String fileName, final String title) {
        final String sharePath = CawLib.getPath_Jboss();
        // The folder is per user: share path, then export path, then the user key. fileName is
        // resolved inside that folder.
        final String folderPath = sharePath + EbiExportUtil.ebiExportPath + CawContext.getUser().getKey();
        final String filePath = folderPath + File.separator + fileName;
        if (StringLib.isEmpty(filePath)) {
            return CheckMsgLib.createErrorResp(CawError.FAILED_IO, "filePath is empty");
        }

        final File file = FileLib.createJavaFile(filePath);
        // A fileName whose canonical path falls outside the user's folder is refused with
        // INVALID_PARAM.
        if (!isInsideFolder(new File(folderPath), file)) {
            return CheckMsgLib.createErrorResp(CawError.INVALID_PARAM, "invalid fileName");
        }
        String filename = file.getName();
        // URLEncoder writes spaces as '+', so they are turned back into spaces after encoding. If
        // encoding fails, the raw name is kept.
        try {
            filename = URLEncoder.encode(filename, "UTF-8");
        } catch (final UnsupportedEncodingException e) {
            CawLog.logException(e);
        }
        filename = filename.replace("+", " ");

        final Response.ResponseBuilder builder = Response.ok(file);

        builder.type("application/octet-stream");
        if (!StringLib.isEmpty(title)) {
            String encodedName = title;
            try {
                // A URI built from a path alone gives an ASCII form of the title with non-ASCII
                // characters percent-encoded. On a syntax error the title is used as given.
                final URI uri = new URI(null, null, title, null);
                encodedName = uri.toASCIIString();
            } catch (final URISyntaxException e) {
                e.printStackTrace();
            }
            builder.header("Content-Disposition", "attachment; filename=\"" + encodedName + "\"");
            builder.header("filename", encodedName);
        } else {
            builder.header("Content-Disposition", "attachment; filename=\"" + filename + "\"");
            builder.header("filename", filename);
        }
        builder.header("Content-Length", Long.toString(file.length()));
        return builder.build();
    }

    public Response loadPDFReportWS(final long beId, final long formatId, String fileName) {
        Response response = null;

        // The format context has to be released on every path, so the release sits in the finally
        // block after the export.
        initFormatContext(formatId, true);

        File file;
        int index;

        try {
            file = exportReport("pdf", fileName);
            if (file != null) {
                final String name = file.getName();
                index = name.lastIndexOf('.');
                // The exported file's extension replaces the requested one: file a1.pdf with
                // fileName report.xls gives report.pdf, and fileName report gives report.pdf.
                // Requiring an index above zero stops a name that only starts with a dot from
                // being split.
                if (index > 0) {
                    final String suffix = name.substring(index);

                    index = fileName.lastIndexOf('.');
                    if (index > 0) {
                        fileName = fileName.substring(0, index) + suffix;
                    } else {
                        fileName = fileName + suffix;
                    }
                }

                response = generateFileResponse(file, fileName);
            }
        } catch (final JRException e) {
            e.printStackTrace();
        } finally {
            releaseFormatContext(true);
        }
        // A null export and a JRException both end here with the same error.
        if (response == null) {
            response = CheckMsgLib.createErrorResp(CawError.EBI_NORECORD, "failed!");
        }

        return response;
    }

    public Response loadExcelReportWS(final long beId, final long formatId, final String fileName) {
        Response response = null;

        initFormatContext(formatId, true);

        File file = null;
        try {
            file = exportReport("excel", fileName);
            if (file != null) {
                // The Excel download uses fileName as given, with no change to its extension.
                response = generateFileResponse(file, fileName);
            }
        } catch (final JRException e) {
            e.printStackTrace();
        } finally {
            releaseFormatContext(true);
        }
        if (response == null) {
            response = CheckMsgLib.createErrorResp(CawError.EBI_NORECORD, "failed!");
        }

        return response;
    }

    // Adding a separator to the base stops a sibling folder that shares its prefix from matching:
    // base /exp/u1 accepts /exp/u1/a.pdf but not /exp/u10/a.pdf. An IOException counts as outside.
    private static boolean isInsideFolder(final File folder, final File file) {
        try {
            final String base = folder.getCanonicalPath();
            final String target = file.getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (final IOException e) {
            CawLog.logException(e);
            return false;
        }
    }

    private Response generateFileResponse(final File file, final String fileName) {
        final Response.ResponseBuilder builder = Response.ok(file);
        builder.type("application/octet-stream");
        builder.header("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
        builder.header("Content-Length", Long.toString(file.length()));
        builder.header("filename", fileName);
        return builder.build();
    }

    @Override
    public String getContextKey() {
        return "ebiExport";
    }
}
