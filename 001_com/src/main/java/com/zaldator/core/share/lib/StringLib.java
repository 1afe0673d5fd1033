/*
 * Static string helpers used across the program: clipping and padding, HTML, XML and SQL escaping,
 * number and file-size formatting, random codes, IPv4 parsing, formula variable extraction,
 * image-URL rewriting in HTML, and turning HTML into a tagged styled-text form. Many methods hand
 * back their input unchanged on null or empty input. parseFormula first cuts quoted strings and
 * comments out of the formula with exPatterns, then rewrites @name variables in the remaining
 * regions, using a variable pattern built once from the message language list and cached
 * statically. htmlToStyledText walks a Jsoup tree through the recursive genStyledText, which
 * records element start offsets and text end offsets so that removeBr can later trim trailing
 * breaks.
 */
package com.zaldator.core.share.lib;

import com.google.common.net.InetAddresses;
import com.zaldator.CawClassLib;
import com.zaldator.CawContext;
import com.zaldator.UserDto;
import com.zaldator.core.share.meta.mess.MessInfo;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.meta.mess.MyMessLang;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.server.CawGlobal;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Attributes;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.safety.Whitelist;

public class StringLib{
	private static final List<Pattern> exPatterns;

	static{
		// Applied by parseFormula in this order: quoted strings, line comments, block comments.
		// Each later pattern searches only the regions the earlier ones left, so a comment marker
		// inside a string is never taken as a comment.
		exPatterns = Arrays.asList(
			// quoted strings
			Pattern.compile("([\"'])(\\\\(?:\\r\\n|\\r|\\n|[\\s\\S])|(?!\\1)[^\\\\\\r\\n])*\\1"),

			// line comments
			Pattern.compile("(?<=^|[^\\\\:])\\/\\/[^\\r\\n]*"),

			// block comments
			Pattern.compile("(?<=^|[^\\\\])\\/\\*[\\w\\W]*?\\*\\/")
			);
	}
	/**
	 * Null until parseFormula first needs it, then reused. Its suffix alternatives reflect the
	 * language list at the moment it was built and are not rebuilt afterwards.
	 */
	private static Pattern varPattern = null;

	/**
	 * Group 1 is the src value of an img tag, up to the closing single or double quote.
	 */
	private static final Pattern imgTagPattern = Pattern.compile("<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>");
	/**
	 * Group 1 is the raw text between url( and ), which may still carry quotes and spaces; callers
	 * trim and unquote it.
	 */
	private static final Pattern cssUrlPattern = Pattern.compile("url\\s*\\(([^()]+)\\)");
	/**
	 * Matches one name:value pair of an inline style attribute; both groups are untrimmed, and
	 * pairs are delimited by ';' or ':' boundaries.
	 */
	private static Pattern htmlStylePattern = Pattern.compile("([^:;]+):([^:;]+)");
	
	/**
	 * Returns the text after the last divide, e.g. ("a.b.c", ".") gives "c"; if divide is absent
	 * or either argument is empty, name is returned as is.
	 */
	public static String getLastName(String name, String divide){
		String lastName = name;
		if(!StringLib.isEmpty(name) && !StringLib.isEmpty(divide)){
			int ind = lastName.lastIndexOf(divide);
			if(ind >= 0){
				lastName = lastName.substring(ind + divide.length());
			}
		}
		return lastName;
	}
	public static boolean isEmpty(String str){
		return str == null  || str.isEmpty();
	}
	/**
	 * Unlike isEmpty, also counts whitespace-only text as empty, using trim's rule that every char
	 * at or below a space is blank.
	 */
	public static boolean isEmptyStr(String str){
		if(str == null){
			return true;
		}
		if(str.isEmpty()){
			return true;
		}
		if(str.trim().isEmpty()){
			return true;
		}
		return false;
	}
  public static boolean isNotEmpty(String str) {
    return !isEmpty(str);
  }
	public static boolean isEqual(String str, String compareStr){
		if(str == null){
			return compareStr == null;
		}
		return str.equals(compareStr);
	}
	public static String genUqKey(){
		return CawLib.getUqKey();
	}
	/**
	 * n is clamped to 0..length, so left("abc", 5) gives "abc" and a negative n gives "".
	 */
	public static String left(String str, int n){
		if(StringLib.isEmpty(str)){
			return str;
		}
		if(n < 0){
			n = 0;
		}
		if(n > str.length()){
			n = str.length();
		}
		return str.substring(0, n);	
	}
	/**
	 * beginIndex is 1-based: subString("abcdef", 2, 3) gives "bcd". A begin below 1 is treated as
	 * 1 and the end is capped at the length; beginIndex beyond length + 1 or a negative length
	 * makes substring throw.
	 */
	public static String subString(String str,int beginIndex,int length){
		if(StringLib.isEmpty(str)){
			return str;
		}
		beginIndex = beginIndex - 1;
		if(beginIndex < 0){
			beginIndex = 0;
		}
		int endIndex = Math.min(beginIndex + length, str.length());
		return str.substring(beginIndex,endIndex);
	}
	/**
	 * Same clamping as left but takes the last n chars: right("abcd", 2) gives "cd".
	 */
	public static String right(String str, int n){
		if(StringLib.isEmpty(str)){
			return str;
		}
		if(n < 0){
			n = 0;
		}
		if(n > str.length()){
			n = str.length();
		}
		return str.substring(str.length() - n, str.length());	
	}

