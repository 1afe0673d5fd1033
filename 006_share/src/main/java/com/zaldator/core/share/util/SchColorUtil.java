package com.zaldator.core.share.util;

import com.zaldator.core.share.lib.StringLib;
import com.zaldator.logging.CawLog;

import java.awt.Color;

/**
 * Static util function for color related method
 *
 */
public class SchColorUtil {

	/**
	 * convert the rgba, hsla or some color name to respective hex color format
	 * 
	 * @param colorCode
	 * @return
	 */
	public static String convertToHex(String colorCode) {
		// Null or empty input, and names that match no SchColor, come back unchanged. Converted
		// results are upper-cased.
		if (!StringLib.isEmpty(colorCode)) {
			// The prefix test ignores case, so "rgb(", "RGBA(" and "Rgb(" all take this branch.
			if (colorCode.toUpperCase().startsWith("RGB")) {	// rgba
				return convertRGBAToHex(colorCode).toUpperCase();
			} else if (colorCode.toUpperCase().startsWith("HSL")) {	// hsla
				return convertHSLAToHex(colorCode).toUpperCase();
			} else { // may be the color code name
				String guess = convertColorNameToHex(colorCode);
				if (!StringLib.isEmpty(guess)) {
					return guess.toUpperCase();
				}
			}
		}
		return colorCode; // return it self if convert failure
	}

