/*
 * Defines the catalogue of error codes the service reports. Each constant pairs a numeric id, a
 * JAX-RS HTTP status, a short English info text and a message key, and exposes them through the
 * ICawMsg getters. The enum constructor builds every constant once and leaves it unchanged
 * afterwards. The only shared state is the static prefix errorKey, which getMsgKey joins to the
 * id. getError turns a numeric id back into a constant by a linear scan in declaration order, so
 * when several constants share an id the first one declared wins and the others cannot be reached
 * through that lookup.
 */
package com.zaldator.core.share.message;

import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.Status;

/**
 * Each constant's four constructor arguments are, in order, the id returned by getErrorId, the
 * status returned by getStatus, the text returned by getInfo and the key returned by getMess. Ids
 * are not sorted, and the banner comments group them only loosely by leading digits, so an id for
 * a new constant has to be checked against the whole list, not just its neighbours.
 */
public enum CawError implements ICawMsg {
	/**
	 * Id 1 is the smallest id in the enum, so getError(1) returns this constant, and getMsgKey
	 * gives core_1.
	 */
	MUTL_ERROR(1,Status.BAD_REQUEST,"multiple error with json.array format",""),
	
	/**
	 * A generic id 9, whose key from getMsgKey is core_9; both of its text arguments are blank.
	 */
	GENERAL_ERROR(9,Status.BAD_REQUEST,"",""),
	
	/************************************************************************************************/
	// sys common error
	/************************************************************************************************/
	FAILED(101001,Status.BAD_REQUEST,"op. failed","msg.failed"),
	/**
	 * The sys common block uses six-digit ids beginning 101. getMsgKey for FAILED_DB gives
	 * core_101003, while getMess returns its own key msg.sqlFailed separately, so each constant
	 * carries two independent keys.
	 */
	FAILED_DB(101003,Status.BAD_REQUEST,"op. DB failed","msg.sqlFailed"),
	FAILED_IO(101005,Status.BAD_REQUEST,"op. IO failed","msg.fileFailed"),
	FAILED_SAVE(101011,Status.BAD_REQUEST,"save failed","msg.saveFailed"),
	/**
	 * Id 101019 is declared before 101013 and 101015. Declaration order matters only to getError
	 * when ids are shared; it plays no part in numbering.
	 */
	NOTALLOW_SAVE(101019,Status.BAD_REQUEST,"save not allow","restricted.update"),
	FAILED_DELETE(101013,Status.BAD_REQUEST,"delete failed","deleteFail"),
	FAILED_READ(101015,Status.BAD_REQUEST,"read failed","msg.readFailed"),
	RECORD_DELETED(101017,Status.BAD_REQUEST,"already deleted","recordDeleted"),

	FILE_NOT_EXISTS(101201,Status.BAD_REQUEST,"file not exist","msg.file_not_exist"),

	EMPTY_RESULT(101901,Status.BAD_REQUEST,"result is empty","msg.emptyResult"),
	DUP_CODE(101903,Status.BAD_REQUEST,"dup. code","codeIsDup"),
	DIFFBE_DUP_CODE(101929,Status.BAD_REQUEST,"dup code in different be","msg.diffBeDupCode"),
	EMPTY_CODE(101925,Status.BAD_REQUEST,"code is empty","msg.emptyCode"),
	REQUIRED_FIELD(101905,Status.BAD_REQUEST,"required. field","msg.requiredFieldMiss"),
	EMPTY_DATA(101927,Status.BAD_REQUEST,"empty data","emptyData"),
	/**
	 * Id 101917 is also used by PASSWORD_ERROR further down. getError(101917) scans in declaration
	 * order and returns this constant. Both constants produce the same getMsgKey value,
	 * core_101917, so only getMess tells them apart (fileTypesMissing versus passwordFail).
	 */
	GL_FILETYPEMISS(101917,Status.BAD_REQUEST,"required. file type miss","fileTypesMissing"),

	/**
	 * Id 101923 is shared with UPPERCASEERROR and TRIMCASEERROR. This constant is declared first,
	 * so getError(101923) always returns IREV_CHECK, and the other two can be reached only by
	 * name. The info text records the comparison: the entity's irev against the stored irev.
	 */
	IREV_CHECK(101923, Status.BAD_REQUEST,
			"entity.irev < db.irev", "recordChange"),

	/**
	 * EXPDATE_COMP_EFFDATE and CHECK_PRIMARY_HEADER reuse the info text of REQUIRED_FIELD, so
	 * getInfo cannot tell these three apart; getErrorId and getMess can.
	 */
	EXPDATE_COMP_EFFDATE(101907,Status.BAD_REQUEST,"required. field","msg.expDate_comp_effDate"),
	CHECK_PRIMARY_HEADER(101909,Status.BAD_REQUEST,"required. field","msg.unique_primary_header"),

	DUP_TABLE_FIELD(101911,Status.BAD_REQUEST,"dup. footer field","dataIsDup"),
	EMPTY_TABLE(101913,Status.BAD_REQUEST,"Table is empty","core.emptyTable"),
	NOT_ALLOW_DELETE_ADMIN(101915,Status.BAD_REQUEST,"Not allow to delete admin user","user.adminNotAllowDelete"),

	/**
	 * getError(101917) never reaches this constant, because GL_FILETYPEMISS holds the same id
	 * earlier in the list; code that needs PASSWORD_ERROR must refer to it by name.
	 */
	PASSWORD_ERROR(101917,Status.BAD_REQUEST,"password error","passwordFail"),

	VERSION_ERROR(101919,Status.BAD_REQUEST,"Record was updated.","versionError"),

	LENGTHOVERFLOW_FIELD(101921,Status.BAD_REQUEST,"overflow","msg.lengthOverflow"),
	
	/**
	 * UPPERCASEERROR and TRIMCASEERROR share id 101923 with IREV_CHECK and the info text overflow
	 * with LENGTHOVERFLOW_FIELD, so only their mess keys, msg.uppercaseError and msg.trimError,
	 * distinguish them.
	 */
	UPPERCASEERROR(101923,Status.BAD_REQUEST,"overflow","msg.uppercaseError"),
	TRIMCASEERROR(101923,Status.BAD_REQUEST,"overflow","msg.trimError"),

	GL_IPADDRESSERROR(101931,Status.BAD_REQUEST,"error address","ipAddressError"),
	
	GL_IPADDRESSRANGEERROR(101933,Status.BAD_REQUEST,"error range","ipAddressRangeError"),

	/**
	 * The info text spells out a character rule: ASCII 33 to 126 or a space, excluding #. This
	 * enum only carries the text and enforces nothing.
	 */
	CODEISINVALID(101935,Status.BAD_REQUEST,"udf mess code must use Ascii(33-126) or space,but cannot use #","udfMess.codeIsInvalid"),
	
	DUP_FOOTTABLE_FKEY_VALUE(101937,Status.BAD_REQUEST,"footer key is duplicated","fkeyIsDup"),

	GL_IPADDRESSEMPTY(101939,Status.BAD_REQUEST,"ip list table empty","ipAddressEmpty"),

	/**
	 * Id 101940 does not follow the odd-number step of the other 1019xx ids. getError is a linear
	 * scan, so ids need not follow any step or order.
	 */
	GL_EMPTY_PWDGENRULE(101940,Status.BAD_REQUEST,"Password generation prefix and suffix cannot be blank","msg.pwdGenRuleEmpty"),


