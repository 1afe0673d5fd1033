/*
 * Lets an object save its state to a string and restore it.
 */
package com.zaldator.core.share.json;

public interface CawJsonSerializable {

    String saveJsonData();

    void restoreJsonData(String saveDataValue);

}
