/*
 * Empty public class that declares no fields, constructors or methods of its own.
 */
package com.zaldator.core.ejb.eao.curd;

public class BaseCurdParam
{

}
