/*
 * Holds one lookup setup for a user-defined field: bind conditions, display text, keyword search
 * columns, related tables, optional telescope and kanban configs, and ids for a namecard and a
 * system format. Most members only get and set fields. The format and namecard getters do not
 * return stored objects. Each call finds an EJB through JNDI and loads the value by id.
 * getUdfSysFormat falls back to the stored udfSysFormat object, while the namecard getters parse
 * settings read from the first row of the namecard table.
 */
package com.zaldator.core.share.meta.search;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.localinterface.NamecardLocal;
import com.zaldator.core.share.localinterface.modules.FormatLocal;
import com.zaldator.core.share.util.CoreUtil;
import com.zaldator.core.share.util.JNDILocator;
import com.zaldator.kanban.KanbanCfgDto;
import com.zaldator.telescope.TelescopeCfgDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.naming.NamingException;

public class UdfLookupInfo implements java.io.Serializable{

    private static final long serialVersionUID = 1L;

    private long id = 0;

    /**
     * Starts as an empty list, so callers can read or add to it without a null check unless a
     * setter passes null.
     */
    private List<FormatCond> udfBindConds = new ArrayList<>();

    private String udfDispaly = "";

    private Map<String, KeySearchCol> udfSearchKeyWord = new HashMap<>();

    /**
     * A set, so a related table name added twice is kept once.
     */
    private Set<String> displayRelateTable = new HashSet<>();

    private TelescopeCfgDto udfTelescope = null;

    private KanbanCfgDto udfKanban = null;

    /**
     * A value of zero or less means no namecard, and both namecard getters then return null
     * without any lookup.
     */
    private long udfNamecardId = 0;

    private Format udfSysFormat = null;

    /**
     * When above zero, this id takes precedence over the stored udfSysFormat object in
     * getUdfSysFormat.
     */
    private long udfSysFormatId = 0;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<FormatCond> getUdfBindConds() {
        return udfBindConds;
    }

    public void setUdfBindConds(List<FormatCond> udfBindConds) {
        this.udfBindConds = udfBindConds;
    }

    public String getUdfDispaly() {
        return udfDispaly;
    }

    public void setUdfDispaly(String udfDispaly) {
        this.udfDispaly = udfDispaly;
    }

    public Map<String, KeySearchCol> getUdfSearchKeyWord() {
        return udfSearchKeyWord;
    }

    public void setUdfSearchKeyWord(Map<String, KeySearchCol> udfSearchKeyWord) {
        this.udfSearchKeyWord = udfSearchKeyWord;
    }

    /**
     * Example: with id 5, a format found by the EJB is returned; if the EJB returns null for id 5,
     * the stored udfSysFormat is returned; with id 0 the stored object is returned with no lookup.
     */
    public Format getUdfSysFormat() {
        if (this.udfSysFormatId > 0) {
            FormatLocal fmtLocal = null;
            try {
                fmtLocal = JNDILocator.getInstance().lookupEJB("FormatEJB", FormatLocal.class);
            } catch (NamingException e) {
                CoreUtil.logError(e);
            }
            // If the EJB cannot be found, this returns null even when udfSysFormat is set, unlike
            // the not-found case below.
            if (fmtLocal == null) return null;
            Format sysFmt = null;
            if ((sysFmt = fmtLocal.getLookupFormatById(this.udfSysFormatId)) != null) {
                return sysFmt;
            }
        }
        return udfSysFormat;
    }

    public void setUdfSysFormat(Format udfSysFormat) {
        this.udfSysFormat = udfSysFormat;
    }

    /**
     * Loads the namecard on every call and parses its "showSetting" value from row 1 into a
     * NamecardInfo. It returns null when the id is not positive, the EJB is unavailable, the table
     * is null or has no rows, or the setting is empty.
     */
    public NamecardInfo getUdfNamecard() {
        if (this.udfNamecardId > 0) {
            NamecardLocal nameCardLocal = null;
            try {
                nameCardLocal = JNDILocator.getInstance().lookupEJB("NamecardEJB", NamecardLocal.class);
            } catch (NamingException e) {
                CoreUtil.logError(e);
            }

            if (nameCardLocal == null) {
                CoreUtil.logMessage("this is error");
                return null;
            }
            SqlTable nameCard = nameCardLocal.getNamecardById(this.udfNamecardId);
            if (nameCard != null && nameCard.countRows() > 0) {
                String setting = nameCard.getSetting(1, "showSetting");
                // An empty setting yields null instead of being passed to the parser.
                if (CoreUtil.isEmptyString(setting)) return null;
                return CoreUtil.parseSetting(setting,NamecardInfo.class);
            }
        }
        return null;
    }

    /**
     * Follows the same lookup steps as getUdfNamecard, but reads the "namecardOption" setting and
     * parses it into a NamecardOption, so each call does its own lookup.
     */
    public NamecardOption getUdfNamecardOption() {
        if (this.udfNamecardId > 0) {
            NamecardLocal nameCardLocal = null;
            try {
                nameCardLocal = JNDILocator.getInstance().lookupEJB("NamecardEJB", NamecardLocal.class);
            } catch (NamingException e) {
                CoreUtil.logError(e);
            }

            if (nameCardLocal == null) {
                CoreUtil.logMessage("this is error");
                return null;
            }

            SqlTable nameCard = nameCardLocal.getNamecardById(this.udfNamecardId);
            if (nameCard != null && nameCard.countRows() > 0) {
                String setting = nameCard.getSetting(1, "namecardOption");
                if (!CoreUtil.isEmptyString(setting)) return CoreUtil.parseSetting(setting,NamecardOption.class);
            }
        }
        return null;
    }

    public Set<String> getDisplayRelateTable() {
        return displayRelateTable;
    }

    public void setDisplayRelateTable(Set<String> displayRelateTable) {
        this.displayRelateTable = displayRelateTable;
    }

    public TelescopeCfgDto getUdfTelescope() {
        return udfTelescope;
    }

    public void setUdfTelescope(TelescopeCfgDto udfTelescope) {
        this.udfTelescope = udfTelescope;
    }

    public KanbanCfgDto getUdfKanban() {
        return udfKanban;
    }

    public void setUdfKanban(KanbanCfgDto udfKanban) {
        this.udfKanban = udfKanban;
    }

    public long getUdfSysFormatId() {
        return udfSysFormatId;
    }

    public void setUdfSysFormatId(long udfSysFormatId) {
        this.udfSysFormatId = udfSysFormatId;
    }

    public long getUdfNamecardId() {
        return udfNamecardId;
    }

    public void setUdfNamecardId(long udfNamecardId) {
        this.udfNamecardId = udfNamecardId;
    }
}
