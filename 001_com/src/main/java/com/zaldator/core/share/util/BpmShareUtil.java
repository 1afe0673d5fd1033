/*
 * Static helpers for a workflow layer: token lifetimes read from configuration with fixed
 * fallbacks, comma-wrapped id and module strings, a QR key builder, scans for template and filter
 * variables, and rendering of log text. Most methods stand alone. Several read shared global
 * registries through CawGlobal (messages, data dictionary tables, search info, patterns) or
 * StLookupLib, so those registries must be loaded before those methods are called. The comma
 * helpers pair up: connectStrings and connectLongs wrap each entry in commas, and splitModules and
 * splitLongs drop the empty pieces this leaves.
 */
package com.zaldator.core.share.util;

import com.alibaba.fastjson.JSON;
import com.zaldator.core.share.dto.FilterCriteria;
import com.zaldator.core.share.dto.FilterCriteriaDto;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.lib.CawLib;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.EncryptLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.message.CawError;
import com.zaldator.core.share.message.CheckMsg;
import com.zaldator.core.share.message.CheckResult;
import com.zaldator.core.share.message.MsgLocator;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.meta.search.StSearchInfo;
import com.zaldator.core.share.server.CawGlobal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BpmShareUtil {

    /**
     * Fallback lifetimes, returned unchanged by the getters below when their config key is empty.
     */
    static final long authCodeTime = 10;
    static final long refreshTokenTime = 10;
    static final long accessTokenTime = 24;

    /**
     * Chat roles, each pairing a short name with a message key.
     */
    public static enum CordchatRole {
        Guest("guest","cordchat.guest"),
        Member("member","cordchat.member");

        private String name;
        private String mess;

        public String getMess() {
            return mess;
        }

        private CordchatRole(String name, String mess) {
            this.name = name;
            this.mess = mess;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * An empty config value for caw.ws.oauthCode falls back to authCodeTime (10); any other value
     * goes through ConvertLib.toLong. The next two getters do the same with their own keys and
     * defaults of 10 and 24.
     */
    public static long getAuthCodeLife() {
        String d = CawLib.getConfig("caw.ws.oauthCode");
        if(!StringLib.isEmpty(d)){
            return ConvertLib.toLong(d);
        }
        return authCodeTime;
    }

    public static long getRefreshTokenLife() {
        String d = CawLib.getConfig("caw.ws.oauthRefreshToken");
        if(!StringLib.isEmpty(d)){
            return ConvertLib.toLong(d);
        }
        return refreshTokenTime;
    }

    public static long getAccessTokenLife() {
        String d = CawLib.getConfig("caw.ws.oauthAccessToken");
        if(!StringLib.isEmpty(d)){
            return ConvertLib.toLong(d);
        }
        return accessTokenTime;
    }

    /**
     * Besides null and "", the literal text "null" also counts as empty.
     */
    public static boolean isEmptyStr(String str){
        return str==null || str.isEmpty() || str.equals("null");
    }

    /**
     * Null gives an empty string rather than the JSON text null; any other object is serialized
     * with fastjson.
     */
    public static String toJSONStr(Object str){
        if(str==null){
            return "";
        }
        return JSON.toJSONString(str);
    }

    public static final String bpmQrCode = "#bpmqrcode#";
    /**
     * The id is written in decimal, and each part, including the last, is followed by a semicolon
     * before encoding, so a null changeNoteCode becomes the text null.
     */
    public static String genQrCodeKey(String module,long id,String changeNoteCode){
        // #bpmqrcode# + base64 of "module;id;changeNoteCode;"
        String key = module + ";" + id + ";" + changeNoteCode + ";";
        return bpmQrCode + EncryptLib.base64EnCode(key);
    }

    /**
     * Splits on commas and drops empty pieces, so ",a,,b," yields [a, b]; null or empty input
     * gives an empty list.
     */
    public static List<String> splitModules(String modules){
        List<String> ms = new ArrayList<>();
        if(modules==null || modules.isEmpty()){
            return ms;
        }
        List<String> temp = Arrays.asList(modules.split(","));
        for(String str: temp){
            if(!str.isEmpty()){
                ms.add(str);
            }
        }
        return ms;
    }

    /**
     * Each kept entry is preceded by a comma, and one more comma closes the string, so [a, "", b]
     * gives ",a,b,". If every entry is empty the result is just ","; a null or empty list gives
     * "".
     */
    public static String connectStrings(List<String> strs){
        if(strs == null || strs.size()==0){
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for(String s:strs){
            if(s.isEmpty()){
                continue;
            }
            sb.append(",").append(s);
        }
        sb.append(",");

        return sb.toString();
    }

    /**
     * Same layout as connectStrings but for ids, skipping zeros: [5, 0, 7] gives ",5,7,".
     */
    public static String connectLongs(Collection<Long> ls){
        if(ls == null || ls.size()==0){
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for(Long s:ls){
            if(s.longValue()==0) {
                continue;
            }
            sb.append(",").append(s.toString());
        }

        sb.append(",");

        return sb.toString();
    }

    /**
     * Parses a list such as ",5,7," into {5, 7} and skips empty pieces; duplicates collapse in the
     * set, and a non-numeric piece makes Long.parseLong throw NumberFormatException.
     */
    public static Set<Long> splitLongs(String idstr){
        Set<Long> value = new HashSet<>();
        if(StringLib.isEmpty(idstr)){
            return value;
        }
        String []parts = idstr.split(",");
        for(String p:parts){
            if(!StringLib.isEmpty(p)) {
                value.add(Long.parseLong(p, 10));
            }
        }
        return value;
    }

    /**
     * Joins each message's description with a trailing space. For required-field messages it also
     * resolves each locator's table through the data dictionary and appends "(table message-column
     * message)" for every column whose name equals the locator's column; a locator whose table is
     * unknown adds nothing.
     */
    public static String getCheckMsgInfo(CheckResult result){
        String info = "";
        for(CheckMsg msg : result.getMsgs()){
            info += msg.getInfo_desc() + " ";
            if(msg.getId()==CawError.REQUIRED_FIELD.getErrorId()
                    && msg.getLocators() != null && msg.getLocators().size()>0){
                for(MsgLocator locator : msg.getLocators()){
                    DdTable dt = CawGlobal.getDDTable(locator.getTableName());
                    if(dt != null){
                        for(Map.Entry<String, DdColumn> entry:dt.getColumn().entrySet()){
                            if( entry.getValue().getName().equals(locator.getColName())){
                                info += "(" + CawGlobal.getMess(dt.getMess()) + "-" + CawGlobal.getMess(entry.getValue().getMess()) + ")";
                            }
                        }
                    }
                }
            }
        }

        return info;
    }

    /**
     * Base64 of the UUID's 36-character text, so the result is always 48 characters with no
     * padding; the bytes come from the platform default charset.
     */
    public static String genUniqueId(){
        String uniqueID = UUID.randomUUID().toString();
        byte[] encodedBytes = Base64.getEncoder().encode(uniqueID.getBytes());
        return new String(encodedBytes);
    }

    /**
     * Builds a parenthesised comma list: [3, 4] gives "(3,4)" and an empty collection gives "()".
     * A null collection or a null id throws NullPointerException.
     */
    public static String genINRange(Collection<Long> ls) {
        StringBuffer sb = new StringBuffer();
        sb.append("(");
        boolean first = true;
        for(Long id : ls) {
            if(first) {
                sb.append(id.toString());
                first = false;
            }else{
                sb.append( ","+ id.toString());
            }
        }
        sb.append(")");

        return sb.toString();
    }

    //上下文、 流程环境  字段引用 语法 ${[]}  #{[]}  ?{[]}
    public static Set<String> getUsedVariables(String tplt){
        Set<String> fields = new HashSet<String>();
        if(StringLib.isEmpty(tplt))
            return fields;
        // Matches a flag of $, # or ?, then "{", an optional run of "=" captured as es, then "[",
        // and lazily captures code up to "]" followed by the same run of "=" and "}". If no such
        // close follows, code runs to the end of input. For "${[a.b]} and #{=[x]=}" the result is
        // {a.b, x}.
        String yuFaStr = "(?<flag>[\\$#\\?])\\{(?<es>=*)\\[(?<code>[\\w\\W]+?)(\\]\\k<es>\\}|$)(?<line>\\r?\\n?)";
        Pattern pattern = Pattern.compile(yuFaStr);
        Matcher matcher = pattern.matcher(tplt);

        // Only the code group is kept, and repeated variables collapse in the set.
        while(matcher.find()){
            fields.add(tplt.substring(matcher.start("code"), matcher.end("code")));
        }
        return fields;
    }

    /**
     * Walks the filter tree depth first, adding each criterion's field and recursing into nested
     * groups with the same set. A given preFields is filled in place and returned, so results can
     * accumulate across several filters; a null filter returns the set unchanged.
     */
    public static Set<String> getConditionUsedVariables(FilterGroupDto filterData, Set<String> preFields){
        Set<String> fields = null;
        if(preFields != null) {
            fields = preFields;
        }else{
            fields = new HashSet<String>();
        }
        if(filterData == null){
            return fields;
        }

        for(FilterCriteria criteria : filterData.getCriterias()){
            if(criteria instanceof FilterCriteriaDto){
                fields.add(((FilterCriteriaDto) criteria).getField());
            } else if(criteria instanceof FilterGroupDto){
                getConditionUsedVariables((FilterGroupDto)criteria, fields);
            }
        }
        return fields;
    }

    /**
     * Chains search info, then the field's pattern name, then the pattern; returns null when the
     * search info is unknown or the field has no pattern name.
     */
    public static CawPattern getPattern( String stSearch, String fieldName){
        StSearchInfo info = CawGlobal.getSearchInfo(stSearch);
        if(info != null){
            String pat = info.getFieldPattern(fieldName);
            if(!StringLib.isEmpty(pat)){
                return CawGlobal.getPattern(pat);
            }
        }
        return null;
    }

    //convert log message to CAS standard Language
    // wf.addApprover ##23455,24566,34567
    public static String handleWfActionLog(String info,String prefix){
        // A non-null prefix is written first, followed by a space.
        StringBuilder result = new StringBuilder();
        if(prefix != null){
            result.append(prefix).append(" ");
        }

        // Only approver add or assign entries containing "##" are expanded. For "wf.addApprover
        // ##23455,24566" the action is the text before the first '#', trailing space included, and
        // the ids follow the last '#'. Each id found in the user lookup becomes "@desc "; ids not
        // found add nothing. Any other info goes whole to getMess.
        if(info.contains("##")  && (info.startsWith("wf.addApprover") || info.startsWith("wf.assignApprover"))) {
            String action = info.substring(0, info.indexOf('#'));
            String users = info.substring(info.lastIndexOf('#')+1);

            String[] ustr = users.split(",");
            result.append(CawGlobal.getMess(action)).append(" ");
            for (String user : ustr) {
                if(!StringLib.isEmpty(user)) {
                    StLookupDto dto = StLookupLib.getDto("user", ConvertLib.toLong(user).longValue());
                    if (dto != null) {
                        result.append("@").append(dto.getDesc()).append(" ");
                    }
                }
            }
        }else{
            result.append(CawGlobal.getMess(info));
        }
        return result.toString();
    }
}
