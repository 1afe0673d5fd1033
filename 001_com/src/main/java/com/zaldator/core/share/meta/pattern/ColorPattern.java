/*
 * ColorPattern tells whether a string contains a color written as rgb, rgba, hsl or hsla (with
 * plain or percent channels) or as hex. isValidColor returns the caller's default for null or
 * blank input. Otherwise it builds a shared static list of compiled regexes on first use, under a
 * class lock. It then tries each regex in turn and returns true on the first hit.
 */
package com.zaldator.core.share.meta.pattern;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The type Color pattern.
 */
public class ColorPattern extends CawPattern  {

  private static final long serialVersionUID = 1L;
  /**
   * Filled once by compile(); while it is empty, the patterns have not been built yet.
   */
  private static List<Pattern> patterns = new ArrayList();

  /**
   * Is valid color.
   *
   * @param inputStr the input str
   * @param valueIfNull return value if input is null or blank
   * @return the boolean
   */
  public static boolean isValidColor(String inputStr, boolean valueIfNull) {
    // Whitespace-only input such as "   " counts as empty, so the caller's default is returned
    // without compiling anything.
    if(isEmptyInput(inputStr)) return valueIfNull;

    // compile pattern
    synchronized (ColorPattern.class) {
      // The emptiness check runs inside the lock so that two first callers cannot both run
      // compile() and add each pattern twice.
      if(patterns.isEmpty()) {
        compile();
      }
    }

    for (Pattern pattern : patterns) {
      Matcher matcher = matcherFor(pattern, inputStr);
      // find() accepts a match anywhere in the input, so "color: #fff;" returns true.
      if (findMatch(matcher)) return true;
    }

    return false;
  }

  // -- Start of private method

  private static boolean isEmptyInput(String string) {
    return string == null || string.trim().isEmpty();
  }

  private static void compile() {
    // compile rgb regex pattern 0-255
    String rgbRegex = "rgb\\(\\s*(25[0-5]|2[0-4]\\d|[01]?\\d?\\d)\\s*,\\s*(25[0-5]|2[0-4]\\d|[01]?\\d?\\d)\\s*,\\s*(25[0-5]|2[0-4]\\d|[01]?\\d?\\d)\\s*?\\)";
    // Each channel is limited to 0–255 by its alternatives: 250–255, 200–249, then 0–199; for
    // "rgb(256,0,0)" no alternative can be followed by a comma, so it fails.
    Pattern pattern = compileRgbPattern(rgbRegex);
    patterns.add(pattern);

    // compile rgb regex pattern 0-100%
    String rgbPercentRegex = "rgb\\(\\s*(\\d+(?:\\.\\d+)?)\\%\\s*,\\s*(\\d+(?:\\.\\d+)?)\\%\\s*,\\s*(\\d+(?:\\.\\d+)?)\\%\\s*?\\)";
    // The percent groups take any digits with an optional fraction, so "rgb(150%,0%,0%)" also
    // matches.
    pattern = compileRgbPercentPattern(rgbPercentRegex);
    patterns.add(pattern);

    // compile rgb alpha regex pattern 0-255
    String rgbaRegex = "rgba\\(\\s*(25[0-5]|2[0-4]\\d|[01]?\\d?\\d)\\s*,\\s*(25[0-5]|2[0-4]\\d|[01]?\\d?\\d)\\s*,\\s*(25[0-5]|2[0-4]\\d|[01]?\\d?\\d)\\s*(?:,\\s*(\\d+(?:\\.\\d+)?)\\s*)?\\)";
    // The alpha group is optional, so "rgba(1,2,3)" matches too.
    pattern = compileRgbaPattern(rgbaRegex);
    patterns.add(pattern);

    // compile rgb alpha regex pattern 0-100%
    String rgbaPercentRegex = "rgba\\(\\s*(\\d+(?:\\.\\d+)?)\\%\\s*,\\s*(\\d+(?:\\.\\d+)?)\\%\\s*,\\s*(\\d+(?:\\.\\d+)?)\\%\\s*(?:,\\s*(\\d+(?:\\.\\d+)?)\\s*)?\\)";
    pattern = compileRgbaPercentPattern(rgbaPercentRegex);
    patterns.add(pattern);

    // compile hsl (hue, saturation, lightness) regex pattern
    String hslRegex = "hsl\\(\\s*(\\d+(?:\\.\\d+)?)\\s*,\\s*(\\d+(?:\\.\\d+)?)\\%\\s*,\\s*(\\d+(?:\\.\\d+)?)\\%\\s*?\\)";
    pattern = compileHslPattern(hslRegex);
    patterns.add(pattern);

    // compile hsla (hue, saturation, lightness, alpha) regex pattern
    String hslaRegex = "hsla\\(\\s*(\\d+(?:\\.\\d+)?)\\s*,\\s*(\\d+(?:\\.\\d+)?)\\%\\s*,\\s*(\\d+(?:\\.\\d+)?)\\%\\s*(?:,\\s*(\\d+(?:\\.\\d+)?)\\s*)?\\)";
    pattern = compileHslaPattern(hslaRegex);
    patterns.add(pattern);

    // compile hex regex pattern
    String hexRegex = "#([a-fA-F0-9]{3}){1,2}";
    // One or two groups of three hex digits give 3 or 6 digits; with find(), "#abcd" still matches
    // through its "#abc" prefix.
    pattern = compileHexPattern(hexRegex);
    patterns.add(pattern);
  }

  /**
   * Each compile helper simply compiles the regex it is given, whatever its parameter is named.
   */
  private static Pattern compileRgbPattern(String hexRegex) {
    return Pattern.compile(hexRegex);
  }

  private static Pattern compileRgbPercentPattern(String rgbRegex) {
    return Pattern.compile(rgbRegex);
  }

  private static Pattern compileRgbaPattern(String rgbaRegex) {
    return Pattern.compile(rgbaRegex);
  }

  private static Pattern compileRgbaPercentPattern(String rgbaPercentRegex) {
    return Pattern.compile(rgbaPercentRegex);
  }

  private static Pattern compileHslPattern(String hlsRegex) {
    return Pattern.compile(hlsRegex);
  }

  private static Pattern compileHslaPattern(String hlsaRegex) {
    return Pattern.compile(hlsaRegex);
  }

  private static Pattern compileHexPattern(String hexRegex) {
    return Pattern.compile(hexRegex);
  }

  private static boolean findMatch(Matcher matcher) {
    return matcher.find();
  }

  private static Matcher matcherFor(Pattern pattern, String input) {
    return pattern.matcher(input);
  }


}