	/**
	 * Pads on the left up to width, e.g. padl("7", 3, '0') gives "007"; a string already at or
	 * over width is returned untruncated.
	 */
	public static String padl(String str, int width, char padChar){
		if(str == null){
			return null;
		}
		if(str.length() >= width){
			return str;
		}
		int appendCount = width - str.length();
		StringBuilder sb = new StringBuilder();
		for(int i = 0;i < appendCount;i++){
			sb.append(padChar);
		}
		sb.append(str);
		return sb.toString();
	}
	/**
	 * Right-side counterpart of padl; tran uses it to build its run of decimal zeros.
	 */
	public static String padr(String str, int width, char padChar){
		if(str == null){
			return null;
		}
		if(str.length() >= width){
			return str;
		}
		int appendCount = width - str.length();
		StringBuilder sb = new StringBuilder();
		sb.append(str);
		for(int i = 0;i < appendCount;i++){
			sb.append(padChar);
		}
		return sb.toString();
	}
	/**
	 * Null becomes "", dates go through DateLib formatting, numbers through String.valueOf,
	 * anything else through toString.
	 */
	public static String objToString(Object value){
		if(value == null){
			return "";
		}
		if(value instanceof Date){
			return DateLib.dateToString((Date)value);
		}else if(ClassLib.isNumberType(value.getClass())){
			return String.valueOf(value);
		}else{
			return value.toString();
		}
	}
	/**
	 * Inlines parameters in place of each ? by splitting on it. Values are appended as given, with
	 * no quoting.
	 */
	public static String replaceParameter(String sqlStatement, List<String> parameters){
		if(sqlStatement == null || sqlStatement.indexOf('?') < 0){
			return sqlStatement;
		}
		// String.split drops trailing empty pieces, so without this space a trailing ? would leave
		// one fragment too few. Example: "a=? and b=?" with ["1","2"] splits into "a=", " and b=",
		// " " and yields "a=1 and b=2 ".
		if(sqlStatement.endsWith("?")){
			sqlStatement = sqlStatement + " ";
		}
		StringBuilder sb = new StringBuilder();
		String[] sqls = sqlStatement.split("[?]");
		// Fragment i precedes parameter i; the parameter count has to match the number of ? or
		// fragments go missing or the index runs out.
		for(int i = 0;i < parameters.size(); i++){
			sb.append(sqls[i]).append(parameters.get(i));
		}
		sb.append(sqls[sqls.length - 1]);
		return sb.toString();
	}
	public static final String separate = "^v^";
	public static final int WITH_SEPARATOR = 1;
	public static final int NO_SEPARATOR = 2;
	public static String genUnionString(Object... objects){
		return genUnionString(separate, objects);
	}

	/**
	 * Appends each object's toString followed by separator, then cuts at the last separator to
	 * remove the trailing one: ("-", 1, 2) builds "1-2-" and returns "1-2". A null element throws,
	 * and a null or empty array gives "".
	 */
	public static String genUnionString(String separator, Object... objects){
		if(objects != null && objects.length > 0){
			StringBuilder sb = new StringBuilder();
			for (Object object : objects) {
				sb.append(object.toString());
				sb.append(separator);
			}
			return sb.substring(0, sb.lastIndexOf(separator));
		}
		return "";
	}
	
	/**
	 * Only the first char changes; the same instance is returned when empty or already upper case.
	 */
	public static String setFirstCharToUpperCase(String str){
		if(isEmpty(str)){
			return str;
		}
		if(Character.isUpperCase(str.charAt(0))){
			return str;
		}
		char[] arr = str.toCharArray();
		arr[0] = Character.toUpperCase(arr[0]);
		return new String(arr);
	}
	public static String setFirstCharToLowerCase(String str){
		if(isEmpty(str)){
			return str;
		}
		if(Character.isLowerCase(str.charAt(0))){
			return str;
		}
		char[] arr = str.toCharArray();
		arr[0] = Character.toLowerCase(arr[0]);
		return new String(arr);
	}
	
	/**
	 * Comma-separated list in which Number values appear bare and everything else in single
	 * quotes, e.g. [1, "a"] gives 1,'a'; a null element is written as 'null' and a null collection
	 * gives "".
	 */
	public static String getCollectionString(Iterable<? extends Object> collection){
		StringBuilder sb = new StringBuilder();
		if(collection == null){
			return sb.toString();
		}
		boolean first = true;
		for(Object obj : collection){
			if(first){
				first = false;
			}else{
				sb.append(",");
			}
			if(obj instanceof Number){
				sb.append(obj);
				continue;
			}
			sb.append("'");
			sb.append(obj);
			sb.append("'");
		}
		return sb.toString();
	}
	
	public static String toHTMLCode(String unicode) {
		if(StringLib.isEmpty(unicode)){
			return unicode;
		}
		StringBuilder javaStr = new StringBuilder();
	
		for (int charcount = 0; charcount < unicode.length(); charcount++) {
			int thischar = unicode.charAt(charcount);
			if (10 == thischar) {
				javaStr.append('\n');
			} else if (thischar > 127) {
				javaStr.append("\\u").append(padl(Integer.toHexString(thischar), 4, '0'));
			} else {

				javaStr.append(unicode.charAt(charcount));
			}
		}
		return javaStr.toString();
	}
		
	/**
	 * Prepends addStr cnt times: leftAdd("5", "0", 2) gives "005"; null source stays null and cnt
	 * <= 0 returns source.
	 */
	public static String leftAdd( String source , String addStr ,int cnt)
	{
		if( source == null )return null ;
		if( cnt <= 0 )return source ;
		
		for( int i = 0 ; i < cnt ; i++ )
		{
			source = addStr + source;
		}
		return source;
	}
	
	/**
	 * Appends addStr cnt times with the same null and count rules as leftAdd.
	 */
	public static String rightAdd( String source , String addStr ,int cnt)
	{
		if( source == null )return null ;
		if( cnt <= 0 )return source ;
		StringBuffer sb = new StringBuffer() ;
		sb.append(source);
		for( int i = 0 ; i < cnt ; i++ )
		{
			sb.append(addStr);
		}
		return sb.toString() ;
	}

	/**
	 * replaceEach scans once, so an '&' produced by a replacement is not escaped again, and on
	 * ties the earlier entry wins, which is why "\r\n" is listed before "\r" and "\n" to become a
	 * single break.
	 */
	private static final String[] htmlStyleSearchList = { "&" , "<" , ">" , "'" ,"\"" ,"\r\n" ,"\r" ,"\n"};
  private static final String[] htmlStyleReplacementList = { "&amp;" , "&lt;" , "&gt;" , "&apos;" , "&quot;" , "<br/>" , "<br/>" , "<br/>"};
	/**
	 * Escapes & < > ' " and turns each line break into <br/>, e.g. "a<b\r\nc" gives
	 * "a&lt;b<br/>c".
	 */
	public static String applyHTMLStyle(String str){
		if(isEmpty(str)){
			return str;
		}
		String result = StringUtils.replaceEach(str, htmlStyleSearchList, htmlStyleReplacementList);
		return result;
	}

  private static final String[] htmlebi_list = { "&" , "<" , ">" , "\r\n" ,"\r" ,"\n"};
  private static final String[] htmlebi_rplist = { "&amp;" , "&lt;" , "&gt;" , "<br>" , "<br>" , "<br>"};
  /**
   * Escapes only & < > and uses <br>; quotes are left as they are.
   */
  public static String rpEbiStr(String str){
	  if(isEmpty(str)){
      return str;
	  }
	  String result = StringUtils.replaceEach(str, htmlebi_list, htmlebi_rplist);
	  return result;
  }

