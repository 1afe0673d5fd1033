package com.zaldator.core.server.config;

import java.io.InputStream;
import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.net.URI;
import java.net.URL;
import java.nio.file.DirectoryStream;
import java.nio.file.FileSystem;
import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import javax.servlet.ServletContext;
import javax.xml.parsers.DocumentBuilderFactory;

// Call-site wrappers: each one links its target once, caches it under its slot number,
// then invokes the target and returns its result.
public class ConfigUtil {

    private static DirectoryStream openDirectoryStream(Object receiver) {
        CallLinkage linked = CallLinkage.cells.get(118);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(118, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dkdnue", directoryStreamType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(118, null, error);
            }
        }

        try {
            return (DirectoryStream) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodType directoryStreamType() {
        Class[] parameters = new Class[]{Object.class};
        return MethodType.methodType(DirectoryStream.class, parameters);
    }

    private static Path resolvePath(Object receiver, Object first, String[] more) {
        CallLinkage linked = CallLinkage.cells.get(119);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(119, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "58g81j", pathType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(119, null, error);
            }
        }

        try {
            return (Path) ((CallSite) linked.get()).getTarget().invokeExact(receiver, first, more);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodType pathType() {
        Class[] parameters = new Class[]{Object.class, Object.class, String[].class};
        return MethodType.methodType(Path.class, parameters);
    }

    private static FileSystem defaultFileSystem() {
        CallLinkage linked = CallLinkage.cells.get(120);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(120, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1lalokr", fileSystemType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(120, null, error);
            }
        }

        try {
            return (FileSystem) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodType fileSystemType() {
        Class[] parameters = new Class[0];
        return MethodType.methodType(FileSystem.class, parameters);
    }

    private static String toText(Object receiver) {
        CallLinkage linked = CallLinkage.cells.get(121);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(121, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-gd1nuc", stringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(121, null, error);
            }
        }

        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String toTextAgain(Object receiver) {
        CallLinkage linked = CallLinkage.cells.get(122);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(122, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-gd1nuc", stringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(122, null, error);
            }
        }

        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean isFlagSet(Object receiver) {
        CallLinkage linked = CallLinkage.cells.get(123);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(123, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1sabol2", booleanType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(123, null, error);
            }
        }

        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean isSame(Object receiver, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(124);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(124, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1is4414", booleanOfPairType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(124, null, error);
            }
        }

        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static URL toUrl(Object receiver) {
        CallLinkage linked = CallLinkage.cells.get(125);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(125, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1pra41g", urlType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(125, null, error);
            }
        }

        try {
            return (URL) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodType urlType() {
        Class[] parameters = new Class[]{Object.class};
        return MethodType.methodType(URL.class, parameters);
    }

    private static URI toUri(Object receiver) {
        CallLinkage linked = CallLinkage.cells.get(126);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(126, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "eks818", uriType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(126, null, error);
            }
        }

        try {
            return (URI) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodType uriType() {
        Class[] parameters = new Class[]{Object.class};
        return MethodType.methodType(URI.class, parameters);
    }

    private static String toTextThird(Object receiver) {
        CallLinkage linked = CallLinkage.cells.get(127);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(127, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-qkrojs", stringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(127, null, error);
            }
        }

        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String toTextFourth(Object receiver) {
        CallLinkage linked = CallLinkage.cells.get(128);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(128, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-qkrojs", stringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(128, null, error);
            }
        }

        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void accept(Object receiver, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(129);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(129, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1itlnun", voidOfPairType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(129, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static InputStream openStream(Object receiver) {
        CallLinkage linked = CallLinkage.cells.get(130);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(130, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1bp07a8", inputStreamType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(130, null, error);
            }
        }

        try {
            return (InputStream) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static ZipEntry zipEntryOf(Object receiver) {
        CallLinkage linked = CallLinkage.cells.get(131);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(131, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1q25nup", zipEntryType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(131, null, error);
            }
        }

        try {
            return (ZipEntry) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodType zipEntryType() {
        Class[] parameters = new Class[]{Object.class};
        return MethodType.methodType(ZipEntry.class, parameters);
    }

    private static ZipEntry zipEntryOfAgain(Object receiver) {
        CallLinkage linked = CallLinkage.cells.get(132);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(132, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1q25nup", zipEntryType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(132, null, error);
            }
        }

        try {
            return (ZipEntry) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String toTextFifth(Object receiver) {
        CallLinkage linked = CallLinkage.cells.get(133);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(133, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "jgm816", stringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(133, null, error);
            }
        }

        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean isSameAgain(Object receiver, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(134);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(134, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1is4414", booleanOfPairType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(134, null, error);
            }
        }

        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String toTextSixth(Object receiver) {
        CallLinkage linked = CallLinkage.cells.get(135);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(135, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1gf641f", stringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(135, null, error);
            }
        }

        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String toTextSeventh(Object receiver) {
        CallLinkage linked = CallLinkage.cells.get(136);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(136, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-cjdrv6", stringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(136, null, error);
            }
        }

        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendTo(Object receiver, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(137);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(137, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1ec3rv5", stringBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(137, null, error);
            }
        }

        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendToAgain(Object receiver, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(138);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(138, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1ec3rv5", stringBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(138, null, error);
            }
        }

        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String toTextEighth(Object receiver) {
        CallLinkage linked = CallLinkage.cells.get(139);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(139, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-qkrojs", stringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(139, null, error);
            }
        }

        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String toTextNinth(Object receiver) {
        CallLinkage linked = CallLinkage.cells.get(140);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(140, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-qkrojs", stringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(140, null, error);
            }
        }

        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static void consume(Object receiver) {
        CallLinkage linked = CallLinkage.cells.get(141);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(141, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ef281d", voidOfObjectType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(141, null, error);
            }
        }

        try {
            ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int intOf(Object receiver) {
        CallLinkage linked = CallLinkage.cells.get(142);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(142, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-s3ts0k", intType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(142, null, error);
            }
        }

        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String toTextTenth(Object receiver) {
        CallLinkage linked = CallLinkage.cells.get(143);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(143, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-cjdrv6", stringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(143, null, error);
            }
        }

        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendThird(Object receiver, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(144);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(144, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1ec3rv5", stringBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(144, null, error);
            }
        }

        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuilder appendFourth(Object receiver, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(145);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(145, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1ec3rv5", stringBuilderType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(145, null, error);
            }
        }

        try {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String toTextEleventh(Object receiver) {
        CallLinkage linked = CallLinkage.cells.get(146);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(146, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1gf641f", stringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(146, null, error);
            }
        }

        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static Object getObject(Object receiver, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(147);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(147, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1nlrol4", objectOfPairType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(147, null, error);
            }
        }

        try {
            return (Object) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String substring(Object receiver, int begin, int end) {
        CallLinkage linked = CallLinkage.cells.get(148);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(148, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nb040p", stringOfRangeType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(148, null, error);
            }
        }

        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver, begin, end);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static int indexOf(Object receiver, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(149);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(149, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1i49ol5", intOfPairType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(149, null, error);
            }
        }

        try {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static boolean isEmptyOrSame(Object receiver, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(150);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(150, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-duloln", booleanOfPairType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(150, null, error);
            }
        }

        try {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static StringBuffer appendBuffer(Object receiver, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(151);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(151, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1u8vol6", stringBufferType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(151, null, error);
            }
        }

        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static MethodType stringBufferType() {
        Class[] parameters = new Class[]{Object.class, Object.class};
        return MethodType.methodType(StringBuffer.class, parameters);
    }

    private static StringBuffer appendBufferAgain(Object receiver, Object argument) {
        CallLinkage linked = CallLinkage.cells.get(152);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(152, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1u8vol6", stringBufferType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(152, null, error);
            }
        }

        try {
            return (StringBuffer) ((CallSite) linked.get()).getTarget().invokeExact(receiver, argument);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static String toTextEleventhAgain(Object receiver) {
        CallLinkage linked = CallLinkage.cells.get(153);
        if (linked == null) {
            try {
                linked = CallLinkage.keep(153, CallLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "86s7ah", stringType()), null);
            } catch (LinkageError error) {
                linked = CallLinkage.keep(153, null, error);
            }
        }

        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(receiver);
        } catch (Throwable thrown) {
            throw CallLinkage.pass(thrown);
        }
    }

    private static abstract class ParseTask implements Callable<DocumentInfo> {
        private ServletContext servletContext;
        private URI documentURI;
        private DocumentBuilderFactory factory;
        private XmlScaner xmlScaner;

        public ParseTask(ServletContext servletContext, URI documentURI, XmlScaner xmlScaner) throws Exception {
            this.servletContext = servletContext;
            this.documentURI = documentURI;
            this.xmlScaner = xmlScaner;
        }
    }
}
