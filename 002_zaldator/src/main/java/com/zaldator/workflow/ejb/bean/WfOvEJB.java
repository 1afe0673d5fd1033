/*
 * Answers overview questions about workflow instances: which approval modules, and which beIds of
 * one module, have instances in the 'starting' state. It also finds which beIds the current user
 * may see for a set of menu codes. The first two methods read wfinstance directly through CawDs.
 * The third runs a search through the injected SearchLocal bean, with access and expiry checks,
 * and adds a role-based condition when the user is not an admin.
 */
package com.zaldator.workflow.ejb.bean;

import com.zaldator.CawContext;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.general.WfOverViewLocal;
import com.zaldator.core.share.localinterface.modules.SearchLocal;
import com.zaldator.core.share.meta.search.FormatCond;
import com.zaldator.core.share.meta.search.SearchResult;
import com.zaldator.core.share.meta.search.StParameter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless
@Local(WfOverViewLocal.class)
public class WfOvEJB implements WfOverViewLocal {
	
	@EJB
	public SearchLocal search;
	
	public Set<String> getOutStandingModules(){
		Set<String> result = new HashSet<String>();
		
		String uqmSql = "select distinct apvModule from wfinstance where insState='starting';";
		
		SqlTable data = CawDs.getSqlResult(uqmSql);
		// SqlTable iterates as row indexes; duplicates are already removed by distinct, and the
		// set would drop any that remain.
		for (int i :data) {
			result.add(data.getString(i, "apvModule"));
		}
		return result;
	}
	
	public Set<Long> getWithDataBe(String moduleType)
	{
		Set<Long> result = new HashSet<Long>();

		// When isAnyQuota is true for the module type, the empty set is returned and no query
		// runs.
		if(StringLib.isAnyQuota(moduleType))
			return result;
		
		String sql = "select distinct wb.beId from wfinstance wb where wb.insState='starting' and wb.apvModule ='"+ moduleType +"'";
		
		SqlTable data = CawDs.getSqlResult(sql);
		
		for (int i :data) {
			result.add(data.getLong(i, "beId"));
		}
		return result;
	}
	
	
	public Set<Long> getAvailableBe( List<String> menus)
	{
		Set<Long> result = new HashSet<Long>();
		
		// Null or empty menus return an empty set before any search is built.
		if(menus == null || menus.isEmpty())
			return result;
		
		StParameter stParam = new StParameter();
		stParam.setStSearch("beId");
		stParam.setNeedShow(false);
		stParam.setIdField_only(true);
		stParam.setCheckAccess(true);
		stParam.setCheckExpired(true);
		// 默认skipAdmin，仅非管理员追加权限条件
		boolean admin_skip = true;
		// With no user in context, admin_skip stays true, so the role condition is added only for
		// a known non-admin user.
		if (CawContext.getUser() != null && CawContext.getUser().isAdmin() == false)
			admin_skip = false;
		if(admin_skip == false)//nonadmin cond
		{
			List<FormatCond> appendConds = new ArrayList<>();
			FormatCond fcond = new FormatCond();
			StringBuffer sb = new StringBuffer();
			// The IN list starts with 'caw__u', so it stays well-formed even when every menu is
			// skipped; each kept menu is added as an N'...' literal.
			sb.append(" #dept#.id in(select ur.beId from userrole ur, modulefuncsetting mf where mf.menuCode in ('caw__u'");
			for(String menu : menus)
				if(!StringLib.isAnyQuota(menu))
					sb.append(",N'").append(menu).append("'");
			sb.append(") and mf.roleId = ur.roleId and ur.hId = @uId)");
			fcond.setCondString(sb.toString());
			appendConds.add(fcond);
			stParam.setAppendConds(appendConds);
		}
	
		SearchResult sr = search.searchData(stParam);
		
		// A null search result gives an empty set; otherwise the id column of each result row is
		// collected.
		if(sr == null)
			return result;
		
		SqlTable data = sr.getResultTable();
		for (int i :data) {
			result.add(data.getLong(i, "id"));
		}
		
		return result;
	}
	
}
