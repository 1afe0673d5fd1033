package com.zaldator.core.share.meta.search;

/**
 * Reserved SQL words of up to three letters. StSearchInfo gives the joined tables of a search the
 * aliases a..z, aa..zz, aaa..zzz and skips every new alias listed here, so that no table alias
 * reads as a keyword in the generated SQL.
 */
public enum StSearchKey {
    ADD("add"), ALL("all"), AND("and"), AS("as"), ASC("asc"), BY("by"), DEC("dec"), DIV("div"), FOR("for"),
    IF("if"), IN("in"), INT("int"), IS("is"), KEY("key"), MOD("mod"), NOT("not"), OF("of"), ON("on"),
    OR("or"), OUT("out"), SET("set"), SQL("sql"), TO("to"), USE("use"), XOR("xor");

    private final String newAlias;

    StSearchKey(String newAlias) {
        this.newAlias = newAlias;
    }

    public String getNewAlias() {
        return newAlias;
    }
}