  private static final String[] htmlSearchList = { "&" , "<" , ">" , "'" ,"\r\n" ,"\r" ,"\n"};
  private static final String[] htmlReplacementList = { "&amp;" , "&lt;" , "&gt;" , "&apos;" , "<br>" , "<br>" , "<br>"};
  /**
   * Escapes & < > and the single quote but not the double quote, with <br> for line breaks.
   */
  public static String applyHTML(String str){
	if(isEmpty(str)){
	  return str;
	}
	String result = StringUtils.replaceEach(str, htmlSearchList, htmlReplacementList);
	return result;
  }

  private static final String[] xmlSearchList = { "&" , "<" , ">" , "'" ,"\"" };
  private static final String[] xmlReplacementList = { "&amp;" , "&lt;" , "&gt;" , "&apos;" , "&quot;" };
  /**
   * Replaces the five XML special chars; line breaks stay as they are.
   */
  public static String replaceXMLchar(String str){
    if(isEmpty(str)){
      return str;
    }
    String result = StringUtils.replaceEach(str, xmlSearchList, xmlReplacementList);
    return result;
  }

	public static String getRegex(String str){
		if(StringLib.isEmpty(str)){
			return str;
		}
		// The backslash is escaped first so the backslashes added for the other metacharacters are
		// not doubled again.
		return str.replace("\\", "\\\\").replace("(", "\\(")
				.replace(")", "\\)").replace("*", "\\*").replace("+", "\\+")
				.replace(".","\\.").replace("[","\\[").replace("?", "\\?")
				.replace("^", "\\^").replace("{", "\\{").replace("|", "\\|")
				.replace("$", "\\$");
	}
	/**
	 * Builds a regex requiring the whitespace-separated words in their given order with anything
	 * between, e.g. "foo bar" gives "(.*)foo(.*)bar(.*)". The listed metacharacters are escaped
	 * first so they match literally. Whitespace-only input splits to one empty word and yields
	 * "(.*)(.*)", which matches any text.
	 */
	public static Pattern getSearchPattern(String searchValue,boolean CASE_INSENSITIVE){
		if(searchValue == null){
			return null;
		}
		searchValue = getRegex(searchValue);
		String[] values = searchValue.trim().split("\\s+");
		StringBuffer sb = new StringBuffer();
		for(String element : values){
			sb.append("(.*)" + element);
		}
		sb.append("(.*)");
		if(CASE_INSENSITIVE){
			return Pattern.compile(sb.toString(), Pattern.CASE_INSENSITIVE);
		}
		return Pattern.compile(sb.toString());
	}
	/**
	 * Returns true at the first value with a match; a null or empty value ends the scan with false
	 * even if a later value would match.
	 */
	public static boolean isContainValue(Pattern p, String... values){
		for(String value : values){
			if(value == null || value.isEmpty()){
				return false;
			}
			Matcher m = p.matcher(value);
			if(m.find()){
				return true;
			}
		}
		return false;
	}
	/**
	 * size is divided by 1024 * 1024 when the unit is "MB" in any case; any other unit, null
	 * included, divides by 1024 and passes the result through MathLib.ceil before labelling it KB.
	 */
	public static String getFileSizeStr(double size, String sizeUnit) {
		double value = 0;
		String prefix = null;
		if(!StringLib.isEmpty(sizeUnit)){
			sizeUnit = sizeUnit.toUpperCase();
		}
		if("MB".equals(sizeUnit)) {
			value = size / (1024 * 1024);
			prefix = "MB";
		} else {
			value = size / 1024;
			value = MathLib.ceil(value);
			prefix = "KB";
		}
		String numStr = MathLib.getNumStrByThousandSign(value);
		numStr = numStr + " " + prefix;
		return numStr;
	}
	public static String tran(double doubleValue, int decimal) {
		return tran(doubleValue, decimal, 2);
	}
	/**
	 * cFormat 1 gives the grouped "#,##0", 2 (the two-argument default) gives "#0", and any other
	 * value keeps "#,##0". Rounding is HALF_UP, so tran(1234.5, 0, 1) gives "1,235".
	 */
	public static String tran(double doubleValue, int decimal, int cFormat){
		DecimalFormat numFormat = new DecimalFormat();
		numFormat.setRoundingMode(RoundingMode.HALF_UP);
		String pattern = "#,##0";
		if(cFormat == 1)
			pattern = "#,##0";
		else if(cFormat == 2)
			pattern = "#0";
		if(decimal > 0)
			pattern = pattern.concat(".").concat(padr("0",decimal,'0'));
		numFormat.applyPattern(pattern);
		numFormat.format(0.0);
		return numFormat.format(doubleValue);		
	}

	/**
	 * Joins with ";"; a null iterable gives "" and a null element appears as "null".
	 */
	public static <A extends Iterable<String>> String toStr(A data) {

		if(data == null)
			return "";

		StringBuffer sb = new StringBuffer();

		boolean first = true;
		for(String info : data){
			if(first){
				first = false;
			}else{
				sb.append(";");
			}

			sb.append(info);
		}
		return sb.toString();
	}
	
	/**
	 * Builds a JavaScript array literal with each element in double quotes after removing every '
	 * and ", e.g. {"a\"b", "c"} gives ["ab", "c"]; a null array or element throws.
	 */
	public static String toJsArray(String[] array) {
		StringBuilder text = new StringBuilder();
		text.append("[");
		for (int i = 0; i < array.length; i ++){
			if(i > 0){
				text.append(", ");
			}
			text.append("\"");
			text.append(array[i].replaceAll("'|\"", ""));
			text.append("\"");
		}
		text.append("]");
		return text.toString();
	}
	
	/**
	 * Guava's isInetAddress accepts both IPv4 and IPv6 literals; rejecting any ':' leaves only
	 * dotted IPv4.
	 */
	public static boolean checkIpv4(String ipAddress){
		if(StringLib.isEmpty(ipAddress)){
			return false;
		}
		return ipAddress.indexOf(':') < 0 && InetAddresses.isInetAddress(ipAddress);
	}
	