	/************************************************************************************************/
	// Login Error 102+
    /************************************************************************************************/
	LOING_INVALID_PWD(102001,Status.BAD_REQUEST,"login failed","msg.login_invalid_user"),
	/**
	 * Login failures use 102xxx ids, and most of them share the info text login failed, so getInfo
	 * alone cannot identify the cause; the mess key differs for each constant.
	 */
	LOING_EMPLOYEE_RESIGNED(102003,Status.BAD_REQUEST,"login failed","emp_resigned"),
	LOING_BLOCKLOGIN(102005,Status.BAD_REQUEST,"login failed","login_blocked"),
  LOING_ERRORLOCK(102007,Status.BAD_REQUEST,"login failed","login_errrorLock"),
  LOING_USER_INACTIVE(102009,Status.BAD_REQUEST,"login failed","login_userInactive"),
  LOING_EMPLOYEE_INACTIVE(102010,Status.BAD_REQUEST,"login failed","login_employeeInactive"),
  /**
   * LOING_OVERUSERLIMIT and LOING_USER_LIMIT have different ids, 102011 and 102111, but the same
   * mess key, OverUserLimit. getMess therefore returns identical keys for both, while getMsgKey
   * gives core_102011 and core_102111.
   */
  LOING_OVERUSERLIMIT(102011,Status.BAD_REQUEST,"login failed","OverUserLimit"),
  LOING_EMPTY_USER(102013,Status.BAD_REQUEST,"login failed","msg.login_empty_user"),
  LOING_UNLOCK_PWD(102101,Status.BAD_REQUEST,"login failed","pwd.error"),
   LOING_USER_LIMIT(102111,Status.BAD_REQUEST,"user limit","OverUserLimit"),
  LOING_USER_EX(102112,Status.BAD_REQUEST,"user exists","saneUserLogin"),

  LOING_MANDATORY_LOCK(102201,Status.BAD_REQUEST,"login failed","msg.mandatory_lock"),
  /**
   * Id 102203 is shared with LOING_CURIPBLOCKLOGIN on the next line. getError(102203) returns this
   * constant because it is declared first, and both give the getMsgKey value core_102203.
   */
  LOING_ERROR_LOCK(102203,Status.BAD_REQUEST,"login failed","msg.currentErrorLock"),
  /**
   * Status, id and info text all match LOING_ERROR_LOCK, so only getMess, msg.curIpblockLogin
   * versus msg.currentErrorLock, separates the two.
   */
  LOING_CURIPBLOCKLOGIN(102203,Status.BAD_REQUEST,"login failed","msg.curIpblockLogin"),
  LOGIN_NOMOBILEACCESS(102205,Status.BAD_REQUEST,"login failed","msg.noMobileAccess"),
  LOING_NNLKEY_EXPIRED(102207,Status.BAD_REQUEST,"nnlKey expired","msg.nnlKey_expired"),
  LOING_SAML_FAILED(102208,Status.BAD_REQUEST,"login failed","msg.samlLoginFailed"),
  LOING_BOMBDATE_EXP(102209,Status.BAD_REQUEST,"login failed","core.bomb.m18.exp"),
  LOING_USER_DEVCOPY(102219,Status.BAD_REQUEST,"login failed","core.devcopy.online"),
  LOING_USER_SERREQ(102222,Status.BAD_REQUEST,"login failed","core.regreq.unreg"),
  LOING_APP_PAY(102224,Status.BAD_REQUEST,"login failed","core.appNotPay"),
  /**
   * This is the only constant with status UNAUTHORIZED (HTTP 401) rather than 400. Its id 102900
   * sits out of sequence between 102224 and 102225, which getError tolerates because it compares
   * ids one by one instead of relying on order.
   */
  LOING_MFA_NEED(102900,Response.Status.UNAUTHORIZED,"login need mfa.code","inputmfa"),
  LOING_MFA_ERROR(102225,Status.BAD_REQUEST,"login failed","mfacodeerror"),
  
	/************************************************************************************************
	 * system error - 1xx
	 ***********************************************************************************************/
	EXCEPTION(101,Status.BAD_REQUEST,"service exception","msg.exception"),
	/**
	 * These system ids have only three digits (101 to 201), so getMsgKey yields short keys such as
	 * core_103. EXCEPTION's id 101 never matches the six-digit 101xxx ids, because getError
	 * compares whole integers.
	 */
	NULL_EXCEPTION(103,Status.BAD_REQUEST,"null exception","msg.lack_data_excep"),
	SQL_EXCEPTION(105,Status.BAD_REQUEST,"sql null exception","msg.sql_excep"),
	/**
	 * The 61-table join limit appears here only as text; nothing in this enum counts tables.
	 */
	SQL_TOOMANYTABLE(106,Status.BAD_REQUEST,"too many tables, MYSQL can only use 61 tables in a join","msg.sqlTooManyTable"),
	SQL_TOOMANYCOL(107,Status.BAD_REQUEST,"too many columns","msg.sqlTooManyCol"),
	SQL_FK_EXCEPTION(201,Status.BAD_REQUEST,"sql fk exception","msg.sql_fk"),
	/************************************************************************************************
	 * user common error 1+
	 ***********************************************************************************************/
	MISS_ACCESSTOKEN(1001,Status.FORBIDDEN,"miss accessToken","miss accessToken"),
	/**
	 * MISS_ACCESSTOKEN, MISS_USERKEY and FAULTY_USERKEY are the only constants answering FORBIDDEN
	 * (HTTP 403). Each passes the same plain phrase as both info and mess rather than a dotted
	 * key.
	 */
	MISS_USERKEY(1003,Status.FORBIDDEN,"not found userKey","not found userKey"),
	FAULTY_USERKEY(1005,Status.FORBIDDEN,"error userKey","error userKey"),

	/**
	 * The web-service token ids 100021 to 100025 answer 400, unlike the 403 of the ids just above,
	 * even though both groups concern access tokens.
	 */
	WS_HTTP_METHOD(100021,Status.BAD_REQUEST,"invid  http method","msg.invid_http_method"),
	WS_INVLID_TOKEN(100022,Status.BAD_REQUEST,"invid accessToken","msg.invid_accessToken"),
	WS_EXPIRED_TOKEN(100023,Status.BAD_REQUEST,"expired accessToken","msg.expired_accessToken"),
	WS_NOTMATCH_TOKEN_CLIENT(100024,Status.BAD_REQUEST,"access token do not match clientId","msg.notmatch_accessToken"),
	WS_NOGRANT_SCOPE(100025,Status.BAD_REQUEST,"scope which web services belong to have not granted","msg.notgrant_scope"),


	/************************************************************************************************
	 * oauth2 error - 11xxxx
	 ***********************************************************************************************/
	OAUTH_EXPIRED_TOKEN(110001,Status.BAD_REQUEST,"expired token",""),
	/**
	 * Both oauth constants pass blank mess text, yet getMsgKey still gives core_110001 and
	 * core_110999, since that key is built from the id alone.
	 */
	OAUTH_OTHER(110999,Status.BAD_REQUEST,"todo",""),

