/*
 * Holds name, version and srouce strings; Lombok generates a getter and setter for each.
 */
package com.zaldator.core.ejb.app;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class AppVerInfo {
    private String name;
    private String version;
    private String srouce;
}