	public static long getIpv4Value(String ipAddress){
		if(StringLib.isEmpty(ipAddress)){
			return 0;
		}
		int dInd = ipAddress.indexOf(',');
		if(dInd > 0){
			ipAddress = ipAddress.substring(0, dInd);
		}
		String[] addr = ipAddress.split("\\.");
		if(addr.length != 4){
			return 0;
		}
		long value = ConvertLib.toLong(addr[0]) * 256 * 256 * 256 + ConvertLib.toLong(addr[1]) * 256 * 256;
		value += ConvertLib.toLong(addr[2]) * 256 + ConvertLib.toLong(addr[3]);
		return value;
	}
	/**
	 * Output of parseFormula: the rewritten script, the distinct variable names, and name offsets
	 * in the original formula.
	 */
	public static class FormulaParsed{
		private String script = "";
		private Set<String> varNames = new HashSet<>();
		/**
		 * Keys are offsets in the original formula of the char just after @; LinkedHashMap keeps
		 * them in discovery order.
		 */
		private Map<Integer, String> varIndexMap = new LinkedHashMap<>();
		public String getScript(){
			return script;
		}
		public void setScript(String script){
			this.script = script;
		}
		public Set<String> getVarNames(){
			return varNames;
		}
		public void setVarNames(Set<String> varNames){
			this.varNames = varNames;
		}
		public Map<Integer, String> getVarIndexMap(){
			return varIndexMap;
		}
		public void setVarIndexMap(Map<Integer, String> varIndexMap){
			this.varIndexMap = varIndexMap;
		}
		
	}
	public static FormulaParsed parseFormula(String formula){
		// Flat pairs of [start, end) regions still open to scanning; it starts as the whole
		// formula and each exclusion match is cut out of it.
		List<Integer> indexList = new LinkedList<Integer>();
		indexList.add(0);
		indexList.add(formula.length());
		for(Pattern exPattern : exPatterns){
			Matcher m = exPattern.matcher(formula);
			m.useTransparentBounds(true);//with Lookahead , Lookbehind can use the words out of the region
			// With anchoring bounds off, the ^ in the comment lookbehinds matches only at the true
			// start of the formula, not at each region start.
			m.useAnchoringBounds(false);
			for(int i = 0; i < indexList.size(); i += 2){
				m.region(indexList.get(i), indexList.get(i + 1));
				while(m.find()){
					// A match strictly inside splits the pair: the current end becomes the match
					// start and a new pair from match end to the old end is inserted, with i moved
					// onto it, because later finds in this region lie to its right. For "a+'x'+@b"
					// the quote match [2,5) turns [0,8] into [0,2,5,8].
					if(m.start() > m.regionStart() && m.end() < m.regionEnd()){
						indexList.add(i + 1, m.start());
						indexList.add(i + 2, m.end());
						i += 2;
					}else if(m.start() == m.regionStart() && m.end() < m.regionEnd()){
						indexList.set(i, m.end());
					}else if(m.start() > m.regionStart() && m.end() == m.regionEnd()){
						indexList.set(i + 1, m.start());
					}else if(m.start() == m.regionStart() && m.end() == m.regionEnd()){
						indexList.remove(i + 1);
						indexList.remove(i);
						i -= 2;
					}
				}
			}
		}
		// The variable pattern is @, then an identifier starting with a letter or underscore, then
		// optionally "-en" or the part from '-' on of any language key, e.g. a key ab-cd adds
		// "-cd"; the suffix stays inside varName.
		if(varPattern == null){
			StringBuilder regsb = new StringBuilder();
			regsb.append("@(?<varName>[_a-zA-Z]{1}[_a-zA-Z\\d]*(-en");
			MessInfo mi = MessLib.getMessInfo();
			for(MyMessLang ml : mi.getLangList()){
				String lkey = ml.getKey();
				int ind = lkey.indexOf('-');
				// Keys without a dash add no alternative.
				if(ind >= 0){
					lkey = lkey.substring(ind);
					regsb.append("|").append(lkey);
				}
			}
			regsb.append("){0,1})");
			varPattern = Pattern.compile(regsb.toString());
		}
		FormulaParsed result = new FormulaParsed();
		StringBuffer sb = new StringBuffer();
		Matcher m = varPattern.matcher(formula);
		m.useTransparentBounds(true);
		m.useAnchoringBounds(false);
		// from marks how far formula has been copied into sb; excluded strings and comments
		// between regions are copied verbatim by the next line.
		int from = 0;
		for(int i = 0; i < indexList.size(); i += 2){
			m.region(indexList.get(i), indexList.get(i + 1));
			sb.append(formula.substring(from, m.regionStart()));
			from = m.regionStart();
			while(m.find()){
				sb.append(formula.substring(from, m.start()));
				sb.append("V(\"");
				sb.append(m.group("varName"));
				sb.append("\")");
				result.getVarNames().add(m.group("varName"));
				// The offset refers to the original formula, not to the rewritten script, whose
				// positions shift by each V("") wrapper.
				result.getVarIndexMap().put(m.start("varName"), m.group("varName"));
				from = m.end();
			}
			sb.append(formula.substring(from, m.regionEnd()));
			from = m.regionEnd();
		}
		// Copies any excluded text after the last region, such as a trailing comment.
		sb.append(formula.substring(from));
		result.setScript(sb.toString());
		return result;
	}

	public static Set<String> getVarsOfFormula(String formula){

		Set<String> resultSet = new HashSet<>();
		if(StringLib.isEmpty(formula)){
			return resultSet;
		}

		FormulaParsed parsed = StringLib.parseFormula(formula);

		parsed.getVarNames().stream()
			.filter(n -> n.startsWith("D_"))
			.map(n -> n.substring("D_".length()))
			.forEach(resultSet::add);
		return resultSet;
	}

	/**
	 * ss is a regular expression, so "." or "|" must be escaped by the caller; trailing empty
	 * pieces are dropped by String.split.
	 */
	public static void split(Collection<String> strs, String str, String ss) {

		if (strs == null) return;
		if (str == null || str.isEmpty() || ss == null || ss.isEmpty())
		{
			return ;
		}

		String sarray[] = str.split(ss);
		for (String s : sarray) {
			strs.add(s);
		}
	}
	
	public static String concatDto(Collection<StLookupDto> dtos, String ss) {
		if(dtos == null || dtos.size() == 0) return "";
		StringBuffer sb = new StringBuffer();
		boolean first = true;
		for (StLookupDto dto : dtos) {
			if(first) first = false;
			else sb.append(ss);
			sb.append(dto.getCode());
		}
		
		return sb.toString();

	}
	
	/**
	 * Each element is unboxed to long, so a null element throws NullPointerException.
	 */
	public static String concatLong(Collection<Long> strs, String ss) {

		if (strs == null || strs.size() == 0) return "";

		StringBuffer sb = new StringBuffer();
		boolean first = true;
		for (long str : strs) {
			if(first) first = false;
			else sb.append(ss);
			sb.append(str);
		}
		
		return sb.toString();

	}
	
