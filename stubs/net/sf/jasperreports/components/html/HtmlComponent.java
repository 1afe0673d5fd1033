/*
 * Small stand-in for the JasperReports html component extension (jasperreports-htmlcomponent),
 * which no reachable registry serves; written from this program's calls to it. It holds the
 * design-time settings of an html element: the expression giving the html text, how the rendered
 * image is scaled and aligned. No fill or export handler is registered for it.
 */
package net.sf.jasperreports.components.html;

import java.io.Serializable;

import net.sf.jasperreports.engine.JRExpression;
import net.sf.jasperreports.engine.component.Component;
import net.sf.jasperreports.engine.type.HorizontalImageAlignEnum;
import net.sf.jasperreports.engine.type.ScaleImageEnum;
import net.sf.jasperreports.engine.type.VerticalImageAlignEnum;

public class HtmlComponent implements Component, Serializable {

  private static final long serialVersionUID = 1L;

  private JRExpression htmlContentExpression;
  private ScaleImageEnum scaleType = ScaleImageEnum.RETAIN_SHAPE;
  private HorizontalImageAlignEnum horizontalImageAlign = HorizontalImageAlignEnum.LEFT;
  private VerticalImageAlignEnum verticalImageAlign = VerticalImageAlignEnum.TOP;

  public JRExpression getHtmlContentExpression() {
    return htmlContentExpression;
  }

  public void setHtmlContentExpression(JRExpression htmlContentExpression) {
    this.htmlContentExpression = htmlContentExpression;
  }

  public ScaleImageEnum getScaleType() {
    return scaleType;
  }

  public void setScaleType(ScaleImageEnum scaleType) {
    this.scaleType = scaleType;
  }

  public HorizontalImageAlignEnum getHorizontalImageAlign() {
    return horizontalImageAlign;
  }

  public void setHorizontalImageAlign(HorizontalImageAlignEnum horizontalImageAlign) {
    this.horizontalImageAlign = horizontalImageAlign;
  }

  public VerticalImageAlignEnum getVerticalImageAlign() {
    return verticalImageAlign;
  }

  public void setVerticalImageAlign(VerticalImageAlignEnum verticalImageAlign) {
    this.verticalImageAlign = verticalImageAlign;
  }
}
