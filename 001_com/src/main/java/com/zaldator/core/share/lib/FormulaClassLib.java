/*
 * Keeps a static registry of class names that may be exposed to scripts, filled through addClass.
 * Each name goes into the general set, and also into the function or variable set when its type is
 * "fn" or "var"; any other type is recorded only in the general set. The getters return the live
 * sets, so callers see later additions and can change them.
 */
package com.zaldator.core.share.lib;

import java.util.HashSet;
import java.util.Set;

public class FormulaClassLib {
    private final static Set<String> classNames = new HashSet<>();
    private final static Set<String> fnClassNames = new HashSet<>();
    private final static Set<String> varClassNames = new HashSet<>();

    public static void addClass(final String className, final String type){
        classNames.add(className);
        if("fn".equals(type)){
            fnClassNames.add(className);
        }else if ("var".equals(type)){
            varClassNames.add(className);
        }
    }

    /**
     * Membership in the general set decides exposure, so a name added with any type, even an
     * unknown one, returns true.
     */
    public static boolean exposeToScripts(String className){
        if(classNames.contains(className))return true;
        return false;
    }

    public static Set<String> getClassNames() {
        return classNames;
    }

    public static Set<String> getFnClassNames(){
        return fnClassNames;
    }

    public static Set<String> getVarClassNames(){
        return varClassNames;
    }
}