	/************************************************************************************************
	 * user - 12xxxx
	 ***********************************************************************************************/
	USER_OFFLINE(120001,Status.BAD_REQUEST,"user offline","msg.user_offline"),
	USER_LOCKED(120003,Status.BAD_REQUEST,"user locked","msg.user_locked"),
	/**
	 * USER_OVERNAMEDUSERLIMIT skips 120005. Gaps do not affect getError, which returns null for an
	 * id no constant holds, for example getError(120005).
	 */
	USER_OVERNAMEDUSERLIMIT(120007,Status.BAD_REQUEST,"over max named user","OverNamedUserLimit"),

	USER_CANNOTCHANGEUSERTYPE(120009,Status.BAD_REQUEST,"can not change userType","msg.CannotChangeUserType"),


	/************************************************************************************************
	 * param - 13xxxx
	 ***********************************************************************************************/
	NULL_PARAM(130001,Status.BAD_REQUEST,"null param","msg.lack_data_excep"),
	/**
	 * NULL_PARAM and INVALID_PARAM differ in mess key: NULL_PARAM shares msg.lack_data_excep with
	 * NULL_EXCEPTION and the module constants, while INVALID_PARAM uses msg.lack_data.
	 */
	INVALID_PARAM(130003,Status.BAD_REQUEST,"invalid param","msg.lack_data"),

	/************************************************************************************************
	 *  module  14xxxx
	 ***********************************************************************************************/
	MODULE_CREATE(140001,Status.BAD_REQUEST,"module can't do create :","msg.lack_data_excep"),
	/**
	 * All four module constants, 140001 to 140009, share the mess key msg.lack_data_excep with
	 * NULL_EXCEPTION and NULL_PARAM, so getMess cannot tell them apart; their ids and info texts
	 * can.
	 */
	MODULE_READ(140003,Status.BAD_REQUEST,"module can't do load :","msg.lack_data_excep"),
	MODULE_DELETE(140005,Status.BAD_REQUEST,"module can't do delete :","msg.lack_data_excep"),
	MODULE_UPDATE(140009,Status.BAD_REQUEST,"module can't do save :","msg.lack_data_excep"),
	ENTITY_DATA_NE(141001,Status.BAD_REQUEST,"Data not exists id = ","msg.dataWasDelete"),
	ENTITY_NO_RIGHT(141011,Status.BAD_REQUEST,"Data not Right Visit ","msg.noRightVisitRecord"),
	/**
	 * The version ceilings 9999 and ZZZ appear here only as text; no bound is computed in this
	 * enum.
	 */
	ENTITY_MAX_VER(141013,Status.BAD_REQUEST,"rev > 9999 or rev > ZZZ","overMaxVersion"),
	ENTITY_NO_RIGHT_SAVE(141015,Status.BAD_REQUEST,"Data not Right Save ","msg.noRightSaveRecord"),
	ENTITY_NO_RIGHT_DELETE(141017,Status.BAD_REQUEST,"Data not Right Delete ","msg.noRightDeleteRecord"),

	ENTITY_NO_RIGHT_OR_DELETED(141018,Status.BAD_REQUEST,"No permission or document is deleted","msg.noEntityRightOrRecDeleted"),

	ENTITY_FIND_NO_DATA(141019,Status.BAD_REQUEST,"No data is found","msg.findNoData"),

	ENTITY_SHARE_USE_SEP(141020,Status.BAD_REQUEST,"Share module cannot use data of separated module","core.ShareCannotUseSepData"),

	//genCode Top Prefix SN
	GENCODE_EMPTYRULE(142001,Status.BAD_REQUEST,"din't with setting.getDivisions()","msg.agc.emptyRule"),
	GENCODE_AVAILRULE(142002,Status.BAD_REQUEST,"enity can't pass the rule of setting","msg.agc.availRule"),
	GENCODE_EMPTYSTR(142003,Status.BAD_REQUEST,"the rule return empty Str","msg.agc.emptyStr"),
	GENCODE_INAVTIVESN(142004,Status.BAD_REQUEST,"inavtive serial no","msg.agc.voidSN"),
	GENCODE_EXCEED(142005,Status.BAD_REQUEST,"exceed serial no","msg.agc.maxSN"),
	/**
	 * GENCODE_MAXCODELEN uses 142007 while EXIST_SN, declared after it, takes 142006, so ids
	 * inside a block do not follow declaration order either.
	 */
	GENCODE_MAXCODELEN(142007,Status.BAD_REQUEST,"over the code field.pattern.length","overMaxCodeLen"),

	EXIST_SN(142006,Status.BAD_REQUEST,"exist Serial No.","msg.existSNCode"),
	//gl mess
	LANG_NO_ONE(144001,Status.BAD_REQUEST,"at least, need a avail mess.lang!","lang.oneExists"),
	LANG_NO_DEF(144003,Status.BAD_REQUEST,"at least, need a def mess.lang!","lang.needDef"),

	TEMPLATE_DUP_CODE(145001,Status.BAD_REQUEST,"templateCodeIsDup","msg.template.dupCode"),
	TEMPLATEUSED(145002,Status.BAD_REQUEST,"template used in template setup","msg.tpltUsedInSetup"),

	/**
	 * PREORNEXT_IDWRONG reuses TEMPLATE_DUP_CODE's info text, templateCodeIsDup, so only
	 * getErrorId and getMess (msg.preOrNext.idIsWrong) separate the two.
	 */
	PREORNEXT_IDWRONG(145003, Status.BAD_REQUEST, "templateCodeIsDup","msg.preOrNext.idIsWrong"),
	
	STRONGPASSWORD_ERROR(145005, Status.BAD_REQUEST, "Password strength is insufficient","msg.strongPassword.error"),
	ORIGINALPWD_ERROR(145007, Status.BAD_REQUEST, "Original password error","msg.changePwd.originalPwdError"),

	ENROLLDATE_COMP_TERMDATE(145009,Status.BAD_REQUEST,"employee.enrollDate > employee.resignDate","msg.enrollDate_comp_termDate"),

	AUTOGENCODE_NOACTIVERULE(145011,Status.BAD_REQUEST,"no active rule","msg.autoGenCode.noActiveRule"),

	/**
	 * Id 145013 is shared with PASSWORD_EMPTY below; getError(145013) returns PASSWORD_TOOLONG
	 * because it is declared first.
	 */
	PASSWORD_TOOLONG(145013, Status.BAD_REQUEST, "Password length is toolong","msg.password.toolong"),

	SELECT_NO_DATA(145015, Status.BAD_REQUEST, "select no data","msg.selectNoData"),

	/**
	 * getErrorId and getMsgKey (core_145013) match PASSWORD_TOOLONG, so only getInfo and getMess
	 * separate this constant from it.
	 */
	PASSWORD_EMPTY(145013, Status.BAD_REQUEST, "Please enter a password","msg.changePwd.passwordEmpty"),

  EMAILFORMATERROR(145017,Status.BAD_REQUEST,"email format error","emailFormatError"),

