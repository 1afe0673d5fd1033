/*
 * Stores and serves per-menu notes from the udfnote table as JSON, through REST and local calls.
 * getMenuNote reads a menu's notes in `order` order and puts the resulting JSON into the
 * udfNoteCache cache. The REST saveMenuNote parses the JSON, delegates saving and deleting to the
 * list-based overload, then drops the menu's cache entry on this node and on the other nodes.
 * getTeamNote and getMenuWithNote read without touching the cache. toSqlInList turns
 * comma-separated input into a quoted SQL IN list.
 */
package com.zaldator.core.ejb.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.ejb.eao.curd.StUpdateParam;
import com.zaldator.core.server.CawCache;
import com.zaldator.core.server.cluster.CawClusterCacheDto;
import com.zaldator.core.server.cluster.CawClusterLib;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.UdfNote;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.SqlTableLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.localinterface.modules.UdfNoteLocal;
import com.zaldator.core.share.restful.UdfNoteRestful;

import java.sql.SQLException;
import java.util.List;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;
import javax.ws.rs.core.Response;

@Stateless
@Local({UdfNoteRestful.class, UdfNoteLocal.class})
public class UdfNoteEJB implements UdfNoteRestful, UdfNoteLocal {

    @EJB
    SqlTableCurdEAO sqlTableCurdEAO;

    // The cache entry is rewritten on every call, even when no notes exist; in that case the
    // stored value is the JSON of an empty list.
    public Response getMenuNote(String menuCode) {
        List<UdfNote> notes = ListLib.newList();
        SqlTable data = CawDs.getSqlResult("select * from udfnote where menuCode = '" + StringLib.replaceSqlStr(menuCode) + "' order by `order`");
        if (data != null && data.size() > 0) {
            SqlTableLib.mergeToObjectList(data, notes, UdfNote.class, "id");
        }
        String noteJSON = JSON.toJSONString(notes);
        CawCache.putObject("udfNoteCache", menuCode, noteJSON);
        return Response.ok(noteJSON).build();
    }

    // A null or empty list skips the save, and a null or empty deleteNotes skips the delete. A
    // save failure returns false before any delete runs.
    @Override
    public boolean saveMenuNote(List<UdfNote> saveNotes, String deleteNotes) {
        if (ListLib.isNotEmpty(saveNotes)) {
            SqlTable saveData = SqlTableLib.toTable(saveNotes, UdfNote.class);
            StUpdateParam param = new StUpdateParam();
            param.setData(saveData);
            param.setTableName("udfnote");
            try {
                sqlTableCurdEAO.save(param);
            } catch (SQLException e) {
                e.printStackTrace();
                return false;
            }
        }
        if (StringLib.isNotEmpty(deleteNotes)) {
            try {
                CawDs.runUpdate("delete from udfnote where id in(" + toSqlInList(deleteNotes) + ")");
            } catch (SQLException e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    // The cache is cleared whether or not the save succeeded, so the next getMenuNote reloads from
    // the database; the result only chooses between 200 and 400.
    public Response saveMenuNote(String menuCode, String notesJSON, String deleteNotes) {
        List<UdfNote> notes = null;
        if (StringLib.isNotEmpty(notesJSON)) {
            notes = JSON.parseArray(notesJSON, UdfNote.class);
        }

        //save note to DB
        boolean result = this.saveMenuNote(notes, deleteNotes);

        //delete cache
        CawCache.remove("udfNoteCache", menuCode);

        //other servers delete cache
        CawClusterCacheDto clusterCacheDto = new CawClusterCacheDto();
        // Other nodes receive only the key to drop, not the new notes.
        clusterCacheDto.setName("udfNoteCache");
        clusterCacheDto.getDeleteKeys().add(menuCode);
        CawClusterLib.callCawCacheClusterEvent(clusterCacheDto);

        if (result) {
            return Response.ok().build();
        }
        return Response.status(Response.Status.BAD_REQUEST).build();
    }

    // team may hold several comma-separated values, and all of them are matched through the IN
    // list.
    public Response getTeamNote(String team) {
        List<UdfNote> notes = ListLib.newList();
        SqlTable data = CawDs.getSqlResult("select * from udfnote where team in(" + toSqlInList(team) + ") order by `order`");
        if (data != null && data.size() > 0) {
            SqlTableLib.mergeToObjectList(data, notes, UdfNote.class, "id");
        }
        return Response.ok(JSON.toJSONString(notes)).build();
    }

    // Each item is trimmed, one pair of surrounding single quotes is stripped, and the value is
    // escaped and re-quoted: " a, 'b' ,c" becomes 'a','b','c'. An empty string yields a single ''
    // entry, and a null input becomes 'null' through String.valueOf.
    private static String toSqlInList(String values) {
        StringBuilder sb = new StringBuilder();
        for (String item : String.valueOf(values).split(",")) {
            String v = item.trim();
            if (v.length() >= 2 && v.startsWith("'") && v.endsWith("'")) {
                v = v.substring(1, v.length() - 1);
            }
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append('\'').append(StringLib.replaceSqlStr(v)).append('\'');
        }
        return sb.toString();
    }

    // Returns a JSON array of the distinct menu codes that have notes, or an empty array when
    // there are none.
    public Response getMenuWithNote() {
        JSONArray result = new JSONArray();
        SqlTable data = CawDs.getSqlResult("select distinct menuCode from udfnote");
        if (data != null && data.size() > 0) {
            for (int i : data) {
                result.add(data.getString(i, "menuCode"));
            }
        }
        return Response.ok(result.toString()).build();
    }
}
