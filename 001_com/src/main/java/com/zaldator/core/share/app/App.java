/*
 * Holds one application's descriptor as mutable state: text attributes, ordered lists of
 * dependences, view extensions and XML handlers, and name-keyed maps of widget and spotlight
 * plugins. The add methods append to or put into the current collections. The set methods swap in
 * the caller's collection by reference, so later adds go into that caller-owned object. AppManager
 * reads each App's name, dependences and underling to order the apps before any lookup.
 */
package com.zaldator.core.share.app;

import com.zaldator.core.share.ebi.EbiGlobalHandler;
import com.zaldator.core.share.handler.EbiXmlHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class App {

    private String name;
    private String mess;
    private String description;
    /**
     * Starts as "0" rather than null, unlike name, mess, description and underling, which stay
     * null until set.
     */
    private String version = "0";

    private String ejb = "";
    private String ear = "";

    private String appLogoName = "";
    private String appLogoLib = "";

    private String developer = "";
    private String developerLogoName = "";
    private String developerLogoLib = "";

    private long lastModified = 0;
    private String ejbInitClass="";

    /**
     * AppManager.calcLLC walks this list by each entry's getId and ranks the app after the apps it
     * depends on.
     */
    private List<AppDependence> dependences = new ArrayList<>();

    /**
     * Semicolon-separated app names; AppManager splits it on ";" and treats each name like a
     * dependence when computing depth.
     */
    private String underling;

    /**
     * LinkedHashMap keeps widgets in first-insertion order; re-adding a name replaces the plugin
     * but keeps its original position.
     */
    private Map<String, WidgetPlugin> widgets = new LinkedHashMap<>();
    /**
     * A plain HashMap, so spotlight iteration order is unspecified, unlike widgets.
     */
    private Map<String, SpotlightPlugin> spotlights = new HashMap<>();

    private List<ViewExtension> extensions = new ArrayList<>();
    private List<EbiXmlHandler> ebiXmlHandlers = new ArrayList<>();
    private EbiGlobalHandler ebiGlobalHandler = null;

    private ArrayList<String> jarSign = new ArrayList<>();

    public App(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMess() {
        return mess;
    }

    public void setMess(String mess) {
        this.mess = mess;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void addDependence(AppDependence dependence) {
        dependences.add(dependence);
    }

    /**
     * Returns the live list, so callers can add or remove entries without going through
     * addDependence.
     */
    public List<AppDependence> getDependences() {
        return dependences;
    }

    public void addViewExtension(ViewExtension extension) {
        extensions.add(extension);
    }

    /**
     * Returns the same list object as getExtensions.
     */
    public List<ViewExtension> getViewExtension() {
        return extensions;
    }

    public String getEjb() {
        return ejb;
    }

    public void setEjb(String ejb) {
        this.ejb = ejb;
    }

    public String getEar() {
        return ear;
    }

    public void setEar(String ear) {
        this.ear = ear;
    }

    public void addWidget(WidgetPlugin widget) {
        // Keyed by the widget's own name: a second widget with the same name overwrites the first,
        // and a null widget fails with NullPointerException.
        widgets.put(widget.getName(), widget);
    }

    public void addSpotlight(SpotlightPlugin spotlight) {
        // Follows the same rule as addWidget: the latest spotlight with a given name wins.
        spotlights.put(spotlight.getName(), spotlight);
    }

    public Map<String, WidgetPlugin> getWidgets() {
        return widgets;
    }

    public WidgetPlugin getWidget(String name) {
        // Returns null when no widget is registered under the name.
        return widgets.get(name);
    }

    public Map<String, SpotlightPlugin> getSpotlights() {
        return spotlights;
    }

    public SpotlightPlugin getSpotlight(String name) {
        return spotlights.get(name);
    }

    public String getAppLogoName() {
        return appLogoName;
    }

    public void setAppLogoName(String appLogoName) {
        this.appLogoName = appLogoName;
    }

    public String getAppLogoLib() {
        return appLogoLib;
    }

    public void setAppLogoLib(String appLogoLib) {
        this.appLogoLib = appLogoLib;
    }

    public String getDeveloper() {
        return developer;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public String getDeveloperLogoName() {
        return developerLogoName;
    }

    public void setDeveloperLogoName(String developerLogoName) {
        this.developerLogoName = developerLogoName;
    }

    public String getDeveloperLogoLib() {
        return developerLogoLib;
    }

    public void setDeveloperLogoLib(String developerLogoLib) {
        this.developerLogoLib = developerLogoLib;
    }

    public List<ViewExtension> getExtensions() {
        return extensions;
    }

    public void setExtensions(List<ViewExtension> extensions) {
        // Stores the caller's list itself; addViewExtension then writes into it.
        this.extensions = extensions;
    }

    public void setDependences(List<AppDependence> dependences) {
        this.dependences = dependences;
    }

    public void setWidgets(
            Map<String, WidgetPlugin> widgets) {
        // Replacing the map also replaces its ordering: a HashMap passed here loses the insertion
        // order that the default LinkedHashMap gave.
        this.widgets = widgets;
    }

    public void setSpotlights(
            Map<String, SpotlightPlugin> spotlights) {
        this.spotlights = spotlights;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public List<EbiXmlHandler> getEbiXmlHandlers() {
        return ebiXmlHandlers;
    }

    public void addEbiXmlHandler(EbiXmlHandler handler) {
        ebiXmlHandlers.add(handler);
    }

    public EbiGlobalHandler getEbiGlobalHandler() {
        return ebiGlobalHandler;
    }

    public void setEbiGlobalHandler(EbiGlobalHandler ebiGlobalHandler) {
        this.ebiGlobalHandler = ebiGlobalHandler;
    }

    public String getEjbInitClass() {
        return ejbInitClass;
    }

    public void setEjbInitClass(String ejbInitClass) {
        this.ejbInitClass = ejbInitClass;
    }

    public String getUnderling() {
        return underling;
    }

    public void setUnderling(String underling) {
        this.underling = underling;
    }

    public ArrayList<String> getJarSign() {
        return jarSign;
    }

    public void setJarSign(ArrayList<String> jarSign) {
        this.jarSign = jarSign;
    }
}
