/*
 * Describes one activity of a workflow template. It holds the activity's id, key, name and
 * subtype, its event actions grouped by key, the task control, field validation and pator
 * settings, and one config object for each kind: script, task, mail, java, split, sub-workflow and
 * start. All seven kind-specific configs are created up front, so callers and setSubType can reach
 * any of them without a null check. setSubType writes flags into those configs, which makes call
 * order matter when an object is filled field by field.
 */
package com.zaldator.workflow.data;

import com.zaldator.core.share.lib.StringLib;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class WfTpltActivityPojo implements Serializable {
    private static final long serialVersionUID = 1L;
    private long id;
    private String atvtyKey;
    private String atvtyName;
    private String subType;

    /**
     * Each key maps to a list of actions of any BaseActionPojo subtype; the map is null until set.
     */
    private Map<String, List<? extends BaseActionPojo>> eventActions;
    private ActivityTaskCtrlPojo taskCtrl;
    private ActivityFieldValidatePojo fieldValidate;
    private ActivityPatorPojo pator;

    private ScriptAtvtyPojo scriptCfg = new ScriptAtvtyPojo();
    private TaskAtvtyPojo taskCfg = new TaskAtvtyPojo();
    private MailAtvtyPojo mailCfg = new MailAtvtyPojo();
    private JavaAtvtyPojo javaCfg = new JavaAtvtyPojo();
    private SplitAtvtyPojo splitCfg = new SplitAtvtyPojo();
    private SubWfAtvtyPojo subWfCfg = new SubWfAtvtyPojo();
    private StartAtvtyPojo startCfg = new StartAtvtyPojo();

    public WfTpltActivityPojo(){

    }

    public SplitAtvtyPojo getSplitCfg() {
        return splitCfg;
    }

    public void setSplitCfg(SplitAtvtyPojo splitCfg) {
        this.splitCfg = splitCfg;
    }
    public String getAtvtyKey() {
        return atvtyKey;
    }

    public void setAtvtyKey(String atvtyKey) {
        this.atvtyKey = atvtyKey;
    }

    public long getId() {
        return id;
    }

    public ActivityTaskCtrlPojo getTaskCtrl() {
        return taskCtrl;
    }

    public ActivityPatorPojo getPator() {
        return pator;
    }

    public void setTaskCtrl(ActivityTaskCtrlPojo taskCtrl) {
        this.taskCtrl = taskCtrl;
    }

    public void setPator(ActivityPatorPojo pator) {
        this.pator = pator;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAtvtyName() {
        return atvtyName;
    }

    public void setAtvtyName(String atvtyName) {
        this.atvtyName = atvtyName;
    }

    public ActivityFieldValidatePojo getFieldValidate() {
        return fieldValidate;
    }

    public void setFieldValidate(ActivityFieldValidatePojo fieldValidate) {
        this.fieldValidate = fieldValidate;
    }

    public TaskAtvtyPojo getTaskCfg() {
        return taskCfg;
    }

    public void setTaskCfg(TaskAtvtyPojo taskCfg) {
        this.taskCfg = taskCfg;
    }

    public MailAtvtyPojo getMailCfg() {
        return mailCfg;
    }

    public void setMailCfg(MailAtvtyPojo mailCfg) {
        this.mailCfg = mailCfg;
    }

    public JavaAtvtyPojo getJavaCfg() {
        return javaCfg;
    }

    public void setJavaCfg(JavaAtvtyPojo javaCfg) {
        this.javaCfg = javaCfg;
    }

    public ScriptAtvtyPojo getScriptCfg() {
        return scriptCfg;
    }

    public void setScriptCfg(ScriptAtvtyPojo scriptCfg) {
        this.scriptCfg = scriptCfg;
    }

    /**
     * Takes the text before the first underscore of atvtyKey, so "task_12" gives "task". A key
     * with no underscore comes back whole, and atvtyKey must be set or the call throws.
     */
    public String getAtvtyType(){
        return getAtvtyKey().split("_")[0];
    }

    public Map<String, List<? extends BaseActionPojo>> getEventActions() {
        return eventActions;
    }

    public void setEventActions(Map<String, List<? extends BaseActionPojo>> eventActions) {
        this.eventActions = eventActions;
    }

    public SubWfAtvtyPojo getSubWfCfg() {
        return subWfCfg;
    }

    public void setSubWfCfg(SubWfAtvtyPojo subWfCfg) {
        this.subWfCfg = subWfCfg;
    }

    /**
     * Maps a null subtype to "" so callers can compare it without a null check.
     */
    public String getSubType() {
        if(subType == null){
            return "";
        }
        return subType;
    }

    /**
     * Ignores empty input and keeps any earlier subtype. "vote" turns on voting in taskCfg, "sql"
     * sets the script language, "doc" sets dontSubmit on subWfCfg, and any other value is only
     * stored. The flags go into the config objects held at call time, so replacing taskCfg,
     * scriptCfg or subWfCfg afterwards drops them, and a later subtype does not undo flags an
     * earlier one set.
     */
    public void setSubType(String subType) {
        if(StringLib.isEmpty(subType)){
            return;
        }
        if(subType.equals("vote")){
            taskCfg.setVote(true);
        } else if (subType.equals("sql")){
            scriptCfg.setLanguage("sql");
        } else if (subType.equals("doc")){
            subWfCfg.setDontSubmit(true);
        }

        this.subType = subType;
    }

    public StartAtvtyPojo getStartCfg() {
        return startCfg;
    }

    public void setStartCfg(StartAtvtyPojo startCfg) {
        this.startCfg = startCfg;
    }
}