	/**
	 * Null and empty strings are skipped and ss goes only between kept strings: ["a", "", "b"]
	 * with "," gives "a,b".
	 */
	public static String concat(Collection<String> strs, String ss) {

		if (strs == null || strs.size() == 0) return "";

		StringBuffer sb = new StringBuffer();
		for (String str : strs) {
			
			if(StringLib.isNotEmpty(str)){
				if(sb.length() > 0){
					sb.append(ss);
				}
				sb.append(str);
			}
		}

		return sb.toString();

	}

	/**
	 * Each slot gets MathLib.nextInt(26) plus 65, the code of 'A'; the buffer is filled from its
	 * last slot down to its first.
	 */
	public static String randomCHAR(int count) {
		if (count <= 0) return "";
		char[] buffer = new char[count];

		while (count-- != 0) {
			int ind = MathLib.nextInt(26);
			ind += 65;
			char ch = (char) ind;
			buffer[count] = ch;
		}
		return new String(buffer);
	}
	
	
	/**
	 * Maps 0-9 to '0'-'9' (+48), 10-35 to 'A'-'Z' (+55) and 36-61 to 'a'-'z' (+61), e.g. 36
	 * becomes 97, 'a'.
	 */
	public static String randomStr(int count) {
		if (count <= 0) return "";
		char[] buffer = new char[count];

		while (count-- != 0) {
			int ind = MathLib.nextInt(62);
			if (ind < 10) {

				ind += 48;
			} else if (ind < 36) {

				ind += 55;
			} else {

				ind += 61;
			}
			char ch = (char) ind;
			buffer[count] = ch;
		}
		return new String(buffer);
	}
	
	/**
	 * Two passes, first over img src values, then over CSS url(...) values; each URL starting with
	 * the context path becomes the web URL plus that URL without its first five chars.
	 */
	public static String handleHtmlImage(String html) {
		if(!StringLib.isEmpty(html)) {
			Matcher m = imgTagPattern.matcher(html);
			String webUrl = CawGlobal.getWebURL();
			String img, src;
			StringBuffer sb = new StringBuffer();
			while(m.find()) {
				img = m.group();
				src = m.group(1);
				if(src.startsWith(CawGlobal.getContextPath())) {
					// String.replace swaps every occurrence of src in the tag, not only the
					// attribute value.
					img = img.replace(src, webUrl + src.substring(5));
				}
				// quoteReplacement keeps any $ or \ in the tag from being read as group references
				// by appendReplacement.
				m.appendReplacement(sb, Matcher.quoteReplacement(img));
			}
			m.appendTail(sb);
			if(sb.length() > 0) {
				html = sb.toString();
			}

			sb = new StringBuffer();
			m = cssUrlPattern.matcher(html);
			while(m.find()) {
				img = m.group();
				src = m.group(1).trim();
				// Quotes are stripped so the prefix test sees the path itself; the later replace
				// still works because the unquoted text is a substring of the matched span.
				if((src.startsWith("'") && src.endsWith("'")) || (src.startsWith("\"") && src.endsWith("\"")))
					src = src.substring(1, src.length() - 1);
				if(src.startsWith(CawGlobal.getContextPath())) {
					img = img.replace(src, webUrl + src.substring(5));
				}
				m.appendReplacement(sb, Matcher.quoteReplacement(img));
			}
			m.appendTail(sb);
			if(sb.length() > 0) {
				html = sb.toString();
			}
		}
		
		return html;
	}
	
	/**
	 * Collects the code values from img src and CSS url values that begin with the context path
	 * plus "/imageServlet?".
	 */
	public static Set<String> getHtmlImageCodeSet(String html) {
		Set<String> codeSet = new HashSet<String>();
		
		if(StringLib.isEmpty(html)) {
			return codeSet;
		}
		
		String imageStart = CawGlobal.getContextPath() + "/imageServlet?";
		Matcher m = imgTagPattern.matcher(html);
		String src;
		String codeStr;
		while(m.find()) {
			src = m.group(1);
			codeStr = getImageCode(src, imageStart);
			if(codeStr != null) {
				codeSet.add(codeStr);
			}
		}

		m = cssUrlPattern.matcher(html);
		while(m.find()) {
			src = m.group(1).trim();
			if((src.startsWith("'") && src.endsWith("'")) || (src.startsWith("\"") && src.endsWith("\"")))
				src = src.substring(1, src.length() - 1);
			codeStr = getImageCode(src, imageStart);
			if(codeStr != null) {
				codeSet.add(codeStr);
			}
		}
		return codeSet;
	}
	
	/**
	 * Takes the text after the first "code=" up to the next '&', e.g.
	 * ".../imageServlet?id=1&code=AB12&x=2" gives "AB12"; null when the prefix or "code=" is
	 * absent.
	 */
	private static String getImageCode(String imgSrc, String imageStart) {
		if(imgSrc.startsWith(imageStart)) {
			int index = imgSrc.indexOf("code=");
			if(index > 0) {
				String codeStr = imgSrc.substring(index + 5);
				int indexAnd = codeStr.indexOf('&');
				if(indexAnd > 0) {
					codeStr = codeStr.substring(0, indexAnd);
				}
				return codeStr;
			}
		}
		return null;
	}
	