	// data tran
	DATATRAN_FILEERROR(143001,Status.BAD_REQUEST,"can not change the excel to workbook","msg.dataTran.fileError"),
	/**
	 * The data-transfer ids run from 143001 to 143051 and are declared after the 145xxx block;
	 * getError does not depend on that ordering.
	 */
	DATATRAN_MODULEERROR(143002,Status.BAD_REQUEST,"module is null","msg.dataTran.moduleNull"),
	DATATRAN_ALREADYIMPORT(143003,Status.BAD_REQUEST,"data imported already","msg.dataTran.dataImportedAlready"),
	DATATRAN_EXISTALREADY(143004,Status.BAD_REQUEST,"data exist already","msg.dataTran.existAlready"),
	DATATRAN_ERRORHEADERCODE(143005,Status.BAD_REQUEST,"error header code","msg.dataTran.errorHeaderCode"),
	DATATRAN_ERRORNUMFORMAT(143006,Status.BAD_REQUEST,"error number format","msg.dataTran.errorNumformat"),
	DATATRAN_ERRORDATEFORMAT(143007,Status.BAD_REQUEST,"error date format","msg.dataTran.errorDateformat"),
	DATATRAN_INVALIDCOMBOVALUE(143008,Status.BAD_REQUEST,"invalid combo value","msg.dataTran.invaildCombo"),
	DATATRAN_INVALIDLOOKUPVALUE(143009,Status.BAD_REQUEST,"invalid lookup value","msg.dataTran.invaildLookup"),
	DATATRAN_LACKNECSHEET(143010,Status.BAD_REQUEST,"lack the necessary sheet","msg.dataTran.lackNecSheet"),
	DATATRAN_LACKFIELDROW(143011,Status.BAD_REQUEST,"lack the field row","msg.dataTran.lackFieldRow"),
	DATATRAN_LACKREQUESTFIELD(143012,Status.BAD_REQUEST,"lack the request fields","msg.dataTran.lackRequestField"),
	DATATRAN_LACKFOOTHEAD(143013,Status.BAD_REQUEST,"lack the foot head fields","msg.dataTran.lackFootHead"),
	DATATRAN_WORKBOOKERROR(143014,Status.BAD_REQUEST,"change worbook to file error","msg.dataTran.workbookError"),
	/**
	 * The export and import empty-data cases share the info text data empty, but have distinct
	 * ids, 143015 and 143016, and distinct mess keys.
	 */
	DATATRAN_EXPORTDATAEMPTY(143015,Status.BAD_REQUEST,"data empty","msg.dataTran.exportDataEmpty"),
	DATATRAN_IMPORTDATAEMPTY(143016,Status.BAD_REQUEST,"data empty","msg.dataTran.importDataEmpty"),
	DATATRAN_MAPPINGEMPTY(143017,Status.BAD_REQUEST,"mapping empty","msg.dataTran.importMappingEmpty"),
	DATATRAN_MAPPINGERROR(143018,Status.BAD_REQUEST,"one table can only mapping one sheet","msg.dataTran.importMappingError"),
	DATATRAN_MORETHANMAXIMPORTCOUNT(143019,Status.BAD_REQUEST,"import count more than setting count","msg.dataTran.moreThanMaxImportCount"),
	DATATRAN_ERRORSTRINGFORMAT(143021,Status.BAD_REQUEST,"error String format","msg.dataTran.errorStringformat"),
	DATATRAN_ERRORTIMEFORMAT(143023,Status.BAD_REQUEST,"error time format","msg.dataTran.errorTimeformat"),
	DATATRAN_EXISTNOACCESS(143025,Status.BAD_REQUEST,"data exist but no access","msg.dataTran.existNoAccess"),
	DATATRAN_MAINTABLEMUSTMAPPING(143027,Status.BAD_REQUEST,"main table must mapping","msg.dataTran.mainTableMustMapping"),
	DATATRAN_MUSTMAPPINGSHEETCODE(143029,Status.BAD_REQUEST,"must mapping sheet code","msg.dataTran.mustMappingSheetCode"),

	/**
	 * The 32767-character cell limit appears here only as text; this enum enforces no length.
	 */
	DATATRAN_CELLMAXLENGTHERROR(143031,Status.BAD_REQUEST,"the maximum length of cell contents is 32767.","msg.dataTran.cellMaxLengthError"),
	
	DATATRAN_IGNOREIMPORTED(143032, Status.BAD_REQUEST, "Ignore the data which is marked as 'Import Completed'", "dataImport.ignoreImported"),

	DATATRAN_DATERANGEERROR(143033, Status.BAD_REQUEST, "Not in the right time range", "dataImport.dateRangeError"),
	
	DATATRAN_DATALOCKED(143035, Status.BAD_REQUEST, "Record is locked", "msg.dataTran.dataLocked"),

	DATATRAN_SHAREPATHMUSTZIP(143037,Status.BAD_REQUEST,"The file must be in .zip format.","msg.dataTran.sharePathMustZip"),
	DATATRAN_SHAREPATHNOTFINDFILE(143039,Status.BAD_REQUEST,"Share Path cannot find the file.","msg.dataTran.sharePathNotFindFile"),

	DATATRAN_CANNOTFINDFILE(143041,Status.BAD_REQUEST,"Cannot find file in the zip.","msg.dataTran.cannotFindFile"),
	//filekey check
	DATATRAN_CANNOTUPLOADTYPE(143043,Status.BAD_REQUEST,"File type not allowed.","msg.dataTran.cannotUploadType"),
	DATATRAN_FILESIZEMORETHANSETTING(143045,Status.BAD_REQUEST,"Data exceeds the maximum allowed size.","msg.dataTran.fileSizeMoreThanSetting"),
  DATATRAN_EXCELFILETOLARGE(143047,Status.BAD_REQUEST,"System does not have enough running memory","msg.dataTran.excelFileToLarge"),
	
	DATATRAN_ZIPFILEERROR(143049,Status.BAD_REQUEST,"cannot get any file in the zip file","msg.dataTran.zipFileError"),

	DATATRAN_BEID_EMPTY(143050, Status.BAD_REQUEST, "Business Entity cannot be empty.", "msg.dataTran.emptyBeId"),

	/**
	 * DATATRAN_EMPTYDATA repeats the info text empty data of EMPTY_DATA (101927), but has its own
	 * id, 143051, and its own mess key.
	 */
	DATATRAN_EMPTYDATA(143051, Status.BAD_REQUEST, "empty data", "msg.dataTran.emptyData"),

	PRINTFORMAT_EMPTYJRXMLFILE(146001,Status.BAD_REQUEST,"no upload jrxmlFile","msg.printFormat.emptyJrXmlFile"),

	PRINTFORMAT_DUPMAINFILE(146002,Status.BAD_REQUEST,"dup main file","msg.printFormat.dupMainFile"),

	PRINTFORMAT_NOMAINFILE(146003,Status.BAD_REQUEST,"no main file","msg.printFormat.noMainFile"),

	PRINTFORMAT_COMPILEJASPERERROR(146004,Status.BAD_REQUEST,"complie jasper file error","msg.printFormat.compileJasperError"),

	PRINTFORMAT_DUPFILENAME(146005,Status.BAD_REQUEST,"dup file name","msg.printFormat.dupFileName"),

	PRINTFORMAT_USEDBYPRINTSETTING(146007,Status.BAD_REQUEST,"Current record is used by Print Options","msg.printFormat.usedbyprintsetting"),

	PRINT_NOAPVRECORD(146009,Status.BAD_REQUEST,"Record cannot be printed as it is not approved","pdf.getFileError.noApv"),

	PRINT_OUTSTRIPSETTING(146011, Status.BAD_REQUEST, "Outstrip Print Settings", "outstripSetting"),

	PRINT_NORECORDFOUND(146013, Status.BAD_REQUEST, "No Record Found", "msg.genDataNull"),

