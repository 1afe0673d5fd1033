/*
 * Gives the XML configuration scanner three things: where the app.xml descriptor lives, the
 * processors that handle it, and the XSD that validates it. The provider and processor lists are
 * static and shared, so a processor added through addXmlProcessor is returned to every later
 * getConfigProcessor caller. The schema is loaded from the classpath on the first getSchema call
 * for the app namespace and then cached.
 */
package com.zaldator.core.share.server;

import com.zaldator.core.server.config.ConfigProcessor;
import com.zaldator.core.server.config.ConfigurationResourceProvider;
import com.zaldator.core.server.config.PathConfigResourceProvider;
import com.zaldator.core.server.config.XmlScaner;
import com.zaldator.core.server.util.ServerUtil;
import com.zaldator.logging.CawLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletContext;
import javax.xml.XMLConstants;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.SAXException;

public class AppScaner implements XmlScaner{
	private static final String APP_PATH="/META-INF/app.xml";
	private static final String APP_XSD="/META-INF/app.xsd";
	private static final String APP_NS="http://www.zaldator.com/app";
	/**
	 * The static block seeds each list with one entry, and the getters hand out these same lists,
	 * not copies.
	 */
	private static List<ConfigurationResourceProvider> xmlConfigProviders = new ArrayList<ConfigurationResourceProvider>(1);
	private static List<ConfigProcessor> xmlConfigProcessors = new ArrayList<ConfigProcessor>(1);	
	private static Schema appSchema;
	
	static{
		xmlConfigProviders.add(new PathConfigResourceProvider(APP_PATH));
		xmlConfigProcessors.add(new AppXmlProcessor());
	}
	
	
	public AppScaner(){
		
	}
	
	/**
	 * A class that is not a ConfigProcessor is ignored silently; if instantiation fails, the error
	 * is printed and the class is skipped.
	 */
	public static void addXmlProcessor(Class<?> processor){
		if(ConfigProcessor.class.isAssignableFrom(processor)){			
			try {
				xmlConfigProcessors.add((ConfigProcessor) processor.newInstance());
			} catch (InstantiationException e) {				
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		
	}

	public static String getNamespace(){
		return APP_NS;
	}

	public List<ConfigurationResourceProvider> getResourceProvider(ServletContext sc) {
		return xmlConfigProviders;
	}

	/**
	 * namespace must be non-null, and any namespace other than APP_NS gets null. If loading
	 * failed, appSchema stays null, so the next call tries again.
	 */
	public Schema getSchema(ServletContext sc, URL documentURL, String namespace) {
		if(namespace.equals(APP_NS)){
			if(appSchema==null){
				appSchema=loadSchema();
			}
			return appSchema;
		}
		return null;
	}
	
	private static Schema loadSchema(){		
		URL url = AppScaner.class.getResource(APP_XSD);
		InputStream in = null;
		try {
			URLConnection conn = url.openConnection();
			conn.setUseCaches(false);
			in = conn.getInputStream();
			SchemaFactory factory = ServerUtil.createSchemaFactory(XMLConstants.W3C_XML_SCHEMA_NS_URI);
			Schema schema = factory.newSchema(new StreamSource(in));
			return schema;			
		} catch (IOException e) {
			CawLog.logException(e);
			return null;
		} catch (SAXException e) {
			CawLog.logException(e);
			return null;
		} finally {
			// The stream is closed on every path, including parse failures, and a failure to close
			// is only logged.
			if(in!=null){
				try {
					in.close();
				} catch (IOException ex) {
					CawLog.logException(ex);
				}
			}
		}
	}

	public List<ConfigProcessor> getConfigProcessor(ServletContext sc) {
		return xmlConfigProcessors;
	}

}
