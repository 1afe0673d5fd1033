/*
 * Hook interface whose only method, by default, does nothing before a merged mail is sent.
 */
package com.zaldator.core.share.ebi;

import com.zaldator.core.share.data.SqlTable;

import java.io.File;

public interface EbiGlobalHandler {

    default void beforeSendMergeMail(SqlTable mailData, SqlTable ebiData, int index, File tarFile, String fileName) {

    }
}