	PRINTFORMAT_SYSTEMFORMAT(146015,Status.BAD_REQUEST,"Cannot delete system format","msg.printFormat.systemFormat"),

	PRINTFORMAT_CANNOTMODIFYSYSTEMFORMAT(146017,Status.BAD_REQUEST,"Cannot modify system format","msg.printFormat.cannotModifySystemFormat"),
	
	
	/************************************************************************************************
	 *  udf table 149xxx
	 ***********************************************************************************************/
	UDF_GERROR(149000,Status.BAD_REQUEST,"msg.mess need reset!",""),
	UDF_TABLECODE(149001,Status.BAD_REQUEST,"table[stru].code is not right.","udf.table.nameReq"),
	UDF_COLUMNCODE(149003,Status.BAD_REQUEST,"Column[stru].code is not right.","udf.col.nameReq"),

	UDF_TABLEKEY(149005,Status.BAD_REQUEST,"cannot use the keyWord","udf.table.keyWord"),
	UDF_COLUMNKEY(149007,Status.BAD_REQUEST,"cannot use the keyWord","udf.col.keyWord"),


	UDF_EDITORCODE(149009,Status.BAD_REQUEST,"editor.code is not right.","udf.editor.nameReq"),
	/**
	 * Id 149011 is also used by UDF_FN_PARALISTILLEGAL; getError(149011) returns this constant,
	 * which is declared first.
	 */
	UDF_TABLEKEYWORDUSED(149011,Status.BAD_REQUEST,"keyWord has bean used","udf.table.keyWordUsed"),

	UDF_ADD_BESHAREFROM_LOOKUP(149012,Status.BAD_REQUEST,"Cannot add lookup field from child module", "core.cannotAddLookupFromChildModule"),

	/**
	 * UDF_FN_NAME and UDF_FN_KEYWORD use 1491xx ids, after which the list drops back to 149011, so
	 * the ids in this block do not ascend.
	 */
	UDF_FN_NAME(149101,Status.BAD_REQUEST,"Js Name Pattern.","udf.fn.nameReq"),
	UDF_FN_KEYWORD(149102,Status.BAD_REQUEST,"cannot use the keyWord","udf.fn.kewWord"),
	/**
	 * This constant can be reached by name only. Its getErrorId and its getMsgKey, core_149011,
	 * coincide with UDF_TABLEKEYWORDUSED's, so getMess, core.udfFn.paraListIllegal, is the
	 * distinguishing value.
	 */
	UDF_FN_PARALISTILLEGAL(149011,Status.BAD_REQUEST,"Parameter list is illegal.","core.udfFn.paraListIllegal"),
	UDF_FN_FORMULAILLEGAL(149013,Status.BAD_REQUEST,"Formula is Illegal.","core.formula.formulaIllegal"),
	UDF_VAR_CONFLICTWITHDATA(149015,Status.BAD_REQUEST,"Variable code cannot start with below text : D_","core.udfVar.conflictWithData"),
	UDF_VAR_CONTAINSPECIALCHAR(149017,Status.BAD_REQUEST,"Variable code cannot contain space or '@'","core.udfVar.containSpecialChar"),

	UDF_FIELDNAME_DUP(149019,Status.BAD_REQUEST,"field name is dup","udf.filedNameIsDup"),
	UDF_TABLENAME_DUP(149021,Status.BAD_REQUEST,"table name is dup","udf.tableNameIsDup"),

	UDF_TABLENAME_REFERENCED(149023,Status.BAD_REQUEST,"referenced by other table","udf.tableReferenced"),
	UDF_MAXIMUM(149025,Status.BAD_REQUEST,"Over the maximum row size for the used table type", "udf.maximum"),
	UDF_MAXFIELD(149027,Status.BAD_REQUEST,"Overflow the max udf field number of this table", "udf.maxField"),

	INDEX_LIMIT(149028,Status.BAD_REQUEST,"Over the maximum of indexes.","indexCountLimit"),
	
	UDF_APPEMPTY(149029,Status.BAD_REQUEST,"please enter app","udf.appEmpty"),
	
	UDF_FIELDDUPTABLE(149031,Status.BAD_REQUEST,"field name dup table name","udf.fieldDupTable"),
	
	UDF_TABLEDUPFIELD(149033,Status.BAD_REQUEST,"table name dup field name","udf.tableDupField"),

	UDF_DBSTRUCTUREFAILED(149035,Status.BAD_REQUEST,"database structure synchronization failed","udf.dbStructureFailed"),

	/************************************************************************************************
	 * access control 152xxx
	 ***********************************************************************************************/
	ACCESSCONTROL_ONETYPE(152011, Status.BAD_REQUEST, "no active tyoe","msg.ctrlMode"),

	/************************************************************************************************
	 * sync data error 1550xx
	 ***********************************************************************************************/
	SYNDATA_NOEFFECTIVESETTING(155013,Status.BAD_REQUEST,"no effective setting","msg.synData.noEffectiveSetting"),
	/**
	 * Unlike the other constants, this mess value is not a single key: it holds two #-wrapped
	 * names separated by an HTML br tag, and getMess returns that whole string unchanged.
	 */
	SYNDATA_FAIL(155015,Status.BAD_REQUEST,"sync Fail","#msg.syncFail#<br> #viewLogForDetail#"),

	/**
	 * SS_SHARE_NOTALLOW uses 155101, outside the 1550xx range named in the banner above; the
	 * banner is only a label and constrains nothing.
	 */
	SS_SHARE_NOTALLOW(155101, Status.BAD_REQUEST, "Not Allow Change", "ss.notallowmodify"),

	/************************************************************************************************
	 * user define error 1600xx
	 ***********************************************************************************************/
	USERTYPE_ERROR(160001,Status.BAD_REQUEST,"required. field","msg.userTypeError"),
	/**
	 * PIC_NOSELF, id 160013, is declared before the format ids 160005 to 160008, again showing
	 * that ids need not follow declaration order.
	 */
	PIC_NOSELF(160013,Status.BAD_REQUEST,"user(A).employee.employeepic is user(A)","pic.notMe"),

	FORMAT_EMPTYCOLS(160005,Status.BAD_REQUEST,"empty cols","msg.format.emptyCols"),
	FORMAT_DUPDESC(160007,Status.BAD_REQUEST,"dup desc","msg.format.dupDesc"),
	FORMAT_DIS_MULTISORT(160008,Status.BAD_REQUEST,"multiple sort","msg.format.multiSort"),
	/**
	 * Id 160005 is shared with FORMAT_EMPTYCOLS, and getError(160005) returns FORMAT_EMPTYCOLS, so
	 * this default-format constant can be reached only by name.
	 */
	DEFFORMAT_EMPTYCOLS(160005,Status.BAD_REQUEST,"Default format with empty cols","msg.defFormat.emptyCols"),

