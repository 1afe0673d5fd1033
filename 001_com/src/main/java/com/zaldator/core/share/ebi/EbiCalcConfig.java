/*
 * Declares a class with no fields, methods or behaviour.
 */
package com.zaldator.core.share.ebi;

public class EbiCalcConfig{

}
