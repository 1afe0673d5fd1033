/*
 * Builds JasperReports design elements through static factory methods, each placing an element at
 * x, y with a width and height and, where offered, attaching a print-when expression only when
 * that expression is non-empty. Shorter overloads fill in defaults and delegate to a fuller
 * variant. Factories that take a SqlClassType turn it into a Java value class through getClass.
 * Subclasses must supply prepareReport and createPageHeader, while the static helpers can be
 * called without an instance.
 */
package com.zaldator.core.share.ebi.export;

import com.zaldator.core.share.data.SqlClassType;
import com.zaldator.core.share.lib.StringLib;

import java.awt.Color;
import java.util.Date;

import net.sf.jasperreports.components.html.HtmlComponent;
import net.sf.jasperreports.engine.component.ComponentKey;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.design.JRDesignBand;
import net.sf.jasperreports.engine.design.JRDesignBreak;
import net.sf.jasperreports.engine.design.JRDesignComponentElement;
import net.sf.jasperreports.engine.design.JRDesignExpression;
import net.sf.jasperreports.engine.design.JRDesignField;
import net.sf.jasperreports.engine.design.JRDesignFrame;
import net.sf.jasperreports.engine.design.JRDesignGroup;
import net.sf.jasperreports.engine.design.JRDesignImage;
import net.sf.jasperreports.engine.design.JRDesignLine;
import net.sf.jasperreports.engine.design.JRDesignParameter;
import net.sf.jasperreports.engine.design.JRDesignStaticText;
import net.sf.jasperreports.engine.design.JRDesignStyle;
import net.sf.jasperreports.engine.design.JRDesignSubreportParameter;
import net.sf.jasperreports.engine.design.JRDesignTextElement;
import net.sf.jasperreports.engine.design.JRDesignTextField;
import net.sf.jasperreports.engine.design.JRDesignVariable;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.type.HorizontalImageAlignEnum;
import net.sf.jasperreports.engine.type.ModeEnum;
import net.sf.jasperreports.engine.type.OnErrorTypeEnum;
import net.sf.jasperreports.engine.type.PositionTypeEnum;
import net.sf.jasperreports.engine.type.ScaleImageEnum;
import net.sf.jasperreports.engine.type.StretchTypeEnum;
import net.sf.jasperreports.engine.type.VerticalImageAlignEnum;

public abstract class FlyJRPrintable {

  /**
   * Passes a null print-when expression, so the field has no print condition unless
   * StringLib.isEmpty rejects null differently.
   */
  public static JRDesignTextField createTextField(int x, int y, int width, int height, String expression) {
    return createTextField(x, y, width, height, expression, null);
  }

  /**
   * Starts from the six-argument field, then overrides its position and stretch types and
   * blank-line removal; the PDF font settings are applied only when fixPDFFont is true.
   */
  public static JRDesignTextField createTextField(int x, int y, int width, int height, String expression, String printWhenExpression, PositionTypeEnum positionType, StretchTypeEnum stretchType, boolean isRemoveLine, boolean fixPDFFont) {
    JRDesignTextField jrField = createTextField(x, y, width, height, expression, printWhenExpression);
    jrField.setPositionType(positionType);
    jrField.setStretchType(stretchType);
    jrField.setRemoveLineWhenBlank(isRemoveLine);
    if(fixPDFFont) FlyJRPrintable.fixPDFFont(jrField);
    return jrField;
  }

  /**
   * Without a print-when expression the element prints every time its band prints.
   */
  public static JRDesignTextField createTextField(int x, int y, int width, int height, String expression, String printWhenExpression) {
    final JRDesignTextField jrField = new JRDesignTextField();
    jrField.setX(x);
    jrField.setY(y);
    jrField.setWidth(width);
    jrField.setHeight(height);
    jrField.setExpression(new JRDesignExpression(expression));
    if(!StringLib.isEmpty(printWhenExpression)) {
      jrField.setPrintWhenExpression(new JRDesignExpression(printWhenExpression));
    }
    // Lets the field grow downwards to fit long values instead of clipping them at the given
    // height.
    jrField.setStretchWithOverflow(true);
    // A null expression result prints as an empty cell instead of the text "null".
    jrField.setBlankWhenNull(true);
    return jrField;
  }

  /**
   * Sets only a name and background colour; the element using the style decides whether that
   * background is drawn.
   */
  public static JRDesignStyle createStyle(String name, Color backColor) {
    final JRDesignStyle myStyle = new JRDesignStyle();
    myStyle.setName(name);
    myStyle.setBackcolor(backColor);
    return myStyle;
  }

  /**
   * JasperReports starts a new group instance whenever the value of the group expression changes
   * between records; keepTogether and startNewPage control how each instance is laid out across
   * pages.
   */
  public static JRDesignGroup createGroup(String expression, boolean keepTogether, boolean startNewPage) {
    JRDesignGroup myGroup = new JRDesignGroup();
    myGroup.setExpression(new JRDesignExpression(expression));
    myGroup.setKeepTogether(keepTogether);
    myGroup.setStartNewPage(startNewPage);
    return myGroup;
  }