	SUPDEPT_USED(160101,Status.BAD_REQUEST,"This dept has bean used for super dept","msg.usedSupDept"),
	SUPDEPT_NOTEXIST(160103,Status.BAD_REQUEST,"Some super dept are not exist","msg.supDeptNotExist"),
	/**
	 * Id 160105 is used by three constants: SUPDEPT_CIRCULATION, DEPT_BEDEPTCHANGE and
	 * DEPT_BEDEPTDELETE. getError(160105) returns SUPDEPT_CIRCULATION as the first declared, and
	 * all three give the getMsgKey value core_160105.
	 */
	SUPDEPT_CIRCULATION(160105,Status.BAD_REQUEST,"The dept level exist a circel.","msg.supDeptCircle"),
	/**
	 * Only the info text and the getMess key msg.beDeptChange distinguish this constant from its
	 * two neighbours that share id 160105.
	 */
	DEPT_BEDEPTCHANGE(160105,Status.BAD_REQUEST,"Cannot change beDept","msg.beDeptChange"),
	DEPT_BEDEPTDELETE(160105,Status.BAD_REQUEST,"Cannot delete be ","msg.beDeptDelete"),

	SUPVIRDEPT_USED(160201,Status.BAD_REQUEST,"This virDept has bean used for super dept","msg.usedSupVirDept"),
	SUPVIRDEPT_NOTEXIST(160203,Status.BAD_REQUEST,"Some super virDept are not exist","msg.supVirDeptNotExist"),
	SUPVIRDEPT_CIRCULATION(160205,Status.BAD_REQUEST,"The virDept level exist a circel.","msg.supVirDeptCircle"),

  SCHEVENT_CONFLICT(160301,Status.BAD_REQUEST,"This event type group is conflict with other event","schEvent.conflictGp"),
  SCHEVNET_EMPTYATT(160302,Status.BAD_REQUEST,"Attendee is empty.","schEvent.emptyAtt"),
  ACCESS_EMPTY(16303,Status.BAD_REQUEST,"Access can not empty if enable the access","msg.accessEmpty"),
  ACCESS_USER_SAME(160305,Status.BAD_REQUEST,"users both in the white and black list","msg.userBothInWhiteAndBlack"),
  ACCESS_ROLE_SAME(160307,Status.BAD_REQUEST,"roles both in the white and black list","msg.roleBothInWhiteAndBlack"),
	FIELDGROUP_COLUMNNAMEUSED(160501,Status.BAD_REQUEST,"the field is used by other group","msg.fgColumnNameUsed"),
  FIELDGROUP_FIELDGROUPUSED(160503,Status.BAD_REQUEST,"cannot be expired,because of group is used","msg.fieldGroupUsed"),
  DS_TABLENAME_ERROR(160601,Status.BAD_REQUEST,"table name must start with a-z and only use a-z or 0-9","msg.dsTableNameError"),
  DS_READFILE(160603,Status.BAD_REQUEST,"read file before save","dataSource.readFileFailed"),
	DS_FILE_ERROR(160605,Status.BAD_REQUEST,"file is empty","msg.fileError"),
  DS_SHAREFILE_ERROR(160607,Status.BAD_REQUEST,"path is empty or the file is not exist","msg.shareFileError"),
  DS_TABLEDUP(160609,Status.BAD_REQUEST,"table name is duplicated","msg.dsTableDup"),
	DS_TABLEEXIST(160611,Status.BAD_REQUEST,"table is exist in database","msg.dsTableExist"),
	DS_RUNINGSYNCDATA(160613,Status.BAD_REQUEST,"This dataSource file is running syncData","msg.dsRunningsync"),

  DS_NAMELINEERROR(160614,Status.BAD_REQUEST,"field name line error","dataSource.nameLineError"),
  /**
   * DS_TYPELINEERROR, DS_FIELDTYPEERROR and DS_FIELDNAMEERROR share the info text field type line
   * error, so getInfo cannot tell them apart; their ids, 160615 to 160617, and their mess keys
   * can.
   */
  DS_TYPELINEERROR(160615,Status.BAD_REQUEST,"field type line error","dataSource.typeLineError"),
  DS_FIELDTYPEERROR(160616,Status.BAD_REQUEST,"field type line error","dataSource.typeError"),
	DS_FIELDNAMEERROR(160617,Status.BAD_REQUEST,"field type line error","msg.dsColumnNameError"),

  DS_NOTABLE(160618,Status.BAD_REQUEST,"no table","dataSource.noTable"),
  DS_NOFIELD(160619,Status.BAD_REQUEST,"no field","dataSource.noField"),

  EBI_BUILDIN_NOTP(160701,Status.BAD_REQUEST,"build-in EBI entities must in a team project","ebi.xml.needTeamProject"),
  EBI_BUILDIN_SAVEERROR(160702,Status.BAD_REQUEST,"build-in EBI entities can only be changed in dev mode","ebi.xml.buildInSaveError"),
  EBI_BUILDIN_CODEERROR(160703,Status.BAD_REQUEST,"code must be the letters,numbers or '_'","ebi.builderCodeError"),
	QUERYDATA_BUILDIN_DELETEERROR(160704,Status.BAD_REQUEST,"cannot delete built-in","queryData.deleteBuildIn"),

	EBI_MAIL_NORIGHT(160705,Status.BAD_REQUEST,"field no right","ebi.mail.noRight"),
	EBI_NORECORD(160706,Status.BAD_REQUEST,"no records","ebi.noRecord"),

	EBI_SENDER_EXPIRED(160707,Status.BAD_REQUEST,"ebi sender is expired","ebiSenderExpired"),
  EBI_MAIL_EXPIRED(160708,Status.BAD_REQUEST,"ebi email format is expired","ebi.mailExpired"),
  EBI_MAIL_NOADDRESS(160709,Status.BAD_REQUEST,"ebi mail no address","checkEmailSetup"),
  EBI_MAIL_GENFILEERROR(160710,Status.BAD_REQUEST,"gen file failed","ebi.genFileError"),
  EBI_MAIL_EXTENSIONERROR(160711,Status.BAD_REQUEST,"only support docx","ebi.mail.extensionError"),

	/**
	 * The announcement ids 160801 to 160813 are contiguous, and every mess key in the group starts
	 * with ancm.
	 */
	ANCM_PUBLISHED_NO_DELETE(160801,Status.BAD_REQUEST,"Published Announcement, cannot be deleted","ancm.announcedNoDelete"),
  ANCM_EXPIRED_NO_PUBLISH(160802,Status.BAD_REQUEST,"Expired Announcement, cannot be published","ancm.expiredNoPublish"),
  ANCM_NOTAPPR_NO_PUBLISH(160803,Status.BAD_REQUEST,"Nonapproved Announcement, cannot be published","ancm.nonapprNoPublish"),
	ANCM_NOTMANUAL_NO_PUBLISH(160804,Status.BAD_REQUEST,"Cannot manual publish","ancm.notManualPublishAncm"),
	ANCM_BEID_EMPTY(160805,Status.BAD_REQUEST,"Business entity is empty","ancm.beIdEmpty"),
	ANCM_PUBLISHED_NO_SAVE(160806,Status.BAD_REQUEST,"Published Announcement, cannot be saved","ancm.announcedNoSave"),
	ANCM_ALREADY_PUBLISHED(160807,Status.BAD_REQUEST,"Announcement has announced.","ancm.hasAnnounced"),
	ANCM_SPECIFICDATE_ERROR(160808,Status.BAD_REQUEST,"Specific date must be after today and before expiry date.","ancm.specificDateError"),
	ANCM_NOT_PUBLISHED(160809,Status.BAD_REQUEST,"Announcement has not announced.","ancm.notAnnounced"),
	ANCM_EXPIRED(160810,Status.BAD_REQUEST,"Announcement is expired","ancm.expired"),
	ANCM_ERRORROLES(160811,Status.BAD_REQUEST,"Cannot exist empty role and the other roles at the same time in the same business entity","ancm.errorRoles"),
	ANCM_RECEIVER_EMPTY(160812,Status.BAD_REQUEST,"Receiver is empty","ancm.receiverEmpty"),
	ANCM_EXPIREDDATE_ERROR(160813,Status.BAD_REQUEST,"Expiry Date must after today","ancm.ancmExpiredDateError"),
	
