/*
 * Plain holder with no defaults and no validation: every getter returns null until its setter is
 * called, and nothing checks that the patterns match the formats or the locale.
 */
package com.zaldator.core.share.lib;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Locale;

import org.apache.commons.beanutils.locale.LocaleConvertUtilsBean;

/**
 * Optional settings for ConvertLib's text conversions: a date format and a number format to parse
 * with, and a locale converter with its locale and date and number patterns.
 */
public class ConvertParameter {

  /**
   * Setters store the given object itself, so a caller who changes a format later changes what is
   * read here; DateFormat and NumberFormat are not synchronized, so a shared instance needs
   * outside locking.
   */
  private DateFormat dateFormat;
  private NumberFormat numberFormat;
  /**
   * The locale and the two patterns are separate fields; this class never passes them to the
   * converter.
   */
  private LocaleConvertUtilsBean converter;
  private Locale locale;
  private String datePattern;
  private String numberPattern;

  public DateFormat getDateFormat() {
    return dateFormat;
  }

  public void setDateFormat(DateFormat dateFormat) {
    this.dateFormat = dateFormat;
  }

  public NumberFormat getNumberFormat() {
    return numberFormat;
  }

  public void setNumberFormat(NumberFormat numberFormat) {
    this.numberFormat = numberFormat;
  }

  public LocaleConvertUtilsBean getConverter() {
    return converter;
  }

  public void setConverter(LocaleConvertUtilsBean converter) {
    this.converter = converter;
  }

  public Locale getLocale() {
    return locale;
  }

  public void setLocale(Locale locale) {
    this.locale = locale;
  }

  public String getDatePattern() {
    return datePattern;
  }

  public void setDatePattern(String datePattern) {
    this.datePattern = datePattern;
  }

  public String getNumberPattern() {
    return numberPattern;
  }

  public void setNumberPattern(String numberPattern) {
    this.numberPattern = numberPattern;
  }
}
