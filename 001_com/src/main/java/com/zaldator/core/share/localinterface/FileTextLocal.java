/*
 * Declares text extraction, either for a list of file ids or for one id with its File.
 */
package com.zaldator.core.share.localinterface;

import java.io.File;
import java.util.List;

public interface FileTextLocal {

  void extractTextFromFile(List<String> fileIds);

  void extractTextFromFile(Long id, File file);
}