	/**
	 * convert the rgba or rgb to hex color format
	 * 
	 * @param rgba
	 * @return
	 */
	public static String convertRGBAToHex(String rgba) {
		boolean hasTran = false;
		String result = "#FFFFFF"; // default
		if (!StringLib.isEmpty(rgba) && rgba.toUpperCase().startsWith("RGB")) {
			if (rgba.toUpperCase().startsWith("RGBA")) {
				hasTran = true;
			}
			rgba = rgba.replaceAll(" ", ""); // remove all space
			int sParath = rgba.indexOf("(");
			if (sParath > 0) {
				// After spaces are removed, the text from after "(" up to the last character is
				// taken, so the input must end in ")".
				String valStr = rgba.substring(sParath + 1, rgba.length()-1); // concat the value inside the ()
				String[] vals = valStr.split(","); // try split the values, assume the colors are in num string format
				// With fewer than three values the "#FFFFFF" default is kept.
				if (vals.length >= 3) {
					String rStr = vals[0];
					String gStr = vals[1];
					String bStr = vals[2];
					result =   intStr2HexStr(rStr)
								+ intStr2HexStr(gStr)
								+ intStr2HexStr(bStr);
					// Alpha is only added for the "rgba" prefix. A fourth value after plain "rgb"
					// is dropped.
					if (vals.length > 3 && hasTran) {
						String aStr = vals[3];
						// Alpha goes in front, giving #AARRGGBB. For example, "rgba(255,0,16,0.5)"
						// gives "#80ff0010", and convertToHex upper-cases it to "#80FF0010".
						result = decStr2HexStr(aStr) + result; // add alpha to first 2 character auto
					}
					result = "#" + result; // add color code header
				}
			}
		}
		return result ;
	}
	/**
	 * convert an int string(00~255) to hex coded string
	 * 
	 * @param intStr
	 * @return
	 */
	public static String intStr2HexStr(String intStr) {
		// Empty or non-numeric input yields "FF".
		String result = "FF";
		if (!StringLib.isEmpty(intStr)) {
			try {
				intStr = intStr.trim();
				int val = Integer.parseInt(intStr);
				result = int2HexStr(val);
			} catch (Exception e) {
				CawLog.error("incorrect input int string during conversion to Hex: "+intStr);// return default color
			}
		}
		return result;
	}
	/**
	 * convert an int (0~255) to hex coded string
	 * @param val
	 * @return
	 */
	public static String int2HexStr(int val) {
		String result = "FF";
		// The digits are lower case, and the result is two digits only for 0..255. For example, 10
		// gives "0a" and 255 gives "ff".
		result = Integer.toHexString(val);
		if (result.length() <= 1) {
			result = "0" + result;
		}
		return result;
	}
	/**
	 * convert a decimal string 0.0~1.0 to the equivalent hex coded string
	 * 
	 * @param decStr
	 * @return
	 */
	public static String decStr2HexStr(String decStr) {
		String result = "FF";
		if (!StringLib.isEmpty(decStr)) {
			try {
				decStr = decStr.trim();
				double dec = Double.parseDouble(decStr);
				// Values above 1 are capped, so "1.5" gives "ff". For 0.5, round(127.5) is 128,
				// which gives "80".
				if (dec > 1.0) {
					dec = 1.0;
				}
				long value = Math.round(255 * dec);
				result = Long.toHexString(value);
				if (result.length() <= 1) {
					result = "0" + result;
				}
			} catch (Exception e) {
				CawLog.error("incorrect input int string during conversion to Hex: "+decStr);// return default color
			}
		}
		return result;

	}
	/**
	 * convert some name like green, blue to hex format, return empty string if not recognized
	 * @param colorName
	 * @return
	 */
	public static String convertColorNameToHex(String colorName) {
		String result = "";
		if (!StringLib.isEmpty(colorName)) {
			for (SchColor c : SchColor.values()) {
				// The match ignores case, so "Green" and "GREEN" find the same constant.
				if (c.name().toUpperCase().equals(colorName.toUpperCase())) {
					result = c.getHexColor();
					break;
				}
			}
		}
		return result;
	}
	/**
	 * convert HSLA format color code to hex format
	 * @param HSLA like "hsla(255,255,255,0.1)"
	 * @return
	 */
	public static String convertHSLAToHex(String HSLA) {
		String result = "#FFFFFF"; // default
		boolean hasTran = false;
		if (!StringLib.isEmpty(HSLA) && HSLA.toUpperCase() //hsla(0, 0%, 18%, 0.3) //hsla(255,255,255,0.1)
				.startsWith("HSL")) {
			if (HSLA.toUpperCase().startsWith("HSLA")) {
				hasTran = true;
			}
			HSLA = HSLA.replaceAll(" ", ""); // remove all space
			int sParath = HSLA.indexOf("(");
			if (sParath > 0) {
				String valStr = HSLA.substring(sParath + 1, HSLA.length()-1); // concat the value inside the ()
				String[] vals = valStr.split(","); // try split the values, assume the colors are in num string format
				if (vals.length >= 3) {
					String hStr = vals[0];
					String sStr = vals[1];
					String lStr = vals[2];
					float hue = parseHSLFloat(hStr);
					// Hue is capped at 360. Saturation and lightness are passed on as parsed, so
					// "45%" arrives as 45.
					if(hue > 360) {
						hue = 360;
					}
					float saturation = parseHSLFloat(sStr);
					float brightness = parseHSLFloat(lStr);
					// calculate for RGB
					Color hslColor = new HSLColor(hue, saturation, brightness).getRGB();
					int r = hslColor.getRed();
					int g = hslColor.getGreen();
					int b = hslColor.getBlue();
					result =   int2HexStr(r)
							+ int2HexStr(g)
							+ int2HexStr(b);
					if (vals.length > 3 && hasTran) {
						String aStr = vals[3];
						result = decStr2HexStr(aStr) + result; // add alpha to first 2 character auto
					}
					result = "#" + result; // add color code header
				}
			}
		}
		return result ;
	}
	/**
	 * parse String '45%' , '55' to float 45, 55 etc, return 0.5f by default
	 * 
	 * @param floatStr
	 * @return
	 */
	public static float parseHSLFloat(String floatStr) {
		// Returns 0.5 for empty or unparsable input. Only one trailing "%" is removed.
		float result = 0.5f;
		if (!StringLib.isEmpty(floatStr)) {
			try {
				if (floatStr.endsWith("%")) {
					floatStr = floatStr.substring(0, floatStr.length()-1);
				}
				result = Float.parseFloat(floatStr);
			}catch (Exception e) {
				CawLog.error("incorrect input int string during parse Float: "+floatStr);// return default color
			}
		}
		return result;
	}
	
	
}
