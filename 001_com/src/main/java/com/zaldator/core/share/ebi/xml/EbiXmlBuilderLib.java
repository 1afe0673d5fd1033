/*
 * Converts a module definition into an EbiXmlStructure. The module's main table supplies the
 * top-level columns, and every other module table becomes a footer structure with its own columns.
 * Both sides take their columns from the data dictionary and leave out the same six audit and
 * ownership columns.
 */
package com.zaldator.core.share.ebi.xml;

import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.MdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.server.CawGlobal;

import java.util.HashMap;
import java.util.Map;

public class EbiXmlBuilderLib {

	public static Map<String,EbiXmlStructure> createXmlStructure(){
		Map<String,EbiXmlStructure> xmlStructures = new HashMap<>();
		
		// Always returns a new, empty map.
		return xmlStructures; //should not be null
	}
	
	public static EbiXmlStructure convertModuleToStruct(Module md) {
		EbiXmlStructure struct =  new EbiXmlStructure();
		String mainTable = md.getMainTable();
		struct.setTable(mainTable);
		struct.setModuleName(md.getName());
		//grab Dd table as well
		Map<String, MdTable> mdTables =  md.getTable();
		
		// Footers are added in the iteration order of the module's table map.
		mdTables.forEach((key, mdTable) -> {
			if(key.equals(mainTable)) {
				// Column definitions are looked up in the data dictionary by table name, not taken
				// from the module's own table entry.
				DdTable ddTable = CawGlobal.getDDTable(key);
				Map<String, DdColumn> ddColumns = ddTable.getColumn();
				ddColumns.forEach((name, ddColumn) ->{
					// These six columns are never exported, in the main table or in any footer.
					if(!ddColumn.getName().equals("ebiTeamProjectId")
						&& !ddColumn.getName().equals("iRev")
						&& !ddColumn.getName().equals("createUid")
						&& !ddColumn.getName().equals("lastModifyUid")
						&& !ddColumn.getName().equals("userId")
						&& !ddColumn.getName().equals("expiredUid"))
					struct.getColumns().add(ddColumn);
				});
			}else {
				DdTable ddTable = CawGlobal.getDDTable(key);
				EbiXmlStructure footer = new EbiXmlStructure();
				footer.setTable(key);
				Map<String, DdColumn> ddColumns = ddTable.getColumn();
				ddColumns.forEach((name, ddColumn) ->{
					if(!ddColumn.getName().equals("ebiTeamProjectId")
						&& !ddColumn.getName().equals("iRev")
						&& !ddColumn.getName().equals("createUid")
						&& !ddColumn.getName().equals("lastModifyUid")
						&& !ddColumn.getName().equals("userId")
						&& !ddColumn.getName().equals("expiredUid"))
					footer.getColumns().add(ddColumn);
				});
				
				struct.getFooterStructure().add(footer);
			}
			
		});
		
		return struct;
	}
}
