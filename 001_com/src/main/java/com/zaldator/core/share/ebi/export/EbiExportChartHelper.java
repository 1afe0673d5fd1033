/*
 * Turns chart configurations into image files. Each entry set through setChartData is wrapped in a
 * standalone HTML page. The page loads jQuery, ECharts and two chart scripts from the server as
 * JSF resources, then calls initViewBoxAfterLoad with the entry's JSON once the document is ready.
 * Html2ImageUtil renders each page at the entry's size. export returns the absolute paths of the
 * resulting files in the same order as the entries.
 */
package com.zaldator.core.share.ebi.export;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.image.Html2ImageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EbiExportChartHelper {
	
	/**
	 * Prefixed to the context path in every script URL, so the rendering page can reach the
	 * server's resources.
	 */
	public String basePath = "";
	private List<String> jsFiles = new ArrayList<>();
	private JSONArray chartData = new JSONArray();
	
	/**
	 * Each script is addressed as this prefix + path + ".faces", for example
	 * "javax.faces.resource/js/main/jquery.min.js.faces".
	 */
	public static final String JavaxFacesPath = "javax.faces.resource/";
	public static final String JavaxFacesSuffix = ".faces";
	
	public EbiExportChartHelper(String basePath) {
		this.basePath = basePath;
		
		// Scripts are emitted in the order added. jQuery comes first because the body script
		// relies on $.
		addJS_JavaxFacesResource("js/main/jquery.min.js");
		addJS_JavaxFacesResource("js/cawfaces/ebi/echarts.min.js");
		addJS_JavaxFacesResource("js/view/module/ebi/ebiChartPhantom.min.js");
		addJS_JavaxFacesResource("js/view/module/ebi/ebiChartHelper.min.js");
	}

	public List<String> export() throws Exception {
		List<String> imgFileList = new ArrayList<>();
		
		for(int i=0; i<this.chartData.size(); i++) {
			JSONObject chartCfg = this.chartData.getJSONObject(i);
			
			String htmlContent = this.createPageScript(chartCfg);
			StringBuilder size = new StringBuilder();
			int width = chartCfg.getJSONObject("chartCfg").getIntValue("width");
			int height = chartCfg.getJSONObject("chartCfg").getIntValue("height");
			// The size string is "width*height". getIntValue yields 0 for a missing key, so if
			// either dimension is missing or not positive, the size falls back to "820*550"; width
			// 600 with height 0 gives "820*550".
			if(height > 0 && width > 0) {
				size.append(width).append("*").append(height);
			}else {
				size.append("820*550");
			}
			// One image file is produced per entry and rendered synchronously inside the loop.
			File imgFile = Html2ImageUtil.htmlToImg_Phantom(htmlContent, size.toString());
			imgFileList.add(imgFile.getAbsolutePath());
		}

		return imgFileList;
	}
	
    private String createPageScript(JSONObject chartDataCfg){
        StringBuffer buffer = new StringBuffer();

        buffer.append("<!DOCTYPE html>");
        buffer.append("<html>");
        buffer.append("<head>");
        buffer.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">");
        buffer.append("</meta>");

        buffer.append(importJSFiles(jsFiles));        
        buffer.append("</head>");

        buffer.append("<body style=\"background-color:#fff;\">");
        buffer.append(getBodyScript(chartDataCfg));

        buffer.append("</body>");
        buffer.append("</html>");

        return buffer.toString();
    }
    
    private String importJSFiles(List<String> jsFiles){
    	StringBuffer jsBuf = new StringBuffer();
    	
    	if(jsFiles != null) {
    		for(String filePath : jsFiles) {
    	    	jsBuf.append("<script type=\"text/javascript\" ") ;
    	    	jsBuf.append("src=\"");
    	    	jsBuf.append(this.basePath);
    	    	jsBuf.append(CawGlobal.getContextPath()) ;
    	    	jsBuf.append('/') ;
    	    	// The script src is basePath + contextPath + "/" + resource path.
    	    	jsBuf.append(filePath);
    	    	jsBuf.append("\">") ;
    	    	jsBuf.append("</script>") ;	
    		}
    	}
    	
    	return jsBuf.toString();
    }
    
    public String getBodyScript(JSONObject chartDataCfg){
        String chartDataJson = chartDataCfg.toJSONString();
        // The JSON is escaped so it can sit inside a double-quoted JavaScript string. First each
        // backslash before "~" is dropped. Then the remaining backslashes are doubled, and only
        // after that are the quotes escaped. Doing it in this order keeps the backslashes added
        // for quotes from being doubled again.
        chartDataJson=chartDataJson.replaceAll("\\\\~","\\~");
        chartDataJson =chartDataJson.replaceAll("\\\\", "\\\\\\\\");
        chartDataJson = chartDataJson.replaceAll("\"", "\\\\\"");
    	
        StringBuffer buffer = new StringBuffer();
        
        buffer.append("<div id=\"chartDiv\"></div>");
        
    	buffer.append("<script>");
        buffer.append("$(document).ready(function() {");
        
        buffer.append("var unitsJson = \""  + chartDataJson + "\";" );
        // The escaped string is parsed back into an object before it is handed to
        // initViewBoxAfterLoad.
        buffer.append("var units = $.parseJSON(unitsJson);");
        buffer.append("initViewBoxAfterLoad(units);");
            
        buffer.append("});");
    	buffer.append("</script>" );
    	
    	
    	return buffer.toString();
    }
    
    private void addJS_JavaxFacesResource(String js){
        jsFiles.add(JavaxFacesPath + js + JavaxFacesSuffix);
    }
    
    public void setChartData(JSONArray chartData) {
    	this.chartData = chartData;
    } 
}
