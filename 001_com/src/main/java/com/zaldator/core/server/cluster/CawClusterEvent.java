package com.zaldator.core.server.cluster;

/**
 * This class stores all the definition of cluster event.
 */
public class CawClusterEvent {

	/** CawCache event key. */
	public static final String CAWCACHE = "cawCache";
	/** Add UDF Messages event key in MessDsHandler. */
	public static final String UPDATEMESS = "updateMess";
	/** Clear the UDF Messages cache event key in MessDsHandler. */
	public static final String UDFMESSDSHANDLER = "udfMessDsHandler";
	/** Clear the UDF Fields cache event key. */
	public static final String UDFFIELD = "udfField";
	/** Clear the UDF Editors cache event key. */
	public static final String UDFEDITOR = "udfEditor";
	/** Clear the UDF Menu cache event key. */
	public static final String UDFMENU = "udfMenu";
	/** Clear the i18n Fields cache event key. */
	public static final String I18NFIELD = "i18nField";
	/** Clear the UDF Lookups cache event key. */
	public static final String UDFLOOKUP = "udfLookup";
	/** Clear the data access control cache event key. */
	public static final String ACCESSCONTROL = "accessControl";
	/** Clear the data share control cache event key. */
	public static final String SHARECONTROL = "shareControl";
	/** Clear the user information cache event key. */
	public static final String USER = "user";
	/** Clear the file group cache event key. */
	public static final String FILEDGROUP = "filedGroup";
	/** Clear the field group right setting cache event key. */
	public static final String FGRIGHTSETTING = "fgRightSetting";
	/** Clear the module function setting cache event key. */
	public static final String MODULEFUNCSETTING = "moduleFuncSetting";
	/** Clear the module check cache event key. */
	public static final String MODULECHECK = "moduleCheck";
	/** Clear the mapping class cache event key. */
	public static final String EBIMAP = "ebiMap";
	/** Clear the udf formula cache event key. */
	public static final String UDFFORMULA = "udfFormula";
	/** Clear the JSF cache event key. */
	public static final String JSFCACHE = "jsfCache";
	/** Clear the JBoss cache event key. */
	public static final String JBOSS = "jboss";
	/** Clear the Table Format Menu cache event key. */
	public static final String TABLEFORMATCFG = "tableFormatCfg";
	/** Clear the Table Format Menu cache for specific user event key. */
	public static final String TABLEFORMATCFGUSER = "tableFormatCfgUser";
	/** Clear the Print font cache event key. */
	public static final String PRINTFONT = "printFont";
	/** Is used in Add Message Dialog*/
	public static final String ADDMESS = "addMess";
	/** Is used in Attachment List Component*/
	public static final String ATTACH = "attach";
	/** Is used to clear Udf Pattern Cache */
	public static final String UDFPATTERN = "udfPattern";
	/** Clear Mma Bomb Cache */
	public static final String MMABOMB = "mmabomb";

}