	/**
	 * Swaps each found code for its mapped code, or for "" when codeMap has no entry, in both img
	 * tags and CSS url values; replace changes every occurrence of the code text within the
	 * matched span.
	 */
	public static String replateHtmlImageCode(String html, Map<String, String> codeMap) {
		if(StringLib.isEmpty(html)) {
			return html;
		}
		
		String imageStart = CawGlobal.getContextPath() + "/imageServlet?";
		Matcher m = imgTagPattern.matcher(html);
		String img, src, codeStr, newCodeStr;
		StringBuffer sb = new StringBuffer();
		while(m.find()) {
			img = m.group();
			src = m.group(1);
			codeStr = getImageCode(src, imageStart);
			if(codeStr != null) {
				newCodeStr = codeMap.get(codeStr);
				if(newCodeStr == null) newCodeStr = "";
				img = img.replace(codeStr, newCodeStr);
			}
			m.appendReplacement(sb, Matcher.quoteReplacement(img));
		}
		m.appendTail(sb);
		if(sb.length() > 0) {
			html = sb.toString();
		}

		sb = new StringBuffer();
		m = cssUrlPattern.matcher(html);
		while(m.find()) {
			img = m.group();
			src = m.group(1).trim();
			if((src.startsWith("'") && src.endsWith("'")) || (src.startsWith("\"") && src.endsWith("\"")))
				src = src.substring(1, src.length() - 1);
			codeStr = getImageCode(src, imageStart);
			if(codeStr != null) {
				newCodeStr = codeMap.get(codeStr);
				if(newCodeStr == null) newCodeStr = "";
				img = img.replace(codeStr, newCodeStr);
			}
			m.appendReplacement(sb, Matcher.quoteReplacement(img));
		}
		m.appendTail(sb);
		if(sb.length() > 0) {
			html = sb.toString();
		}
		return html;
	}
	/**
	 * Local part of the allowed chars, then @ and either a bracketed dotted quad or dot-separated
	 * labels ending in at least two letters.
	 */
	private static final Pattern emailpattern = CawClassLib.compile("^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$");
	public static boolean isValidEmailAddress(String email){
		if(isEmpty(email)){
			return false;
		}
		Matcher m = emailpattern.matcher(email);
		return m.matches();
	}
	public static String getMessCode(String mess, String suffixMess, boolean checkSuffixMess){
		return getMessCode(mess, suffixMess, checkSuffixMess, true);
	}
	/**
	 * The language comes from the current user, defaulting to "en" when there is no user or the
	 * user's language is blank; with checkLang false langCode stays null and no space is ever
	 * inserted.
	 */
	public static String getMessCode(String mess, String suffixMess, boolean checkSuffixMess, boolean checkLang){
		String langCode = null;
		if(checkLang){
			langCode = "en";
			UserDto user = CawContext.getUser();
			if(user != null && !StringLib.isEmpty(user.getLang())){
				langCode = user.getLang();
			}
		}
		return getMessCode(mess, suffixMess, checkSuffixMess, langCode);
	}
	/**
	 * Joins two message references, wrapping each one MessLib.isNested reports as not nested in
	 * '#' marks, with a space between when the language has spaces between words. If neither is
	 * nested and spacing applies, "title" and "suffix" give "#title# #suffix#". An empty argument
	 * returns the other one unwrapped.
	 */
	public static String getMessCode(String mess, String suffixMess, boolean checkSuffixMess, String langCode){
		if(StringLib.isEmpty(suffixMess)){
			return mess;
		}
		if(StringLib.isEmpty(mess)){
			return suffixMess;
		}
		boolean nested = MessLib.isNested(mess);
		StringBuilder sb = new StringBuilder();
		if(!nested){
			sb.append("#");
		}
		sb.append(mess);
		if(!nested){
			sb.append("#");
		}
		//append space if needed
		if(StringLib.isNotEmpty(langCode)){
			MyMessLang lang = MessLib.getMessInfo().getLang(langCode);
			if(lang != null && lang.isSpaceBetweenWords()){
				sb.append(" ");
			}
		}
		// Defaulting to true means that when checkSuffixMess is false, suffixMess is appended with
		// no '#' marks.
		nested = true;
		if(checkSuffixMess){
			nested = MessLib.isNested(suffixMess);
			if(!nested){
				sb.append("#");
			}
		}
		sb.append(suffixMess);
		if(!nested){
			sb.append("#");
		}
		return sb.toString();
	}
	
	/**
	 * Increments an A-Z string like a base-26 counter: "AZ" gives "BA" and "ZZ" gives "AAA".
	 * Starting from the last char, a char that passes 'Z' wraps to 'A' and carries left; other
	 * chars are just bumped by one code point. An empty string comes back as "".
	 */
	public static String getNextAlphabet(String value) {
		char[] charArray = value.toCharArray();
		for (int i = charArray.length - 1; i >= 0; i--) {
			char alphabet = charArray[i];
			alphabet++;
			charArray[i] = alphabet;
			if (alphabet > 'Z') {
				alphabet = 'A';
				charArray[i] = alphabet;
				if (i == 0) {
					// Every position carried, so the result is all A's, one char longer.
					charArray = new char[charArray.length + 1];
					for (int j = 0; j < charArray.length; j++) {
						charArray[j] = 'A';
					}
					break;
				}
			} else {
				break;
			}
		}
		StringBuilder returnValue = new StringBuilder();
		for (int k = 0; k < charArray.length; k++) {
			returnValue.append(charArray[k]);
		}
		value = returnValue.toString();
		return value;
	}
	
	public static String removeHtmlTags(String html) {
		if (isEmpty(html)) {
			return html;
		}

		Document document = Jsoup.parse(html);
		document.outputSettings(new Document.OutputSettings().prettyPrint(false));// makes html() preserve linebreaks and spacing
		// A two-char literal backslash-n marker is put around p, headings, tr, li and div and
		// becomes a real newline after serialization.
		document.select("p").prepend("\\n").append("\\n");
		document.select("h1").prepend("\\n").append("\\n");
		document.select("h2").prepend("\\n").append("\\n");
		document.select("h3").prepend("\\n").append("\\n");
		document.select("h4").prepend("\\n").append("\\n");
		document.select("h5").prepend("\\n").append("\\n");
		document.select("h6").prepend("\\n").append("\\n");
		document.select("tr").prepend("\\n").append("\\n");
		document.select("li").prepend("\\n").append("\\n");
		document.select("div").prepend("\\n").append("\\n");
		// Adds a trailing space to each cell so the texts of adjacent cells stay apart.
		document.select("td").append(" ");
		String s = document.html().replaceAll("\\\\n", "\n");
		// Whitelist.none strips every tag, leaving text whose special chars are entity-escaped,
		// which the next steps decode.
		String result = org.jsoup.Jsoup.clean(s, "", Whitelist.none(), new Document.OutputSettings().prettyPrint(false));
		// Each pair of newlines from adjacent block markers becomes one; pairs don't overlap, so
		// three newlines become two.
		result = result.replaceAll("[\\n][\\n]", "\n");
		// &amp; is decoded last so that "&amp;lt;" ends as the text "&lt;" rather than "<".
		result = result.replace("&nbsp;", " ").replace("&lt;", "<")
				.replace("&gt;", ">").replace("&apos;", "'")
				.replace("&quot;", "\"").replace("&amp;", "&");
		// Only one leading and one trailing newline are removed.
		if (result.startsWith("\n")) {
			result = result.substring("\n".length());
		}
		if (result.endsWith("\n")) {
			result = result.substring(0, result.length() - "\n".length());
		}

		return result;
	}
	/**
	 * True when any argument is null or contains a single quote.
	 */
	public static boolean isAnyQuota(String... prams){
		for(String pram : prams){
			if(pram == null){
				return true;
			}else if( pram.indexOf('\'') != -1){
				return true;
			}
		}
		return false;
	}
	/**
	 * Character's case and digit checks use Unicode categories, so accented letters and non-ASCII
	 * digits also pass; an empty string gives true and null throws.
	 */
	public static boolean isLetterOrDigits(String string){
		for(int i = 0; i < string.length(); i++){
			if(!Character.isLowerCase(string.charAt(i))){
				if(!Character.isUpperCase(string.charAt(i))){
				  if (!Character.isDigit(string.charAt(i))) {
				    return false;
          }
        }
			}
		}
		return true;
	}