	DUP_DOMAIN_USER(160902,Status.BAD_REQUEST,"Duplicate domain user","dupDomainUser"),
	/**
	 * DUP_DOMAIN_DEFAULT holds 160901, yet it is declared after DUP_DOMAIN_USER with 160902.
	 */
	DUP_DOMAIN_DEFAULT(160901,Status.BAD_REQUEST,"Default domain server exists","dupDefaultDomain"),

	/**
	 * EMAILSETTING_EMPTY reuses DUP_DOMAIN_DEFAULT's info text, so its getMess key,
	 * msg.cannotFindEmailSetting, is the value specific to it.
	 */
	EMAILSETTING_EMPTY(161001,Status.BAD_REQUEST,"Default domain server exists","msg.cannotFindEmailSetting"),
	
  NOT_ALLOW_DELETE_USER(161003,Status.BAD_REQUEST,"Not allow to delete  user","user.notAllowDelete"),
  
  NOT_FOUND_MODULE(161005,Status.BAD_REQUEST,"Module not found","not_found.module"),
  
  ATTACH_MODULENOATTACHMENT(161007,Status.BAD_REQUEST,"This module does not support attachment function.","attach.moduleNoAttachment"),
  
  BACKUP_IS_RUNNING(161009,Status.BAD_REQUEST,"Backup is running","msg.backupIsRunning"),
  
  LAST_BACKUP_ONE_HOUR(161010,Status.BAD_REQUEST,"Last Backup One Hour","msg.lastBackupOneHour"),
  /**
   * USU_NOT_OK_INFO repeats the info text Backup is running from BACKUP_IS_RUNNING; only its id
   * 161011 and its mess key usuNotOkInfo set it apart.
   */
  USU_NOT_OK_INFO(161011,Status.BAD_REQUEST,"Backup is running","usuNotOkInfo"),
  
  RESETPWD_USERNOTFOUND(162001,Status.BAD_REQUEST,"user not found","forgetPwd.userNotFound"),
  RESETPWD_NOEMAIL(162002,Status.BAD_REQUEST,"user email is empty","forgetPwd.noEmail"),
  RESETPWD_OVERLIMIT(162003,Status.BAD_REQUEST,"over limit","forgetPwd.overLimit"),
  RESETPWD_NOTALLOW(162004,Status.BAD_REQUEST,"user not allow change password","forgetPwd.notAllowChange"),
  
  CANNOT_FIND_QUERYSET(163001,Status.BAD_REQUEST,"cannot find querySet","msg.cannotFindQuerySet"),
  CANNOT_FIND_COMBINEDSET(163002,Status.BAD_REQUEST,"cannot find combinedSet","msg.cannotFindCombinedSet"),
  
  DATAOBJECT_SOMEDATAWRONG(163003,Status.BAD_REQUEST,"please check the detail","dataObject.someDataWrong"),
  DATAOBJECT_CANNOTFINDLOOKUPCODE(163004,Status.BAD_REQUEST,"cannot find lookup code","dataObject.cannotFindLookupCode"),
  DATAOBJECT_CANNOTFINDROLE(163005,Status.BAD_REQUEST,"cannot find role","dataObject.cannotFindRole"),
  
  FILTERGROUP_ERRORFIELD(163006,Status.BAD_REQUEST,"cannot find field","filterGroup.errorField"),
	FILTERGROUP_CANNOTFINDFIELD(163007,Status.BAD_REQUEST,"cannot find field","filterGroup.cannotFindField"),
  FILTERGROUP_CANNOTFINDLOOKUPCODE(163008,Status.BAD_REQUEST,"cannot find lookup code","filterGroup.cannotFindLookupCode"),

  MODULENOTFOUNDTABLE(163009,Status.BAD_REQUEST,"table not in module","moduleNotFoundTable"),
  			
  NOT_FOUND_TABLE(163010,Status.BAD_REQUEST,"not found table","not_found.table"),
  NOT_FOUND_FIELD(163011,Status.BAD_REQUEST,"not found field","not_found.field"),
  NOT_FOUND_EBI(163012,Status.BAD_REQUEST,"not found ebi","not_found.ebi"),
  NOT_FOUND_EBIFIELDNAME(163013,Status.BAD_REQUEST,"not found ebi field name","not_found.ebiFieldName"),
  NOT_FOUND_EBIFORMAT(163014,Status.BAD_REQUEST,"not found ebi format","not_found.ebiFormat"),
  
  DATAOBJECT_LANGKEYNOTSAME(163015,Status.BAD_REQUEST,"lang key not the same","dataObject.langKeyNotSame"),
  DATAOBJECT_LANGKEYDUP(163016,Status.BAD_REQUEST,"lang key duplicated","dataObject.langKeyDup"),
  DATAOBJECT_CANNOTCREATEBUILDINQUERY(163017,Status.BAD_REQUEST,"cannot create buildin query","dataObject.cannotCreateBuildInQuery"),
  DATAOBJECT_CANNOTCREATEBUILDINQUERYSET(163018,Status.BAD_REQUEST,"cannot create buildin query set","dataObject.cannotCreateBuildInQuerySet"),
  DATAOBJECT_CANNOTCREATEBUILDINEBIBUILDER(163019,Status.BAD_REQUEST,"cannot create buildin ebi builder","dataObject.cannotCreateBuildInEbiBuilder"),
  
  NOT_FOUND_PRINTOPTION(163020,Status.BAD_REQUEST,"not found printOption","not_found.printOption"),

  NOT_HAVE_ROLE_RIGHT(163021,Status.BAD_REQUEST,"this role has right which you do not have","msg.notHaveRoleRight"),
  CANNOT_COPY_ROLE_RIGHT(163022,Status.BAD_REQUEST,"cannot copy","msg.cannotCopyRoleRight"),

  /**
   * NOT_HAVE_ROLE_RIGHT_USER and NOT_HAVE_ROLE_RIGHT_EXPORT repeat the info text of
   * NOT_HAVE_ROLE_RIGHT (163021), but their ids, 163023 and 163024, and their mess keys differ.
   */
  NOT_HAVE_ROLE_RIGHT_USER(163023,Status.BAD_REQUEST,"this role has right which you do not have","msg.user_notHaveRoleRight"),
  NOT_HAVE_ROLE_RIGHT_EXPORT(163024,Status.BAD_REQUEST,"this role has right which you do not have","msg.cannotExportNoRoleRight"),

  DATEFORMULA_CODE(163030,Status.BAD_REQUEST,"code error","dateFormula.codeError"),
  DATEFORMULA_FORMULA(163031,Status.BAD_REQUEST,"formula error","dateFormula.formulaError"),

  /**
   * LOOKUPTYPE_MENU_DUPLICATE opens the 170xxx range with 170002; no constant holds 170001, so
   * getError(170001) returns null.
   */
  LOOKUPTYPE_MENU_DUPLICATE(170002,Status.BAD_REQUEST,"LookupType + Menu cannot be duplicated","core.lookupMenuDuplicated"),

