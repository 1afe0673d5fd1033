/*
 * Holds the template choice for name card display, with "original" as the default template and no
 * template option. getDefault hands out one shared instance, while newDefault and clone each give
 * a separate object.
 */
package com.zaldator.core.share.meta.search;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class NamecardOption implements Serializable, Cloneable {

    private static final long serialVersionUID = -3892317655523461246L;

    private String template = "original";

    private String templateOption;

    /**
     * Static and excluded from fastjson, so it is never part of an option's serialized form.
     */
    @JSONField(serialize = false, deserialize = false)
    private static volatile NamecardOption defaultOption;

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getTemplateOption() {
        return templateOption;
    }

    public void setTemplateOption(String templateOption) {
        this.templateOption = templateOption;
    }

    @Override
    public NamecardOption clone() {
        NamecardOption option = new NamecardOption();
        option.setTemplate(getTemplate());
        option.setTemplateOption(getTemplateOption());
        return option;
    }

    public static NamecardOption getDefault() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // instance, and the second check inside the lock stops two threads from each creating one.
        // The result is shared, so changing it changes the default for every caller.
        if (defaultOption == null) {
            synchronized (NamecardOption.class) {
                if (defaultOption == null) {
                    defaultOption = new NamecardOption();
                }
            }
        }
        return defaultOption;
    }

    public static NamecardOption newDefault() {
        return new NamecardOption();
    }
}
