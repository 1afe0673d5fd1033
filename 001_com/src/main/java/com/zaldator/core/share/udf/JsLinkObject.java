/*
 * Base for objects that scripts call into: setContext stores a context map, then calls the
 * _onContextChange hook.
 */
package com.zaldator.core.share.udf;

import java.util.Map;

public abstract class JsLinkObject {
    protected Map<String, Object> context;

    public final void setContext(Map<String, Object> context){
        this.context = context;
        _onContextChange();
    }

    protected void _onContextChange(){}
}
