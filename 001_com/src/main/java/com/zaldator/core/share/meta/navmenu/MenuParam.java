/*
 * Holds one menu parameter: its name, description, pattern, folder and default value, plus whether
 * an operator can be chosen and which operator is the default. The constructors chain down to the
 * five-argument form. Each accessor reads or writes through MemberAccess with a per-field integer
 * key.
 */
package com.zaldator.core.share.meta.navmenu;

import java.io.Serializable;

public class MenuParam implements Serializable {
    private static final long serialVersionUID = 354453894602832224L;

    private String name;
    private String description;
    private String pattern;
    private String folder;
    private Object defaultValue = null;

    private boolean enableOperator;
    private String defaultOperator;

    /**
     * Uses the name as its own description; pattern, folder and default value are left null.
     */
    public MenuParam(String name) {
        this(name, name);
    }

    public MenuParam(String name, String description) {
        this(name, description, null, null);
    }

    /**
     * The default value is left null.
     */
    public MenuParam(String name, String description, String pattern, String folder) {
        this(name, description, pattern, folder, null);
    }

    /**
     * enableOperator starts false and defaultOperator null; only their setters change them.
     */
    public MenuParam(String name, String description, String pattern, String folder, Object defaultValue) {
        super();
        this.name = name;
        this.description = description;
        this.pattern = pattern;
        this.folder = folder;
        this.defaultValue = defaultValue;
    }

    public String getName() {
        return (String) MemberAccess.readField(this, -1871033808);
    }

    /**
     * A failure from the write is rethrown unchanged, even if it is a checked exception.
     */
    public void setName(String name) {
        try {
            MemberAccess.writeField(this, -1871033808, name);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public String getDescription() {
        return (String) MemberAccess.readField(this, -1555674577);
    }

    public void setDescription(String description) {
        try {
            MemberAccess.writeField(this, -1555674577, description);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public String getPattern() {
        return (String) MemberAccess.readField(this, 318327346);
    }

    public void setPattern(String pattern) {
        try {
            MemberAccess.writeField(this, 318327346, pattern);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public String getFolder() {
        return (String) MemberAccess.readField(this, -547206607);
    }

    public void setFolder(String folder) {
        try {
            MemberAccess.writeField(this, -547206607, folder);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public Object getDefaultValue() {
        return MemberAccess.readField(this, -966309332);
    }

    public void setDefaultValue(Object defaultValue) {
        try {
            MemberAccess.writeField(this, -966309332, defaultValue);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The value read is cast to Boolean and unboxed, so a null read would throw
     * NullPointerException.
     */
    public boolean isEnableOperator() {
        return (Boolean) MemberAccess.readField(this, -182105557);
    }

    /**
     * The boolean is boxed to a Boolean before it is written.
     */
    public void setEnableOperator(boolean enableOperator) {
        try {
            MemberAccess.writeField(this, -182105557, enableOperator);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public String getDefaultOperator() {
        return (String) MemberAccess.readField(this, 2030062126);
    }

    public void setDefaultOperator(String operator) {
        try {
            MemberAccess.writeField(this, 2030062126, operator);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Lets checked exceptions leave the setters without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
