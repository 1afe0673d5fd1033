package com.zaldator.workflow.share;

/**
 * Where a dynamic participator condition starts from (PatorCond.patorSource). Besides these
 * constants a source can name an extended source ("ex@...") or a detail-table field
 * ("footer@...").
 */
public enum PatorSource {
    Starter("starter"); // the starter (submitter) of the workflow instance

    private String name;

    PatorSource(String name) {
        this.name = name;
    }

    /**
     * The stored lower-camel name, not the constant's name(); Starter returns "starter".
     */
    public String getName() {
        return name;
    }
}
