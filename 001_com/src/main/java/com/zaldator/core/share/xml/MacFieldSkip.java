package com.zaldator.core.share.xml;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @category For marshalling/unmarshalling POJO only<br>
 *           To skip the field target from generating to xml<br>
 *           or reading from xml
 *
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface MacFieldSkip {

}