	/**
	 * Keeps only ASCII letters, digits, '_' and '-': "<b>x-1</b>" gives "bx-1b".
	 */
	public static String removeHtml(String str){
		if(str == null){
			return null;
		}
		return str.replaceAll("[^a-zA-Z0-9_-]", "");
	}


	/**
	 * Converts html into text with style tags (style, b, u, i, ...) and &lt;br/&gt; line breaks.
	 * @param html html data
	 * @return text with style tag.
	 */
	public static String htmlToStyledText(String html) {
		if(isEmpty(html)) {
			return html;
		}

		StringBuilder styledText = new StringBuilder();
		Map<Element, Integer> startIndexMap = new HashMap<>();
		List<Integer> textIndexList = new ArrayList<>();
		Document doc = Jsoup.parse(html);
		// img and hr are dropped before the walk, so they produce neither text nor breaks.
		doc.select("img, hr").remove();
		List<Node> nodes = doc.body().childNodes();
		for(Node node : nodes) {
			genStyledText(node, styledText, startIndexMap, textIndexList);
		}
		String result = styledText.toString();

		if(isNotEmpty(result)) {
			// The result is split just after the last text char: the front part loses trailing
			// whitespace and breaks, the closing tags and breaks after it are kept, and the final
			// removeBr trims only what ends the whole string. "<b>Hi  </b><br/>" becomes
			// "<b>Hi</b>".
			if(!textIndexList.isEmpty()) {
				// <br/> after last text index should show
				result = removeBr(result.substring(0, textIndexList.get(textIndexList.size() - 1) + 1))
						+ result.substring(textIndexList.get(textIndexList.size() - 1) + 1);
			}
			result = removeBr(result);
		}

		return result;
	}

	/**
	 * Appends one node's styled form and recurses into its children. Text is escaped for & < >
	 * with no-break spaces made plain, and the offset of each run's last char goes into
	 * textIndexList. Elements with text get a wrapper: b, u, i, li, sup and sub keep their name;
	 * font, strike or s and inline CSS or headings map to a style tag with attributes; other tags
	 * get none.
	 */
	private static void genStyledText(Node node, StringBuilder styledText, Map<Element, Integer> startIndexMap,
																		List<Integer> textIndexList) {
		if(node instanceof TextNode) {
			TextNode textNode = (TextNode) node;
			String text = textNode.getWholeText().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
					.replace("\u00A0", " ");
			if(isNotEmpty(text)) {
				styledText.append(text);
				textIndexList.add(styledText.length() - 1);
			}
		} else if(node instanceof Element) {
			Element element = (Element) node;
			// Recorded before any output so the block-break check below can tell whether a <br/>
			// was written inside this element.
			startIndexMap.put(element, styledText.length());
			boolean hasText = element.hasText();
			String tagName = element.tagName();

			boolean styledTextTag = "b".equalsIgnoreCase(tagName) || "u".equalsIgnoreCase(tagName)
					|| "i".equalsIgnoreCase(tagName) || "font".equalsIgnoreCase(tagName) || "li".equalsIgnoreCase(tagName)
					|| "br".equalsIgnoreCase(tagName) || "sup".equalsIgnoreCase(tagName) || "sub".equalsIgnoreCase(tagName);
			boolean isBr = "br".equalsIgnoreCase(tagName);
			boolean isFont = "font".equalsIgnoreCase(tagName);
			String addTag = "";
			StringBuilder tempAttr = new StringBuilder();
			if(isBr) {
				styledText.append("<br/>");
			} else if(hasText) {
				if(styledTextTag){
					if(isFont){
						addTag = "style";
					}else{
						addTag = tagName;
					}
					Attributes attributes = element.attributes();
					if(isFont) {
						String color = attributes.get("color");
						if(isNotEmpty(color)) {
							tempAttr.append(" forecolor=\"").append(color).append("\"");
						}
						String size = attributes.get("size");
						if(isNotEmpty(size)) {
							tempAttr.append(" size=\"").append(size).append("\"");
						}
					}
				} else if("strike".equalsIgnoreCase(tagName) || "s".equalsIgnoreCase(tagName)){// strikethrough
					addTag = "style";
					tempAttr.append(" isStrikeThrough=\"true\"");
				} else {
					Attributes attributes = element.attributes();
					String style = attributes.get("style");
					if(isNotEmpty(style)) {
						Matcher m = htmlStylePattern.matcher(style);
						while(m.find()){
							String attrName = m.group(1);
							String attrVal = m.group(2);

							if(attrName != null){
								attrName = attrName.trim();
							}
							if(attrVal != null){
								attrVal = attrVal.trim();
							}
							if(isNotEmpty(attrName) && isNotEmpty(attrVal)) {
								if("font-size".equals(attrName)){
									// Only px or pt values count: "18px" gives 18 * 5 / 6 = 15.0,
									// and "9pt" is raised to 12 and gives 10.0, before
									// MathLib.round to two places.
									if(attrVal.contains("px") || attrVal.contains("pt")){
										// scale to 5/6, with a minimum source size of 12
										addTag = "style";
										double size = ConvertLib.toDouble(attrVal.replaceAll("px|pt", ""));
										if(size < 12) {
											size = 12;
										}
										size = MathLib.round(size * 5/ 6, 2);
										tempAttr.append(" size=\"").append(size).append("\"");
									}
								} else if("color".equals(attrName)){
									addTag = "style";
									tempAttr.append(" forecolor=\"").append(attrVal).append("\"");
								} else if("background-color".equals(attrName)){
									if(isValidColor(attrVal)){
										addTag = "style";
										tempAttr.append(" backcolor=\"").append(attrVal).append("\"");
									}
								} else if("background".equals(attrName)){
									addTag = "style";
									// Only the first space-separated token of the shorthand is
									// tested, e.g. "red url(x.png)" tests "red"; addTag is already
									// set, so a rejected color still leaves an attribute-less
									// style wrapper.
									int spaceIndex = attrVal.indexOf(' ');
									if(spaceIndex >= 0){
										attrVal = attrVal.substring(0, spaceIndex);
									}
									if(isValidColor(attrVal)){
										tempAttr.append(" backcolor=\"").append(attrVal).append("\"");
									}
								} else if("font-weight".equals(attrName)){
									int fontWeight = ConvertLib.toInteger(attrVal);
									if("bold".equals(attrVal) || fontWeight >= 600){
										addTag = "style";
										tempAttr.append(" isBold=\"true\"");
									}
								} else if("font-style".equals(attrName)) {
									if("italic".equals(attrVal)) {
										addTag = "style";
										tempAttr.append(" isItalic=\"true\"");
									}
								}
							}
						}
					}

					// Headings whose CSS produced nothing get fixed sizes from 25 for h1 down to
					// 10 for h6; any other tag without usable CSS gets no wrapper.
					if(isEmpty(addTag)){
						addTag = "style";
						if("h1".equalsIgnoreCase(tagName)){
							tempAttr.append(" size=\"25\"");
						} else if("h2".equalsIgnoreCase(tagName)){
							tempAttr.append(" size=\"20\"");
						} else if("h3".equalsIgnoreCase(tagName)){
							tempAttr.append(" size=\"18\"");
						} else if("h4".equalsIgnoreCase(tagName)){
							tempAttr.append(" size=\"15\"");
						} else if("h5".equalsIgnoreCase(tagName)){
							tempAttr.append(" size=\"13\"");
						} else if("h6".equalsIgnoreCase(tagName)){
							tempAttr.append(" size=\"10\"");
						}else{
							addTag = "";
						}
					}

				}
			}

			if(isNotEmpty(addTag)) {
				styledText.append("<").append(addTag).append(tempAttr).append(">");
			}

			// A table contributes its whole text as one flat run, without its children's tags or
			// breaks.
			if("table".equalsIgnoreCase(tagName)) {// add to text list
				String tableContent = element.text();
				if(isNotEmpty(tableContent)) {
					styledText.append(tableContent);
					textIndexList.add(styledText.length() - 1);
				}
			} else {
				List<Node> nodes = node.childNodes();
				if(nodes != null && !nodes.isEmpty()) {
					for(Node childNode : nodes) {
						genStyledText(childNode, styledText, startIndexMap, textIndexList);
					}
				}
			}

			if(isNotEmpty(addTag)) {
				styledText.append("</").append(addTag).append(">");
			}

			// After a block element with text, a <br/> is added unless one already written inside
			// it has no text after it: "<p>a<br/></p>" adds none, "<p>a<br/>b</p>" adds one.
			if(isBlockElement(element)){
				boolean addBr = false;
				if(startIndexMap.containsKey(element)){
					int lastBrIndex = styledText.lastIndexOf("<br/>");
					// A break at offset 0 is treated as absent.
					if(lastBrIndex > 0 && lastBrIndex >= startIndexMap.get(element)){
						// check whether has text after the last <br/>
						for(Integer textIndex : textIndexList){
							if(textIndex > lastBrIndex){
								addBr = true;
								break;
							}
						}
					} else {
						// no <br/> inside this element yet, add
						addBr = true;
					}
				} else{
					addBr = true;
				}

				if(addBr) {
					styledText.append("<br/>");
				}
			}
		}
	}

