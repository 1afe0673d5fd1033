/*
 * Settings for a script activity: the language name, the script text, a data source given both by
 * id and by lookup object, and a skip-on-failure flag. The language defaults to "javascript" and
 * dataSourceId to 0, while script and dataSourceDto start null.
 */
package com.zaldator.workflow.data;

import com.zaldator.core.share.meta.search.StLookupDto;

import java.io.Serializable;

public class ScriptAtvtyPojo implements Serializable {

  private static final long serialVersionUID = 1L;
  private String language = "javascript";
  private String script;
  /**
   * Nothing in this class keeps it in step with dataSourceDto; each is set on its own.
   */
  private long dataSourceId = 0L; // for data source
  private StLookupDto dataSourceDto; // for data source
  private boolean skipWhenFail;// skip or not

  public String getScript() {
    return script;
  }

  public void setScript(String script) {
    this.script = script;
  }

  public long getDataSourceId() {
    return dataSourceId;
  }

  public void setDataSourceId(long dataSourceId) {
    this.dataSourceId = dataSourceId;
  }

  public String getLanguage() {
    return language;
  }

  public void setLanguage(String language) {
    this.language = language;
  }

  public StLookupDto getDataSourceDto() {
    return dataSourceDto;
  }

  public void setDataSourceDto(StLookupDto dataSourceDto) {
    this.dataSourceDto = dataSourceDto;
  }

  public boolean isSkipWhenFail() {
    return skipWhenFail;
  }

  public void setSkipWhenFail(boolean skipWhenFail) {
    this.skipWhenFail = skipWhenFail;
  }
}
