/*
 * Keeps a process-wide map from a parent module to the modules it shares data to. The map is
 * filled by addBeShareFrom and read either directly or transitively through getAllChildModule. It
 * is a static HashMap with no locking.
 */
package com.zaldator.core.share.lib;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 记录模块的分享来源(beShareFrom)关系, 用于分享控制.
 */
public class ShareControlLib {

    private static Map<String, Set<String>> beShareFromMap = new HashMap<>(); //key: beShareFrom, value: 由key分享数据的模块

    public static Set<String> getBeShareFromSet(String beShareFrom){
        Set<String> set = beShareFromMap.get(beShareFrom);
        return set == null? null : set;
    }

    /**
     * module: 当前模块, module的数据由parent向其分享
     * beShareFrom: 父模块
     * @param module 当前模块
     * @param beShareFrom 父模块
     */
    public static void addBeShareFrom(String module, String beShareFrom){
        // Creates the parent's set on first use; adding the same module twice leaves one entry.
        Set<String> formSet = beShareFromMap.get(beShareFrom);
        if(formSet == null){
            formSet = new HashSet<>();
            beShareFromMap.put(beShareFrom, formSet);
        }
        formSet.add(module);
    }

    /**
     * 递归获取父模块下的所有子模块
     * @param result 用于存储结果, 递归函数中不自己初始化该集合
     * @param beShareFrom 父模块
     * @return result
     */
    public static Set<String> getAllChildModule(Set<String> result, String beShareFrom){
        Set<String> formSet = beShareFromMap.get(beShareFrom);
        if(formSet == null || formSet.isEmpty()) {
            return result;
        }
        // The result set also serves as the visited set: a module already present is not expanded
        // again, so a cycle such as A to B to A ends. Example: A shares to {B} and B to {C}, so A
        // gives {B, C}.
        for (String key : formSet) {
            if(!result.contains(key)){
                result.add(key);
                result.addAll(getAllChildModule(result, key));
            }
        }
        return result;
    }



}
