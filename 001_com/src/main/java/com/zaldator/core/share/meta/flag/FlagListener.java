package com.zaldator.core.share.meta.flag;

public interface FlagListener {

    default boolean check(String flag) {
        return true;
    }


}