	/**
	 * Rejects the CSS keywords transparent, currentColor, inherit, initial and unset; any other
	 * string passes unchecked.
	 */
	private static boolean isValidColor(String color){
		if("transparent".equals(color) || "currentColor".equals(color)
				|| "inherit".equals(color) || "initial".equals(color) || "unset".equals(color)){
			return false;
		}
		return true;
	}

	/**
	 * Jsoup block elements with text, except body, s and the list and table parts, which therefore
	 * add no break of their own.
	 */
	private static boolean isBlockElement(Element element) {
		return element.isBlock() && isNotEmpty(element.text()) && !"body".equalsIgnoreCase(element.tagName())
							&& !"s".equalsIgnoreCase(element.tagName()) && !"ul".equalsIgnoreCase(element.tagName())
							&& !"ol".equalsIgnoreCase(element.tagName()) && !"li".equalsIgnoreCase(element.tagName())
							&& !"td".equalsIgnoreCase(element.tagName()) && !"tbody".equalsIgnoreCase(element.tagName())
							&& !"tr".equalsIgnoreCase(element.tagName()) && !"th".equalsIgnoreCase(element.tagName());
	}

	/**
	 * Strips trailing whitespace, every trailing <br/> (five chars each) and whitespace again: "x
	 * <br/><br/> " gives "x".
	 */
	private static String removeBr(String styleText) {
		if(styleText != null && !styleText.isEmpty()) {
			styleText = rightTrim(styleText);
			while(styleText.endsWith("<br/>")) {
				styleText = styleText.substring(0, styleText.length() - 5);
			}
			styleText = rightTrim(styleText);
		}
		return styleText;
	}

	/**
	 * Trims only the right side, also dropping U+00A0, which String.trim keeps.
	 */
	private static String rightTrim(String text) {
		if(text != null && !text.isEmpty()) {
			int len = text.length();
			char[] val = text.toCharArray();
			while ((len - 1) >= 0 && (val[len - 1] <= ' ' || val[len - 1] == '\u00A0')) {//include &nbsp;
				len--;
			}
			return len < text.length() ? text.substring(0, len) : text;
		}
		return text;
	}

	/**
	 * Doubles each single quote and turns each backslash into '_', which in a LIKE pattern matches
	 * any one char: "O'a\b" gives "O''a_b". Null or empty gives "".
	 */
	public static String replaceSqlLikeStr(String text) {
		if (isEmpty(text)) {
			return "";
		}
		StringBuffer sb = new StringBuffer(text.length());
		char a;
		for (int i = 0; i < text.length(); i++) {
			a = text.charAt(i);
			if (a == '\'') {
				sb.append('\'').append('\'');
			} else {
				if (a == '\\') {
					sb.append('_');
				} else {
					sb.append(a);
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Doubles every single quote and backslash: a'b\c gives a''b\\c; null or empty gives "".
	 */
	public static String replaceSqlStr(String text) {
		if (isEmpty(text)) {
			return "";
		}
		StringBuffer sb = new StringBuffer(text.length());
		char a;
		for (int i = 0; i < text.length(); i++) {
			a = text.charAt(i);
			if (a == '\'' || a == '\\') {
				sb.append(a);
			}
			sb.append(a);
		}
		return sb.toString();
	}



}
