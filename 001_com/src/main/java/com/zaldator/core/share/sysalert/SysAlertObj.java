/*
 * Base for alert objects that can be serialized both as JSON and with Java serialization, carrying
 * an id, an alert type and a render type. When either type is unset, its getter reads the
 * @SysAlert annotation on the runtime subclass and keeps the value. The setters override it. The
 * message, detail and style methods return empty strings unless a subclass overrides them.
 */
package com.zaldator.core.share.sysalert;

import com.zaldator.core.share.annotation.SysAlert;
import com.zaldator.core.share.json.CawJsonSerializable;

import java.io.Serializable;

public abstract class SysAlertObj implements CawJsonSerializable, Serializable {

  private static final long serialVersionUID = 1L;

  private long id;
  private String alertType;
  private String renderType;

  /**
   * getClass gives the concrete subclass, so the annotation is read from that class. If the
   * annotation is absent, the field stays null and the next getAlertType call looks again.
   */
  private void initType() {
    final Class<?> clazz = this.getClass();
    final SysAlert alert = clazz.getAnnotation(SysAlert.class);
    if (alert != null) {
      this.alertType = alert.value();
    }
  }

  private void initRender() {
    final Class<?> clazz = this.getClass();
    final SysAlert alert = clazz.getAnnotation(SysAlert.class);
    if (alert != null) {
      this.renderType = alert.rendererType();
    }
  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public String getAlertType() {
    if (alertType == null) {
      initType();
    }

    return alertType;
  }

  public void setAlertType(String alertType) {
    this.alertType = alertType;
  }

  public String getRenderType() {
    if (renderType == null) {
      initRender();
    }
    return renderType;
  }

  public void setRenderType(String renderType) {
    this.renderType = renderType;
  }

  public String getMessageText() {
    return "";
  }

  public String getDetailText() {
    return "";
  }

  public String appendStyleByClass(final String classname) {
    return "";
  }
}