  IMPORT_MESS_ERROR(180001,Status.BAD_REQUEST,"import mess failed","core.importFailed"),
  ADMIN_EXPIRED(180002,Status.BAD_REQUEST,"admin cannot be inactived","adminExpiredError"),
  OVER_JASPER_MAXPAGES(180003,Status.BAD_REQUEST,"over max pages of pdf","overJasperMaxPages"),
  EBI_FITALLCOL_ERROR(180004,Status.BAD_REQUEST,"too many cols","ebi.fitAllColError"),
  MAIL_CONNECT_EXCEPTION(180005,Status.BAD_REQUEST,"couldn't connect mail server","mailConnectException"),
  QEBI_FORMAT_DUP(180006,Status.BAD_REQUEST,"qebi format dup","qebi.formatDup"),
	QEBI_FORMAT_CLEARGROUPBY(180007,Status.BAD_REQUEST,"can not clear Group By Setup","qebi.clearGroupByError"),
	QEBI_NOT_FOUND(180008,Status.BAD_REQUEST,"qebi not found","qebi.notFound"),
	QEBI_EXPIRED(180009,Status.BAD_REQUEST,"qebi is expired","qebi.expired"),
	/**
	 * QEBI_RUNNING shares the info text qebi is expired with QEBI_EXPIRED, so getMess,
	 * qebi.runningError, is what separates them.
	 */
	QEBI_RUNNING(180010,Status.BAD_REQUEST,"qebi is expired","qebi.runningError"),
	QEBI_CODEERROR(180011,Status.BAD_REQUEST,"qebi code error","qebi.codeError"),
	/**
	 * DATATRAN_COLORERROR carries the data-transfer mess prefix msg.dataTran but an id from the
	 * 180xxx range, so mess prefix and id range do not always agree.
	 */
	DATATRAN_COLORERROR(180012,Status.BAD_REQUEST,"error color format","msg.dataTran.colorError"),
	QEBISETUP_NOGROUPBYFIELD(180013,Status.BAD_REQUEST,"qebi setup no group by field","ebi.noGroupbyField"),
	QEBISETUP_NOCALCFIELD(180014,Status.BAD_REQUEST,"qebi setup no calc field","qebiSetup.noCalcField"),
	EBIAPINOVISITRIGHT(180015,Status.BAD_REQUEST,"ebi api no visit right","ebi.api.noVisitRight"),
	PRINT_NOATTACHMENT(180016,Status.BAD_REQUEST,"No attachment is printed","print.noAttachError"),
	
	APV_RULE_EMPTY(190001,Status.BAD_REQUEST,"Please setup one approve rule at least.","core.apvRuleEmpty"),
		
	QUERY_ALIAS_MAIN(190002,Status.BAD_REQUEST,"alias 'MAIN' is only used by main query","q.info.dupWithMain"),
	QUERY_ALIAS_DUP(190003,Status.BAD_REQUEST,"query alias cannot dup","msg.queryAliasDup"),
	QUERYSET_JOIN_EMPTY(190004,Status.BAD_REQUEST,"join fields cannot be empty","q.info.extJoinEmpty"),
	/**
	 * QUERYSET_EXTLOOKUP_OVER and QEBISETUP_LOOKUP_OVER both state a limit of 7 in their info
	 * text; the number is not checked anywhere in this enum.
	 */
	QUERYSET_EXTLOOKUP_OVER(190005,Status.BAD_REQUEST,"extended lookup over 7","msg.queryExtLookupOver"),
	QUERYSET_EXTLOOKUP_DUP(190006,Status.BAD_REQUEST,"extended lookup cannot dup","msg.extLookupDup"),
	
	QEBISETUP_LOOKUP_OVER(190007,Status.BAD_REQUEST,"Cannot exceed 7 lookup fields","qebiSetup.lookupOver"),
	QEBISETUP_NOT_FOUND(190008,Status.BAD_REQUEST,"qebi setup not found","qebiSetup.notFound"),
	QEBISETUP_EXPIRED(190009,Status.BAD_REQUEST,"qebi setup is expired","qebiSetup.expired");

	;
    /**
     * The constructor sets this once and getErrorId returns it. getError compares it with ==, and
     * getMsgKey appends it to errorKey.
     */
    private int errorId;
    /**
     * getStatus returns this. Nearly every constant uses BAD_REQUEST (HTTP 400); the exceptions
     * are FORBIDDEN for three token constants and UNAUTHORIZED for LOING_MFA_NEED.
     */
    private Response.Status status;
	  /**
	   * The constructor always overwrites the empty-string initialisers on info and mess, so each
	   * constant holds exactly the argument it was given, null included.
	   */
	  private String info = "";
    private String mess = "";

    /**
     * Being static, this one prefix is shared by every constant. getMsgKey reads it on each call,
     * so every key starts with whatever it holds at that moment, core_ as initialised.
     */
    static private String errorKey = "core_";

	public static final String error_id = "error_id";

	public static final String error_info = "error_info";
    /**
     * An enum constructor runs once per constant when the class initialises. Because the fields
     * are private and no setter exists, each constant's four values stay fixed from then on.
     */
    CawError(int errorId, Response.Status status, String info,String mess) {
        this.errorId = errorId;
        this.status = status;
		    this.info = info;
		    this.mess  = mess;
    }

    /**
     * Returns the raw id, for example 101001 for FAILED. Ids are not unique across constants, so
     * equal ids do not imply the same constant.
     */
    @Override
    public int getErrorId() {
        return errorId;
    }

	/**
	 * Concatenates errorKey and the id, for example core_ plus 143031 giving core_143031 for
	 * DATATRAN_CELLMAXLENGTHERROR; constants that share an id get the same key.
	 */
	@Override
    public String getMsgKey() {
        return errorKey + errorId;
    }

    /**
     * Gives the JAX-RS status, for example UNAUTHORIZED for LOING_MFA_NEED, whose HTTP code is
     * 401.
     */
    @Override
    public Status getStatus() {
        return status;
    }

	  /**
	   * Returns the third constructor argument. Several constants share the same text, for example
	   * login failed, so it does not identify a constant.
	   */
	  @Override
	  public String getInfo() {
		  return info;
	  }
    /**
     * Returns the fourth constructor argument, usually a dotted or camel-case message key separate
     * from getMsgKey's core_ key; for SYNDATA_FAIL it is a composite string rather than one key.
     */
    @Override
    public String getMess() {
        return mess;
    }
	
	/**
	 * Looks up a constant by id with a linear scan over values(), returning the first match in
	 * declaration order, or null when nothing matches. For example, getError(160105) yields
	 * SUPDEPT_CIRCULATION and getError(0) yields null, so callers must handle null.
	 */
	public static CawError getError(int id) {
		// values() returns a fresh copy of the constant array on each call, so every lookup costs
		// one array allocation plus up to one comparison per constant.
		CawError[] allErrors = CawError.values();
	
		// Returning at the first hit is what makes declaration order decide between constants that
		// share an id; moving a constant up the list changes what this method returns for its id.
		for(int i=0;i< allErrors.length;i++) {
			if(allErrors[i].getErrorId()== id) {
				return allErrors[i];
			}
		}
		// Reached only when no constant holds the id, such as 120005; the method then returns null
		// rather than throwing or falling back to GENERAL_ERROR.
		return null;
	}
	

}
