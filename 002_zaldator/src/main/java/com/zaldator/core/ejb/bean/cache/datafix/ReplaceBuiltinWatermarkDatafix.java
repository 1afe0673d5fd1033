/*
 * Points each watermark entry in the global setting at the newest imagedata code for its image. It
 * first collects the built-in watermark image paths whose language key is among the system
 * messages. It then loads the matching imagedata rows newest first and maps each code to its image
 * name, and each image name to its highest-id code. Next it loads the globalSetting entity as the
 * system user, replaces each grwatermark photoCode that maps to an older code, and saves the
 * entity only if something changed. It returns 1 once a global option with a positive id exists,
 * unless the bean lookup fails.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.CawContext;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SeReadParam;
import com.zaldator.core.ejb.eao.curd.SeSaveParam;
import com.zaldator.core.ejb.eao.curd.action.CawEntityCurdAction;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.apv.StatusCalcLib;
import com.zaldator.core.share.dto.ge.WatermarkInfo;
import com.zaldator.core.share.entity.SqlEntity;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.mess.MessLib;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.util.JNDILocator;

import java.util.HashMap;
import java.util.Map;

import javax.naming.NamingException;

public class ReplaceBuiltinWatermarkDatafix extends DataFixAdapter {

	public int run() {
		if (CawGlobal.getGlobalOption().getId()>0.) {
			StringBuilder sql = new  StringBuilder();
			for (WatermarkInfo watermarkInfo : StatusCalcLib.getWmList()) {
				if (MessLib.sysMess.contains(watermarkInfo.getLangKey()) && StringLib.isNotEmpty(watermarkInfo.getSysImgPath())) {
					if (sql.length() > 0) {
						sql.append(", ");
					}
                    // Each path goes through replaceSqlStr before quoting, and the paths are
                    // joined with commas, as in 'a.png', 'b.png'.
                    sql.append("'" + StringLib.replaceSqlStr(watermarkInfo.getSysImgPath()) + "'");
				}
			}
			SqlTable imgData = CawDs.getSqlResult("select id, code, imgName from imagedata where imgName in(" + sql.toString() + ") order by id desc");
			if (imgData != null && imgData.size()>0) {
				Map<String,String>codeImgNameMap = new HashMap<>();
				Map<String,String>imgNameCodeMap = new HashMap<>();
				for (int i : imgData) {
					if (StringLib.isNotEmpty(imgData.getString(i, "code")) &&
                            StringLib.isNotEmpty(imgData.getString(i, "imgName"))) {
						// codeImgNameMap keeps every code, old or new, so an entry that holds an
						// outdated code can still be traced to its image name.
						codeImgNameMap.put(imgData.getString(i, "code"), imgData.getString(i, "imgName"));
						// Rows arrive in descending id order, so the first code seen for a name is
						// the newest. For example, codes W2 (id 9) and W1 (id 4) for one name map
						// that name to W2.
						if (!imgNameCodeMap.containsKey(imgData.getString(i, "imgName"))) {
							imgNameCodeMap.put(imgData.getString(i, "imgName"), imgData.getString(i, "code"));
						}
					}
				}
				
				CawEntityCurdAction curdEJB;
				try {
					curdEJB = JNDILocator.getInstance().lookupEJB("CawEntityCurdAction", CawEntityCurdAction.class);
				} catch (NamingException e) {
					e.printStackTrace();
					return 0;
				}
				// The update runs with the system user in context, and the finally block clears
				// that user even when loading or saving throws.
				CawContext.setUser(CawGlobal.getSysUser());
				try {
					SeReadParam rparam = new SeReadParam("globalSetting");
		            rparam.setEntityId(CawGlobal.getGlobalOption().getId());
	                SqlEntity entity = curdEJB.loadEntity(rparam).getEntity();
	                boolean updated = false;
	                SqlTable watermark = entity.getData("grwatermark");
	                for (int i : watermark) {
	                	String curCode = watermark.getString(i, "photoCode");
	                	if (codeImgNameMap.containsKey(curCode)) {
							String latestCode = imgNameCodeMap.get(codeImgNameMap.get(curCode));
							// Entries already on the newest code are left as they are, so the
							// entity is saved only when at least one code actually changes.
							if (!StringLib.isEqual(curCode, latestCode)) {
	                            updated = true;
								watermark.setString(i, "photoCode", latestCode);
	                        }
						}
					}
	                if (updated) {
		                SeSaveParam sparam = new SeSaveParam("globalSetting");
		                sparam.setSqlEntity(entity);
		                curdEJB.updateEntity(sparam);
	                }
				} finally {
					CawContext.clearUser();
				}
			}
			return 1;
		}
		return 0;
	}
}
