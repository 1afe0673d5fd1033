/*
 * Holds application-wide registries and runs a startup scan that wires annotated classes into
 * them. View templates and alert types live in named CawCache caches under fixed keys, and menu
 * helpers live in a static list. initialized scans the servlet context and two META-INF
 * descriptors for five annotations. It registers JSON serializers and deserializers with
 * fastjson's global configs and routes XML processors to AppScaner or ConfigXmlScaner. It also
 * groups event listeners by topic in the cache and records SysAlert classes through setAlertType.
 */
package com.zaldator.core.share.app;

import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.config.ConfigProcessor;
import com.zaldator.core.server.config.ConfigUtil;
import com.zaldator.core.server.config.ConfigurationResourceProvider;
import com.zaldator.core.server.config.PathConfigResourceProvider;
import com.zaldator.core.share.annotation.CawEventListener;
import com.zaldator.core.share.annotation.CawJsonDeserializer;
import com.zaldator.core.share.annotation.CawJsonSerializer;
import com.zaldator.core.share.annotation.CawXmlProcessor;
import com.zaldator.core.share.annotation.SysAlert;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.navmenu.MenuHelper;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;
import com.zaldator.core.share.server.AppScaner;
import com.zaldator.core.share.server.ConfigXmlScaner;
import com.zaldator.core.share.sysalert.SysAlertObj;
import com.zaldator.logging.CawLog;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.servlet.ServletContext;

/**
 * app config class
 */
public class CawAppConfig {

	public static void addTemplate(String type, ViewTemplate template) {
		// Templates are stored by type under one cache name, which getTemplate and getTemplates
		// read back.
		CawCache.putObject("com.zaldator.core.share.template", type, template);
	}
	
	public static ViewTemplate getTemplate(String type) {
		return (ViewTemplate) CawCache.getObject("com.zaldator.core.share.template", type);
	}
	
	public static List<String> getTemplates() {
		// Lists the type keys of the templates added through addTemplate, as held by the template
		// cache.
		return CawCache.getCache("com.zaldator.core.share.template").getKeys();
	}
	
	public static void setAlertType(String type, Class<? extends SysAlertObj> clazz) {
		// Filled at startup by initialized for each qualifying SysAlert class; getAlertType reads
		// the class back from the same cache by type.
		CawCache.putObject("com.zaldator.config.sysalert.obj", type, clazz);
	}
	
	@SuppressWarnings("unchecked")
	public static Class<? extends SysAlertObj> getAlertType(String type) {
		return (Class<? extends SysAlertObj>) CawCache.getObject("com.zaldator.config.sysalert.obj", type);
	}
	
	/**
	 * Static list shared by the whole application; helpers stay in the order they were added.
	 */
	private static final List<MenuHelper> menuHelper = new ArrayList<MenuHelper>();
	
	/**
	 * get custom menu item config helper
	 */
	public static List<MenuHelper> getMenuHelper() {
		// Returns the live list itself, so changes made by a caller affect every later lookup.
		return menuHelper;
	}

	/**
	 * add custom menu item config helper
	 */
	public static void addMenuHelper(MenuHelper helper) {
		menuHelper.add(helper);
	}
	