  /**
   * The pen width is in points; the overload below uses 0.5 when no width is given.
   */
  public static JRDesignLine createLine(int x, int y, int width, int height, float lineWidth,
                                        String printWhenExpression) {
    JRDesignLine jrLine = new JRDesignLine();
    jrLine.setX(x);
    jrLine.setY(y);
    jrLine.setWidth(width);
    jrLine.setHeight(height);
    jrLine.getLinePen().setLineWidth(lineWidth);
    if(!StringLib.isEmpty(printWhenExpression)) {
      jrLine.setPrintWhenExpression(new JRDesignExpression(printWhenExpression));
    }
    return jrLine;
  }
  public static JRDesignLine createLine(int x, int y, int width, int height,
                                        String printWhenExpression) {
    return FlyJRPrintable.createLine(x, y, width, height, 0.5f, printWhenExpression);
  }
  /**
   * Only the height is set; callers add the elements and place the band in the design.
   */
  public static JRDesignBand createBand(int height) {
    final JRDesignBand myBand = new JRDesignBand();
    myBand.setHeight(height);
    return myBand;
  }

  public static JRDesignStaticText createStaticText(int x, int y, int width, int height, String text) {
    return createStaticText(x, y, width, height, text, null);
  }

  /**
   * Same print-when rule as the text field factory, but static text gets no stretch or
   * blank-when-null settings.
   */
  public static JRDesignStaticText createStaticText(int x, int y, int width, int height, String text, String printWhenExpression) {
    final JRDesignStaticText jrText = new JRDesignStaticText();
    jrText.setX(x);
    jrText.setY(y);
    jrText.setWidth(width);
    jrText.setHeight(height);
    jrText.setText(text);
    if(!StringLib.isEmpty(printWhenExpression)) {
      jrText.setPrintWhenExpression(new JRDesignExpression(printWhenExpression));
    }
    return jrText;
  }

  /**
   * The value class comes from getClass, so for example SqlClassType.Num gives a Double variable
   * and any unmapped type gives String.
   */
  public static JRDesignVariable createVariable(String name, SqlClassType sqlClassType, String expression) {
    final JRDesignVariable variable = new JRDesignVariable();
    variable.setName(name);
    variable.setValueClass(FlyJRPrintable.getClass(sqlClassType));
    variable.setExpression(new JRDesignExpression(expression));
    return variable;
  }

  /**
   * Same as the overload above, but the caller gives the value class directly.
   */
  public static JRDesignVariable createVariable(String name, Class<?> dataType, String expression) {
    final JRDesignVariable variable = new JRDesignVariable();
    variable.setName(name);
    variable.setValueClass(dataType);
    variable.setExpression(new JRDesignExpression(expression));
    return variable;
  }

  /**
   * The field name must match the name the data source uses for that column, and its type is
   * mapped through getClass.
   */
  public static JRDesignField createField(SqlClassType dataType, String name) {
    final JRDesignField jrField = new JRDesignField();
    jrField.setName(name);
    jrField.setValueClass(getClass(dataType));
    return jrField;
  }

  public static JRDesignField createField(Class<?> dataType, String name) {
    final JRDesignField jrField = new JRDesignField();
    jrField.setName(name);
    jrField.setValueClass(dataType);
    return jrField;
  }

  public static JRDesignFrame createFrame(int x, int y, int width, int height) {
    return createFrame(x, y, width, height, null);
  }
  public static JRDesignFrame createFrame(int x, int y, int width, int height, String printWhenExpression) {
    final JRDesignFrame jrFrame = new JRDesignFrame();
    jrFrame.setX(x);
    jrFrame.setY(y);
    jrFrame.setHeight(height);
    jrFrame.setWidth(width);
    if(!StringLib.isEmpty(printWhenExpression)) {
      jrFrame.setPrintWhenExpression(new JRDesignExpression(printWhenExpression));
    }
    return jrFrame;
  }

  /**
   * The expression is evaluated in the parent report and its value is handed to the subreport
   * under the given name.
   */
  public static JRDesignSubreportParameter createSubreportParameter(String name, String expression) {
    JRDesignSubreportParameter myParameter = new JRDesignSubreportParameter();
    myParameter.setExpression(new JRDesignExpression(expression));
    myParameter.setName(name);
    return myParameter;
  }

  /**
   * Not for prompting, so the value is expected from the parameter map supplied when the report is
   * filled.
   */
  public static JRDesignParameter createParameter(String name, Class<?> classType) {
    JRDesignParameter myParameter = new JRDesignParameter();
    myParameter.setName(name);
    myParameter.setValueClass(classType);
    myParameter.setForPrompting(false);
    return myParameter;
  }

  public static JRDesignParameter createParameter(String name, SqlClassType classType) {
    JRDesignParameter myParameter = new JRDesignParameter();
    myParameter.setName(name);
    myParameter.setValueClass(getClass(classType));
    myParameter.setForPrompting(false);
    return myParameter;
  }

  /**
   * Opaque mode is needed for the background colour to be painted at all.
   */
  public static JRDesignFrame createColorFrame(int x, int y, int width, int height, Color backColor,
                  String printWhenExp) {
    JRDesignFrame colorFrame = new JRDesignFrame();
    colorFrame.setX(x);
    colorFrame.setY(y);
    colorFrame.setHeight(height);
    colorFrame.setWidth(width);
    colorFrame.setMode(ModeEnum.OPAQUE);
    colorFrame.setBackcolor(backColor);
    // Stretches the frame to the final band height, so the coloured area still covers the band
    // when text in it grows.
    colorFrame.setStretchType(StretchTypeEnum.RELATIVE_TO_BAND_HEIGHT);
    if(!StringLib.isEmpty(printWhenExp)) {
      colorFrame.setPrintWhenExpression(new JRDesignExpression(printWhenExp));
    }
    return colorFrame;
  }

  /**
   * Calls equals on sqlClassType, so a null argument throws NullPointerException.
   */
  public static Class<?> getClass(SqlClassType sqlClassType) {
    if (sqlClassType.equals(SqlClassType.Num)) {
      return Double.class;
    } else if (sqlClassType.equals(SqlClassType.Str)) {
      return String.class;
    } else if (sqlClassType.equals(SqlClassType.DateTime)) {
      return Date.class;
    } else if (sqlClassType.equals(SqlClassType.Boolean)) {
      return Boolean.class;
    }
    // Any constant not tested above falls back to String, the same class as Str.
    return String.class;
  }

  /**
   * The design is passed to the image constructor; the image is anchored at its top-left corner
   * and cached.
   */
  public static JRDesignImage createImage(JasperDesign myDesign, String expression, int x, int y,
                            int width, int height) {
    JRDesignExpression exp = new JRDesignExpression();
    exp.setText(expression);
    JRDesignImage image = new JRDesignImage(myDesign);
    image.setExpression(exp);
    image.setX(x);
    image.setY(y);
    image.setWidth(width);
    image.setHeight(height);
    image.setHorizontalImageAlign(HorizontalImageAlignEnum.LEFT);
    image.setVerticalImageAlign(VerticalImageAlignEnum.TOP);
    image.setUsingCache(true);
    // A source that cannot be loaded leaves the image area blank rather than failing the report
    // fill.
    image.setOnErrorType(OnErrorTypeEnum.BLANK);
    return image;
  }


  /**
   * Dialog is the font used on screen, while PDF export uses embedded Helvetica in its place.
   */
  public static void fixPDFFont(JRDesignTextElement jrText) {
    jrText.setFontName("Dialog");
    jrText.setPdfFontName("Helvetica");
    jrText.setPdfEmbedded(true);
  }

  /**
   * Wraps an HtmlComponent in a generic component element; the scale type decides how the rendered
   * HTML fits the given box.
   */
  public static JRDesignComponentElement createHtmlComponentELement(int x, int y, int width, int height,
                                                                    String htmlContentExpression, String printWhenExpression,
                                                                    ScaleImageEnum scaleImageEnum) {

    HtmlComponent hcomElement = new HtmlComponent();
    hcomElement.setHtmlContentExpression(new JRDesignExpression(htmlContentExpression));
    hcomElement.setScaleType(scaleImageEnum);
    hcomElement.setVerticalImageAlign(VerticalImageAlignEnum.TOP);
    hcomElement.setHorizontalImageAlign(HorizontalImageAlignEnum.LEFT);

    // The namespace, prefix and name identify the HTML component, so the engine can find the
    // handler that renders it.
    ComponentKey comKey = new ComponentKey("http://jasperreports.sourceforge.net/htmlcomponent","hc","html");

    JRDesignComponentElement designComElement = new JRDesignComponentElement();
    designComElement.setComponent(hcomElement);
    designComElement.setComponentKey(comKey);

    designComElement.setX(x);
    designComElement.setY(y);
    designComElement.setWidth(width);
    designComElement.setHeight(height);
    // Unlike the other factories, this one checks for null and trims first, so a print-when made
    // only of spaces is ignored too.
    if(printWhenExpression != null && !StringLib.isEmpty(printWhenExpression.trim())) {
      designComElement.setPrintWhenExpression(new JRDesignExpression(printWhenExpression));
    }

    return designComElement;
  }

  /**
   * The break type is left at the JRDesignBreak default.
   */
  public static JRDesignBreak createPageBreak(int x, int y, int width, int height) {
    final JRDesignBreak pageBreak = new JRDesignBreak();
    pageBreak.setX(x);
    pageBreak.setY(y);
    pageBreak.setWidth(width);
    pageBreak.setHeight(height);
    return pageBreak;
  }

  /**
   * Sets the report up before its design is built.
   */
  protected abstract void prepareReport();

  /**
   * Each subclass builds its own page header band and may throw JRException while doing so.
   */
  public abstract JRDesignBand createPageHeader() throws JRException;
}