	/**
	 * get supported menu item config helper
	 */
	public static List<MenuHelper> getMenuHelper(MenuItemConfig menuItem) {
		// Keeps only helpers whose isFor accepts the item; the stream over the list is ordered, so
		// the result keeps insertion order.
		return menuHelper.parallelStream().filter(h -> h.isFor(menuItem))
				.collect(Collectors.toList());
	}
	
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void initialized(ServletContext sc) {
		//scan annotation to parse class, current included CawJsonSerializer CawJsonDeserializer CawXmlProcessor CawEventListener SysAlert
		HashSet<Class<? extends Annotation>> annotations =new HashSet<Class<? extends Annotation>>(4, 1.0f);
    	Collections.addAll(annotations, CawJsonSerializer.class, CawJsonDeserializer.class, CawXmlProcessor.class, CawEventListener.class, SysAlert.class);
        // The result maps each annotation to the classes found carrying it; each block below
        // checks for null or empty before using an entry.
        Map<Class<? extends Annotation>, Set<Class<?>>> annotationMap = ConfigUtil.scanAnnotation(sc, annotations, getConfigResourceProviders(), true);
		
        //load annotation for CawJsonSerializer
        Set<Class<?>> serializers = annotationMap.get(CawJsonSerializer.class);
        if(serializers != null && serializers.size() > 0) {
        	for(Class<?> clazz : serializers) {
        		try {
        			CawJsonSerializer cawJsonA = clazz.getAnnotation(CawJsonSerializer.class);
            		// One instance is created per annotated class and shared by every target it
            		// names, so the class needs an accessible no-arg constructor.
            		ObjectSerializer serializer = (ObjectSerializer)clazz.newInstance();
                	// Object means no single target, so only targetClasses registers the
                	// serializer; e.g. targetClass Object with targetClasses {A, B} registers it
                	// for A and B only.
                	if(cawJsonA.targetClass() != Object.class) {
                		SerializeConfig.getGlobalInstance().put(cawJsonA.targetClass(), serializer);
                	}
                	
                	Class<?>[] targetClasses = cawJsonA.targetClasses();
                	for(Class<?> targetClass : targetClasses) {
                		SerializeConfig.getGlobalInstance().put(targetClass, serializer);
                	}
        		} catch (InstantiationException e) {
                    // A class that cannot be instantiated is logged and skipped, so the remaining
                    // serializers still register.
                    CawLog.logException(e);
                } catch (IllegalAccessException e) {
                    CawLog.logException(e);
                }
        	}
        }
        
        // Deserializers follow the same rules as serializers but are registered in fastjson's
        // global ParserConfig.
        Set<Class<?>> deSerializers = annotationMap.get(CawJsonDeserializer.class);
        if(deSerializers != null && deSerializers.size() > 0) {
        	for(Class<?> clazz : deSerializers) {
        		try {
        			CawJsonDeserializer cawJsonA = clazz.getAnnotation(CawJsonDeserializer.class);
        			ObjectDeserializer deserializer = (ObjectDeserializer)clazz.newInstance();
                	if(cawJsonA.targetClass() != Object.class) {
                		ParserConfig.getGlobalInstance().putDeserializer(cawJsonA.targetClass(), deserializer);
                	}
                	
                	Class<?>[] targetClasses = cawJsonA.targetClasses();
                	for(Class<?> targetClass : targetClasses) {
                		ParserConfig.getGlobalInstance().putDeserializer(targetClass, deserializer);
                	}
        		} catch (InstantiationException e) {
                    CawLog.logException(e);
                } catch (IllegalAccessException e) {
                    CawLog.logException(e);
                }
        	}
        }
        
        //load annotation for CawXmlProcessor
        //scan same name space
        Set<Class<?>> xmlProcessors = annotationMap.get(CawXmlProcessor.class);
        if(xmlProcessors != null && xmlProcessors.size() > 0) {
        	for(Class clazz : xmlProcessors) {
        		// Classes that are not ConfigProcessor subtypes are skipped without logging.
        		if(ConfigProcessor.class.isAssignableFrom(clazz)) {
        			CawXmlProcessor xml = (CawXmlProcessor) clazz.getAnnotation(CawXmlProcessor.class);
	        		// Processors in AppScaner's own namespace are added to AppScaner; any other
	        		// namespace is registered with ConfigXmlScaner along with its path and XSD
	        		// location.
	        		if(AppScaner.getNamespace().equals(xml.namespace())) {
	        			AppScaner.addXmlProcessor(clazz);
	        		} else {
	        			ConfigXmlScaner.addXmlProcessor(clazz, xml.path(), xml.namespace(), xml.xsdPath());
	        		}
        		}
        	}
        }
        
        //load annotation for CawEventListener
        Set<Class<?>> eventListener = annotationMap.get(CawEventListener.class);
    	if(eventListener != null && eventListener.size() > 0) {
        	for(Class<?> clazz : eventListener) {
        		CawEventListener cawListener = clazz.getAnnotation(CawEventListener.class);
        		String topic = cawListener.eventTopic();
        		// Listeners without a topic are never registered.
        		if(StringLib.isEmpty(topic)) {
        			continue;
        		} else {
        			// One set per topic is created on first use and stored before it is filled; as
        			// a HashSet it keeps a class only once even if it is found twice.
        			Set<Class<?>> listenerSet = (Set<Class<?>>) CawCache.getObject("eventListener", topic);
        			if(listenerSet == null) {
        				listenerSet = new HashSet<>();
        				CawCache.putObject("eventListener", topic, listenerSet);
        			}
        			listenerSet.add(clazz);
        		}
        	}
        }
    	
        //load annotation for SysAlert
        Set<Class<?>> alertType = annotationMap.get(SysAlert.class);
    	if(alertType != null && alertType.size() > 0) {
        	for(Class<?> clazz : alertType) {
        		SysAlert alert = clazz.getAnnotation(SysAlert.class);
        		String name = alert.value();
        		// Needs both a non-empty name and a SysAlertObj subtype; other annotated classes
        		// are skipped.
        		if(!StringLib.isEmpty(name) && SysAlertObj.class.isAssignableFrom(clazz)) {
        			setAlertType(name, (Class<? extends SysAlertObj>) clazz);
        		}
        	}
        }
	}
	
	/**
	 * Supplies the two descriptor paths the annotation scan reads; the list is returned
	 * unmodifiable.
	 */
	private static List<ConfigurationResourceProvider> getConfigResourceProviders() {
        List<ConfigurationResourceProvider> defaultProviders = new ArrayList<ConfigurationResourceProvider>();
        defaultProviders.add(new PathConfigResourceProvider("/META-INF/faces-config.xml"));
        defaultProviders.add(new PathConfigResourceProvider("/META-INF/app.xml"));
       
        return Collections.unmodifiableList(defaultProviders);
    }

}
